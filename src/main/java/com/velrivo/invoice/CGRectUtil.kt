package com.velrivo.invoice

import android.graphics.RectF

fun CGRectMake(x: Double, y: Double, width: Double, height: Double): CGRect {
    val rect = CGRect()
    rect.origin = CGPointMake(x, y)
    rect.size = CGSizeMake(width, height)
    return rect
}

/**
 * A new rectangle on every read, since callers change the rectangle they get.
 */
val CGRectZero: CGRect
    get() = CGRect()

fun CGRectGetMinX(rect: CGRect): Double {
    return rect.origin.x
}

fun CGRectGetMaxX(rect: CGRect): Double {
    return rect.origin.x + rect.size.width
}

fun CGRectGetMinY(rect: CGRect): Double {
    return rect.origin.y
}

fun CGRectGetMaxY(rect: CGRect): Double {
    return rect.origin.y + rect.size.height
}

fun CGRectGetWidth(rect: CGRect): Double {
    return rect.size.width
}

/**
 * The rectangle shrunk by dx on the left and right and by dy on the top and bottom.
 */
fun CGRectInset(rect: CGRect, dx: Double, dy: Double): CGRect {
    return CGRectMake(rect.origin.x + dx, rect.origin.y + dy, rect.size.width - dx * 2, rect.size.height - dy * 2)
}

fun RectFFromCGRect(rect: CGRect): RectF {
    return RectF(
        CGRectGetMinX(rect).toFloat(), CGRectGetMinY(rect).toFloat(),
        CGRectGetMaxX(rect).toFloat(), CGRectGetMaxY(rect).toFloat()
    )
}

/**
 * True when the origin and the size are all finite.
 */
val CGRect.isValidRect: Boolean
    get() = origin.isValidPoint && size.width.isValidFloat && size.height.isValidFloat
