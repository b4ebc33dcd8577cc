/*
 * Defines four report groups with integer codes, an English label for each, and the fixed list of
 * report types each group offers. Unknown codes resolve to `Sales`.
 */
package com.velrivo.invoice

enum class ReportGroupType(val value: Int) {
    Sales(1),
    Payment(2),
    Expense(3),
    Misc(4);

    companion object {

        /**
         * Covers every constant, so `text` returns an empty string only if an entry is removed
         * from this map.
         */
        val textDictionary = mapOf<ReportGroupType, String>(
            Sales to "Sales",
            Payment to "Payment",
            Expense to "Expense",
            Misc to "Misc",
        )

        fun fromInt(value: Int): ReportGroupType? {
            // A code with no match, such as 9, returns `Sales`, so the result is never null.
            return values().find { it.value == value } ?: Sales
        }

        /**
         * Builds a new list on each call, in display order, with 4, 4, 3 and 1 entries for the
         * four groups; the `when` covers every constant.
         */
        fun reportTypeList(reportGroupType: ReportGroupType): List<ReportType> {

            var reportList = arrayListOf<ReportType>()
            when (reportGroupType) {
                Sales -> {
                    reportList.add(ReportType.SalesDate)
                    reportList.add(ReportType.SalesClient)
                    reportList.add(ReportType.SalesItem)
                    reportList.add(ReportType.SalesJournal)
                }
                Payment -> {
                    reportList.add(ReportType.PaymentDate)
                    reportList.add(ReportType.PaymentClient)
                    reportList.add(ReportType.PaymentMethod)
                    reportList.add(ReportType.PaymentJournal)
                }
                Expense -> {
                    reportList.add(ReportType.ExpenseDate)
                    reportList.add(ReportType.ExpenseCategory)
                    reportList.add(ReportType.ExpenseJournal)
                }
                Misc -> {
                    reportList.add(ReportType.ClientAging)
                }
            }

            return reportList
        }

        fun text(dateType: ReportGroupType): String {
            return textDictionary[dateType] ?: ""
        }
    }
}
