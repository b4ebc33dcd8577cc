/*
 * A function form of CGPointZero; each call returns a fresh zero point.
 */
package com.velrivo.invoice

fun getCGPointZero(): CGPoint {
    return CGPointZero
}
