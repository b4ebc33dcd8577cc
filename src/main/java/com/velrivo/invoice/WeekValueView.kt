package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date

/**
 * A DateValueGrid (one column per week, one square per day) in a horizontal scroller that starts
 * at the newest week. A tap on a day is reported through dateValueSelectedBlock and, unless
 * noUpdateSelectionWhenClick, also marks that day.
 */
class WeekValueView : LayoutView() {
    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    var dateValueList: List<DateValue> = mutableListOf()
    var dateValueSelectedBlock: ((DateValue) -> Unit)? = null
    var noUpdateSelectionWhenClick: Boolean = false

    val scrollView: HorizontalScrollView = HorizontalScrollView(UiUtil.ctx)
    val containerView: FrameLayout = FrameLayout(UiUtil.ctx)
    val dateValueGrid: DateValueGrid = DateValueGrid()
    val selectionView: View = View(UiUtil.ctx)

    private var selectedDate: Date? = null

    init {
        id = View.generateViewId()
        scrollView.id = View.generateViewId()
        scrollView.isHorizontalScrollBarEnabled = false

        val scrollLayoutParams = ConstraintLayout.LayoutParams(0, 0)
        scrollLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        scrollLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        scrollLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        scrollLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        scrollLayoutParams.topMargin = UiUtil.toPixelInt(4)
        scrollLayoutParams.bottomMargin = UiUtil.toPixelInt(2)
        addView(scrollView, scrollLayoutParams)

        scrollView.addView(containerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        containerView.addView(dateValueGrid, FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
        containerView.addView(selectionView, FrameLayout.LayoutParams(0, 0))

        val selectionBorder = GradientDrawable()
        selectionBorder.setStroke(UiUtil.toPixelInt(2), Color.grayColor)
        selectionBorder.cornerRadius = UiUtil.toPixelFloat(2.0)
        selectionView.background = selectionBorder
        selectionView.visibility = View.GONE

        dateValueGrid.dateValueSelectedBlock = { dateValue ->
            if (!noUpdateSelectionWhenClick) {
                updateSelectedDate(dateValue.date)
            }
            dateValueSelectedBlock?.invoke(dateValue)
        }
    }

    /**
     * Hands the range and values to the grid and sizes it to the range, scrolled to the newest
     * week.
     */
    fun updateView() {
        dateValueGrid.dateStart = dateStart
        dateValueGrid.dateEnd = dateEnd
        dateValueGrid.dateValueList = dateValueList

        resizeDateValueGrid()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scroller gets its size in this same layout pass, so the grid is sized after it.
        post { resizeDateValueGrid() }
    }

    /**
     * Square days: seven rows fill the height above the grid's label strip, one column per week.
     * Nothing happens before the view has a height; onSizeChanged runs it again then.
     */
    private fun resizeDateValueGrid() {
        val gridHeight = UiUtil.toPointDouble(scrollView.height)
        if (gridHeight <= 0) return
        val itemWidth = (gridHeight - dateValueGrid.bottomHeight) / 7
        val columnCount = dateValueGrid.getColumnCount() + 1
        val width = UiUtil.toPixelFloat(itemWidth * columnCount).toInt()
        val layoutParams = dateValueGrid.layoutParams
        if (layoutParams.width != width) {
            layoutParams.width = width
            dateValueGrid.layoutParams = layoutParams
        }
        dateValueGrid.invalidate()

        scrollView.post {
            scrollView.fullScroll(View.FOCUS_RIGHT)
            selectedDate?.let { updateSelectedDate(it) }
        }
    }

    /**
     * Marks the day's square. The grid knows where a day is only after it has drawn, so the mark
     * is placed on the next pass.
     */
    fun updateSelectedDate(date: Date) {
        selectedDate = date
        dateValueGrid.post {
            val rect = dateValueGrid.rectOfDate(date)
            if (rect.size.width <= 0) {
                selectionView.visibility = View.GONE
                return@post
            }
            val layoutParams = selectionView.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = UiUtil.toPixelFloat(rect.size.width).toInt()
            layoutParams.height = UiUtil.toPixelFloat(rect.size.height).toInt()
            layoutParams.leftMargin = UiUtil.toPixelFloat(rect.origin.x).toInt()
            layoutParams.topMargin = UiUtil.toPixelFloat(rect.origin.y).toInt()
            selectionView.layoutParams = layoutParams
            selectionView.visibility = View.VISIBLE

            // Brings the marked week into view when it is outside the visible part.
            val left = layoutParams.leftMargin
            if (left < scrollView.scrollX || left + layoutParams.width > scrollView.scrollX + scrollView.width) {
                scrollView.smoothScrollTo(left - scrollView.width / 2, 0)
            }
        }
    }

    /**
     * The day to mark for a chosen date: the day actually shown (realDate) when there is one.
     */
    fun calculateSelectedDate(date: Date, realDate: Date): Date {
        return if (Util.isDateEmpty(realDate)) Util.dateDay(date) else Util.dateDay(realDate)
    }
}
