/*
 * Builds background drawables for views: rounded fills and outlines come from GradientDrawable,
 * and edge hairlines come from a private Drawable that paints rectangles. Radii, widths and insets
 * are given in points and converted through UiUtil, while hairline thickness comes from
 * UiUtil.singleLineWidth. Each call returns a new drawable, so drawables are not shared between
 * views.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableUtil {

    companion object {

        // radius in points
        fun roundBackground(color: Int = Color.ultraLightGray, radius: Int = 5): Drawable {
            val drawable = GradientDrawable()
            // The radius is converted from points to pixels before it is applied.
            drawable.cornerRadius = UiUtil.toPixelFloat(radius)
            drawable.setColor(color)
            return drawable
        }

        // radius and width in points; the inside stays transparent
        fun roundBorder(color: Int, radius: Int, width: Int = 1): Drawable {
            val drawable = GradientDrawable()
            drawable.cornerRadius = UiUtil.toPixelFloat(radius)
            drawable.setColor(0)
            drawable.setStroke(UiUtil.toPixelInt(width), color)
            return drawable
        }

        // a hairline along the bottom edge, starting leftInset points from the left
        fun bottomSeparator(color: Int, leftInset: Int = 0): Drawable {
            // A background of 0 means only the line is painted; the inset is converted to pixels
            // here.
            return SeparatorDrawable(color, 0, UiUtil.toPixelInt(leftInset), top = false, bottom = true, left = false)
        }

        fun leftSeparator(color: Int = Color.lightGray): Drawable {
            return SeparatorDrawable(color, 0, 0, top = false, bottom = false, left = true)
        }

        fun rightSeparator(color: Int = Color.lightGray): Drawable {
            // right has to be passed by name, because it defaults to false.
            return SeparatorDrawable(color, 0, 0, top = false, bottom = false, left = false, right = true)
        }

        // hairlines along the top and bottom edges over a filled background
        fun topBottomSeparator(lineColor: Int, backgroundColor: Int): Drawable {
            return SeparatorDrawable(lineColor, backgroundColor, 0, top = true, bottom = true, left = false)
        }
    }

    /**
     * Fills the bounds with backgroundColor (0 leaves them clear) and draws one-pixel lines on the
     * chosen edges.
     */
    private class SeparatorDrawable(
        val lineColor: Int,
        val backgroundColor: Int,
        val leftInset: Int,
        val top: Boolean,
        val bottom: Boolean,
        val left: Boolean,
        val right: Boolean = false
    ) : Drawable() {
        /**
         * One Paint serves the fill and the lines, so its colour is reset before each step;
         * setAlpha and setColorFilter affect both.
         */
        val paint = Paint()

        override fun draw(canvas: Canvas) {
            val rect = bounds
            if (backgroundColor != 0) {
                paint.color = backgroundColor
                canvas.drawRect(rect, paint)
            }
            paint.color = lineColor
            // Each line is a rectangle inside the bounds; for example, the bottom one spans from
            // bottom minus line to bottom.
            val line = UiUtil.singleLineWidth
            if (top) {
                canvas.drawRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.top + line, paint)
            }
            if (bottom) {
                // The inset moves only the left end of the bottom line; for example, bounds 0 to
                // 300 with an inset of 15 px give a line from 15 to 300.
                canvas.drawRect((rect.left + leftInset).toFloat(), rect.bottom - line, rect.right.toFloat(), rect.bottom.toFloat(), paint)
            }
            if (left) {
                canvas.drawRect(rect.left.toFloat(), rect.top.toFloat(), rect.left + line, rect.bottom.toFloat(), paint)
            }
            if (right) {
                canvas.drawRect(rect.right - line, rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Always reports translucent, whatever the colours.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
