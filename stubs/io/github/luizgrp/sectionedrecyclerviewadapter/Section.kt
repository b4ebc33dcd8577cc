// Small replacement for io.github.luizgrp.sectionedrecyclerviewadapter.Section, written from this project's call sites.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One block of rows in a SectionedRecyclerViewAdapter: an optional header, getContentItemsTotal()
 * item rows and an optional footer. Subclasses supply the views and view holders and bind them.
 */
abstract class Section(sectionParameters: SectionParameters) {

    val hasHeader: Boolean = sectionParameters.headerViewWillBeProvided
    val hasFooter: Boolean = sectionParameters.footerViewWillBeProvided

    /** First of this section's three view types, given by the adapter the section is first added to. */
    internal var viewTypeBase = -1

    open fun getContentItemsTotal(): Int = 0

    /** Rows of this section in the adapter: header, items and footer. */
    internal fun getSectionItemsTotal(): Int = getContentItemsTotal() + (if (hasHeader) 1 else 0) + (if (hasFooter) 1 else 0)

    open fun getItemView(parent: ViewGroup): View = View(parent.context)

    open fun getItemViewHolder(view: View): RecyclerView.ViewHolder = PlainViewHolder(view)

    open fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    open fun getHeaderView(parent: ViewGroup): View = View(parent.context)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = PlainViewHolder(view)

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
    }

    open fun getFooterView(parent: ViewGroup): View = View(parent.context)

    open fun getFooterViewHolder(view: View): RecyclerView.ViewHolder = PlainViewHolder(view)

    open fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
    }

    private class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
