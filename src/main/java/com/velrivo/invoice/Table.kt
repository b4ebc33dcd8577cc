/*
 * Draws or measures a table of cells onto the layout's drawing context; a cell holds plain text,
 * attributed text, an image or a nested Table. draw walks the enabled rows in order. For each row
 * it finds the tallest cell by running drawColumn in measure mode on a private canvas, moves to a
 * new page when needed, and then lets drawRow fill the backgrounds, paint the cells and add rule
 * lines. The companion turns template dictionaries into rows and fills columnRatioList and
 * columnAlignList so each column gets a width share and an alignment.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

/**
 * A table of text rows laid out on a Layout: columns share the width by columnRatioList and are
 * aligned by columnAlignList (2 left, 3 right, 4 centre). draw(true) only measures; tableHeight is
 * the height the rows take. On a Layout with a pageBottom, rows that pass it go on to the next page
 * (repeating the header row when repeatHeaderRow), and bottom is where the table ends there.
 */
class Table {
    var layout: Layout = Layout()
    var width: Double = 0.0
    var left: Double = 0.0
    var top: Double = 0.0
    /**
     * Has one entry per column. Cells past its size are neither measured nor drawn.
     */
    var columnRatioList: MutableList<Double> = mutableListOf()
    var columnAlignList: MutableList<Int> = mutableListOf()
    /**
     * Insets inside every cell, passed to each LayoutDrawing cell call.
     */
    var spacing: UIEdgeInsets = UIEdgeInsetsMake(0.0, 0.0, 0.0, 0.0)
    var rowList: MutableList<Row> = mutableListOf()
    /**
     * Set by each draw call as bottom minus top.
     */
    var tableHeight: Double = 0.0
    var bottom: Double = 0.0
    /**
     * A value of 0 means no fill. The same holds for stripedColor and for row and column colours.
     */
    var backgroundColor: Int = 0
    var stripedColor: Int = 0
    var lineColor: Int = Color.lightGrayColor
    var horizontalLine = false
    var verticalLine = false
    var repeatHeaderRow = false
    /**
     * The image height inside a cell, not counting the top and bottom spacing.
     */
    var imageHeight: Double = 50.0
    /**
     * A canvas with no bitmap, given to drawColumn while measuring, so heights can be found even
     * when the layout has no canvas.
     */
    private val measureCanvas = Canvas()

    /**
     * A measuring pass still advances layout.currentPage at page breaks, just like a drawing pass.
     */
    fun draw(calculateOnly: Boolean = false) {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        var y = top
        var drawnCount = 0
        rowList.forEachIndexed { rowIndex, row ->
            if (!row.enabled) return@forEachIndexed
            val rowHeight = rowHeight(row, textPaint)
            // A row moves to a new page only if it would pass pageBottom and the page already has
            // rows (y is below pageTop). A row taller than a page is therefore placed on a fresh
            // page anyway. E.g. with pageTop 40, pageBottom 800, y 780 and a 30-high row: 810 >
            // 800, so the row starts at 40.
            if (layout.pageBottom > 0 && y + rowHeight > layout.pageBottom && y > layout.pageTop) {
                layout.currentPage += 1
                y = layout.pageTop
                // rowIndex > 0 keeps the header from being repeated above itself. The repeated
                // header uses stripe index 0 and does not advance drawnCount.
                if (repeatHeaderRow && rowIndex > 0) {
                    val headerHeight = rowHeight(rowList[0], textPaint)
                    drawRow(rowList[0], y, headerHeight, 0, calculateOnly, textPaint, fillPaint)
                    y += headerHeight
                }
            }
            drawRow(row, y, rowHeight, drawnCount, calculateOnly, textPaint, fillPaint)
            y += rowHeight
            drawnCount += 1
        }
        bottom = y
        tableHeight = y - top
    }

    // Measured first, so that a row's background covers its tallest column.
    private fun rowHeight(row: Row, textPaint: TextPaint): Double {
        var rowHeight = 0.0
        row.columnList.forEachIndexed { index, column ->
            if (index < columnRatioList.size) {
                // The cell is measured at y 0 with no height limit, so its text is not cut short.
                rowHeight = maxOf(rowHeight, drawColumn(column, index, columnRect(index, 0.0, Double.MAX_VALUE), true, textPaint, measureCanvas))
            }
        }
        // The row's padding is added below the tallest cell, e.g. cells 14 and 28 high with
        // padding 4 give 32.
        return rowHeight + row.padding
    }

