/*
 * Shows a settings table with a section of favorite actions and a section of home widgets, each
 * drawn with its own cell type. Tapping a favorite action passes it to favoriteActionSelectedBlock
 * and leaves the screen. Flipping a widget switch changes that HomeWidget object in place. Leaving
 * the screen saves the widget list and fires homeWidgetListChangedBlock. Reset, offered in both
 * the action menu and the bottom toolbar, asks for confirmation first, then restores both defaults
 * and rebuilds the table.
 */
package com.velrivo.invoice

import android.view.View

class HomeSelectViewController : TableViewController() {

    enum class SectionType(val value: Int) {
        FavoriteAction(1),
        Widget(2),
        Setting(3);

        companion object {
            // Unknown values fall back to FavoriteAction
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: FavoriteAction
        }
    }

    var favoriteActionSelectedBlock: ((FavoriteAction) -> Unit)? = null
    var homeWidgetListChangedBlock: (() -> Unit)? = null

    var favoriteActionList: List<FavoriteAction> = FavoriteAction.unusedFavoriteActionList()
    var homeWidgetList: List<HomeWidget> = HomeWidget.getSharedUserHomeWidgetList()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.addFavoriteAction, Language.settings)
    }

    /**
     * Saving runs before the screen is removed, so switch changes are stored and the listener
     * fires on every exit, including the one after a favorite action is picked.
     */
    override fun popViewController() {
        updateHomeWidgetSetting()
        super.popViewController()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // These type ids drive the view and binding choices below; Setting gets no section here.
        addListSection(SectionType.FavoriteAction.value, Language.favoriteActions, favoriteActionList as MutableList<Any>)
        addListSection(SectionType.Widget.value, "Home Widgets", homeWidgetList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf(
            ActionItem.create(
                Language.resetToDefault, R.drawable.icon_gray_reset
            ) {
                resetToDefaultAlert()
            }
        )
    }

    override fun initBottomToolbar() {
        val itemList = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_reset) {
                resetToDefaultAlert()
            }
        )

        buildBottomToolbar(itemList)
    }

    fun updateHomeWidgetSetting() {
        HomeWidget.saveUserHomeWidgetList(homeWidgetList)
        homeWidgetListChangedBlock?.invoke()
    }

    fun resetToDefaultAlert() {
        showConfirmAlertMessage(Language.confirmResetToDefault) {
            resetToDefault()
        }
    }

    /**
     * Stored defaults are reset before the lists are read again, so the fields show the new state;
     * widget toggles not yet saved are dropped because the list is replaced.
     */
    fun resetToDefault() {
        FavoriteAction.resetToDefault()
        HomeWidget.resetToDefault()
        favoriteActionList = FavoriteAction.unusedFavoriteActionList()
        homeWidgetList = HomeWidget.getSharedUserHomeWidgetList()

        buildReloadTable()
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return when (SectionType.fromInt(section.typeId)) {
            SectionType.FavoriteAction -> CellIconLabel()
            SectionType.Widget -> CellLabelSwitch()
            SectionType.Setting -> super.viewForItemInSection(section)
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        when (SectionType.fromInt(section.typeId)) {
            SectionType.FavoriteAction -> {
                // An item of the wrong type leaves the cell unbound.
                val favoriteAction = item as? FavoriteAction ?: return
                val cell = viewHolder.view as CellIconLabel

                cell.label.text = favoriteAction.name
                cell.updateView(favoriteAction.name, favoriteAction.icon)

                cell.setCellSelectedBlock {
                    favoriteActionSelectedBlock?.invoke(favoriteAction)
                    popViewController()
                }
            }
            SectionType.Widget -> {
                val homeWidget = item as? HomeWidget ?: return
                val cell = viewHolder.view as CellLabelSwitch

                cell.label.text = homeWidget.name
                cell.switchField.isChecked = homeWidget.enabled

                // The change only edits the object held in homeWidgetList; it reaches storage when
                // the screen is popped.
                cell.setSwitchFieldChangedBlock {
                    homeWidget.enabled = it.isChecked
                }
            }
            else -> {}
        }
    }

}
