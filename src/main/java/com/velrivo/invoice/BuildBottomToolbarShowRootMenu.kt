package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's showRootMenu.
 */
internal class BuildBottomToolbarShowRootMenu(private val method: BaseViewController) : Function0<Unit> by method::showRootMenu