    private fun drawRow(row: Row, y: Double, rowHeight: Double, drawnIndex: Int, calculateOnly: Boolean, textPaint: TextPaint, fillPaint: Paint) {
        val canvas = layout.drawingContext
        // Nothing is painted when measuring or when the layout has no canvas. The page and height
        // tracking in draw still happens.
        if (calculateOnly || canvas == null) return
        // The row's own colour wins, then the stripe on every second drawn row, then the table
        // background.
        val background = when {
            row.backgroundColor != 0 -> row.backgroundColor
            stripedColor != 0 && drawnIndex % 2 == 1 -> stripedColor
            else -> backgroundColor
        }
        if (background != 0) {
            // The row is filled across the whole table width before its cells, so cell backgrounds
            // and text paint over it.
            LayoutDrawing.fillRect(CGRectMake(left, y, width, rowHeight), background, fillPaint, canvas)
        }
        row.columnList.forEachIndexed { index, column ->
            if (index >= columnRatioList.size) return@forEachIndexed
            val rect = columnRect(index, y, rowHeight)
            if (column.backgroundColor != 0) {
                LayoutDrawing.fillRect(rect, column.backgroundColor, fillPaint, canvas)
            }
            drawColumn(column, index, rect, false, textPaint, canvas)
        }
        // The lines are set up only after the cell fills, because those fills use the same paint.
        fillPaint.color = lineColor
        fillPaint.strokeWidth = 0.5f
        if (horizontalLine) {
            drawLine(left, y + rowHeight, left + width, y + rowHeight, canvas, fillPaint)
        }
        if (verticalLine) {
            // Vertical lines go only between columns, starting at index 1, so n columns give n - 1
            // lines.
            for (index in 1 until columnRatioList.size) {
                val x = LayoutDrawing.columnLeft(index, columnRatioList, width, left)
                drawLine(x, y, x, y + rowHeight, canvas, fillPaint)
            }
        }
    }

    /** Draws (or measures) one cell in rect and returns the height it takes. */
    private fun drawColumn(column: Column, index: Int, rect: CGRect, calculateOnly: Boolean, textPaint: TextPaint, canvas: Canvas): Double {
        // The font size is scaled by layout.fontScale, e.g. 10 at scale 1.5 draws at 15.
        val font = Font(column.font.name, column.font.size * layout.fontScale, column.font.bold)
        val table = column.table
        val image = column.image
        val attributedText = column.attributedText
        return when {
            table != null -> {
                // A nested table gets a new Layout carrying only the page size, font scale and
                // canvas. Its position and width are taken from the cell, so its height follows
                // the outer column width. When measuring, the canvas is null.
                table.layout = Layout().apply {
                    pageSize = layout.pageSize
                    fontScale = layout.fontScale
                    context = if (calculateOnly) null else canvas
                }
                table.left = rect.origin.x
                table.top = rect.origin.y
                table.width = rect.size.width
                table.draw(calculateOnly)
                table.tableHeight
            }
            // An image cell's height is imageHeight plus the top and bottom spacing, not the row
            // height, e.g. 50 + 2 + 2 = 54 with fromDictionary's default spacing.
            image != null -> LayoutDrawing.drawCellImage(image, align(index),
                CGRectMake(rect.origin.x, rect.origin.y, rect.size.width, imageHeight + spacing.top + spacing.bottom), spacing, calculateOnly, textPaint, canvas)
            attributedText != null -> {
                // The font and colour go onto the paint here. drawCellText, by contrast, receives
                // them as arguments.
                setPaintFont(font.name, font.size, font.bold, textPaint)
                textPaint.color = column.color
                LayoutDrawing.drawCellAttributedText(attributedText, align(index), rect, spacing, calculateOnly, textPaint, canvas)
            }
            else -> LayoutDrawing.drawCellText(column.text, font, column.color, align(index), rect, spacing, calculateOnly, textPaint, canvas)
        }
    }

