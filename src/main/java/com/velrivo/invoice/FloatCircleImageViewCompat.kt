package com.velrivo.invoice

/**
 * Accessor-style form of FloatCircleImageView.imageMargin, for callers that use it.
 */
fun FloatCircleImageView.setImageMargin(margin: Int) {
    imageMargin = margin
}
