package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's toggleBottomPopupView.
 */
internal class BuildBottomToolbarToggleBottomPopupView(private val method: BaseViewController) : Function0<Unit> by method::toggleBottomPopupView
