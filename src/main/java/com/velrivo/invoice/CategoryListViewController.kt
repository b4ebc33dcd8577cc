/*
 * Shows EventCategory.categoryList as a table. The table reloads on viewDidLoad and on each
 * "downSyncUpdated" notification until viewDidUnload removes the observer. Which roots are open
 * lives in expandedEventCategoryList, and each toggle reloads the table so cellViewBindItem gives
 * subcategory rows a height of 60 or 0. Choosing a category hands it to eventCategorySelectedBlock
 * and pops the screen.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.height

/**
 * Picks one category. Root rows with subcategories expand and collapse on tap; the selection
 * control of any row, or a tap on a row without subcategories, picks it and closes the screen.
 */
class CategoryListViewController : TableViewController() {
    /**
     * When this is null, a selection still closes the screen but reports nothing.
     */
    var eventCategorySelectedBlock: ((EventCategory) -> Unit)? = null

    var eventCategoryList: List<EventCategory> = arrayListOf()
    /**
     * reloadData does not clear this set, so it stays as it was across notification reloads.
     */
    var expandedEventCategoryList: MutableList<EventCategory> = arrayListOf()

    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(TextUtil.textPrefixSelect(Language.category), Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun reloadData() {
        eventCategoryList = EventCategory.categoryList
        buildReloadTable()
    }

    /**
     * Each root gets a one-row section followed by a section of its subcategories.
     */
    override fun buildSectionList() {
        super.buildSectionList()
        for (category in eventCategoryList) {
            addSingleItemSection(category)
            buildSingleSection(category.subCategoryList as MutableList<Any>)
        }
    }

    fun toggleRootCategoryExpand(eventCategory: EventCategory) {
        if (expandedEventCategoryList.contains(eventCategory)) {
            expandedEventCategoryList.remove(eventCategory)
        } else {
            expandedEventCategoryList.add(eventCategory)
        }
        // Only the expansion set changed, so the table is reloaded for the bound rows to pick up
        // their new heights.
        reloadTable()
    }

    fun selectCategory(eventCategory: EventCategory) {
        eventCategorySelectedBlock?.invoke(eventCategory)
        popViewController()
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return CellEventCategorySelection()
    }

    /**
     * The closures are reassigned on every bind, so a reused cell always acts for the category it
     * currently shows.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // A row whose item is not an EventCategory is left unbound.
        val eventCategory = section.list[row] as? EventCategory ?: return
        (viewHolder.view as CellEventCategorySelection).apply {
            updateView(eventCategory, arrayListOf())
            categorySelectionUpdatedBlock = {
                selectCategory(eventCategory)
            }
            // Tapping a root that has subcategories only toggles it. Its selection control still
            // picks the root itself.
            cellSelectedBlock = {
                if (eventCategory.isRoot() && eventCategory.subCategoryList.isNotEmpty()) {
                    toggleRootCategoryExpand(eventCategory)
                } else {
                    selectCategory(eventCategory)
                }
            }

            // Subcategory rows collapse to zero height unless their root is expanded
            if (eventCategory.isRoot() || expandedEventCategoryList.contains(eventCategory.parentCategory)) {
                height(60)
            } else {
                height(0)
            }
        }
    }
}
