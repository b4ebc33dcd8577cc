package com.velrivo.invoice

/**
 * Function object passing each clicked PopupItem to the controller's popupItemClicked.
 */
internal class CreateBottomPopupViewPopupItemClicked(private val method: BaseViewController) : Function1<PopupItem, Unit> by method::popupItemClicked
