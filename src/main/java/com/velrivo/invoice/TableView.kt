/*
 * A scrolling, sectioned list built on a RecyclerView and a sectioned adapter, meant to be
 * subclassed. A subclass fills sectionList in buildSectionList using the add and build helpers.
 * bindDataSource then points each section's view-factory and bind callbacks at this view's open
 * methods and registers the sections with the adapter. The adapter's move-permission, move and
 * delete events reach overridable hooks wired in init. Call order matters: build the list, then
 * bind, then notify; buildReloadTable does all three.
 */
package com.velrivo.invoice

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

open class TableView: LayoutView() {

    companion object {
        /**
         * The builder says item, header and footer views are all supplied in code, which is why
         * every section is given view-factory callbacks.
         */
        fun buildSectionParameters(): SectionParameters {
            var builder = SectionParameters.builder()
            builder.itemViewWillBeProvided()
            builder.headerViewWillBeProvided()
            builder.footerViewWillBeProvided()
            return builder.build()
        }
    }

    /**
     * Built once per instance and passed to every section this view creates.
     */
    val sectionParameters: SectionParameters = TableView.buildSectionParameters()
    val recyclerView: RecyclerView = LayoutInflater.from(getContext()).inflate(R.layout.tableview, null) as RecyclerView
    val sectionedAdapter: TableViewAdapter = TableViewAdapter()
    val sectionList: MutableList<TableSection> = mutableListOf()

    init {
        // Adapter events are forwarded to open hooks, so subclasses override those hooks instead
        // of touching the adapter; the defaults refuse moves and ignore deletes.
        sectionedAdapter.canMoveToBlock = { sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int ->
            this.canMoveRowTo(sectionFrom, rowFrom, sectionTo, rowTo)
        }

        sectionedAdapter.rowDeletedBlock = { section: TableSection, row: Int, item: Any ->
            this.rowDeleted(section, row, item)
        }

        sectionedAdapter.rowMovedBlock = { sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int ->
            this.rowMoved(sectionFrom, rowFrom, sectionTo, rowTo)
        }

        recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        recyclerView.setScrollBarSize(5)
        recyclerView.adapter = sectionedAdapter

        subviews(recyclerView)
        // The list is added as the only child and constrained to this view's edges, with 0 spacing
        // at the top and bottom.
        layout(0, I - recyclerView - I, 0)
    }

    /**
     * bindDataSource only notifies before it adds sections, so this path sends no change notice
     * for the new sections; buildReloadTable adds one afterwards.
     */
    open fun buildTable() {
        buildSectionList()
        bindDataSource()
    }

    open fun buildReloadTable() {
        buildSectionList()
        bindDataSource()
        reloadTable()
    }

    open fun buildSectionList() {
        // Overrides should call this first; otherwise each rebuild appends to the previous
        // sections and duplicates them.
        sectionList.clear()
    }

    open fun bindDataSource() {
        // Dropping pooled holders keeps views from old sections, which may be of other types, from
        // being reused; the adapter is emptied before the rebuild.
        recyclerView.recycledViewPool.clear()
        sectionedAdapter.removeAllSections()
        sectionedAdapter.notifyDataSetChanged()

        // Callbacks are reassigned on every bind, so each section calls this instance's current
        // overrides.
        for(section in sectionList) {
            section.viewForHeaderInSection = { section: TableSection ->
                viewForHeaderInSection(section)
            }
            section.headerViewBindItem = { headerViewHolder: HeaderViewHolder, section: TableSection ->
                headerViewBindItem(headerViewHolder, section)
            }
            section.viewForFooterInSection = { section: TableSection ->
                viewForFooterInSection(section)
            }
            section.viewForItemInSection = { section: TableSection->
                viewForItemInSection(section)
            }
            section.cellViewBindItem = { itemViewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int ->
                cellViewBindItem(itemViewHolder, item, section, row)
            }
            sectionedAdapter.addSection(section)
        }
    }

