/*
 * Draws a summary table for a list of documents: document count, sales, tax, paid and unpaid
 * amounts. onDraw scales the canvas by screen density and draws the table that buildTable fills
 * from getTableData. calculateHeight builds the same table on a layout with no canvas, calls
 * draw(true) and returns tableHeight as an Int.
 */
package com.velrivo.invoice

import android.graphics.Canvas

import java.util.ArrayList

class DocumentListSummaryView : DrawingView() {
    var documentList: List<Document> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Scaling makes the table work in points, matching the page size converted through
        // toPointDouble.
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)

        // Nothing beyond super.onDraw is drawn for an empty list.
        if (documentList.isNotEmpty()) {
            val layout = Layout().apply {
                pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
                forPage = 1
                currentPage = 1
                context = canvas
            }

            val table = buildTable(layout)
            table.draw()
        }
    }

    fun buildTable(layout: Layout): Table {
        val table = Table.create().apply {
            this.layout= layout
            this.width= layout.pageSize.width
            // The label column takes 60% of the width and the value column 40%.
            this.columnRatioList= arrayListOf(0.6, 0.4)
            this.columnAlignList= arrayListOf(2, 3)
            this.spacing= UIEdgeInsetsMake(3.0,0.0,3.0,0.0)
        }

        val cellSystemFont = systemFontOfSize(16.0)
        val cellTextColor = Color.black
        val dataTable = getTableData()

        Table.buildTableRowList(table, dataTable as MutableList<Any>, cellSystemFont, cellTextColor)

        return table
    }

    fun getTableData(): MutableList<MutableList<String>> {
        val tableData: MutableList<MutableList<String>> = mutableListOf<MutableList<String>>()

        // This counts documents, not their items.
        val count = documentList.size
        val total = Document.documentListTotal(documentList)
        val tax = Document.documentListTax(documentList)
        val paid = Document.documentListPaid(documentList)
        // The Unpaid row shows the summed balance due.
        val unpaid = Document.documentListBalanceDue(documentList)

        // The count is printed as a whole number with no decimals.
        tableData.add(mutableListOf(Language.invoiceLabelCount, String.format("%d", count)))

        tableData.add(mutableListOf(Language.invoiceSales, Currency.currencyText(total, Company.currentCompany.currency)))

        tableData.add(mutableListOf(Language.invoiceDocumentTax, Currency.currencyText(tax, Company.currentCompany.currency)))

        tableData.add(mutableListOf(Language.invoicePaid, Currency.currencyText(paid, Company.currentCompany.currency)))

        tableData.add(mutableListOf(Language.invoiceLabelUnpaid, Currency.currencyText(unpaid, Company.currentCompany.currency)))

        return tableData
    }

    /**
     * Here no documentList check is made, so an empty list still measures all five rows.
     */
    fun calculateHeight(): Int {
        val layout = Layout().apply {
            pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
        }

        val table = buildTable(layout)

        table.draw(true)

        val viewHeight=  table.tableHeight

        // toInt drops the fraction, so a height of 84.7 returns 84.
        return viewHeight.toInt()
    }

}
