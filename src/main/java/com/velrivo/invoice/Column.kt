package com.velrivo.invoice

/** One cell of a Row: its text, font, colour and optional background. */
class Column {
    var text: String = stringEmpty
    var font: Font = systemFontOfSize(12.0)
    var color: Int = Color.black
    var backgroundColor: Int = 0

    companion object {
        fun create(text: String, font: Font, color: Int): Column {
            val column = Column()
            column.text = text
            column.font = font
            column.color = color
            return column
        }

        fun fromDictionaryList(list: List<Map<String, Any?>>, objectDictionary: Map<String, Any?>): List<Column> {
            return list.map { dictionary -> create(dictionary["text"]?.toString() ?: stringEmpty, systemFontOfSize(12.0), Color.black) }
        }
    }
}
