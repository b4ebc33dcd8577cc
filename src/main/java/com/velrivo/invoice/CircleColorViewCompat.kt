package com.velrivo.invoice

/**
 * setColor form of CircleColorView.color, as callers use it on FloatCircleImageView.circleView.
 */
fun CircleColorView.setColor(color: Int) {
    this.color = color
}
