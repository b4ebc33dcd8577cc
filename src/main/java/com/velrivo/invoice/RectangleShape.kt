/*
 * Models a four-cornered shape whose corners come either from the bounding `rect`, when the shape
 * is being created or has no path yet, or from the centers of four adjustment node paths
 * afterwards. `buildShape` syncs the corner fields with those nodes and redraws a closed outline
 * through them. `adjustNodeToPoint` moves the dragged node to the touch point and rotates and
 * scales the other three about `shapeCenter`, then calls `buildShape` again. Both methods rely on
 * `adjustNodePathList` holding the nodes in the order top-left, top-right, bottom-right,
 * bottom-left.
 */
package com.velrivo.invoice

import android.graphics.Matrix
import android.graphics.Path

open class RectangleShape : BaseShape() {

    var topLeftPoint = CGPointZero

    var topRightPoint = CGPointZero

    var bottomLeftPoint = CGPointZero

    var bottomRightPoint = CGPointZero

    override fun initialize() {
        super.initialize()

        drawingMode = ShapeDrawingMode.ByNode
        // The literal exceeds `Int.MAX_VALUE`, so it is a Long and needs `toInt()`; the fill
        // literal below fits in an Int as written.
        strokeColor = 0x993A44C6.toInt()
        fillColor = 0x33768ABC
    }

    override fun buildShape() {

        // Once created, the node paths are the source of truth, and indices 0 to 3 must exist;
        // otherwise the corners are rebuilt from `rect` and fresh nodes are made.
        if (!isCreating && !path.isEmpty) {
            val topLeftNodePath = adjustNodePathList[0]
            val topRightNodePath = adjustNodePathList[1]
            val bottomRightNodePath = adjustNodePathList[2]
            val bottomLeftNodePath = adjustNodePathList[3]
            topLeftPoint = pathCenter(topLeftNodePath)
            topRightPoint = pathCenter(topRightNodePath)
            bottomRightPoint = pathCenter(bottomRightNodePath)
            bottomLeftPoint = pathCenter(bottomLeftNodePath)
        } else {
            // Example: origin (10, 20) and size 100 x 50 give TL (10, 20), TR (110, 20), BR (110,
            // 70) and BL (10, 70).
            topLeftPoint = CGPointMake(rect.origin.x, rect.origin.y)
            topRightPoint = CGPointMake(rect.origin.x + rect.size.width, rect.origin.y)
            bottomRightPoint = CGPointMake(rect.origin.x + rect.size.width,
                rect.origin.y + rect.size.height)
            bottomLeftPoint = CGPointMake(rect.origin.x, rect.origin.y + rect.size.height)

            val topLeftNodePath = nodePathAtPoint(topLeftPoint)
            val topRightNodePath = nodePathAtPoint(topRightPoint)
            val bottomRightNodePath = nodePathAtPoint(bottomRightPoint)
            val bottomLeftNodePath = nodePathAtPoint(bottomLeftPoint)

            // A fresh list replaces any old nodes, and the insertion order below sets the index
            // order that both branches and `adjustNodeToPoint` depend on.
            adjustNodePathList = arrayListOf()
            adjustNodePathList.add(topLeftNodePath)
            adjustNodePathList.add(topRightNodePath)
            adjustNodePathList.add(bottomRightNodePath)
            adjustNodePathList.add(bottomLeftNodePath)

            // The center line is started at the center of `transformNodePath`, after
            // `createTransformNode` has run.
            createTransformNode()
            createCenterLinePath(pathCenter(transformNodePath))
        }

        // The outline is rebuilt from scratch on every call, in the same clockwise corner order as
        // the nodes.
        path = Path()
        var point = topLeftPoint
        moveTo(path, point)
        point = topRightPoint
        lineTo(path, point)

        point = bottomRightPoint
        lineTo(path, point)

        point = bottomLeftPoint
        lineTo(path, point)

        path.close()
        tappablePath = wrapPath(path)
    }

