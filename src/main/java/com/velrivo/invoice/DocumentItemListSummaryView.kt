/*
 * Draws a summary table of item quantity, sales total and tax, pooled from the items of every
 * document in documentList. Both onDraw and calculateHeight get their table from buildTable, which
 * takes its rows from getTableData. onDraw renders onto the canvas after scaling it by screen
 * density. calculateHeight instead builds a layout with no canvas, calls draw(true) and reads back
 * tableHeight.
 */
package com.velrivo.invoice

import android.graphics.Canvas

import java.util.ArrayList

class DocumentItemListSummaryView : DrawingView() {
    var documentList: List<Document> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Scaling here lets the table work in points, matching the page size converted through
        // toPointDouble below.
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)

        // An empty list draws nothing beyond what super.onDraw draws.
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
            // The label column gets 60% of the width and the value column 40%.
            this.columnRatioList= arrayListOf(0.6, 0.4)
            this.columnAlignList= arrayListOf(2, 3)
            this.spacing= UIEdgeInsetsMake(3.0,0.0,3.0,0.0)
        }

        val cellSystemFont = systemFontOfSize(16.0)
        val cellTextColor = Color.black
        val dataTable = getTableData()

        // Each row is a two-string list of label then value, passed as a list of Any.
        Table.buildTableRowList(table, dataTable as MutableList<Any>, cellSystemFont, cellTextColor)

        return table
    }

    fun getTableData(): MutableList<MutableList<String>> {
        val tableData: MutableList<MutableList<String>> = mutableListOf<MutableList<String>>()

        // Items from all documents are flattened first, so the totals cover items rather than
        // documents.
        val dataList = mutableListOf<DocumentItem>()
        for (document in documentList) {
            dataList.addAll(document.documentItemList)
        }

        val count = DocumentItem.documentItemListQuantity(dataList)
        val total = DocumentItem.documentItemListTotal(dataList)
        val tax = DocumentItem.documentItemListTax(dataList)

        // The quantity keeps two decimals, so 3.5 shows as "3.50".
        tableData.add(mutableListOf(Language.invoiceLabelQuantity, String.format("%.2f",count)))

        tableData.add(mutableListOf(Language.invoiceSales, Currency.currencyText(total, Company.currentCompany.currency)))

        tableData.add(mutableListOf(Language.invoiceDocumentTax, Currency.currencyText(tax, Company.currentCompany.currency)))

        return tableData
    }

    /**
     * Unlike onDraw, this does not check documentList, so an empty list still measures all three
     * rows.
     */
    fun calculateHeight(): Double {
        val layout = Layout().apply {
            pageSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
        }

        val table = buildTable(layout)

        table.draw(true)

        val viewHeight=  table.tableHeight

        return viewHeight
    }

}
