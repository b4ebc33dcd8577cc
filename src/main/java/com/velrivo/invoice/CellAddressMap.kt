/*
 * Wraps one AddressMapView in a table row, inset 4 at top and bottom, and passes the title and
 * address on to it.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Shows one address with its title. Taps go to addressMapView.addressClickedBlock.
 */
class CellAddressMap : BaseTableViewCell() {
    val addressMapView = AddressMapView()

    init {
        accessoryViewType = AccessoryViewType.None
        // The row itself ignores taps, so they reach only the map view.
        isClickable = false
        // The height is read from the map view once, at init.
        cellHeight = addressMapView.viewHeight()
        contentView.subviews(addressMapView)
        layout(
                4,
                I - addressMapView - I,
                4)
    }

    fun updateView(title: String, address: String) {
        addressMapView.updateView(title, address)
    }
}
