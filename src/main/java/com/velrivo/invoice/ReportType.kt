/*
 * Gives each report kind a fixed integer code and a short display label, with lookups in both
 * directions.
 */
package com.velrivo.invoice

enum class ReportType(val value: Int) {
    SalesDate(1),
    SalesClient(2),
    SalesItem(3),
    SalesJournal(4),
    PaymentDate(5),
    PaymentClient(6),
    PaymentMethod(7),
    PaymentJournal(8),
    ExpenseDate(9),
    ExpenseCategory(10),
    ExpenseJournal(11),
    ClientAging(12);

    companion object {
        /**
         * Labels repeat across the sales, payment and expense groups: SalesDate, PaymentDate and
         * ExpenseDate all map to Date. A label alone therefore cannot identify a type.
         */
        private val textDictionary: Map<ReportType, String> = mapOf(
            SalesDate to "Date",
            SalesClient to "Client",
            SalesItem to "Item",
            SalesJournal to "Journal",
            PaymentDate to "Date",
            PaymentClient to "Client",
            PaymentMethod to "Method",
            PaymentJournal to "Journal",
            ExpenseDate to "Date",
            ExpenseCategory to "Category",
            ExpenseJournal to "Journal",
            ClientAging to "Client Aging"
        )

        fun fromInt(value: Int): ReportType {
            // Unknown codes fall back to SalesDate instead of failing, so 0 and 13 both give
            // SalesDate.
            return ReportType.values().firstOrNull { it.value == value } ?: SalesDate
        }

        fun getTextDictionary(): Map<ReportType, String> = textDictionary

        /**
         * All twelve constants have an entry, so the empty-string fallback is reached only if a
         * constant is added without a label.
         */
        fun text(dateType: ReportType): String = textDictionary[dateType] ?: ""
    }
}
