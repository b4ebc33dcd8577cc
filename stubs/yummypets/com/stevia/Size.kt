// Small replacement for yummypets.com.stevia (sizes), written from this project's call sites.
package yummypets.com.stevia

import android.view.View

/** Fixed height in dp; 0 is 0 px (MATCH_CONSTRAINT inside a ConstraintLayout). */
infix fun <T : View> T.height(points: Int): T = height(points.toDouble())

infix fun <T : View> T.height(points: Double): T {
    val view = this
    ConstraintEdit.apply { height(view, px(view, points)) }
    return this
}

@JvmName("heightOf")
fun height(view: View, points: Int): View = view.height(points)

/** Fixed width in dp. */
infix fun <T : View> T.width(points: Int): T = width(points.toDouble())

infix fun <T : View> T.width(points: Double): T {
    val view = this
    ConstraintEdit.apply { width(view, px(view, points)) }
    return this
}

@JvmName("widthOf")
fun width(view: View, points: Int): View = view.width(points)

/** Width as a fraction (0..1) of the parent's width. */
fun <T : View> T.percentWidth(fraction: Float): T {
    val view = this
    ConstraintEdit.apply { percentWidth(view, fraction) }
    return this
}

infix fun <T : View> T.percentWidth(fraction: Double): T = percentWidth(fraction.toFloat())

/** Height as a fraction (0..1) of the parent's height. */
fun <T : View> T.percentHeight(fraction: Float): T {
    val view = this
    ConstraintEdit.apply { percentHeight(view, fraction) }
    return this
}
