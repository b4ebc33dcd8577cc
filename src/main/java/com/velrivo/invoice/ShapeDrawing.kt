package com.velrivo.invoice

import android.graphics.Canvas

/**
 * The annotation shapes of a chart, drawn in list order.
 */
class ShapeDrawing {
    val shapeList = mutableListOf<BaseShape>()

    fun addShape(shape: BaseShape) {
        shape.initialize()
        shapeList.add(shape)
    }

    fun drawShapeList(context: Canvas) {
        for (shape in shapeList) {
            shape.drawShape(context)
        }
    }
}
