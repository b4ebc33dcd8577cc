/*
 * Thin drawing helpers over Android Canvas and Paint. They take Double coordinates and CGRect or
 * CGSize values and convert to Float only at the canvas call. Fonts are set on the paint the
 * caller passes in, so these calls change that paint's state. Multiline text goes through
 * StaticLayout, which measures and, unless calculateOnly is set, draws. It returns the height, so
 * layout code can measure first and then draw.
 */
package com.velrivo.invoice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint

fun systemFontOfSize(size: Double): Font = Font("Helvetica", size, false)

fun boldSystemFontOfSize(size: Double): Font = Font("Helvetica", size, true)

fun setPaintFont(font: String, fontSize: Double, bold: Boolean, paint: Paint) {
    // Creates a new typeface on every call; bold chooses the BOLD style.
    paint.typeface = Typeface.create(font, if (bold) Typeface.BOLD else Typeface.NORMAL)
    paint.textSize = fontSize.toFloat()
}

/** Sets the font on the paint, as setPaintFont does, and returns its typeface. */
fun fontValue(font: String, fontSize: Double, bold: Boolean, paint: Paint): Typeface {
    setPaintFont(font, fontSize, bold, paint)
    return paint.typeface
}

fun textSizeWithFont(text: String, font: String, fontSize: Double, paint: Paint): CGSize {
    // Measured with the regular weight. The width comes from measureText and the height runs from
    // ascent to descent, without leading.
    setPaintFont(font, fontSize, false, paint)
    val metrics = paint.fontMetrics
    return CGSizeMake(paint.measureText(text).toDouble(), (metrics.descent - metrics.ascent).toDouble())
}

fun drawRect(x: Double, y: Double, width: Double, height: Double, canvas: Canvas, paint: Paint) {
    // Width and height become the right and bottom edges that Canvas expects.
    canvas.drawRect(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat(), paint)
}

fun drawRect(rect: CGRect, canvas: Canvas, paint: Paint) {
    drawRect(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height, canvas, paint)
}

fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double, canvas: Canvas, paint: Paint) {
    canvas.drawLine(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat(), paint)
}

/** One line of text in rect, placed by the paint's alignment and centred vertically. */
fun drawText(text: String, rect: CGRect, canvas: Canvas, paint: Paint) {
    val metrics = paint.fontMetrics
    // Canvas.drawText places x by the paint's textAlign, so the anchor moves to the centre or to
    // the right edge to match.
    val x = when (paint.textAlign) {
        Paint.Align.CENTER -> rect.origin.x + rect.size.width / 2
        Paint.Align.RIGHT -> rect.origin.x + rect.size.width
        else -> rect.origin.x
    }
    // y is the baseline. For example, rect y 10, height 30, ascent −12 and descent 4 give text
    // height 16 and a margin of 7, so y = 10 + 7 + 12 = 29.
    val y = rect.origin.y + (rect.size.height - (metrics.descent - metrics.ascent)) / 2 - metrics.ascent
    canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
}

fun drawImage(image: Bitmap, rect: CGRect, canvas: Canvas, paint: Paint) {
    // A null source rectangle scales the whole bitmap into rect.
    canvas.drawBitmap(image, null, RectFFromCGRect(rect), paint)
}

/** Alignment 2 left, 3 right, 4 centre. Returns the height the wrapped text takes. */
fun drawMultilineText(text: String, font: Font, color: Int, alignment: Int, rect: CGRect, calculateOnly: Boolean, paint: TextPaint, canvas: Canvas): Double {
    setPaintFont(font.name, font.size, font.bold, paint)
    // The colour is set on the paint before the layout is built, so the drawn text uses it.
    paint.color = color
    return drawStaticLayout(text, alignment, rect, calculateOnly, paint, canvas)
}

fun drawMultilineAttributedText(text: SpannableString, alignment: Int, rect: CGRect, calculateOnly: Boolean, paint: TextPaint, canvas: Canvas): Double {
    // The paint is left as it is; the spans carry their own styling.
    return drawStaticLayout(text, alignment, rect, calculateOnly, paint, canvas)
}

private fun drawStaticLayout(text: CharSequence, alignment: Int, rect: CGRect, calculateOnly: Boolean, paint: TextPaint, canvas: Canvas): Double {
    // A value of 2, or any value not listed, falls through to ALIGN_NORMAL.
    val align = when (alignment) {
        3 -> Layout.Alignment.ALIGN_OPPOSITE
        4 -> Layout.Alignment.ALIGN_CENTER
        else -> Layout.Alignment.ALIGN_NORMAL
    }
    // The width is truncated and kept at 1 px or more, so a width of 0.6 becomes 1.
    val width = rect.size.width.toInt().coerceAtLeast(1)
    val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(align).build()
    if (!calculateOnly) {
        canvas.save()
        // The translation puts the layout's origin at rect, and the restore that follows removes
        // it from the canvas.
        canvas.translate(rect.origin.x.toFloat(), rect.origin.y.toFloat())
        staticLayout.draw(canvas)
        canvas.restore()
    }
    // The height is returned in both modes; rect's height neither limits nor clips the text.
    return staticLayout.height.toDouble()
}
