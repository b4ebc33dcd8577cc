/*
 * Lists the three drawing modes a shape can be given.
 */
package com.velrivo.invoice

enum class ShapeDrawingMode {
    ByNode,
    ByRect,
    ByPoint
}
