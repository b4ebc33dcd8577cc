package com.velrivo.invoice

import android.view.View
import android.widget.SearchView
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * The search field shown above a table, SearchBar.height high.
 */
class SearchBar : LayoutView() {
    val searchView: SearchView = SearchView(UiUtil.ctx)

    init {
        id = View.generateViewId()
        backgroundColor = Color.search

        subviews(searchView)
        layout(4, I - 8 - searchView - 8 - I, 4)

        // Always expanded, so the field shows without tapping an icon first.
        searchView.setIconifiedByDefault(false)
        searchView.isIconified = false
    }

    companion object {
        const val height = 48
    }
}
