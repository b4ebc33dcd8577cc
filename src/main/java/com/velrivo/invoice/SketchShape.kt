/*
 * Draws a freehand orange sketch with no fill, point by point. The first point starts a new path,
 * and each later point adds a line and rebuilds the hit area, bounds, transform nodes and center
 * line. The nodes stay hidden while the shape is being created and show once it is moved or
 * finished.
 */
package com.velrivo.invoice

import android.graphics.Matrix
import android.graphics.Path

class SketchShape : BaseShape() {

    override fun initialize() {
        super.initialize()
        drawingMode = ShapeDrawingMode.ByPoint
        hideTransformNode = true // 隐藏变换节点
        strokeColor = 0xFFED8937.toInt() // 自定义颜色（橙色）
        fillColor = 0 // 默认填充颜色（不填充）
    }

    // 当创建一个图形的时候，点击屏幕的点集合会传递进来
    override fun pathMoveToPoint(point: CGPoint) {
        if (path.isEmpty) {
            rect = CGRectMake(point.x, point.y, 0.0, 0.0)
            path = Path()
            path.moveTo(point)
        } else {
            // Spans from the first point to the latest one, e.g. points (10,10) then (30,5) give
            // size (20,-5) before adjustRectByPoint runs.
            rect = CGRectMake(rect.origin.x, rect.origin.y, point.x-rect.origin.x, point.y-rect.origin.y)
            path.lineTo(point)
            tappablePath = path.wrapPath()
            rect = adjustRectByPoint(point)
            createTransformNode()
            createCenterLinePath(transformNodePath.pathCenter())
        }
    }

    override fun transformNodes(transform: Matrix) {
        super.transformNodes(transform)
        hideTransformNode = false
        path.transform(transform)
        createCenterLinePath(transformNodePath.pathCenter())
        tappablePath.transform(transform) // 移动可触摸范围
    }

    override fun showTransformNodeIfNeeded() {
        if (!isCreating) {
            hideTransformNode = false
        }
    }
}
