/*
 * Maps stored integer codes to template kinds: fromInt returns the matching constant and falls
 * back to Document for any unknown code, so 99 gives Document.
 */
package com.velrivo.invoice

enum class TemplateType(val value: Int) {
    Document(1),
    ReportSalesDate(2),
    ReportSalesClient(3),
    ReportSalesItem(4),
    ReportSalesJournal(5),
    ReportPaymentDate(6),
    ReportPaymentClient(7),
    ReportPaymentMethod(8),
    ReportPaymentJournal(9),
    ReportExpenseDate(10),
    ReportExpenseCategory(11),
    ReportExpenseJournal(12),
    ReportClientAging(13),
    ReportClientStatement(14);

    companion object {
        fun fromInt(value: Int): TemplateType {
            return values().firstOrNull { it.value == value }
                    ?: Document
        }
    }
}
