package com.velrivo.invoice

/**
 * Function object forwarding each invocation to the controller's emptyRefresh.
 */
internal class BuildActionItemListEmptyRefresh(private val method: BaseViewController) : Function0<Unit> by method::emptyRefresh
