package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's navLeftClicked.
 */
internal class BuildBottomToolbarNavLeftClicked(private val method: BaseViewController) : Function0<Unit> by method::navLeftClicked
