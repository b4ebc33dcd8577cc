// Small replacement for yummypets.com.stevia (edges, fill and centre), written from this project's call sites.
package yummypets.com.stevia

import android.view.View

/** Top edge to the parent's top, `points` dp below it. */
fun <T : View> T.top(points: Int): T {
    val view = this
    ConstraintEdit.apply { top(view, null, false, points) }
    return this
}

/** Left edge to the parent's left, `points` dp inside it. */
fun <T : View> T.left(points: Int): T {
    val view = this
    ConstraintEdit.apply { left(view, null, false, points) }
    return this
}

/** Right edge to the parent's right, `points` dp inside it. */
infix fun <T : View> T.right(points: Int): T {
    val view = this
    ConstraintEdit.apply { right(view, null, false, points) }
    return this
}

@JvmName("rightOf")
fun right(view: View, points: Int): View = view.right(points)

/** Bottom edge to the parent's bottom, `points` dp above it. */
fun <T : View> T.bottom(points: Int): T {
    val view = this
    ConstraintEdit.apply { bottom(view, null, false, points) }
    return this
}

@JvmName("bottomOf")
fun bottom(view: View, points: Int): View = view.bottom(points)

/** Full parent height: top and bottom to the parent, height stretched between them. */
fun <T : View> T.fillVertically(): T {
    val view = this
    ConstraintEdit.apply {
        top(view, null, false, 0)
        bottom(view, null, false, 0)
        stretchHeight(view)
    }
    return this
}

/** Full parent width: left and right to the parent, width stretched between them. */
fun <T : View> T.fillHorizontally(): T {
    val view = this
    ConstraintEdit.apply {
        left(view, null, false, 0)
        right(view, null, false, 0)
        stretchWidth(view)
    }
    return this
}

/** Centred between the parent's top and bottom; the height is kept. */
fun <T : View> T.centerVertically(): T {
    val view = this
    ConstraintEdit.apply {
        top(view, null, false, 0)
        bottom(view, null, false, 0)
    }
    return this
}

/** Centred between the parent's left and right; the width is kept. */
fun <T : View> T.centerHorizontally(): T {
    val view = this
    ConstraintEdit.apply {
        left(view, null, false, 0)
        right(view, null, false, 0)
    }
    return this
}

fun <T : View> T.centerInParent(): T = centerVertically().centerHorizontally()
