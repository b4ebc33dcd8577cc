/*
 * Maps integer codes to document kinds and looks up each kind's display label from the Language
 * strings.
 */
package com.velrivo.invoice

enum class DocumentUtil (val value: Int) {
    None(0),
    Template(1),
    Recurrence(2);

    companion object {
        private val textDictionary: Map<DocumentUtil, String> =
            mapOf(
                None to Language.invoiceDocumentNone,
                Template to Language.invoiceDocumentTemplate,
                Recurrence to Language.invoiceDocumentRecurrence
            )

        /**
         * Unknown codes fall back to None, so fromInt(5) returns None instead of throwing.
         */
        fun fromInt(value: Int): DocumentUtil = values().firstOrNull { it.value == value } ?: None

        fun getTextDictionary(): Map<DocumentUtil, String> = textDictionary

        fun text(dateType: DocumentUtil): String = getTextDictionary()[dateType] ?: stringEmpty
    }

}
