/*
 * Draws a three-row summary of a payment list: count, sales total and tax total, with both totals
 * formatted in the current company's currency. onDraw and calculateHeight both go through
 * buildTable, which lays out tableData in two columns. onDraw paints the table onto the canvas,
 * while calculateHeight only reads the resulting height.
 */
package com.velrivo.invoice

import android.graphics.Canvas

class DocumentPaymentListSummaryView : DrawingView() {
    var documentPaymentList: MutableList<DocumentPayment> = ArrayList()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The canvas is scaled by screen density and the page size is converted to points, so the
        // table is laid out in points.
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)
        // With an empty list nothing is drawn beyond the base view's own drawing.
        if (documentPaymentList.isNotEmpty()) {
            val layout = Layout()
            layout.pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
            layout.forPage = 1
            layout.currentPage = 1
            layout.context = canvas
            val table: Table = buildTable(layout)
            table.draw()
        }
    }

    fun buildTable(layout: Layout): Table {
        val table: Table = Table.create()
        table.layout = layout
        table.width = layout.pageSize.width
        // Labels get 60% of the width and values 40%; on a 300-point view that is 180 and 120
        // points.
        table.columnRatioList = arrayListOf(0.6, 0.4)
        table.columnAlignList = arrayListOf(2, 3)
        table.spacing = UIEdgeInsetsMake(3.0, 0.0, 3.0, 0.0)
        val font: Font = systemFontOfSize(16.0)
        val color: Int = Color.black

        val data = tableData
        Table.buildHeaderTableRowList(table, data as MutableList<Any>, font, color)
        return table
    }

    val tableData: List<List<String>>
        get() {
            val data: MutableList<List<String>> = ArrayList<List<String>>()
            data.add(mutableListOf(
                "Count",
                String.format("%d", documentPaymentList.size)
            ))
            val sales = DocumentPayment.documentPaymentListTotal(documentPaymentList)
            val tax = DocumentPayment.documentPaymentListTax(documentPaymentList)
            data.add(mutableListOf(
                "Sales",
                Currency.currencyText(sales, Company.currentCompany.currency)
            ))
            data.add(mutableListOf(
                "Tax",
                Currency.currencyText(tax, Company.currentCompany.currency)
            ))

            return data
        }

    fun calculateHeight(): Double {
        val layout = Layout()
        layout.pageSize = getFrame(this).size
        val table = buildTable(layout)
        // No canvas is set on this layout; the height is read after draw(true).
        table.draw(true)

        return table.tableHeight
    }
}
