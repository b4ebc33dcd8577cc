/*
 * Function object that wraps a lambda and runs it on each invocation.
 */
package com.velrivo.invoice

internal class SetNavigationButtonRightAction(private val method : () -> Unit): Function0<Unit> {
    override fun invoke() {
       method()
    }
}
