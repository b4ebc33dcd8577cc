package com.velrivo.invoice

/**
 * Function object passing each clicked PopupItem to the controller's bottomPopupItemClicked.
 */
internal class CreateBottomComparisonViewBottomPopupItemClicked(private val method: BaseViewController) : Function1<PopupItem, Unit> by method::bottomPopupItemClicked
