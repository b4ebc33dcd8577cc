/*
 * Draws a two-column table of the document's balance rows onto the view's canvas, and can also
 * report that table's height. Both onDraw and calculateHeight build the table through buildTable
 * from the current document, so the drawn table and the measured one use the same columns and
 * fonts.
 */
package com.velrivo.invoice

import android.graphics.Canvas

class DocumentBalanceView : LayoutView() {
    var document = Document()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scaling by the screen density lets the table lay out in points, so the pixel width and
        // height are converted to points before they become the page size.
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)
        val pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
        val layout = Layout()
        layout.pageSize = pageSize
        layout.forPage = 1
        layout.currentPage = 1
        layout.context = canvas
        val table = buildTable(layout)
        table.draw()
    }

    fun buildTable(layout: Layout): Table {
        val table = Table.create()
        table.layout = layout
        table.width = layout.pageSize.width
        // The first column gets 60% of the width and the second 40%; on a 200-point page that is
        // 120 and 80.
        table.columnRatioList = mutableListOf(0.6, 0.4)
        table.columnAlignList = mutableListOf(2, 3)
        table.spacing = UIEdgeInsetsMake(3.0, 0.0, 3.0, 0.0)
        val fontRegular = systemFontOfSize(16.0)
        val colorBlack = Color.black
        val fontBold = boldSystemFontOfSize(17.0)
        val colorWhite = Color.white
        val colorGray = Color.gray
        Table.buildFooterTableRowList(table, document.tableBalanceData as MutableList<Any>, false, fontRegular, colorBlack,
                0, fontBold, colorWhite, colorGray)
        return table
    }

    fun calculateHeight(): Int {
        val layout = Layout()
        layout.pageSize = frame.size
        val table = buildTable(layout)
        // Runs the table with a true flag and no canvas context, then truncates tableHeight, so
        // 84.7 becomes 84.
        table.draw(true)
        return table.tableHeight.toInt()
    }
}