    open fun reloadTable() {
        sectionedAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike the add helpers, this returns the section so the caller can adjust it; the adapter
     * only sees it at the next bindDataSource.
     */
    fun buildSingleSection(itemList: List<Any>): TableSection {
        var section = TableSection.create(itemList, getContext(), sectionParameters)
        sectionList.add(section)
        return section
    }

    /**
     * This registers straight with the adapter and skips sectionList, so the next bindDataSource,
     * which clears the adapter and rebuilds from sectionList, drops it; the caller must notify the
     * adapter itself.
     */
    fun addSectionToAdapter(section: TableSection) {
        section.viewForHeaderInSection = { section: TableSection ->
            viewForHeaderInSection(section)
        }
        section.viewForItemInSection = { section: TableSection->
            viewForItemInSection(section)
        }
        section.headerViewBindItem = { headerViewHolder: HeaderViewHolder, section: TableSection ->
            headerViewBindItem(headerViewHolder, section)
        }
        section.cellViewBindItem = { itemViewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int ->
            cellViewBindItem(itemViewHolder, item, section, row)
        }

        sectionedAdapter.addSection(section)
    }

    fun addSingleCellSection(cell: BaseTableViewCell) {
        // The cell is detached from any current parent so it can be attached again as the
        // section's row view.
        cell.removeFromParent()
        var section = TableSection.create(arrayListOf(cell) as MutableList<Any>, getContext(), sectionParameters)
        sectionList.add(section)
    }

    fun addSingleCellSection(typeId: Int, cell: BaseTableViewCell) {
        cell.removeFromParent()
        var section = TableSection.create(typeId, arrayListOf(cell) as MutableList<Any>, getContext(), sectionParameters)
        sectionList.add(section)
    }

    /**
     * Without a typeId the section is created with type 0.
     */
    fun addListSection(list:List<Any>) {
        var section = TableSection.create(0, list, getContext(), sectionParameters)
        sectionList.add(section)
    }

    fun addListSection(typeId: Int, list:List<Any>) {
        var section = TableSection.create(typeId, list, getContext(), sectionParameters)
        sectionList.add(section)
    }

    fun addListSection(title:String, list:List<Any>) {
        var section = TableSection.create(0, title, list, getContext(), sectionParameters)
        sectionList.add(section)
    }

    fun addListSection(typeId: Int, title:String, list:List<Any>) {
        var section = TableSection.create(typeId, title, list, getContext(), sectionParameters)
        sectionList.add(section)
    }

    fun addListSection(item: Any, list: List<Any>) {
        var section = TableSection.create(item, list, getContext(), sectionParameters)
        sectionList.add(section)
    }

    open fun viewForHeaderInSection(section: TableSection): View {
        // A titled section gets a header 20 units tall, converted to pixels; an empty title gives
        // height 0, so the header takes no space. For example, "Totals" gives 20 and "" gives 0.
        var titleHeight = if(section.title.isNotEmpty()) 20 else 0
        var headerView = CellSection()
        headerView.setLayoutParams(ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtil.toPixelInt(titleHeight)));
        return headerView
    }

    open fun viewForFooterInSection(section: TableSection): View {
        // The default footer is an empty plain view.
        return View(UiUtil.ctx)
    }

    open fun headerViewBindItem(viewHolder:HeaderViewHolder, section:TableSection) {
        // This cast assumes the header came from viewForHeaderInSection; a subclass that overrides
        // one of these two methods must keep the other in step.
        var cellSection: CellSection = viewHolder.view as CellSection
        cellSection.label.setText(section.title)
    }

    open fun viewForItemInSection(section: TableSection): View {
        return View(UiUtil.ctx)
    }

    open fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {

    }

    /**
     * Dragging and swiping are off unless a subclass returns true.
     */
    open fun canDrag(): Boolean {
        return false
    }

    open fun canSwipe(): Boolean {
        return false
    }

    open fun canEditRow(section: TableSection, row: Int): Boolean {
        return false
    }

    open fun canMoveRow(section: TableSection, row: Int): Boolean {
        return false
    }

    /**
     * Reached through the adapter's canMoveToBlock; returning false blocks every move.
     */
    open fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        return false
    }

    /**
     * Reached through rowDeletedBlock; the default does nothing.
     */
    open fun rowDeleted(section: TableSection, row: Int, item: Any) {

    }

    open fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {

    }


}
