package com.velrivo.invoice

import android.graphics.Bitmap
import android.text.SpannableString

/**
 * One cell of a Row: its text, font, colour and optional background; or instead an attributed text,
 * an image, or a nested table.
 */
class Column {
    var text: String = stringEmpty
    var font: Font = systemFontOfSize(12.0)
    var color: Int = Color.black
    var backgroundColor: Int = 0
    var attributedText: SpannableString? = null
    var image: Bitmap? = null
    var table: Table? = null

    companion object {
        fun create(text: String, font: Font, color: Int): Column {
            val column = Column()
            column.text = text
            column.font = font
            column.color = color
            return column
        }

        /** A cell of a data list: a text, an attributed text (SpannableString) or an image (Bitmap). */
        fun createWithValue(value: Any?, font: Font, color: Int): Column {
            val column = create(if (value is Bitmap) stringEmpty else value?.toString() ?: stringEmpty, font, color)
            column.attributedText = value as? SpannableString
            column.image = value as? Bitmap
            return column
        }

        /**
         * Template cells: "text" (or a list value of the data source) in "textFont" (size), "bold",
         * "textColor" and "backgroundColor"; or a nested "table" (see Table.fromDictionary).
         */
        fun fromDictionaryList(list: List<Map<String, Any?>>, objectDictionary: Map<String, Any?>): List<Column> {
            return list.map { dictionary ->
                val size = Util.dictionaryDouble(dictionary, "textFont")
                val font = Font("Helvetica", if (size > 0) size else 10.0, Util.dictionaryString(dictionary, "bold") == "true")
                val column = createWithValue(dictionary["text"], font, Table.colorValue(dictionary, "textColor", Color.blackColor))
                column.backgroundColor = Table.colorValue(dictionary, "backgroundColor", 0)
                (dictionary["table"] as? Map<*, *>)?.let {
                    @Suppress("UNCHECKED_CAST")
                    column.table = Table.fromDictionary(it as Map<String, Any?>, objectDictionary)
                }
                column
            }
        }
    }
}
