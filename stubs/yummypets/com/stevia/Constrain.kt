// Small replacement for yummypets.com.stevia (constraints between two views), written from this project's call sites.
package yummypets.com.stevia

import android.view.View

fun <T : View> T.constrainTopToBottomOf(view: View): T {
    val self = this
    ConstraintEdit.apply { top(self, view, true, 0) }
    return this
}

fun <T : View> T.constrainBottomToTopOf(view: View): T {
    val self = this
    ConstraintEdit.apply { bottom(self, view, true, 0) }
    return this
}

fun <T : View> T.constrainLeftToRightOf(view: View): T {
    val self = this
    ConstraintEdit.apply { left(self, view, true, 0) }
    return this
}

fun <T : View> T.constrainRightToLeftOf(view: View): T {
    val self = this
    ConstraintEdit.apply { right(self, view, true, 0) }
    return this
}

/** Left edge to the view's left edge, `margin` dp inside it. */
fun <T : View> T.constrainLeftToLeftOf(view: View, margin: Int): T {
    val self = this
    ConstraintEdit.apply { left(self, view, false, margin) }
    return this
}

/** Right edge to the view's right edge, `margin` dp inside it. */
fun <T : View> T.constrainRightToRightOf(view: View, margin: Int): T {
    val self = this
    ConstraintEdit.apply { right(self, view, false, margin) }
    return this
}

/** Centred horizontally on the view. */
fun <T : View> T.constrainCenterXToCenterXOf(view: View): T {
    val self = this
    ConstraintEdit.apply {
        left(self, view, false, 0)
        right(self, view, false, 0)
    }
    return this
}

/** Centred vertically on the view. */
fun <T : View> T.constrainCenterYToCenterYOf(view: View): T {
    val self = this
    ConstraintEdit.apply {
        top(self, view, false, 0)
        bottom(self, view, false, 0)
    }
    return this
}
