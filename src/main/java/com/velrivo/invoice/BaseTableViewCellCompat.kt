/*
 * Each extension function reads or assigns one BaseTableViewCell property directly, with no checks
 * or side effects of its own, so calling a setter is the same as assigning the property;
 * setCellSelectedBlock also accepts null.
 */
package com.velrivo.invoice

import android.widget.ImageView

/**
 * Accessor-style forms of BaseTableViewCell's properties, for callers that use them.
 */
fun BaseTableViewCell.setCellSelectedBlock(block: (() -> Unit)?) {
    cellSelectedBlock = block
}

fun BaseTableViewCell.setCellHeight(height: Int) {
    cellHeight = height
}

fun BaseTableViewCell.setAccessoryViewType(type: AccessoryViewType) {
    accessoryViewType = type
}

fun BaseTableViewCell.getAccessoryViewType(): AccessoryViewType {
    return accessoryViewType
}

fun BaseTableViewCell.getContentView(): LayoutView {
    return contentView
}

fun BaseTableViewCell.getAccessory(): ImageView {
    return accessory
}
