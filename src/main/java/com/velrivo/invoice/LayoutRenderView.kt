/*
 * Draws a LayoutRender's page content scaled to this view's width.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import yummypets.com.stevia.backgroundColor

class LayoutRenderView : LayoutView() {
    var layoutRender = LayoutRender()

    init {
        // Without this, onDraw would not be called.
        setWillNotDraw(false)
        backgroundColor = android.graphics.Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scaling by view width over page width maps page coordinates onto the view horizontally.
        val scale = width / layoutRender.pageSize.width
        canvas.scale(scale.toFloat(), scale.toFloat())
        layoutRender.renderContext(canvas)
    }
}
