/*
 * Zero-argument callback that calls the receiver's showListViewController on each invocation.
 */
package com.velrivo.invoice

internal class ShowListViewAction(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() {
        receiver.showListViewController()
    }
}
