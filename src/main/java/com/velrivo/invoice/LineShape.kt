/*
 * Draws a straight line as a path between two node points and keeps a wrapped path around it for
 * tapping. While the shape is being created, or before its nodes exist, the ends come from
 * opposite corners of rect and new nodes are made there. After that, each end follows the centre
 * of its node.
 */
package com.velrivo.invoice

import android.graphics.Path

/**
 * A straight line from startPoint to endPoint, with a node at each end (indices 0 and 1).
 */
open class LineShape : BaseShape() {

    var startPoint = CGPointZero
    var endPoint = CGPointZero

    override fun initialize() {
        super.initialize()
        drawingMode = ShapeDrawingMode.ByNode
        strokeColor = 0xFFED8937.toInt()
    }

    override fun buildShape() {
        // A node count other than two also falls back to rect, which rebuilds both nodes.
        if (!isCreating && !path.isEmpty && adjustNodePathList.size == 2) {
            startPoint = pathCenter(adjustNodePathList[0])
            endPoint = pathCenter(adjustNodePathList[1])
        } else {
            startPoint = CGPointMake(rect.origin.x, rect.origin.y)
            endPoint = CGPointMake(rect.origin.x + rect.size.width, rect.origin.y + rect.size.height)
            adjustNodePathList = mutableListOf(nodePathAtPoint(startPoint), nodePathAtPoint(endPoint))
        }

        path = Path()
        moveTo(path, startPoint)
        lineTo(path, endPoint)
        tappablePath = wrapPath(path)
    }
}
