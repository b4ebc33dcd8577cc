package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * Base of the chart annotation shapes. A shape is built from rect (or from the centres of its
 * adjust nodes once created) into path, and tappablePath is the area that selects it. All
 * coordinates are canvas units; pixelUnit converts points to them. initialize() is called by
 * ShapeDrawing.addShape, after construction, so subclasses may set their own fields there.
 */
open class BaseShape {
    var rect: CGRect = CGRectZero
    var path = Path()
    var tappablePath = Path()
    var transformNodePath = Path()
    var centerLinePath = Path()
    var adjustNodePathList: MutableList<Path> = mutableListOf()
    var selectedAdjustNodePath: Path? = null

    var drawingMode = ShapeDrawingMode.ByRect
    var strokeColor = 0
    var fillColor = 0
    var textColor = Color.grayColor
    var lineWidth = 1.0
    var text = stringEmpty
    var fontSize = 12.0
    var rotation = 0.0

    var isCreating = false
    var isSelected = false
    var hideTransformNode = false

    var valueAtPoint: ((shape: BaseShape, point: CGPoint) -> Double)? = null
    var rectAtPoint: ((shape: BaseShape, point: CGPoint) -> CGRect)? = null

    var context = Canvas()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var creatingStartPoint: CGPoint? = null

    val nodeValueTextFontSize: Double
        get() = pixelUnit(11.0)

    /**
     * Text size of paint, in canvas units.
     */
    var paintFont: Double
        get() = paint.textSize.toDouble()
        set(value) {
            setPaintFont(value)
        }

    val shapeCenter: CGPoint
        get() = if (path.isEmpty) CGPointMake(rect.origin.x + rect.size.width / 2, rect.origin.y + rect.size.height / 2) else pathCenter(path)

    open fun initialize() {
        lineWidth = pixelUnit(1.0)
        fontSize = pixelUnit(12.0)
    }

    /**
     * Builds path from rect. The base shape is a plain rectangle.
     */
    open fun buildShape() {
        path = Path()
        path.addRect(RectFFromCGRect(standardRect(rect)), Path.Direction.CW)
        tappablePath = wrapPath(path)
    }

    /**
     * Called with each touch point while the shape is being created: the first point anchors rect,
     * later ones stretch it.
     */
    open fun pathMoveToPoint(point: CGPoint) {
        val startPoint = creatingStartPoint
        if (startPoint == null) {
            creatingStartPoint = point
            rect = CGRectMake(point.x, point.y, 0.0, 0.0)
        } else {
            rect = CGRectMake(startPoint.x, startPoint.y, point.x - startPoint.x, point.y - startPoint.y)
        }
        buildShape()
    }

    open fun shouldAdjustNodeToPoint(point: CGPoint): Boolean {
        return true
    }

    /**
     * Moves the selected node to point and rebuilds.
     */
    open fun adjustNodeToPoint(point: CGPoint) {
        val nodePath = selectedAdjustNodePath ?: return
        val nodeCenter = pathCenter(nodePath)
        applyTransform(AffineTransformUitl.affineTransformMakeTranslation(point.x - nodeCenter.x, point.y - nodeCenter.y), nodePath)
        buildShape()
    }

    /**
     * Moves or rotates every node; the caller rebuilds the shape afterwards.
     */
    open fun transformNodes(transform: Matrix) {
        for (nodePath in adjustNodePathList) {
            nodePath.transform(transform)
        }
        applyTransformToTransformNode(transform)
    }

    open fun showTransformNodeIfNeeded() {
        hideTransformNode = false
    }

    open fun drawShape(context: Canvas) {
        this.context = context
        drawShapePath()
        drawNodesIfSelected()
    }

