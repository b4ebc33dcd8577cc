package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's showPopupMenuView.
 */
internal class BuildBottomToolbarShowPopupMenuView(private val method: BaseViewController) : Function0<Unit> by method::showPopupMenuView
