// Small replacement for yummypets.com.stevia (the constraint writer behind it), written from this project's call sites.
package yummypets.com.stevia

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.WeakHashMap

/**
 * Collects the layout-params changes of one Stevia call and applies them at the end. A view whose
 * params end up unchanged is left alone, so calls repeated from layoutSubviews() request no new
 * layout pass.
 *
 * Every view is constrained inside its own parent. A view inside a ConstraintLayout, or not yet
 * added anywhere, gets ConstraintLayout params; a view inside another parent (a RecyclerView row)
 * only gets its width and height.
 */
internal class ConstraintEdit {

    private class Entry(val before: List<Any?>, var params: ViewGroup.LayoutParams?)

    private class Sizing {
        var explicitWidth = false
        var explicitHeight = false
    }

    private val entries = LinkedHashMap<View, Entry>()

    private fun entry(view: View): Entry {
        return entries.getOrPut(view) {
            val before = snapshot(view.id, view.layoutParams)
            if (view.id == View.NO_ID) view.id = View.generateViewId()
            Entry(before, view.layoutParams)
        }
    }

    /** The view's ConstraintLayout params, or null when its parent lays it out otherwise. */
    fun constraintParams(view: View): ConstraintLayout.LayoutParams? {
        val entry = entry(view)
        val params = entry.params
        if (params is ConstraintLayout.LayoutParams) return params
        val parent = view.parent
        if (parent != null && parent !is ConstraintLayout) return null
        val converted = when {
            params == null -> ConstraintLayout.LayoutParams(WRAP, WRAP)
            params.javaClass == ViewGroup.MarginLayoutParams::class.java ->
                ConstraintLayout.LayoutParams(params as ViewGroup.MarginLayoutParams)
            params.javaClass == ViewGroup.LayoutParams::class.java -> ConstraintLayout.LayoutParams(params)
            else -> return null
        }
        entry.params = converted
        return converted
    }

    /** Any params of the view, created when it has none, for width and height. */
    private fun sizeParams(view: View): ViewGroup.LayoutParams {
        constraintParams(view)?.let { return it }
        val entry = entry(view)
        return entry.params ?: ViewGroup.MarginLayoutParams(WRAP, WRAP).also { entry.params = it }
    }

    fun id(view: View): Int {
        entry(view)
        return view.id
    }

    fun px(view: View, points: Double): Int = Math.round(points * view.resources.displayMetrics.density).toInt()

    fun px(view: View, points: Int): Int = px(view, points.toDouble())

    // Edges. A null target is the parent. Setting an edge replaces whatever that edge was tied to.

    fun left(view: View, target: View?, toRightOfTarget: Boolean, margin: Int) {
        val params = constraintParams(view) ?: return
        val targetId = if (target == null) ConstraintLayout.LayoutParams.PARENT_ID else id(target)
        params.leftToLeft = if (toRightOfTarget) UNSET else targetId
        params.leftToRight = if (toRightOfTarget) targetId else UNSET
        params.leftMargin = px(view, margin)
    }

    fun right(view: View, target: View?, toLeftOfTarget: Boolean, margin: Int) {
        val params = constraintParams(view) ?: return
        val targetId = if (target == null) ConstraintLayout.LayoutParams.PARENT_ID else id(target)
        params.rightToRight = if (toLeftOfTarget) UNSET else targetId
        params.rightToLeft = if (toLeftOfTarget) targetId else UNSET
        params.rightMargin = px(view, margin)
    }

    fun top(view: View, target: View?, toBottomOfTarget: Boolean, margin: Int) {
        val params = constraintParams(view) ?: return
        val targetId = if (target == null) ConstraintLayout.LayoutParams.PARENT_ID else id(target)
        params.topToTop = if (toBottomOfTarget) UNSET else targetId
        params.topToBottom = if (toBottomOfTarget) targetId else UNSET
        params.topMargin = px(view, margin)
    }

