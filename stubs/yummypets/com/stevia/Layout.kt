// Small replacement for yummypets.com.stevia (layout), written from this project's call sites.
package yummypets.com.stevia

import android.view.View

/**
 * Lays out rows from top to bottom inside each view's own parent. A row is a view or a horizontal
 * chain (`I - 8 - label - 5 - accessory - I`); an Int is a vertical gap in dp. A leading Int pins the
 * first row to the parent's top, a trailing Int pins the last row to the parent's bottom, and an
 * Int between two rows (0 when left out) separates them; neighbouring rows are tied both ways.
 * Every number is in dp. A view without a size of its own stretches between two tied edges.
 * Constraints are replaced edge by edge, so a later call overrides only the edges it names.
 */
fun layout(vararg items: Any) {
    ConstraintEdit.apply {
        var previousRow: List<View>? = null
        var gap: Int? = null
        val stacked = LinkedHashSet<View>()
        for (item in items) {
            val row: List<View> = when (item) {
                is Int -> {
                    gap = item
                    continue
                }
                is View -> listOf(item)
                is Chain -> {
                    applyChain(item)
                    item.views
                }
                else -> continue
            }
            if (row.isEmpty()) continue
            val above = previousRow
            if (above == null) {
                gap?.let { margin -> row.forEach { top(it, null, false, margin) } }
            } else {
                val margin = gap ?: 0
                // The first views of both rows form a vertical chain, which carries the gap once.
                row.forEach { top(it, above[0], true, margin) }
                above.forEachIndexed { index, view -> bottom(view, row[0], true, if (index == 0) 0 else margin) }
                stacked += above
            }
            if (above != null || gap != null) stacked += row
            previousRow = row
            gap = null
        }
        val last = previousRow
        val trailing = gap
        if (last != null && trailing != null) {
            last.forEach { bottom(it, null, false, trailing) }
            stacked += last
        }
        stacked.forEach { autoHeight(it) }
    }
}

/**
 * Ties the views of a chain to each other (both ways, a ConstraintLayout chain) and to the parent
 * where the chain starts or ends with I. An Int sets the gap before the next element.
 */
internal fun ConstraintEdit.applyChain(chain: Chain) {
    var previous: Any? = null
    var margin = 0
    for (element in chain.elements) {
        if (element is Int) {
            margin = element
            continue
        }
        if (element === I) {
            if (previous is View) right(previous, null, false, margin)
        } else if (element is View) {
            if (previous === I) {
                left(element, null, false, margin)
            } else if (previous is View) {
                right(previous, element, true, 0)
                left(element, previous, true, margin)
            }
        }
        previous = element
        margin = 0
    }
    chain.views.forEach { autoWidth(it) }
}
