/*
 * Lays out one row of toolbar items: loadView adds each item's icon label and button, chains the
 * buttons edge to edge from left to right and places each icon on its button. An empty list leaves
 * the toolbar unchanged, and clearSubviews removes every child view.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.constrainCenterXToCenterXOf
import yummypets.com.stevia.constrainCenterYToCenterYOf
import yummypets.com.stevia.constrainLeftToRightOf
import yummypets.com.stevia.constrainRightToLeftOf
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.left
import yummypets.com.stevia.right
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class BottomToolbar : LayoutView() {
    init {
        setBackgroundColor(if (Color.isDarkMode()) Color.lightGray else 0xffeeeeee.toInt())
    }

    fun loadView(items: MutableList<ToolbarItem>) {
        val firstItem = items.firstOrNull() ?: return
        val lastItem = items.lastOrNull() ?: return
        val tempSubviews = mutableListOf<View>()
        for (item in items) {
            tempSubviews.add(item.iconLabel)
            tempSubviews.add(item.button)
        }
        // Each icon label is added before its button, so in the default drawing order the button
        // is drawn above its icon.
        subviews(*tempSubviews.toTypedArray())

        // HORIZONTAL
        firstItem.button.left(0)
        var previousButton: View = firstItem.button
        // Buttons are constrained to each other in both directions, forming a chain from the left
        // edge to the right edge.
        if (items.size > 1) {
            items.slice(IntRange(1, items.size.minus(1))).run {
                for (item in this) {
                    item.button.constrainLeftToRightOf(previousButton)
                    previousButton.constrainRightToLeftOf(item.button)
                    previousButton = item.button
                }
            }
        }
        lastItem.button.right(0)

        // VERTICAL
        for (item in items) {
            item.button.fillVertically()
            // Every button copies the first button's width setting, so all buttons in the chain
            // share one width value.
            item.button.layoutParams.width = firstItem.button.layoutParams.width
            item.iconLabel.width(20)
            item.iconLabel.height(20)
            item.iconLabel.constrainCenterYToCenterYOf(item.button)

            // A single item is both first and last, so this branch wins and its icon sits 10 from
            // the left.
            if (item == firstItem) {
                item.iconLabel.left(10)
            } else if (item == lastItem) {
                item.iconLabel.right(10)
            } else {
                item.iconLabel.constrainCenterXToCenterXOf(item.button)
            }
        }
    }

    fun clearSubviews() {
        removeAllViews()
    }
}
