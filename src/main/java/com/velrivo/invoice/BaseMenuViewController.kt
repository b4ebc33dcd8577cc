package com.velrivo.invoice

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.subviews

// parent class for viewControllers containing list of actions
open class BaseMenuViewController : LayoutView() {

    val ctx: Context = context
    /**
     * The hosting context must be a MainActivity; any other context makes this cast throw when the
     * controller is constructed.
     */
    val mainActivity = ctx as MainActivity
    var sectionParameters = TableView.buildSectionParameters()
    val recyclerView = RecyclerView(ctx)
    val sectionedAdapter = TableViewAdapter()
    var sectionList = mutableListOf<TableSection>()
    //margins of tableview
    var topMargin: Int = 50

    //load view root
    fun loadView() {

        //apply theme background
        if (Color.isDarkMode())
            // Dark mode uses a flat gray instead of the background drawable.
            setBackgroundColor(this, Color.gray)
        else
            setBackgroundResource(R.drawable.background_001)
        //create table section list
        buildSectionList()
        //build table view
        buildTable()
    }

    //set table view content,methods and margins
    fun buildTable() {

        //assign table handlers
        bindDataSource()

        //set recycler view
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = sectionedAdapter

        //common layout constraints
        subviews(this, recyclerView)
        //if margin set apply top margin
        if (topMargin > 0)
            // Top gap of topMargin, recyclerView pinned to both sides, and 0 to the bottom edge.
            layout(
                topMargin,
                I - recyclerView - I,
                0
            )
        else
            layout(0, I - recyclerView - I, 0)
    }

    //add section with no header and single row section created form externally configured cell
    fun addSingleCellSection(cell: View) {

        val section =
            TableSection.create(
                arrayListOf(cell),
                ctx,
                sectionParameters
            )
        sectionList.add(section)
    }

    //add section with no header and single row section created form externally configured cell
    fun addSingleCellSection(typeId: Int, cell: View) {

        val section =
            TableSection.create(
                typeId,
                arrayListOf(cell),
                ctx,
                sectionParameters
            )
        sectionList.add(section)
    }

    //add section with header and single row section created form externally configured cell
    fun addSingleCellSection(typeId: Int, title: String, cell: View) {

        val section =
            TableSection.create(
                typeId,
                title,
                arrayListOf(cell),
                ctx,
                sectionParameters
            )
        sectionList.add(section)
    }

    //add secton of configured cells
    fun buildSingleSection(itemList: List<Any>) {
        val section =
            TableSection.create(itemList, context, sectionParameters)
        sectionList.add(section)
    }

    //create section with header
    fun addListSection(typeId: Int, title: String, list: List<Any>) {

        val section =
            TableSection.create(typeId, title, list, context, sectionParameters)
        sectionList.add(section)
    }

    //set table section protocol bindings
    fun bindDataSource() {
        // Only sections already in sectionList reach the adapter; ones added later are not shown,
        // and running this again adds every section a second time.
        for (i in 0 until sectionList.size) {

            val section = sectionList.get(i)
            //assign header builder
            section.viewForHeaderInSection = this::viewForHeaderInSection
            //assign cell builders
            section.viewForItemInSection = this::viewForItemInSection
            //assign cell binders
            section.headerViewBindItem = this::headerViewBindItem
            section.cellViewBindItem = this::cellViewBindItem
            // add the current section to the adapter
            sectionedAdapter.addSection(section)
        }
    }

    //open delegate table cell creastor override this for custom cell supply
    open fun viewForItemInSection(section: TableSection): View {
        // Default row view; subclasses supply their own cell type here.
        return CellImageLabel()
    }

    //open delegate header cell creastor override this for custom header cell supply
    open fun viewForHeaderInSection(section: TableSection): View {

        val sectionCell = CellSection()
        setBackgroundColor(sectionCell, Color.white)
        // An empty title gives a zero-height header, so untitled sections show no visible header
        // row.
        var headeHeight = 0
        if (section.title.isNotEmpty())
            headeHeight = 20
        sectionCell.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            UiUtil.toPixelInt(headeHeight)
        )
        return sectionCell
    }

    //open delegate header cell binder override this for custom header cell binder
    open fun headerViewBindItem(viewHolder: HeaderViewHolder, section: TableSection) {
        // Assumes the header view came from viewForHeaderInSection as a CellSection, so overriding
        // one of the two means overriding the other.
        val sectionView = (viewHolder.view as CellSection)
        sectionView.label.text = section.title
    }

    open fun cellViewBindItem(
        viewHolder: ItemViewHolder,
        item: Any,
        section: TableSection,
        row: Int
    ) {
    }

    /**
     * By default rows can be neither edited nor moved, so rowMoved and rowDeleted are no-ops.
     */
    open fun canEditRow(section: Section, row: Int): Boolean {
        return false
    }

    open fun canMoveRow(
        sectionFrom: Section, rowFrom: Int,
        sectionTo: Section, rowTo: Int
    ): Boolean {
        return false
    }

    open fun rowMoved(
        sectionFrom: Section, rowFrom: Int,
        sectionTo: Section, rowTo: Int
    ) {
    }

    open fun rowDeleted(section: Section, row: Int) {
    }

    //reload table
    fun reloadTable() {
        // This only redraws sections already in the adapter; new sectionList entries are not
        // picked up here.
        sectionedAdapter.notifyDataSetChanged()
    }

    //add section of configured cells
    fun addSection(itemList: List<MenuAction>) {
        val section =
            TableSection.create(itemList as MutableList<Any>, context, sectionParameters)
        sectionList.add(section)
    }

    //override this to add sections
    open fun buildSectionList() {
    }
}
