package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A screen holding one table. Subclasses fill sectionList in buildSectionList and supply and
 * bind the row views; the table is built when the view loads and rebuilt by buildReloadTable.
 */
open class TableViewController : BaseViewController() {
    typealias TableSection = com.velrivo.invoice.TableSection
    typealias ItemViewHolder = com.velrivo.invoice.ItemViewHolder

    val sectionParameters = TableView.buildSectionParameters()
    /**
     * A direct child of contentView, so subclasses can put it into their own layout chains.
     */
    val recyclerView: RecyclerView = RecyclerView(UiUtil.ctx)
    val sectionedAdapter: TableViewAdapter = TableViewAdapter()
    val sectionList: MutableList<TableSection> = mutableListOf()

    @get:JvmName("getTableFooterViewProperty")
    val tableFooterView: TableFooterView = TableFooterView()
    /**
     * The footer is the only row of this section, added after sectionList's sections on every
     * bind. It is never dragged, swiped or a drop target.
     */
    private val tableFooterSection: TableSection = TableSection.create(arrayListOf<Any>(tableFooterView), UiUtil.ctx, sectionParameters)
    private val loadingView: ProgressBar = ProgressBar(UiUtil.ctx)

    @get:JvmName("getIsTableEditing")
    var isTableEditing: Boolean = false

    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            if (viewHolder !is ItemViewHolder || position == RecyclerView.NO_POSITION) return 0
            val section = sectionedAdapter.sectionAtPosition(position)
            if (section === tableFooterSection) return 0
            val row = sectionedAdapter.rowAtPosition(position)

