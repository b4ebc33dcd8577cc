/*
 * Completion block that, when invoked, runs the company down-sync with the wrapped completion.
 */
package com.velrivo.invoice

internal class SyncForSignInWithCompletion(
    private val completionBlock: () -> Unit
) : () -> Unit {

    override fun invoke() {
        Company.downSync(completionBlock)
    }
}
