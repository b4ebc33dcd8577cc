/*
 * Gives getter and setter call forms for BaseShape's properties. Each one reads or assigns the
 * property directly, so a setter does not rebuild path, tappablePath or the nodes.
 */
package com.velrivo.invoice

import android.graphics.Path

/**
 * Accessor-style forms of BaseShape's properties, for the shapes that use them.
 */
fun BaseShape.getRect(): CGRect = rect

fun BaseShape.getPath(): Path = path

fun BaseShape.setPath(value: Path) {
    path = value
}

fun BaseShape.setTappablePath(value: Path) {
    tappablePath = value
}

fun BaseShape.getTransformNodePath(): Path = transformNodePath

fun BaseShape.getAdjustNodePathList(): MutableList<Path> = adjustNodePathList

/**
 * The caller's list becomes the shape's own list. Later node moves transform those Path objects in
 * place.
 */
fun BaseShape.setAdjustNodePathList(value: MutableList<Path>) {
    adjustNodePathList = value
}

fun BaseShape.getSelectedAdjustNodePath(): Path? = selectedAdjustNodePath

fun BaseShape.getShapeCenter(): CGPoint = shapeCenter

fun BaseShape.getRotation(): Double = rotation

fun BaseShape.isCreating(): Boolean = isCreating

fun BaseShape.setDrawingMode(value: ShapeDrawingMode) {
    drawingMode = value
}

fun BaseShape.setStrokeColor(value: Int) {
    strokeColor = value
}

fun BaseShape.setFillColor(value: Int) {
    fillColor = value
}