    override fun adjustNodeToPoint(point: CGPoint) {

        // Returns -1 when no node is selected or the selection is not one of the four corner
        // nodes, and then nothing changes.
        val adjustIndex = adjustNodePathList.indexOf(selectedAdjustNodePath)
        if (adjustIndex == -1) {
            return
        }

        val nodeCenter = pathCenter(selectedAdjustNodePath ?: Path())
        val originCenter = shapeCenter

        val nodeDistance = getHypotenuse(originCenter, nodeCenter)
        val nodeAngle = getPointAngle(originCenter, nodeCenter)

        val distance = getHypotenuse(originCenter, point)
        val angle = getPointAngle(originCenter, point)

        // Both values are relative to `shapeCenter`. Example: a node 50 away that is dragged to 75
        // away gives a scale of 1.5, and `rotate` is the change in angle.
        val scale = distance / nodeDistance
        val rotate = angle - nodeAngle

        // This skips the move when either distance is zero, which would make the scale undefined,
        // and when the touch point matches the node's current position.
        if (distance > 0 && nodeDistance > 0 && (angle != nodeAngle || distance != nodeDistance)) {

            // move adjust node to actual screen touch point
            val translateTransform =
                AffineTransformUitl.affineTransformMakeTranslation(point.x - nodeCenter.x,
                    point.y - nodeCenter.y)
            selectedAdjustNodePath?.apply {
                applyTransform(translateTransform, circlePath = this)
            }

            // The matrix rotates about the center, then moves the center to the origin, scales and
            // moves it back, so the scaling is also about the center.
            var rotateTransform = Matrix()
            rotateTransform.postRotate(RADIANS_TO_DEGREES(-rotate).toFloat(),
                originCenter.x.toFloat(),
                originCenter.y.toFloat())
            rotateTransform.postTranslate(-originCenter.x.toFloat(), -originCenter.y.toFloat())
            rotateTransform.postScale(scale.toFloat(), scale.toFloat())
            rotateTransform.postTranslate(originCenter.x.toFloat(), originCenter.y.toFloat())
            // The neighbour after the dragged node gets the negated rotation. Example: with
            // `adjustIndex` 3, this is node 0, the opposite corner is node 1 and the neighbour
            // before is node 2.
            applyTransform(rotateTransform,
                circlePath = adjustNodePathList[(adjustIndex + 1) % 4])

            rotateTransform = Matrix()
            // The opposite corner turns by `rotate` itself; the neighbours on both sides turn by
            // `-rotate`.
            rotateTransform.postRotate(RADIANS_TO_DEGREES(rotate).toFloat(),
                originCenter.x.toFloat(),
                originCenter.y.toFloat())
            rotateTransform.postTranslate(-originCenter.x.toFloat(), -originCenter.y.toFloat())
            rotateTransform.postScale(scale.toFloat(), scale.toFloat())
            rotateTransform.postTranslate(originCenter.x.toFloat(), originCenter.y.toFloat())
            applyTransform(rotateTransform,
                circlePath = adjustNodePathList[(adjustIndex + 2) % 4])

            rotateTransform = Matrix()
            rotateTransform.postRotate(RADIANS_TO_DEGREES(-rotate).toFloat(),
                originCenter.x.toFloat(),
                originCenter.y.toFloat())
            rotateTransform.postTranslate(-originCenter.x.toFloat(), -originCenter.y.toFloat())
            rotateTransform.postScale(scale.toFloat(), scale.toFloat())
            rotateTransform.postTranslate(originCenter.x.toFloat(), originCenter.y.toFloat())
            applyTransform(rotateTransform,
                circlePath = adjustNodePathList[(adjustIndex + 3) % 4])

            // Because the shape now has a path, `buildShape` reads the corners back from the moved
            // nodes.
            buildShape()
        }
    }
}
