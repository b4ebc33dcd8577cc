/*
 * Table cell listing a client's name above their email in smaller gray text. Constraints are set
 * once in init, and updateView copies name and email from a Client.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellClient : BaseTableViewCell() {
    val labelName: LabelView = UiUtil.labelView
    val labelEmail: LabelView = UiUtil.labelView

    init {
        contentView.subviews(labelName, labelEmail)
        // Stacks the name directly above the email with no top or bottom margin.
        layout(
                0,
                I - labelName - I,
                I - labelEmail - I,
                0)

        // Side constraints follow the accessory type as it stands during construction: full width
        // when none, otherwise ending at accessory.
        when (accessoryViewType) {
            AccessoryViewType.None -> {
                layout(I - labelName - I)
                layout(I - labelEmail - I)
            }
            else -> {
                layout(I - labelName - accessory - I)
                layout(I - labelEmail - accessory - I)
            }
        }

        labelName.gravity = Gravity.CENTER_VERTICAL
        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.fontSize = 17.0
        // Only the name is limited to two lines.
        labelName.maxLines = 2
        labelEmail.gravity = Gravity.CENTER_VERTICAL
        labelEmail.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelEmail.fontSize = 11.0
        labelEmail.setTextColor(Color.grayColor)
    }

    fun updateView(client: Client) {
        labelName.text = client.name
        labelEmail.text = client.email
    }
}
