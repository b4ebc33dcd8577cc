/*
 * Shows a vertical column of floating buttons that act on one selected shape and routes every tap
 * through bttonClicked. Delete removes the shape from shapeDrawing and reports it through
 * shapeChangedBlock. LineWidth opens a width picker next to the column. Any other button is passed
 * on to propertyActionBlock. Set shape and shapeDrawing before taps arrive, because both are read
 * when a button is tapped.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class ShapePropertyView: LayoutView() {
    val floatingButtonView = FloatingButtonView()
    val floatingItemList = mutableListOf<FloatingItem>()

    init {
        subviews(
            floatingButtonView
        )

        layout(0,
            I - floatingButtonView - I, 0
        )

        // The order of these adds is the on-screen button order, so LineWidth ends up at index 3,
        // which createLineWidthView relies on when it positions the picker.
        floatingItemList.add(
            FloatingItem(ShapePropertyAction.Text.value, R.drawable.
            icon_shape_text,::bttonClicked))

        floatingItemList.add(
            FloatingItem(ShapePropertyAction.FillColor.value, R.drawable.
            icon_shape_fill_color,::bttonClicked))

        floatingItemList.add(
            FloatingItem(ShapePropertyAction.StrokeColor.value, R.drawable.
            icon_shape_stroke_color,::bttonClicked))

        floatingItemList.add(
            FloatingItem(ShapePropertyAction.LineWidth.value, R.drawable.
            icon_shape_line_width,::bttonClicked))

        floatingItemList.add(
            FloatingItem(ShapePropertyAction.Delete.value, R.drawable.
            icon_shape_recycle_bin,::bttonClicked))

        floatingButtonView.vertical = true
        // Assigned only after the list is complete, so the view receives every button.
        floatingButtonView.itemList = floatingItemList
    }

    var propertyActionBlock: ((action: ShapePropertyAction) -> Unit)? = null
    var shapeChangedBlock: ((shape: BaseShape?) -> Unit)? = null
    var shape: BaseShape? = null
    /**
     * Delete removes the shape from whichever drawing is assigned here, so the owner must replace
     * this default with the live drawing.
     */
    var shapeDrawing =  ShapeDrawing()

    fun bttonClicked(itemTypeId: Int, floatImageView: FloatImageView) {

        // Every id comes from the items added in init, so the Delete fallback in fromInt is never
        // reached for these buttons.
        val action = ShapePropertyAction.fromInt(itemTypeId)

        when (action) {
            (ShapePropertyAction.Delete) -> {
                shapeDrawing.shapeList.remove(shape)
                shapeChangedBlock?.invoke(shape)
            }
            (ShapePropertyAction.LineWidth) -> {
                createLineWidthView()
            }
            else -> {
                propertyActionBlock?.invoke(action)
            }
        }
    }

    /**
     * A single picker instance is reused across taps.
     */
    val lineWidthView = LineWidthView()

    fun createLineWidthView() {
        // Setup runs only on first use; later taps refresh the width and toggle visibility.
        if (lineWidthView.getParent() == null) {
            val containerParent = getParent() as? LayoutView
            // If the parent is not a LayoutView, the method returns here and the picker never
            // appears.
            containerParent ?: return
            containerParent.subviews(lineWidthView)
            // Starts hidden so that the toggle at the end makes the first tap show it.
            lineWidthView.alpha = 0.0f
            val widthSelectView = lineWidthView.widthSelectView
            widthSelectView.value = shape?.lineWidth ?: 0.0
            // place the width picker to the right of the line width button
            val floatImageView = floatingButtonView.imageViewList[3]
            // With frame x 10 and width 50, the picker sits at x 60; its y is the button centre
            // minus 12.5, so the 25-high box is centred on the button.
            lineWidthView.frame = CGRectMake(frame.origin.x + frame.size.width, frame.origin.y + floatImageView.center.y - (25.0 / 2), 120.0, 25.0)
            // The callback reads shape when it fires, so width changes apply to whichever shape is
            // current then.
            widthSelectView.widthChangedBlock = {
                shape?.lineWidth = it
                shapeChangedBlock?.invoke(shape)
            }
        }

        // Refreshed on every tap because shape may have changed since the picker was created.
        lineWidthView.widthSelectView.value = shape?.lineWidth ?: 0.0
        UiUtil.showAnimatedView(lineWidthView, 200)
        // toggle the width picker's visibility
        if (lineWidthView.alpha == 0.0f)
            lineWidthView.alpha = 1.0f
        else
            lineWidthView.alpha = 0.0f
    }
}
