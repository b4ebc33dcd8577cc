/*
 * Names three callback shapes: two with no arguments and one that takes a PopupItem.
 */
package com.velrivo.invoice

typealias Block = () -> Unit

typealias ExecuteBlock = () -> Unit

typealias ExecutePopupItemBlock = (PopupItem) -> Unit
