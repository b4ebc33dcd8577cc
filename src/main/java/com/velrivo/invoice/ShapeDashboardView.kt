/*
 * Builds a drawing toolbar from two parts: a floating button view that lists edit-mode items
 * followed by shape items, and a small highlight view that is moved over whichever item was
 * tapped. Each item's id is an enum value, and the click handlers turn it back into an enum with
 * fromInt. Tapping a mode item moves the highlight and reports the mode through
 * changeEditModeBlock. Tapping a shape item moves the highlight, builds a new shape for that type
 * and passes it to createNewShapeBlock. Both callbacks are optional public vars, so while they are
 * null a tap only moves the highlight.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class ShapeDashboardView : LayoutView() {

    var createNewShapeBlock:((baseShape: BaseShape)->Unit)? = null
    var changeEditModeBlock:((shapeEditMode: ShapeEditMode)->Unit)? = null

    val floatingButtonView = FloatingButtonView()
    /**
     * Highlight marker, 22 wide and hidden until the first tap; after that it is centered on the
     * tapped item's image view.
     */
    val shapeSelectionView = UiUtil.view
    val modeFloatingItemList = mutableListOf<FloatingItem>()
    val shapeFloatingItemList = mutableListOf<FloatingItem>()

    init {
        subviews(shapeSelectionView, floatingButtonView)
        layout (
            0,
            I - floatingButtonView - I,
            0
        )
        // Only the top and bottom are pinned here, so the marker's horizontal place comes from
        // setting center in the click handlers.
        layout(
            0,
            shapeSelectionView,
            0
        )
        shapeSelectionView.width(22)
        shapeSelectionView.isHidden = true
        shapeSelectionView.setBackgroundColor(Color.lightGray)
        shapeSelectionView.background = DrawableUtil.roundBackground()

        //floating button
        modeFloatingItemList.add(FloatingItem(ShapeEditMode.Disabled.value, R.drawable.icon_shape_confirm, ::modeButtonClicked))
        modeFloatingItemList.add(FloatingItem(ShapeEditMode.Hide.value, R.drawable.icon_shape_mode_hide, ::modeButtonClicked))
        modeFloatingItemList.add(FloatingItem(ShapeEditMode.Enabled.value, R.drawable.icon_shape_mode_enabled, ::modeButtonClicked))

        shapeFloatingItemList.add(FloatingItem(ShapeType.Text.value, R.drawable.icon_shape_text, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.CalloutText.value, R.drawable.icon_shape_callout_text, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.ValueText.value, R.drawable.icon_shape_value_text, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Sketch.value, R.drawable.icon_shape_sketch, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Line.value, R.drawable.icon_shape_line, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Arrow.value, R.drawable.icon_shape_arrow, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.FibonacciRetracement.value, R.drawable.icon_shape_fibonacci_retracement, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.FibonacciFan.value, R.drawable.icon_shape_fibonacci_fan, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.ParallelChannel.value, R.drawable.icon_shape_parallel_channel, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.DisjoinAngle.value, R.drawable.icon_shape_disjoin_angle, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.RegressionTrend.value, R.drawable.icon_shape_regression_trend, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Triangle.value, R.drawable.icon_shape_triangle, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Rectangle.value, R.drawable.icon_shape_rectangle, ::shapeButtonClicked))
        shapeFloatingItemList.add(FloatingItem(ShapeType.Ellipse.value, R.drawable.icon_shape_ellipse, ::shapeButtonClicked))


        // From here on, modeFloatingItemList holds the three mode items followed by the fourteen
        // shape items, in that order, and is the list the floating view shows. updateModeButton
        // searches this combined list and takes the first item whose id matches.
        modeFloatingItemList.addAll(shapeFloatingItemList)

        floatingButtonView.setItemList(modeFloatingItemList)
    }

    /**
     * itemTypeId is the ShapeType value stored in the tapped item, for example
     * ShapeType.Arrow.value, which becomes a new ArrowShape.
     */
    fun shapeButtonClicked(itemTypeId: Int, floatImageView: FloatImageView) {
        shapeSelectionView.isHidden = false
        shapeSelectionView.center = floatImageView.center

        createNewShapeBlock?.invoke(createShapeByShapeType(ShapeType.fromInt(itemTypeId)))
    }

    fun modeButtonClicked(itemTypeId: Int, floatImageView: FloatImageView) {
        // The highlight is moved before the callback runs, so a listener already sees the marker
        // over the new mode.
        updateModeButton(ShapeEditMode.fromInt(itemTypeId))
        changeEditModeBlock?.invoke(ShapeEditMode.fromInt(itemTypeId))
    }

    /**
     * Can also be called directly to move the marker to a mode's item. If no item matches, or the
     * match has no floatImageView yet, the marker stays where it is and keeps its visibility.
     */
    fun updateModeButton(editMode: ShapeEditMode) {
        val floatImageView = modeFloatingItemList.firstOrNull {
            it.itemTypeId == editMode.value
        }?.floatImageView

        floatImageView?.let {
            shapeSelectionView.isHidden = false
            shapeSelectionView.center = it.center
        }
    }

    /**
     * Each listed type gets a fresh instance, so two taps on the same item give two separate
     * shapes. Any type not listed falls back to a plain BaseShape.
     */
    fun createShapeByShapeType(shapeType: ShapeType): BaseShape {
        return when (shapeType) {
            ShapeType.Text -> TextShape()
            ShapeType.CalloutText -> CalloutTextShape()
            ShapeType.ValueText -> ValueTextShape()
            ShapeType.Sketch -> SketchShape()
            ShapeType.Line -> LineShape()
            ShapeType.Arrow -> ArrowShape()
            ShapeType.FibonacciRetracement -> FibonacciRetracementShape()
            ShapeType.FibonacciFan -> FibonacciFanShape()
            ShapeType.Triangle -> TriangleShape()
            ShapeType.Rectangle -> RectangleShape()
            ShapeType.ParallelChannel -> ParallelChannelShape()
            ShapeType.DisjoinAngle -> DisjoinAngleShape()
            ShapeType.RegressionTrend -> RegressionTrendShape()
            ShapeType.Ellipse -> EllipseShape()
            else -> BaseShape()
        }
    }

}
