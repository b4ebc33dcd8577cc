/*
 * Shows a two-level category picker. reloadData takes either the top-level categories or one
 * category's subcategories, and buildSectionList turns each category into a row section followed
 * by a section of its subcategories. Tapping a root row toggles whether it is expanded, and
 * cellViewBindItem uses that to give its subcategory rows a height of 60 or 0. Selection changes
 * go through toggleCategorySelected, which keeps roots and subcategories in step and then hands
 * the selection to categorySelectionUpdatedBlock. The observer registered in viewDidLoad rebuilds
 * the table on each downSyncUpdated notification until viewDidUnload removes it.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.height

class CategorySelectViewController: TableViewController() {

    var categorySelectionUpdatedBlock: ((List<EventCategory>) -> Unit)? = null

    /**
     * When null the table lists the top-level categories; otherwise it lists only this category's
     * subcategories, or nothing if that list is null.
     */
    var eventCategory:EventCategory? = null

    var eventCategoryList:List<EventCategory> = arrayListOf()
    var expandedEventCategoryList:MutableList<EventCategory> = arrayListOf()
    var selectedCategoryList:MutableList<EventCategory> = arrayListOf()

    /**
     * Bound to downSyncUpdated; it is cleared only after it has been removed from
     * NotificationCenter.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle("Select Categories", "Category")
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", this.notificationObserver)
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        this.notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun reloadData() {
        this.eventCategoryList = if(this.eventCategory == null) {
            EventCategory.categoryList
        } else {
            this.eventCategory?.subCategoryList ?: arrayListOf()
        }
        buildReloadTable()
    }

    override fun buildSectionList() {
        super.buildSectionList()
        // Each category's subcategory section follows its own row, so subcategories sit directly
        // under their root.
        for(category in eventCategoryList) {
            addSingleItemSection(category)
            buildSingleSection(category.subCategoryList as MutableList<Any>)
        }
    }

    fun toggleRootCategoryExpand(eventCategory: EventCategory) {
        if(this.expandedEventCategoryList.contains(eventCategory)) {
            this.expandedEventCategoryList.remove(eventCategory)
        } else {
            this.expandedEventCategoryList.add(eventCategory)
        }
        // Uses reloadTable rather than reloadData, so eventCategoryList is not fetched again.
        reloadTable()
    }

    fun toggleCategorySelected(eventCategory: EventCategory) {
        if(this.selectedCategoryList.contains(eventCategory)) {
            this.selectedCategoryList.remove(eventCategory)
        } else {
            this.selectedCategoryList.add(eventCategory)
        }

        // Keeps the parent's selection in step with its children. With subcategories A and B and
        // only A selected, toggling B on selects the parent too; toggling A off then deselects the
        // parent as well.
        if(!eventCategory.isRoot()) {
            val subCategoriesAllSelected = eventCategory.parentCategory.subCategoryList.all {
                this.selectedCategoryList.contains(it)
            }
            if(subCategoriesAllSelected) {
                if(!this.selectedCategoryList.contains(eventCategory.parentCategory)) {
                    this.selectedCategoryList.add(eventCategory.parentCategory)
                }
            } else {
                if(this.selectedCategoryList.contains(eventCategory.parentCategory)) {
                    this.selectedCategoryList.remove(eventCategory.parentCategory)
                }
            }
        } else {
            // A toggled root passes its new state to every subcategory, and the contains checks
            // keep duplicates out of the list.
            val isSelected = this.selectedCategoryList.contains(eventCategory)
            for (subCategory in eventCategory.subCategoryList) {
                if(isSelected) {
                    if(!this.selectedCategoryList.contains(subCategory)) {
                        this.selectedCategoryList.add(subCategory)
                    }
                } else {
                    if(this.selectedCategoryList.contains(subCategory)) {
                        this.selectedCategoryList.remove(subCategory)
                    }
                }
            }
        }
        reloadTable()
        // The callback receives selectedCategoryList itself.
        this.categorySelectionUpdatedBlock?.invoke(this.selectedCategoryList)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellEventCategorySelection()
    }

    override fun cellViewBindItem(viewHolder: TableViewController.ItemViewHolder,
                                  item: Any, section: TableViewController.TableSection,
                                  row: Int) {
        // Rows whose item is not an EventCategory are left unbound.
        val eventCategory = section.list[row] as? EventCategory ?: return
        (viewHolder.view as CellEventCategorySelection).apply {
            this.updateView(eventCategory, selectedCategoryList)

            // Both callbacks are set on every bind, so a reused cell acts on the category it now
            // shows.
            this.categorySelectionUpdatedBlock = {
                toggleCategorySelected(eventCategory)
            }
            // Taps on subcategory rows do nothing here; selection goes through the cell's
            // selection callback instead.
            this.cellSelectedBlock = {
                if(eventCategory.isRoot()) {
                    toggleRootCategoryExpand(eventCategory)
                }
            }

            // Subcategory rows collapse to zero height unless their root is expanded
            if(eventCategory.isRoot()) {
                this.height(60)
            } else {
                if(this@CategorySelectViewController.expandedEventCategoryList.contains(eventCategory.parentCategory)) {
                    this.height(60)
                } else {
                    this.height(0)
                }
            }
        }
    }
}
