/*
 * Draws a two-column summary of an expense list: its count, total, tax and tip, with money values
 * formatted in the current company's currency. Both onDraw and calculateHeight get their table
 * from buildTable, which turns the rows of tableData into header rows of a Table. onDraw draws
 * that table onto the canvas. calculateHeight instead calls draw(true) on a layout without a
 * canvas and returns tableHeight.
 */
package com.velrivo.invoice

import android.graphics.Canvas

class ExpenseListSummaryView : DrawingView() {

    var expenseList: List<Expense> = arrayListOf()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Scaling by screen density lets the table work in points, matching the page size below,
        // which converts the view's pixel width and height with toPointDouble.
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)

        // An empty list draws nothing beyond what the superclass draws.
        if (expenseList.isNotEmpty()) {
            val layout = Layout()
            layout.pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
            layout.forPage = 1
            layout.currentPage = 1
            layout.context = canvas

            val table = buildTable(layout)
            table.draw()
        }
    }

    fun buildTable(layout: Layout): Table {
        val table = Table.create()
        table.layout = layout
        table.width = layout.pageSize.width
        // Columns split table.width in the ratio 0.6 to 0.4, so a 300-point width gives 180 for
        // labels and 120 for values.
        table.columnRatioList = arrayListOf(0.6, 0.4)
        table.columnAlignList = arrayListOf(2, 3)
        table.spacing = UIEdgeInsetsMake(3.0, 0.0, 3.0, 0.0)
        Table.buildHeaderTableRowList(table, tableData as MutableList<Any>, systemFontOfSize(16.0), Color.black)

        return table
    }

    /**
     * Rebuilt from expenseList on every read, so it reflects the current list; each row is a label
     * followed by its text.
     */
    val tableData: List<List<String>>
        get() {
            val tableData: MutableList<List<String>> = mutableListOf()

            val count = expenseList.size
            val total = Expense.expenseListTotal(expenseList)
            val tax = Expense.expenseListTax(expenseList)
            val tip = Expense.expenseListTip(expenseList)

            tableData.add(mutableListOf(Language.invoiceLabelCount, String.format("%d", count)))

            tableData.add(mutableListOf(Language.invoiceLabelTotal, Currency.currencyText(total, Company.currentCompany.currency)))
            tableData.add(mutableListOf(Language.invoiceDocumentTax, Currency.currencyText(tax, Company.currentCompany.currency)))
            tableData.add(mutableListOf(Language.invoiceLabelTip, Currency.currencyText(tip, Company.currentCompany.currency)))

            return tableData
        }

    /**
     * Measures without drawing to screen: the layout takes the view's frame size, and its context
     * is left unset.
     */
    fun calculateHeight(): Double {
        val layout = Layout()
        layout.pageSize = this.frame.size
        val table = buildTable(layout)
        table.draw(true)
        return table.tableHeight
    }

}
