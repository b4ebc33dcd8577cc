package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's hidePopupMenuView.
 */
internal class CreateBottomPopupViewHidePopupMenuView(private val method: BaseViewController) : Function0<Unit> by method::hidePopupMenuView
