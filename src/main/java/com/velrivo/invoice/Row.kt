/*
 * Builds template rows from parsed dictionaries. fromDictionary sets the columns, the background
 * color and an optional enabled flag, and fromDictionaryList maps each row dictionary in order.
 * The same object dictionary goes to condition evaluation and to column parsing.
 */
package com.velrivo.invoice

class Row {
    var columnList: List<Column> = ArrayList()
    var backgroundColor: Int = 0
    var enabled = true
    /**
     * fromDictionary never sets this or padding, so they keep their defaults unless a caller
     * assigns them.
     */
    var extraMargin = ExtraMarginType.None
    var padding = 0.0

    companion object {

        fun create(): Row {
            return Row()
        }

        fun fromDictionary(dictionary: Map<String, Any?>, objectDictionary: Map<String, Any?>): Row {
            val row = create()
            // A missing key or an explicit null value leaves enabled at its default of true.
            if (dictionary["condition"] != null)
                row.enabled = TemplateUtil.evaluateBool("condition", dictionary, objectDictionary)
            row.columnList = Column.fromDictionaryList(Util.dictionaryDictionaryList(dictionary, "columnList"), objectDictionary)
            row.backgroundColor = Table.colorValue(dictionary, "backgroundColor", 0)
            return row
        }

        fun fromDictionaryList(itemRowList: List<Map<String, Any?>>, objectDictionary: Map<String, Any?>): List<Row> {
            // The capacity matches the input size, and an empty input gives an empty list.
            val rowList: MutableList<Row> = ArrayList(itemRowList.size)
            for (itemRow in itemRowList) {
                val row = fromDictionary(itemRow, objectDictionary)
                rowList.add(row)
            }
            return rowList
        }

    }
}
