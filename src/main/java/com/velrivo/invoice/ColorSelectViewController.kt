/*
 * Table screen listing a fixed palette, one row per hex key in colorKeyList. Each row shows the
 * key and its parsed colour. Tapping a row passes the key to colorSelectedBlock and then pops this
 * screen, so the owner has the pick before the screen closes.
 */
package com.velrivo.invoice

import android.view.View

/**
 * Picks a colour from a fixed palette. The pick is reported as its "#rrggbb" key, the form
 * EventTag.color stores.
 */
class ColorSelectViewController : TableViewController() {
    var colorSelectedBlock: ((String) -> Unit)? = null

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.selectColor, Company.currentCompany.name)
    }

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(colorKeyList as MutableList<Any>)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return CellLabelColor()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Items that are not strings are skipped and their cell stays unbound.
        val key = item as? String ?: return
        val cell = viewHolder.view as CellLabelColor
        cell.updateView(key, Color.parseColor(key))
        // The block captures this row's key, so a reused cell reports the row it was last bound
        // to.
        cell.cellSelectedBlock = {
            colorSelectedBlock?.invoke(key)
            popViewController()
        }
    }

    companion object {
        val colorKeyList: MutableList<String> = mutableListOf(
                "#ffb300", "#f4511e", "#e53935", "#d81b60", "#8e24aa", "#5e35b1",
                "#3949ab", "#1e88e5", "#039be5", "#00acc1", "#00897b", "#43a047",
                "#7cb342", "#c0ca33", "#fdd835", "#6d4c41", "#757575", "#546e7a")
    }
}
