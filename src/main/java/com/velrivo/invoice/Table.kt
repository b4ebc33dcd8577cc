package com.velrivo.invoice

import android.graphics.Paint
import android.text.TextPaint

/**
 * A table of text rows laid out on a Layout: columns share the width by columnRatioList and are
 * aligned by columnAlignList (2 left, 3 right, 4 centre). draw(true) only measures; tableHeight is
 * the height the rows take.
 */
class Table {
    var layout: Layout = Layout()
    var width: Double = 0.0
    var left: Double = 0.0
    var top: Double = 0.0
    var columnRatioList: MutableList<Double> = mutableListOf()
    var columnAlignList: MutableList<Int> = mutableListOf()
    var spacing: UIEdgeInsets = UIEdgeInsetsMake(0.0, 0.0, 0.0, 0.0)
    var rowList: MutableList<Row> = mutableListOf()
    var tableHeight: Double = 0.0

    fun draw(calculateOnly: Boolean = false) {
        val canvas = layout.context
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val fillPaint = Paint()
        var y = top
        for (row in rowList) {
            if (!row.enabled) continue
            var rowHeight = 0.0
            // Measure first, so that a row's background covers its tallest column.
            row.columnList.forEachIndexed { index, column ->
                val rect = columnRect(index, y, Double.MAX_VALUE)
                rowHeight = maxOf(rowHeight, LayoutDrawing.drawCellText(column.text, column.font, column.color, align(index), rect, spacing, true, textPaint, canvas ?: android.graphics.Canvas()))
            }
            rowHeight += row.padding
            if (!calculateOnly && null != canvas) {
                if (row.backgroundColor != 0) {
                    LayoutDrawing.fillRect(CGRectMake(left, y, width, rowHeight), row.backgroundColor, fillPaint, canvas)
                }
                row.columnList.forEachIndexed { index, column ->
                    LayoutDrawing.drawCellText(column.text, column.font, column.color, align(index), columnRect(index, y, rowHeight), spacing, false, textPaint, canvas)
                }
            }
            y += rowHeight
        }
        tableHeight = y - top
    }

    private fun align(index: Int): Int = columnAlignList.getOrElse(index) { 2 }

    private fun columnRect(index: Int, y: Double, height: Double): CGRect {
        return CGRectMake(LayoutDrawing.columnLeft(index, columnRatioList, width, left), y,
            LayoutDrawing.columnWidth(index, columnRatioList, width), height)
    }

    companion object {
        fun create(): Table {
            return Table()
        }

        private fun textRow(values: List<*>, font: Font, color: Int): Row {
            val row = Row.create()
            row.columnList = values.map { Column.create(it?.toString() ?: stringEmpty, font, color) }
            return row
        }

        /** Each element of data is one row: a list of the column texts. */
        fun buildTableRowList(table: Table, data: MutableList<Any>, font: Font, color: Int) {
            for (values in data) table.rowList.add(textRow(values as List<*>, font, color))
        }

        /** As buildTableRowList; the first row is the header, drawn in bold. */
        fun buildHeaderTableRowList(table: Table, data: MutableList<Any>, font: Font, color: Int) {
            data.forEachIndexed { index, values ->
                table.rowList.add(textRow(values as List<*>, if (index == 0) Font(font.name, font.size, true) else font, color))
            }
        }

        /**
         * Footer rows: the last highlightCount + 1 rows are highlighted with highlightFont in
         * highlightColor on highlightBackgroundColor; withPadding adds the spacing between rows.
         */
        fun buildFooterTableRowList(table: Table, data: MutableList<Any>, withPadding: Boolean, font: Font, color: Int,
                                    highlightCount: Int, highlightFont: Font, highlightColor: Int, highlightBackgroundColor: Int) {
            data.forEachIndexed { index, values ->
                val highlighted = index >= data.size - 1 - highlightCount
                val row = textRow(values as List<*>, if (highlighted) highlightFont else font, if (highlighted) highlightColor else color)
                if (highlighted) row.backgroundColor = highlightBackgroundColor
                if (withPadding) row.padding = table.spacing.top
                table.rowList.add(row)
            }
        }
    }
}
