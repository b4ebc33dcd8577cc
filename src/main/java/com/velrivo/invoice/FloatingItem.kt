package com.velrivo.invoice

/**
 * One button of a FloatingButtonView: its id, its image and the block called with both when it is
 * tapped. floatImageView is the button built for it, null until the list is shown.
 */
class FloatingItem(val itemTypeId: Int, val imageId: Int, val clickedBlock: (itemTypeId: Int, floatImageView: FloatImageView) -> Unit) {
    var floatImageView: FloatImageView? = null
}
