package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/*
 * Cell used to select a client
 */
class CellClientSelection : BaseTableViewCell() {
    // Closure to execute when change label is clicked
    var labelChangeClicked: (() -> Unit)? = null

    // Label used as title of the cell
    val labelTitle = UiUtil.labelView

    // Label used to show the selected client name
    val labelClient = UiUtil.labelView

    // Label used to show the change button
    val labelChange = UiUtil.labelView

    /**
     * Method to initialise the cell objects configurations and layouts
     */
    init {

        // The accessory type is set before the checks below, so both take the branch without an
        // accessory.
        setAccessoryViewType(AccessoryViewType.None)

        contentView.subviews(labelTitle, labelClient, labelChange)

        layout(
                0,
                labelTitle
        )

        layout(
                0,
                labelClient,
                0
        )

        layout(
                10,
                I - labelChange,
                10
        )

        if (accessoryViewType == AccessoryViewType.None)
            layout(I - labelTitle - I)
        else
            layout(I - labelTitle - accessory - I)

        if (accessoryViewType == AccessoryViewType.None)
            layout(I - labelClient - I)
        else
            layout(I - labelClient - accessory - I)

        labelTitle.height(12)
        // A fixed 80 width keeps the right-aligned change text from stretching across the cell.
        labelChange.width(80)

        // Label deafult configurations
        labelTitle.setFontSize(11.0)
        labelTitle.setTextColor(Color.grayColor)
        labelTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTitle.text = Language.invoiceClient

        labelClient.gravity = Gravity.CENTER_VERTICAL
        labelClient.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelClient.setFontSize(17.8)
        labelClient.maxLines = 2

        labelChange.gravity = Gravity.CENTER_VERTICAL
        labelChange.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelChange.setFontSize(14.0)
        labelChange.setTextColor(-11627312)
        labelChange.text = Language.change
        // Hidden by default. Only updateView can show it.
        labelChange.setHidden(true)

        // Taps are forwarded to labelChangeClicked. Nothing happens if it is null.
        labelChange.setOnClickListener {
            labelChangeClicked?.invoke()
        }
    }

    /**
     * Method to update the view with data
     *
     * @param client the client to show
     */
    fun updateView(client: Client, editMode: Boolean) {
        // An empty clientId means no client is chosen yet. A gray "select" prompt is shown instead
        // of a name.
        val hasClient = client.clientId.isNotEmpty()
        if (hasClient) {
            labelClient.text = client.name
            labelClient.setTextColor(Color.black)
        } else {
            labelClient.text = TextUtil.textPrefixSelect(Language.invoiceClient)
            labelClient.setTextColor(Color.gray)
        }
        // Change is visible only in edit mode and when Client.hasClient is true. The local
        // hasClient above is not used here.
        labelChange.setHidden(!(editMode && Client.hasClient))
    }
}
