package com.velrivo.invoice

/**
 * isOn / setOn forms of ToggleView.on. Setting redraws the toggle.
 */
var ToggleView.isOn: Boolean
    get() = on
    set(value) {
        on = value
        updateView()
    }

@JvmName("setOnValue")
fun ToggleView.setOn(on: Boolean) {
    isOn = on
}

/**
 * setToggleChanged form of ToggleView.toggleChanged.
 */
fun ToggleView.setToggleChanged(block: (Boolean) -> Unit) {
    toggleChanged = block
}
