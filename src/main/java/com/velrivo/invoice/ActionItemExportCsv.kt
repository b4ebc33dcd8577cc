/*
 * Zero-argument callback that calls the receiver's exportToCsvFile on each invocation.
 */
package com.velrivo.invoice

internal class ActionItemExportCsv(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.exportToCsvFile()
}
