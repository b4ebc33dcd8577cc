/*
 * Callback that forwards each invocation to the controller's share method.
 */
package com.velrivo.invoice

internal class BottomToolbarShareAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.share()
    }
}