    fun bottom(view: View, target: View?, toTopOfTarget: Boolean, margin: Int) {
        val params = constraintParams(view) ?: return
        val targetId = if (target == null) ConstraintLayout.LayoutParams.PARENT_ID else id(target)
        params.bottomToBottom = if (toTopOfTarget) UNSET else targetId
        params.bottomToTop = if (toTopOfTarget) targetId else UNSET
        params.bottomMargin = px(view, margin)
    }

    // Sizes

    fun width(view: View, pixels: Int) {
        val params = sizeParams(view)
        sizing(view).explicitWidth = true
        params.width = pixels
        if (params is ConstraintLayout.LayoutParams) {
            params.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
        }
    }

    fun height(view: View, pixels: Int) {
        val params = sizeParams(view)
        sizing(view).explicitHeight = true
        params.height = pixels
        if (params is ConstraintLayout.LayoutParams) {
            params.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
        }
    }

    fun percentWidth(view: View, fraction: Float) {
        val params = constraintParams(view) ?: return
        sizing(view).explicitWidth = true
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
        params.matchConstraintPercentWidth = fraction
    }

    fun percentHeight(view: View, fraction: Float) {
        val params = constraintParams(view) ?: return
        sizing(view).explicitHeight = true
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
        params.matchConstraintPercentHeight = fraction
    }

    /** Stretches the view between its left and right anchors, giving up any fixed width. */
    fun stretchWidth(view: View) {
        sizing(view).explicitWidth = false
        constraintParams(view)?.width = WRAP
        autoWidth(view)
    }

    fun stretchHeight(view: View) {
        sizing(view).explicitHeight = false
        constraintParams(view)?.height = WRAP
        autoHeight(view)
    }

    /**
     * A view without a width of its own stretches when it is tied on both sides (MATCH_CONSTRAINT)
     * and wraps its content otherwise. Widths set with width()/percentWidth() or a positive width
     * set directly on the params are kept.
     */
    fun autoWidth(view: View) {
        val params = constraintParams(view) ?: return
        if (sizing(view).explicitWidth || params.width > 0) return
        val bounded = (params.leftToLeft != UNSET || params.leftToRight != UNSET) &&
                (params.rightToRight != UNSET || params.rightToLeft != UNSET)
        params.width = if (bounded) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else WRAP
        params.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
    }

    fun autoHeight(view: View) {
        val params = constraintParams(view) ?: return
        if (sizing(view).explicitHeight || params.height > 0) return
        val bounded = (params.topToTop != UNSET || params.topToBottom != UNSET) &&
                (params.bottomToBottom != UNSET || params.bottomToTop != UNSET)
        params.height = if (bounded) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else WRAP
        params.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
    }

    /** Hands the changed params back to their views; unchanged views are not touched. */
    fun commit() {
        for ((view, entry) in entries) {
            val params = entry.params ?: continue
            if (params === view.layoutParams && snapshot(view.id, params) == entry.before) continue
            if (params is ConstraintLayout.LayoutParams) params.validate()
            view.layoutParams = params
        }
        entries.clear()
    }

    companion object {
        const val UNSET = ConstraintLayout.LayoutParams.UNSET
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        private val sizings = WeakHashMap<View, Sizing>()

        private fun sizing(view: View): Sizing = sizings.getOrPut(view) { Sizing() }

        private fun snapshot(id: Int, params: ViewGroup.LayoutParams?): List<Any?> {
            if (params == null) return listOf(id)
            val values = mutableListOf<Any?>(id, params.width, params.height)
            if (params is ViewGroup.MarginLayoutParams) {
                values.addAll(listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
            }
            if (params is ConstraintLayout.LayoutParams) {
                values.addAll(listOf(
                    params.leftToLeft, params.leftToRight, params.rightToRight, params.rightToLeft,
                    params.topToTop, params.topToBottom, params.bottomToBottom, params.bottomToTop,
                    params.matchConstraintDefaultWidth, params.matchConstraintDefaultHeight,
                    params.matchConstraintPercentWidth, params.matchConstraintPercentHeight
                ))
            }
            return values
        }

        inline fun apply(block: ConstraintEdit.() -> Unit) {
            val edit = ConstraintEdit()
            edit.block()
            edit.commit()
        }
    }
}