            val dragFlags = if (canDrag() && canMoveRow(section, row)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
            val swipeFlags = if (canEditRow(section, row)) ItemTouchHelper.START or ItemTouchHelper.END else 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Headers and the footer are not drop targets.
            if (target !is ItemViewHolder) return false
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false
            return sectionedAdapter.canMoveTo(fromPosition, toPosition)
        }

        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
                             target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            sectionedAdapter.onItemMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            deleteRowAtPosition(viewHolder.adapterPosition, viewHolder.itemView)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // The drag is over: the move is reported once, from its first start to its last
            // target.
            if (sectionedAdapter.isMoving) {
                sectionedAdapter.isMoving = false
                sectionedAdapter.onItemMoveComplete()
            }
        }
    })

    init {
        sectionedAdapter.canMoveToBlock = { sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int ->
            sectionFrom !== tableFooterSection && sectionTo !== tableFooterSection
                    && canMoveRowTo(sectionFrom, rowFrom, sectionTo, rowTo)
        }
        sectionedAdapter.rowMovedBlock = { sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int ->
            rowMoved(sectionFrom, rowFrom, sectionTo, rowTo)
        }
        sectionedAdapter.rowDeletedBlock = { section: TableSection, row: Int, item: Any? ->
            if (item != null) {
                rowDeleted(section, row, item)
            }
        }

        tableFooterSection.viewForItemInSection = { section: TableSection -> section.list.first() as View }

        recyclerView.id = View.generateViewId()
        recyclerView.layoutManager = LinearLayoutManager(UiUtil.ctx, LinearLayoutManager.VERTICAL, false)
        recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        recyclerView.isVerticalScrollBarEnabled = true
        recyclerView.adapter = sectionedAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                tableScrolled(recyclerView.computeVerticalScrollOffset(), dx, dy)
            }
        })
        itemTouchHelper.attachToRecyclerView(recyclerView)

        contentView.subviews(recyclerView)
        layout(0, I - recyclerView - I, 0)
    }

    fun getTableFooterView(): TableFooterView {
        return tableFooterView
    }

    fun isTableEditing(): Boolean {
        return isTableEditing
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        buildReloadTable()
    }

    /**
     * Overrides call this first and then add sections, or old sections stay in the list.
     */
    open fun buildSectionList() {
        sectionList.clear()
    }

    fun bindDataSource() {
        // Cached holders made for the previous sections are dropped so they are not reused with
        // the new ones.
        recyclerView.recycledViewPool.clear()
        sectionedAdapter.removeAllSections()
        sectionedAdapter.notifyDataSetChanged()

        for (section in sectionList) {
            section.viewForHeaderInSection = { section: TableSection ->
                viewForHeaderInSection(section)
            }
            section.headerViewBindItem = { headerViewHolder: HeaderViewHolder, section: TableSection ->
                headerViewBindItem(headerViewHolder, section)
            }
            section.viewForFooterInSection = { section: TableSection ->
                viewForFooterInSection(section)
            }
            section.viewForItemInSection = { section: TableSection ->
                viewForItemInSection(section)
            }
            section.cellViewBindItem = { itemViewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int ->
                cellViewBindItem(itemViewHolder, item, section, row)
            }
            sectionedAdapter.addSection(section)
        }
        sectionedAdapter.addSection(tableFooterSection)
    }

    fun buildReloadTable() {
        buildSectionList()
        bindDataSource()
        reloadTable()
    }

    fun reloadTable() {
        sectionedAdapter.notifyDataSetChanged()
    }

    fun buildSingleSection(list: List<Any>): TableSection {
        val section = TableSection.create(list, ctx, sectionParameters)
        sectionList.add(section)
        return section
    }

    /**
     * A view has one parent, so the cell is detached before it becomes a row. The default
     * viewForItemInSection hands this same cell back.
     */
    fun addSingleCellSection(cell: View) {
        cell.removeFromParent()
        sectionList.add(TableSection.create(arrayListOf<Any>(cell), ctx, sectionParameters))
    }

    fun addSingleCellSection(typeId: Int, cell: View) {
        cell.removeFromParent()
        sectionList.add(TableSection.create(typeId, arrayListOf<Any>(cell), ctx, sectionParameters))
    }

    fun addSingleCellSection(typeId: Int, title: String, cell: View) {
        cell.removeFromParent()
        sectionList.add(TableSection.create(typeId, title, arrayListOf<Any>(cell), ctx, sectionParameters))
    }

    /**
     * A one-row section holding a section header cell with the title.
     */
    fun addCellSection(title: String) {
        addSingleCellSection(CellSection.create(title))
    }

    fun addSingleItemSection(item: Any) {
        sectionList.add(TableSection.create(arrayListOf(item), ctx, sectionParameters))
    }

    /**
     * Without a typeId the section uses 0. The list is kept, not copied.
     */
    fun addListSection(list: List<Any>) {
        sectionList.add(TableSection.create(0, list, ctx, sectionParameters))
    }

    fun addListSection(typeId: Int, list: List<Any>) {
        sectionList.add(TableSection.create(typeId, list, ctx, sectionParameters))
    }

    fun addListSection(typeId: Int, title: String, list: List<Any>) {
        sectionList.add(TableSection.create(typeId, title, list, ctx, sectionParameters))
    }

    fun addListSection(item: Any, list: List<Any>) {
        sectionList.add(TableSection.create(item, list, ctx, sectionParameters))
    }

    /**
     * An empty title gives a header of height 0, so it takes no space.
     */
    open fun viewForHeaderInSection(section: TableSection): View? {
        val headerView = CellSection()
        if (section.title.isEmpty()) {
            headerView.cellHeight = 0
        }
        return headerView
    }

    /**
     * Only CellSection headers get the title; other header views are bound by their overrides.
     */
    open fun headerViewBindItem(viewHolder: HeaderViewHolder, section: TableSection) {
        val cellSection = viewHolder.view as? CellSection ?: return
        cellSection.label.text = section.title
    }

    open fun viewForFooterInSection(section: TableSection): View? {
        return null
    }

    /**
     * Sections added with addSingleCellSection hold their prebuilt cell, which is the row view.
     */
    open fun viewForItemInSection(section: TableSection): View? {
        return section.list.firstOrNull() as? View
    }

    open fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
    }

    open fun toggleTableEditing() {
        isTableEditing = !isTableEditing
        reloadTable()
    }

    fun exitEditMode() {
        if (isTableEditing) {
            isTableEditing = false
            reloadTable()
        }
    }

    /**
     * While editing, a deletable row's accessory becomes a remove button; rows that can move are
     * dragged with a long press. Outside editing the cell's own accessory comes back.
     */
    fun setupCellEdit(cell: BaseTableViewCell, viewHolder: ItemViewHolder, section: TableSection, row: Int) {
        if (isTableEditing && canEditRow(section, row)) {
            cell.accessory.setImageResource(R.drawable.icon_gray_remove)
            cell.accessory.visibility = View.VISIBLE
            cell.accessory.setOnClickListener {
                deleteRowAtPosition(viewHolder.adapterPosition, null)
            }
        } else {
            cell.accessory.setOnClickListener(null)
            cell.accessory.isClickable = false
            cell.updateAccessoryView()
        }
    }

    /**
     * The row is removed from its section's list (and rowDeleted called) at once, or after a
     * confirmation when rowDeleteMessage gives one. A refused deletion puts a swiped row back.
     */
    private fun deleteRowAtPosition(position: Int, swipedView: View?) {
        if (position == RecyclerView.NO_POSITION) return
        val section = sectionedAdapter.sectionAtPosition(position)
        val row = sectionedAdapter.rowAtPosition(position)
        val message = rowDeleteMessage(section, row)
        if (message == null) {
            sectionedAdapter.onItemSwiped(position)
        } else {
            showConfirmAlertMessage("", message, {
                sectionedAdapter.onItemSwiped(position)
            }, {
                swipedView?.translationX = 0f
                reloadTable()
            })
        }
    }

    open fun canDrag(): Boolean {
        return true
    }

    open fun canEditRow(section: TableSection, row: Int): Boolean {
        return false
    }

    open fun canMoveRow(section: TableSection, row: Int): Boolean {
        return false
    }

    /**
     * Returning false refuses every move unless a subclass allows it.
     */
    open fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        return false
    }

    /**
     * Called after the row has been moved in the section's list.
     */
    open fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
    }

    /**
     * Called after the item has been removed from the section's list.
     */
    open fun rowDeleted(section: TableSection, row: Int, item: Any) {
    }

    /**
     * A non-null message is confirmed before a row is deleted.
     */
    open fun rowDeleteMessage(section: TableSection, row: Int): String? {
        return null
    }

    open fun tableScrolled(scrollY: Int, dx: Int, dy: Int) {
    }

    fun bringTableViewToFront() {
        recyclerView.bringToFront()
    }

    fun showLoadingInTableFooter() {
        if (loadingView.parent == null) {
            val layoutParams = ConstraintLayout.LayoutParams(UiUtil.toPixelInt(30), UiUtil.toPixelInt(30))
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topMargin = UiUtil.toPixelInt(10)
            layoutParams.bottomMargin = UiUtil.toPixelInt(10)
            tableFooterView.addView(loadingView, layoutParams)
        }
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoadingInTableFooter() {
        (loadingView.parent as? ViewGroup)?.removeView(loadingView)
    }

    // The table's vertical scroll position, in pixels.
    val topOffset: Int
        get() = recyclerView.computeVerticalScrollOffset()
}
