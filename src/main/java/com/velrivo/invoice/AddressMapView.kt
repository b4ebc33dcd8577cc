/*
 * A tappable row showing a small grey name above a larger address, with a 70-wide map area on the
 * right. Callers fill the labels through updateView and size the row with viewHeight. A tap
 * anywhere calls addressClickedBlock when one is set.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class AddressMapView: LayoutView() {

    var addressClickedBlock: (() -> Unit)? = null

    val labelName = UiUtil.labelView
    val labelAddress = UiUtil.labelView
    val mapView = UiUtil.view

    val placemark: String = stringEmpty

    /**
     * Clears the name to an empty string so an earlier name does not stay visible.
     */
    fun updateView(address: String) {
        updateView("", address)
    }

    fun updateView(name: String, address: String) {
        labelName.text = name
        labelAddress.text = address
    }

    fun buttonClicked() {
    }

    init {
        subviews(labelName, labelAddress, mapView)

        // Each label runs from the leading edge to 10 points before the map, which touches the
        // trailing edge.
        layout(I - labelName - 10 - mapView - I)
        layout(I - labelAddress - 10 - mapView - I)
        // Stacks the name over the address with zero top and bottom margins.
        layout(0, labelName, labelAddress, 0)

        mapView.width(70)
        mapView.centerVertically()
        labelName.height(15)

        labelName.fontSize = 12.0
        labelName.textColor = Color.gray
        labelAddress.fontSize = 16.0

        setOnClickListener {
            addressClickedBlock?.invoke()
        }
    }

    /**
     * The height is fixed at 80 whatever the label text.
     */
    fun viewHeight(): Int {
        return 80
    }
}
