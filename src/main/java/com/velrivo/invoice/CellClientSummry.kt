package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * shows the client summary
 */

class CellClientSummry : BaseTableAdaptiveCell() {

    val clientSummryView = ClientSummryView()
    /**
     * to adjust the layout for cell after initialising views
     */
    init {
        // Not clickable and without an accessory, so the cell only displays the summary drawn by
        // ClientSummryView.
        isClickable = false
        setAccessoryViewType(AccessoryViewType.None)
        contentView.subviews(clientSummryView)
        layout(
            0,
            I - clientSummryView - I
        )
    }

    fun updateView(client: Client) {
        clientSummryView.updateView(client)
    }
}
