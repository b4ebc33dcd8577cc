package com.velrivo.invoice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * One table section: a header, one row per element of list, and a footer. Views come from the
 * blocks, which the owning table assigns before the section is added to the adapter.
 */
class TableSection(val context: Context, sectionParameters: SectionParameters) : Section(sectionParameters) {
    /**
     * The caller's list object, not a copy, so rows moved or removed by the adapter change the
     * caller's list.
     */
    @get:JvmName("getListProperty")
    var list: MutableList<Any> = mutableListOf()
    var typeId: Int = 0
    var title: String = ""
    var item: Any? = null

    var viewForHeaderInSection: ((TableSection) -> View?)? = null
    var viewForFooterInSection: ((TableSection) -> View?)? = null
    var viewForItemInSection: ((TableSection) -> View?)? = null
    var headerViewBindItem: ((HeaderViewHolder, TableSection) -> Unit)? = null
    var cellViewBindItem: ((ItemViewHolder, Any, TableSection, Int) -> Unit)? = null

    fun getList(): MutableList<Any> {
        return list
    }

    override fun getContentItemsTotal(): Int {
        return list.size
    }

    override fun getItemView(parent: ViewGroup): View {
        return providedView(viewForItemInSection?.invoke(this))
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position !in 0 until list.size) return
        cellViewBindItem?.invoke(holder as ItemViewHolder, list[position], this, position)
    }

    override fun getHeaderView(parent: ViewGroup): View {
        return providedView(viewForHeaderInSection?.invoke(this))
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        headerViewBindItem?.invoke(holder as HeaderViewHolder, this)
    }

    override fun getFooterView(parent: ViewGroup): View {
        return providedView(viewForFooterInSection?.invoke(this))
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    /**
     * A missing view becomes an empty one of height 0. A prebuilt view (single-cell sections hand
     * back the same cell) is detached from its old parent first, since a view has one parent.
     * Rows fill the table width whatever width an earlier parent gave the view.
     */
    private fun providedView(view: View?): View {
        if (view == null) {
            val emptyView = View(context)
            emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return emptyView
        }
        (view.parent as? ViewGroup)?.removeView(view)
        val layoutParams = view.layoutParams
        if (layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        return view
    }

    companion object {
        /**
         * The list is cast, not copied.
         */
        fun create(list: List<Any>, context: Context, sectionParameters: SectionParameters): TableSection {
            val section = TableSection(context, sectionParameters)
            section.list = list as MutableList<Any>
            return section
        }

        fun create(typeId: Int, list: List<Any>, context: Context, sectionParameters: SectionParameters): TableSection {
            val section = create(list, context, sectionParameters)
            section.typeId = typeId
            return section
        }

        fun create(typeId: Int, title: String, list: List<Any>, context: Context, sectionParameters: SectionParameters): TableSection {
            val section = create(typeId, list, context, sectionParameters)
            section.title = title
            return section
        }

        fun create(item: Any, list: List<Any>, context: Context, sectionParameters: SectionParameters): TableSection {
            val section = create(list, context, sectionParameters)
            section.item = item
            return section
        }
    }
}
