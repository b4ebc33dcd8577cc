package com.velrivo.invoice

/**
 * An action row: icon and name.
 */
class CellIconLabel : CellImageLabel() {

    fun updateView(text: String, iconRes: Int) {
        label.text = text
        // Icons are optional; 0 leaves the icon empty.
        if (iconRes > 0) {
            imageView.setImage(iconRes)
        } else {
            imageView.setImageDrawable(null)
        }
    }
}
