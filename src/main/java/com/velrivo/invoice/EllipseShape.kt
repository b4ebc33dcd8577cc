/*
 * Models an ellipse that is drawn by dragging out a rectangle. It has four adjust nodes at the
 * top, right, bottom and left midpoints, plus a transform node from BaseShape. buildShape either
 * reads the node centers from the existing nodes or, while creating or before any path exists,
 * recomputes them from the rect and rebuilds the nodes; it then draws the oval and rotates it. A
 * node drag is first checked by shouldAdjustNodeToPoint; adjustNodeToPoint then transforms the
 * nodes, calls applyToProperties and rebuilds the shape.
 */
package com.velrivo.invoice

import android.graphics.Matrix
import android.graphics.Path

class EllipseShape : BaseShape() {
    /**
     * Node centers cached by buildShape; shouldAdjustNodeToPoint reads leftPoint and rightPoint
     * from here.
     */
    var topPoint: CGPoint = getCGPointZero()
    var bottomPoint: CGPoint = getCGPointZero()
    var leftPoint: CGPoint = getCGPointZero()
    var rightPoint: CGPoint = getCGPointZero()

    override fun initialize() {
        super.initialize()
        setDrawingMode(ShapeDrawingMode.ByRect)
        setStrokeColor(0xFFED8937.toInt())
        setFillColor(0x33D0C7D0)
    }

    /**
     * The node list is ordered top, right, bottom, left. Index 1, the right node, may not reach or
     * pass the left node, and index 3, the left node, must stay left of the right node; top,
     * bottom and unmatched nodes are never blocked.
     */
    override fun shouldAdjustNodeToPoint(point: CGPoint): Boolean {
        val nodeIndex = getAdjustNodePathList().indexOf(getSelectedAdjustNodePath())
        when (nodeIndex) {
            1 ->  return point.x > leftPoint.x
            3 ->  return point.x < rightPoint.x
        }
        return true
    }

    override fun buildShape() {
        if (!isCreating() && !getPath().isEmpty) {
            // Indexes follow the top, right, bottom, left order in which the else branch fills the
            // list.
            val topPath     = getAdjustNodePathList()[0]
            val bottomPath  = getAdjustNodePathList()[2]
            val leftPath    = getAdjustNodePathList()[3]
            val rightPath   = getAdjustNodePathList()[1]

            topPoint    = pathCenter(topPath)
            bottomPoint = pathCenter(bottomPath)
            leftPoint   = pathCenter(leftPath)
            rightPoint  = pathCenter(rightPath)

        } else {
            topPoint    = CGPointMake(getRect().origin.x + (getRect().size.width / 2), getRect().origin.y)
            bottomPoint = CGPointMake(getRect().origin.x + (getRect().size.width / 2), getRect().origin.y + getRect().size.height)
            leftPoint   = CGPointMake(getRect().origin.x, getRect().origin.y + (getRect().size.height / 2))
            rightPoint  = CGPointMake(getRect().origin.x + getRect().size.width, getRect().origin.y + (getRect().size.height / 2))

            val topPath     = nodePathAtPoint(topPoint)
            val rightPath   = nodePathAtPoint(rightPoint)
            val bottomPath  = nodePathAtPoint(bottomPoint)
            val leftPath    = nodePathAtPoint(leftPoint)

            // Appending in this order fixes what each index means in every other method here.
            setAdjustNodePathList(mutableListOf<Path>())
            getAdjustNodePathList().add(topPath)
            getAdjustNodePathList().add(rightPath)
            getAdjustNodePathList().add(bottomPath)
            getAdjustNodePathList().add(leftPath)

            createTransformNode()
            createCenterLinePath(pathCenter(getTransformNodePath()))
        }

        // build shape
        setPath(Path())
        getPath().addOval(RectFFromCGRect(getRect()), Path.Direction.CW)

        // build rotation
        val transform = AffineTransformUitl.affineTransformMakeAtCenter(pathCenter(getPath()), getRotation())
        getPath().transform(transform)

        // build tappable path
        setTappablePath(wrapPath(getPath()))
    }

    override fun adjustNodeToPoint(point: CGPoint) {
        val nodeIndex = getAdjustNodePathList().indexOf(getSelectedAdjustNodePath())
        if (nodeIndex == -1) {
            return
        }

        val selectedNodeCenter      = pathCenter(getSelectedAdjustNodePath())
        val shapeCenter             = getShapeCenter()

        // Distance and angle from the shape center, first to the node and then to the drag point;
        // the distance ratio is the scale, e.g. a node 50 from the center dragged to 75 away gives
        // 1.5.
        val originScale             = getHypotenuse(shapeCenter, selectedNodeCenter)
        val originNodeAngle         = getPointAngle(shapeCenter, selectedNodeCenter)
        val currentScale            = getHypotenuse(shapeCenter, point)
        val currentNodeAngle        = getPointAngle(shapeCenter, point)
        var rotation                = currentNodeAngle - originNodeAngle

        // Dragging a top or bottom node only resizes; it never rotates the ellipse.
        if (nodeIndex == 0 || nodeIndex == 2) {
            rotation = 0.0
        }

        // A point on the center would give a zero factor, and a zero original distance would
        // divide by zero.
        if (currentScale <= 0.0 || originScale <= 0.0) {
            return
        }

        if (currentNodeAngle == originNodeAngle && currentScale == originScale) {
            return
        }

        // Rotates around the center, then scales uniformly about the center by moving it to the
        // origin and back.
        val transform = Matrix()
        transform.postRotate(RADIANS_TO_DEGREES(rotation).toFloat(), shapeCenter.x.toFloat(), shapeCenter.y.toFloat())
        transform.postTranslate(-shapeCenter.x.toFloat(), -shapeCenter.y.toFloat())
        transform.postScale((currentScale / originScale).toFloat(), (currentScale / originScale).toFloat())
        transform.postTranslate(shapeCenter.x.toFloat(), shapeCenter.y.toFloat())

        // Top and bottom nodes always follow the transform; the side nodes and the transform node
        // follow only when a side node is dragged.
        applyTransform(transform, getAdjustNodePathList()[0])
        applyTransform(transform, getAdjustNodePathList()[2])

        if (nodeIndex == 1 || nodeIndex == 3) {
            applyTransform(transform, getAdjustNodePathList()[1])
            applyTransform(transform, getAdjustNodePathList()[3])
            applyTransformToTransformNode(transform)
        }

        applyToProperties()
        buildShape()
    }
}
