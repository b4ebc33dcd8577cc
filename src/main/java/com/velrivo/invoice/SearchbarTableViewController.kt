package com.velrivo.invoice

import android.view.View
import android.widget.SearchView
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A table with a search bar above it, hidden by default. Subclasses filter their own lists by
 * filterText in searchTextChanged and call buildReloadTable.
 */
open class SearchbarTableViewController : TableViewController() {
    val searchBar: SearchBar = SearchBar()

    /**
     * The current query; empty when the bar is hidden.
     */
    var filterText: String = ""
        private set

    init {
        contentView.subviews(searchBar)
        layout(
            0,
            I - searchBar - I,
            I - recyclerView - I,
            0
        )
        searchBar.height(SearchBar.height)
        searchBar.visibility = View.GONE

        searchBar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchBar.searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                val text = newText ?: ""
                if (text != filterText) {
                    filterText = text
                    searchTextChanged()
                }
                return true
            }
        })
    }

    /**
     * Called after every change of filterText.
     */
    open fun searchTextChanged() {
    }

    /**
     * A hidden bar is gone, so the table moves up into its place.
     */
    fun setSearchBarHidden(hidden: Boolean) {
        searchBar.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Hiding the bar clears the query, so the full list shows again.
     */
    fun toggleShowSearchBar() {
        if (searchBar.visibility != View.VISIBLE) {
            setSearchBarHidden(false)
            searchBar.searchView.requestFocus()
        } else {
            searchBar.searchView.setQuery("", false)
            searchBar.searchView.clearFocus()
            setSearchBarHidden(true)
        }
    }
}
