/*
 * Callback that forwards each invocation to the controller's showCurrencySelectViewController
 * method, nothing more.
 */
package com.velrivo.invoice

internal class EditSectionShowCurrencySelectAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showCurrencySelectViewController()
    }
}