    /**
     * Fills path with fillColor, then strokes it with strokeColor.
     */
    open fun drawShapePath() {
        if (fillColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            context.drawPath(path, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth.toFloat()
        paint.color = strokeColor
        context.drawPath(path, paint)
    }

    fun drawNodesIfSelected() {
        if (!isSelected) return

        paint.style = Paint.Style.FILL
        paint.color = Color.whiteColor
        for (nodePath in adjustNodePathList) {
            context.drawPath(nodePath, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = pixelUnit(1.0).toFloat()
        paint.color = strokeColor
        for (nodePath in adjustNodePathList) {
            context.drawPath(nodePath, paint)
        }
        if (!hideTransformNode && !transformNodePath.isEmpty) {
            context.drawPath(centerLinePath, paint)
            context.drawPath(transformNodePath, paint)
        }
    }

    fun pixelUnit(value: Double): Double {
        return UiUtil.toPixelFloat(value).toDouble()
    }

    fun fontName(): String {
        return "sans-serif"
    }

    // Renamed on the JVM only: the paintFont setter has the same signature.
    @JvmName("setPaintFontSize")
    fun setPaintFont(fontSize: Double) {
        setPaintFont(fontName(), fontSize, false, paint)
    }

    /**
     * Centre of the path's bounds; an empty or missing path gives the origin.
     */
    fun pathCenter(path: Path?): CGPoint {
        if (path == null) return CGPointZero
        val bounds = RectF()
        path.computeBounds(bounds, true)
        return CGPointMake(bounds.centerX().toDouble(), bounds.centerY().toDouble())
    }

    @JvmName("pathCenterOfReceiver")
    fun Path.pathCenter(): CGPoint {
        return pathCenter(this)
    }

    /**
     * The area around path that a tap selects: the path stroked 20 points wide, plus its inside.
     */
    fun wrapPath(path: Path): Path {
        val strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = pixelUnit(20.0).toFloat()
        val wrappedPath = Path()
        strokePaint.getFillPath(path, wrappedPath)
        wrappedPath.addPath(path)
        return wrappedPath
    }

    @JvmName("wrapPathOfReceiver")
    fun Path.wrapPath(): Path {
        return wrapPath(this)
    }

    /**
     * A round node of 6 points radius centred at point.
     */
    fun nodePathAtPoint(point: CGPoint): Path {
        val nodePath = Path()
        nodePath.addCircle(point.x.toFloat(), point.y.toFloat(), pixelUnit(6.0).toFloat(), Path.Direction.CW)
        return nodePath
    }

    /**
     * Puts the rotation node 30 points above the top of the shape.
     */
    fun createTransformNode() {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val top = if (path.isEmpty) Math.min(rect.origin.y, rect.origin.y + rect.size.height) else bounds.top.toDouble()
        transformNodePath = nodePathAtPoint(CGPointMake(shapeCenter.x, top - pixelUnit(30.0)))
    }

    fun createCenterLinePath(point: CGPoint) {
        centerLinePath = Path()
        centerLinePath.moveTo(shapeCenter)
        centerLinePath.lineTo(point)
    }

    fun applyTransform(transform: Matrix, circlePath: Path?) {
        circlePath?.transform(transform)
    }

    fun applyTransformToTransformNode(transform: Matrix) {
        transformNodePath.transform(transform)
        centerLinePath.transform(transform)
    }

    /**
     * Reads rect and rotation back from four nodes kept as top, right, bottom, left; other shapes
     * take the bounds of their path.
     */
    fun applyToProperties() {
        if (adjustNodePathList.size == 4) {
            val top = pathCenter(adjustNodePathList[0])
            val right = pathCenter(adjustNodePathList[1])
            val bottom = pathCenter(adjustNodePathList[2])
            val left = pathCenter(adjustNodePathList[3])
            val width = getHypotenuse(left, right)
            val height = getHypotenuse(top, bottom)
            val centerX = (top.x + bottom.x) / 2
            val centerY = (top.y + bottom.y) / 2
            rotation = getPointAngle(left, right)
            rect = CGRectMake(centerX - width / 2, centerY - height / 2, width, height)
        } else {
            val bounds = RectF()
            path.computeBounds(bounds, true)
            rect = CGRectMake(bounds.left.toDouble(), bounds.top.toDouble(), bounds.width().toDouble(), bounds.height().toDouble())
        }
    }

    /**
     * rect grown to take in point.
     */
    fun adjustRectByPoint(point: CGPoint): CGRect {
        val current = standardRect(rect)
        val minX = Math.min(current.origin.x, point.x)
        val minY = Math.min(current.origin.y, point.y)
        val maxX = Math.max(current.origin.x + current.size.width, point.x)
        val maxY = Math.max(current.origin.y + current.size.height, point.y)
        return CGRectMake(minX, minY, maxX - minX, maxY - minY)
    }

    /**
     * The same rect with a non-negative width and height.
     */
    fun standardRect(rect: CGRect): CGRect {
        val x = Math.min(rect.origin.x, rect.origin.x + rect.size.width)
        val y = Math.min(rect.origin.y, rect.origin.y + rect.size.height)
        return CGRectMake(x, y, Math.abs(rect.size.width), Math.abs(rect.size.height))
    }
}
