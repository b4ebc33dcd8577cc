package com.velrivo.invoice

import android.graphics.Path

/**
 * A triangle with its apex at the top centre of rect and its base along the bottom.
 */
class TriangleShape : BaseShape() {

    override fun initialize() {
        super.initialize()
        drawingMode = ShapeDrawingMode.ByRect
        strokeColor = 0x993A44C6.toInt()
        fillColor = 0x33768ABC
    }

    override fun buildShape() {
        val shapeRect = standardRect(rect)
        path = Path()
        moveTo(path, CGPointMake(shapeRect.origin.x + shapeRect.size.width / 2, shapeRect.origin.y))
        lineTo(path, CGPointMake(shapeRect.origin.x + shapeRect.size.width, shapeRect.origin.y + shapeRect.size.height))
        lineTo(path, CGPointMake(shapeRect.origin.x, shapeRect.origin.y + shapeRect.size.height))
        path.close()
        tappablePath = wrapPath(path)
    }
}
