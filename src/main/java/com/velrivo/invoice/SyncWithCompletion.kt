/*
 * Completion block that, when invoked, runs the company up-sync with the wrapped completion.
 */
package com.velrivo.invoice

internal class SyncWithCompletion(
    private val completionBlock: () -> Unit
) : () -> Unit {

    override fun invoke() {
        Company.upSync(completionBlock);
    }
}
