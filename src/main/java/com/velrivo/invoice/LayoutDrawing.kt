/*
 * Lays out and draws table cell content (text, spannable text, images and filled rectangles) into
 * rectangles on a Canvas, and turns column ratio lists into x positions and widths. The cell
 * helpers shrink the rectangle by the spacing insets and delegate to the drawing helpers. They
 * then add the top and bottom spacing back to the height those helpers return. Passing
 * calculateOnly lets callers get heights without painting.
 */
package com.velrivo.invoice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextPaint

class LayoutDrawing {

    companion object {

        fun drawCellText(text: String, font: Font, color: Int, alignment: Int, rect: CGRect, spacing: UIEdgeInsets, calculateOnly: Boolean, paint: TextPaint, canvas: Canvas): Double {
            // Width loses left and right spacing but height stays the full rect height; the
            // returned value adds top and bottom spacing to the text height.
            var rectTemp = CGRectMake(
                    rect.origin.x + spacing.left, rect.origin.y + spacing.top,
                    rect.size.width - spacing.left - spacing.right, rect.size.height
            );
            return drawMultilineText(text, font, color, alignment, rectTemp, calculateOnly, paint, canvas) + spacing.top + spacing.bottom
        }

        fun drawCellAttributedText(attributedText: SpannableString, alignment: Int, rect: CGRect, spacing: UIEdgeInsets, calculateOnly: Boolean, paint: TextPaint, canvas: Canvas): Double {
            var rectTemp = CGRectMake(rect.origin.x + spacing.left, rect.origin.y + spacing.top,
            rect.size.width - spacing.left - spacing.right, rect.size.height);
            return drawMultilineAttributedText(attributedText, alignment, rectTemp, calculateOnly, paint, canvas) + spacing.top + spacing.bottom
        }

        fun drawCellImage(image: Bitmap, alignment: Int, rect: CGRect, spacing: UIEdgeInsets, calculateOnly: Boolean, paint: Paint, canvas: Canvas): Double {
            // Unlike the text cells, the image box also loses top and bottom spacing, so the image
            // fits inside all four insets.
            val rectTemp = CGRectMake(rect.origin.x + spacing.left, rect.origin.y + spacing.top,
            rect.size.width - spacing.left - spacing.right, rect.size.height - spacing.top - spacing.bottom);
            return drawImage(image, alignment, rectTemp, calculateOnly, paint, canvas) + spacing.top + spacing.bottom
        }

        fun drawImage(image: Bitmap, alignment: Int, rect: CGRect, calculateOnly: Boolean, paint: Paint, canvas: Canvas): Double {
            val size = imageFitSize(rect.size, image)

            // 2: 左寄せ, 3: 右寄せ, 4: 中央寄せ
            var rectTemp: CGRect
            // Every case centres the image vertically, and any other code lays out like 2.
            when (alignment) {
                2 -> rectTemp = CGRectMake(
                        rect.origin.x,
                        rect.origin.y + (rect.size.height - size.height) / 2,
                        size.width, size.height)
                3 -> rectTemp = CGRectMake(
                        rect.origin.x + rect.size.width - size.width,
                        rect.origin.y + (rect.size.height - size.height) / 2,
                        size.width, size.height)
                4 -> rectTemp = CGRectMake(
                        rect.origin.x + (rect.size.width - size.width) / 2,
                        rect.origin.y + (rect.size.height - size.height) / 2,
                        size.width, size.height)
                else -> rectTemp = CGRectMake(
                        rect.origin.x,
                        rect.origin.y + (rect.size.height - size.height) / 2,
                        size.width, size.height)
            }
            if (!calculateOnly) {
                com.velrivo.invoice.drawImage(image, rectTemp, canvas, paint)
            }

            // Returns the box height, not the image height, so the cell keeps its full size.
            return rect.size.height
        }

        fun imageFitSize(
                size: CGSize,
                image: Bitmap): CGSize {
            // Aspect fit: a 100×100 box and a 200×100 image give ratio 2, and 100/2 = 50 ≤ 100, so
            // the result is 100×50; otherwise the height is the limit.
            val sourceAspectRatio = image.width.toDouble() / image.height

            return if (size.width / sourceAspectRatio <= size.height) {
                CGSizeMake(size.width, size.width / sourceAspectRatio);
            } else {
                CGSizeMake(size.height * sourceAspectRatio, size.height);
            }
        }

        fun fillRect(rect: CGRect, color: Int, paint: Paint, context: Canvas): Double {
            // The paint's previous colour is restored after drawing, so the shared paint comes
            // back unchanged.
            val refColor = paint.color
            paint.color = color
            drawRect(rect, context, paint)
            paint.color = refColor

            return rect.size.height
        }

        fun columnLeft(column: Int, columnRatioList: List<Double>, width: Double, left: Double): Double {
            var columnLeft = 0.0
            // Sums the ratios of the columns before this one, skipping indices past the list.
            // Ratios [0.2, 0.3, 0.5], column 2, width 500 and left 10 give 10 + 0.5×500 = 260.
            for (i in 0 until column) {
                if (i < columnRatioList.size) {
                    columnLeft += columnRatioList[i]
                }
            }
            return left + columnLeft * width
        }

        fun columnWidth(column: Int, columnRatioList: List<Double>, width: Double): Double {
            // Indexes the list directly, so a column beyond its end throws
            // IndexOutOfBoundsException.
            return columnRatioList[column] * width
        }

    } // companion object
}