    /**
     * A column with no alignment entry defaults to 2, left.
     */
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
            // Each value becomes one cell through Column.createWithValue, all in the same font and
            // colour.
            row.columnList = values.map { Column.createWithValue(it, font, color) }
            return row
        }

        /** Each element of data is one row: a list of the column texts (or images). */
        fun buildTableRowList(table: Table, data: MutableList<Any>, font: Font, color: Int) {
            // Rows are appended to any already there. An element that is not a List throws
            // ClassCastException.
            for (values in data) table.rowList.add(textRow(values as List<*>, font, color))
        }

        /** As buildTableRowList; the first row is the header, drawn in bold. */
        fun buildHeaderTableRowList(table: Table, data: MutableList<Any>, font: Font, color: Int) {
            // Only the first row gets a bold copy of the font; the other rows keep font as given.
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
                // The padding is copied from the table's spacing at this moment, so spacing must
                // be set before this call.
                if (withPadding) row.padding = table.spacing.top
                table.rowList.add(row)
            }
        }

        /** A colour of the template: a colour text (TemplateUtil.parseColor) or a colour value; none gives defaultColor. */
        fun colorValue(dictionary: Map<String, Any?>, key: String, defaultColor: Int): Int {
            // A number is used directly as the colour int. An empty string, null, a missing key or
            // any other type gives defaultColor.
            return when (val value = dictionary[key]) {
                is Number -> value.toInt()
                is String -> if (value.isNotEmpty()) TemplateUtil.parseColor(value) else defaultColor
                else -> defaultColor
            }
        }

        /** "0.3, 0.7" or a list of numbers. */
        private fun doubleList(value: Any?): MutableList<Double> = when (value) {
            is String -> value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { TextUtil.toDouble(it) }.toMutableList()
            is List<*> -> value.map { (it as? Number)?.toDouble() ?: TextUtil.toDouble(it.toString()) }.toMutableList()
            else -> mutableListOf()
        }

        /** "left, right, center" or a list of alignment codes (2 left, 3 right, 4 centre). */
        private fun alignList(value: Any?): MutableList<Int> {
            // A string is split on commas and a list is used as it is. Anything else gives an
            // empty list, so every column falls back to left.
            val list = if (value is String) value.split(",") else value as? List<*> ?: listOf<Any>()
            return list.map {
                // Entries are trimmed, so "left, right" matches. Unknown or null entries become 2
                // (left).
                when (it?.toString()?.trim()) {
                    "right", "3" -> 3
                    "center", "4" -> 4
                    else -> 2
                }
            }.toMutableList()
        }

        /**
         * A table of a template whose values are already filled in (see LayoutRender): "simpleText"
         * (one cell, in "textFont", "bold", "textColor"), "rowList" (Row.fromDictionary) or
         * "rowListBuilder" (rows from "listList", a list of rows of cells, in "rowFont" and
         * "rowTextColor"; "headerRow..." keys style the first row, "highlightCount" and "footerRow..."
         * keys the last ones). Without columnRatioList the columns share the width equally; a short
         * columnAlignList repeats its last alignment. "spacing" is "top, left, bottom, right";
         * "backgroundColor", "striped", "horizontalLine", "verticalLine", "lineColor" and "imageHeight"
         * style the rows.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromDictionary(dictionary: Map<String, Any?>, objectDictionary: Map<String, Any?>): Table {
            val table = create()
            // When rowListBuilder is present, the table is built from it, and spacing and
            // imageHeight are read from it rather than from the top level.
            val builder = dictionary["rowListBuilder"] as? Map<String, Any?>
            // The builder's spacing wins. If it is empty or missing, the top-level key is used,
            // and if both are empty the default insets 2, 3, 2, 3 apply.
            val spacingText = Util.dictionaryString(builder ?: dictionary, "spacing").ifEmpty { Util.dictionaryString(dictionary, "spacing") }
            table.spacing = if (spacingText.isNotEmpty()) TemplateUtil.parseEdgeInset(spacingText) else UIEdgeInsetsMake(2.0, 3.0, 2.0, 3.0)
            table.backgroundColor = colorValue(dictionary, "backgroundColor", 0)
            table.lineColor = colorValue(dictionary, "lineColor", Color.lightGrayColor)
            table.horizontalLine = Util.dictionaryString(dictionary, "horizontalLine") == "true"
            table.verticalLine = Util.dictionaryString(dictionary, "verticalLine") == "true"
            // "striped" only turns stripes on, with a fixed colour. Any other value leaves
            // stripedColor at 0, so no stripes are drawn.
            if (Util.dictionaryString(dictionary, "striped") == "true") table.stripedColor = -0x0a0a0b
            // A missing or non-positive imageHeight keeps the default 50.
            Util.dictionaryDouble(builder ?: dictionary, "imageHeight").let { if (it > 0) table.imageHeight = it }

            // simpleText takes priority over the other forms: the table is one row with one cell
            // in Helvetica, at size 10 unless textFont is positive.
            if (dictionary.containsKey("simpleText")) {
                val size = Util.dictionaryDouble(dictionary, "textFont")
                val font = Font("Helvetica", if (size > 0) size else 10.0, Util.dictionaryString(dictionary, "bold") == "true")
                table.rowList.add(Row.create().apply {
                    columnList = listOf(Column.createWithValue(dictionary["simpleText"], font, colorValue(dictionary, "textColor", Color.blackColor)))
                })
            } else if (builder != null) {
                val data = (builder["listList"] as? List<Any>)?.toMutableList() ?: mutableListOf()
                val size = Util.dictionaryDouble(builder, "rowFont")
                val font = Font("Helvetica", if (size > 0) size else 10.0, false)
                val color = colorValue(builder, "rowTextColor", Color.blackColor)
                // Any key starting with "headerRow", even just headerRowTextColor alone, marks the
                // first row as a header.
                val header = builder.keys.any { it.startsWith("headerRow") }
                // highlightCount takes priority over the header-only builder. The footer rows use
                // a bold copy of the row font, and without footerRowBackgroundColor they get no
                // fill.
                if (builder.containsKey("highlightCount")) {
                    Table.buildFooterTableRowList(table, data, false, font, color, Util.dictionaryInt(builder, "highlightCount"),
                        Font(font.name, font.size, true), colorValue(builder, "footerRowTextColor", color), colorValue(builder, "footerRowBackgroundColor", 0))
                } else if (header) {
                    Table.buildHeaderTableRowList(table, data, font, color)
                } else {
                    Table.buildTableRowList(table, data, font, color)
                }
                // Header styling is applied after whichever builder ran, so it overrides the first
                // row. A missing headerRowBackgroundColor sets 0, which clears a footer highlight
                // on that row.
                if (header && table.rowList.isNotEmpty()) {
                    val headerRow = table.rowList[0]
                    headerRow.backgroundColor = colorValue(builder, "headerRowBackgroundColor", 0)
                    val headerSize = Util.dictionaryDouble(builder, "headerRowFont")
                    headerRow.columnList.forEach {
                        it.color = colorValue(builder, "headerRowTextColor", color)
                        it.font = Font(font.name, if (headerSize > 0) headerSize else font.size, true)
                    }
                    table.repeatHeaderRow = true
                }
            } else {
                // Otherwise the rows come from the "rowList" dictionaries, resolved against
                // objectDictionary.
                table.rowList = Row.fromDictionaryList(Util.dictionaryDictionaryList(dictionary, "rowList"), objectDictionary).toMutableList()
            }

            table.columnRatioList = doubleList(dictionary["columnRatioList"])
            // Without ratios, the widest row's cell count sets equal shares, e.g. 4 cells give
            // 0.25 each. No rows, or only empty ones, give one full-width column.
            if (table.columnRatioList.isEmpty()) {
                val columnCount = table.rowList.maxOfOrNull { it.columnList.size } ?: 1
                table.columnRatioList = MutableList(maxOf(columnCount, 1)) { 1.0 / maxOf(columnCount, 1) }
            }
            val aligns = alignList(dictionary["columnAlignList"])
            // The alignments are cut or padded to the column count, e.g. "left, right" over 4
            // columns gives 2, 3, 3, 3. Giving none makes every column 2.
            table.columnAlignList = MutableList(table.columnRatioList.size) { aligns.getOrElse(it) { aligns.lastOrNull() ?: 2 } }
            return table
        }
    }
}
