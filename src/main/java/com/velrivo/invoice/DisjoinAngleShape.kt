/*
 * Draws a shape made of two separate edges: a top edge from the top-left corner to a point on the
 * right side, and a bottom edge from a lower right-side point back to the bottom-left corner, with
 * the four-point outline filled between them. buildShape takes the corners from the bounding rect
 * while the shape is being created, and from the centres of the four adjust nodes afterwards.
 * adjustNodeToPoint moves nodes and then calls buildShape again to rebuild the path.
 */
package com.velrivo.invoice

import android.graphics.Paint
import android.graphics.Path

class DisjoinAngleShape : RectangleShape() {
	val lengthShort = pixelUnit(50.0)

	override fun initialize() {
		super.initialize()
		drawingMode = ShapeDrawingMode.ByNode
		strokeColor = 0xFFED8937.toInt()
		fillColor = 0x33D0C7D0
	}

	override fun drawShapePath() {
		paint.strokeWidth = lineWidth.toFloat()
		paint.style = Paint.Style.STROKE
		paint.color = strokeColor

		context.drawPath(path, paint)

		// fill
		val fillPath = Path()
		moveTo(fillPath, topLeftPoint)
		lineTo(fillPath, topRightPoint)
		lineTo(fillPath, bottomRightPoint)
		lineTo(fillPath, bottomLeftPoint)
		fillPath.close()

		paint.color = fillColor
		paint.style = Paint.Style.FILL
		context.drawPath(fillPath, paint)
	}

	override fun buildShape() {
		// Existing shape: take the corners from the adjust nodes
		if (!isCreating && !path.isEmpty) {
			val topLeftNodePath = adjustNodePathList[0] as Path
			val topRightNodePath = adjustNodePathList[1] as Path
			val bottomRightNodePath = adjustNodePathList[2] as Path
			val bottomLeftNodePath = adjustNodePathList[3] as Path

			topLeftPoint = pathCenter(topLeftNodePath)
			topRightPoint = pathCenter(topRightNodePath)
			bottomRightPoint = pathCenter(bottomRightNodePath)
			bottomLeftPoint = pathCenter(bottomLeftNodePath)
		}
		else {
			// With a 200 by 100 rect at the origin and lengthShort 50, the right-side points are
			// (200, 25) and (200, 75), so the gap of lengthShort is centred on the right edge.
			topLeftPoint = CGPointMake(rect.origin.x, rect.origin.y)
			topRightPoint = CGPointMake(rect.origin.x + rect.size.width, rect.origin.y + (rect.size.height - lengthShort) / 2)
			bottomRightPoint = CGPointMake(rect.origin.x + rect.size.width, rect.origin.y + (rect.size.height + lengthShort) / 2)
			bottomLeftPoint = CGPointMake(rect.origin.x, rect.origin.y + rect.size.height)

			val topLeftNodePath = nodePathAtPoint(topLeftPoint)
			val topRightNodePath = nodePathAtPoint(topRightPoint)
			val bottomRightNodePath = nodePathAtPoint(bottomRightPoint)
			val bottomLeftNodePath = nodePathAtPoint(bottomLeftPoint)

			// Node order is top-left, top-right, bottom-right, bottom-left; adjustNodeToPoint
			// relies on these indices to find each node's partner.
			adjustNodePathList = mutableListOf()
			adjustNodePathList.add(topLeftNodePath)
			adjustNodePathList.add(topRightNodePath)
			adjustNodePathList.add(bottomRightNodePath)
			adjustNodePathList.add(bottomLeftNodePath)
		}

		path = Path()
		moveTo(path, topLeftPoint)
		lineTo(path, topRightPoint)

		// Starts a new subpath, so the right side between the two right points is not stroked.
		moveTo(path, bottomRightPoint)
		lineTo(path, bottomLeftPoint)

		moveTo(path, topLeftPoint)
		path.close()

		tappablePath = wrapPath(path)
	}

	override fun adjustNodeToPoint(point: CGPoint) {
		var anotherNode = Path()

		// Only vertical motion counts: the node moves by yMove and its partner on the same side (0
		// with 3, 1 with 2) moves by -yMove, so that side opens or closes symmetrically. For
		// example, dragging top-right 10 down moves bottom-right 10 up. A selected node not in the
		// list gives index -1 and nothing changes.
		var index = adjustNodePathList.indexOf(selectedAdjustNodePath)
		if (index != -1) {

			var yMove = 0.0
			when (index) {
				0 -> {
					yMove = point.y - topLeftPoint.y
					anotherNode = adjustNodePathList[3] as Path
				}
				1 -> {
					yMove = point.y - topRightPoint.y
					anotherNode = adjustNodePathList[2] as Path
				}
				2 -> {
					yMove = point.y - bottomRightPoint.y
					anotherNode = adjustNodePathList[1] as Path
				}
				3 -> {
					yMove = point.y - bottomLeftPoint.y
					anotherNode = adjustNodePathList[0] as Path
				}
			}
			val transform1 = AffineTransformUitl.affineTransformMakeTranslation(0.0, yMove)
			applyTransform(transform1, selectedAdjustNodePath)
			val transform2 = AffineTransformUitl.affineTransformMakeTranslation(0.0, -yMove)
			applyTransform(transform2, anotherNode)

			buildShape()
		}
	}
}
