/*
 * Passes its three integer arguments to the receiver's reportTypeSelected unchanged and in the
 * same order.
 */
package com.velrivo.invoice

internal class ReportTypeSelectedHandler(private val receiver: ReportViewController) : (Int, Int, Int) -> Unit {
    override fun invoke(one: Int, two: Int, three: Int) = receiver.reportTypeSelected(one, two, three)
}
