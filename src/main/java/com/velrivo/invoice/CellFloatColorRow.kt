/*
 * Shows one row of countPerLine round color swatches and reports the color string of a tapped
 * swatch. init creates one FloatColor view per slot and tiles the views across the row. updateView
 * paints each swatch from itemList and wires its tap, and it should run after itemList is set.
 */
package com.velrivo.invoice

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

open class CellFloatColorRow : BaseTableViewCell() {
    var itemList = mutableListOf<String>()
    val itemViewList = mutableListOf<FloatColor>()
    var colorSelectedBlock : ((String) -> Unit)? = null

    init {
        cellHeight = 70

        separatorBottom.isHidden = true

        // Pad the list so that every slot in the row gets a view
        if (itemList.size < countPerLine) {
            for (i in 0..countPerLine - itemList.size - 1) {
                itemList.add(stringEmpty)
            }
        }

        for (item in itemList) {
            val itemView = FloatColor()
            itemView.labelColor.typeface = UiUtil.typefaceIconMoney
            itemViewList.add(itemView)
        }

        UiUtil.tileHorizontalViewList(itemViewList as MutableList<View>, contentView as ConstraintLayout)
    }

    fun updateView() {
        for (i in 0..countPerLine - 1) {
            val item = itemViewList[i]
            if (i < itemList.size) {
                item.labelColor.background = DrawableUtil.roundBackground(Color.parseColor(itemList[i]), 20)
            }
            else {
                item.labelColor.background = DrawableUtil.roundBackground(0, 20)
            }
            item.setOnClickListener{
                // The bound is checked again at tap time because itemList is a var and may have
                // been replaced or shortened since updateView ran.
                if (i < itemList.size) {
                    colorSelectedBlock?.invoke(itemList[i])
                }
            }
        }
    }

    companion object {
        val countPerLine = 4
    }
}
