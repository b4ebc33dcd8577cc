/*
 * Builds android.graphics.Matrix transforms and applies them to CGPoint and CGRect values. A point
 * is copied into a float array, passed through mapPoints and read back. A rectangle moves only its
 * origin. The three-point builder rotates about a center by the change in angle, then scales
 * uniformly about that center by the ratio of distances.
 */
package com.velrivo.invoice

import android.graphics.Matrix

class AffineTransformUitl {

    companion object {
        fun pointApplyAffineTransform(point: CGPoint, transform: Matrix): CGPoint {
            val pts = floatArrayOf(point.x.toFloat(), point.y.toFloat())
            transform.mapPoints(pts)
            return CGPointFromArrayPoint(pts)
        }

        fun rectApplyAffineTransform(rect: CGRect, transform: Matrix): CGRect {
            val origin = pointApplyAffineTransform(rect.origin, transform)
            // Only the origin is transformed, so width and height stay the same. For example, a 2x
            // scale turns origin (10,10) into (20,20) while the size is unchanged.
            return CGRectMake(origin.x, origin.y, rect.size.width, rect.size.height)
        }

        fun affineTransformMakeAtCenter(center: CGPoint, angle: Double): Matrix {
            val transform = Matrix()
            // Matrix rotation takes degrees, so the radian angle is converted first.
            transform.postRotate(RADIANS_TO_DEGREES(angle).toFloat(), center.x.toFloat(), center.y.toFloat())
            return transform
        }

        fun affineTransformMakeAtCenter(center: CGPoint, startPoint: CGPoint, endPoint: CGPoint): Matrix {
            val transform = Matrix()

            val startDistance = getHypotenuse(center, startPoint)
            val startAngle = getPointAngle(center, startPoint)
            val endDistance = getHypotenuse(center, endPoint)
            val cacheValue = getPointAngle(center, endPoint)
            // The rotation is the angle from center to the end point minus the angle from center
            // to the start point.
            val endAngle = cacheValue - startAngle

            transform.postRotate(RADIANS_TO_DEGREES(endAngle).toFloat(),
                center.x.toFloat(), center.y.toFloat())
            // To scale about the center, the center is moved to the origin, scaled and moved back.
            // A start 10 from the center and an end 20 away give a scale of 2.
            transform.postTranslate(-center.x.toFloat(), -center.y.toFloat())
            // A start point equal to the center makes startDistance 0, so the Double division
            // yields Infinity or NaN.
            val scale = (endDistance / startDistance).toFloat()
            transform.postScale(scale, scale)
            transform.postTranslate(center.x.toFloat(), center.y.toFloat())

            return transform
        }

        fun affineTransformMakeTranslation(translationX: Double, translationY: Double): Matrix {
            val transform = Matrix()
            transform.postTranslate(translationX.toFloat(), translationY.toFloat())
            return transform
        }
    }
}
