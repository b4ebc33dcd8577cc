package com.velrivo.invoice

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A table whose search bar always shows. While the query is not empty, searchTableView lies over
 * the table and receives the query through filterTextChanged.
 */
open class FilterTableViewController : SearchbarTableViewController() {
    /**
     * Assigned by createSearchTableView, which runs once when the view loads.
     */
    var searchTableView: TableView? = null

    override fun viewDidCreate() {
        super.viewDidCreate()
        setSearchBarHidden(false)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        createSearchTableView()
        val tableView = searchTableView ?: return
        tableView.removeFromParent()
        // Below the search bar, over the rest of the table.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = searchBar.id
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        contentView.addView(tableView, layoutParams)
        tableView.isHidden = true
    }

    open fun createSearchTableView() {
    }

    open fun filterTextChanged(text: String) {
    }

    override fun searchTextChanged() {
        super.searchTextChanged()

        val tableView = searchTableView ?: return
        if (filterText.isEmpty()) {
            tableView.isHidden = true
        } else {
            tableView.isHidden = false
            tableView.bringToFront()
            filterTextChanged(filterText)
        }
    }

    /**
     * Clears the query and hides the results.
     */
    fun resetSearchBar() {
        searchBar.searchView.setQuery("", false)
        searchBar.searchView.clearFocus()
        searchTableView?.isHidden = true
    }
}
