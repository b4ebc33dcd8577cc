/*
 * Shows one event category as a table row with a round icon, a name, a summary line and a tappable
 * selection marker on the right. The constructor builds the views and their constraints once.
 * updateView then binds a category each time the row is shown and keeps it, so a tap on the marker
 * passes that same category to categorySelectionUpdatedBlock. Child categories get a wider left
 * spacer than root ones, so they sit indented beneath them.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class CellEventCategorySelection : BaseTableViewCell {

    /**
     * The category last bound by updateView; the marker tap reports this value, so a tap before
     * any updateView reports an empty EventCategory.
     */
    var category:EventCategory = EventCategory()
    /**
     * Set by the owner and invoked with the bound category on each marker tap; while null, taps do
     * nothing.
     */
    var categorySelectionUpdatedBlock:((category:EventCategory) -> Unit)? = null

    val circleFontIconView = CircleFontIconView()
    /**
     * Its width is chosen per row in updateView and is the only thing that makes indentation.
     */
    val viewPadding = UiUtil.view
    val viewContainerLeft = UiUtil.view
    val labelName = UiUtil.labelView
    val labelSummary = UiUtil.labelView
    val labelIconSelected = UiUtil.iconLabelView

    constructor() : super() {
        setCellHeight(60)
        setAccessoryViewType(AccessoryViewType.None)

        contentView.subviews(
            viewPadding, circleFontIconView,
            viewContainerLeft.subviews(labelName, labelSummary),
            labelIconSelected
        )

        // One horizontal chain: spacer, gap 1, icon, gap 5, text column, gap 6, marker, gap 1 to
        // the edge, so the text column takes whatever width is left.
        layout(
            I - viewPadding - 1 - circleFontIconView - 5 - viewContainerLeft - 6 - labelIconSelected - 1 - I
        )

        layout(
            2,
            viewContainerLeft,
            2
        )

        layout(
            2,
            labelIconSelected,
            2
        )

        // The name sits 2 below the column top, and the summary sits 2 below the name and ends
        // flush with the column bottom.
        layout(
            2,
            I - labelName - I,
            2,
            I - labelSummary - I,
            0
        )

        viewPadding.centerVertically()

        circleFontIconView.width(40)
        circleFontIconView.height(40)
        circleFontIconView.centerVertically()

        viewContainerLeft.fillVertically()

        labelIconSelected.width(23)
        labelIconSelected.height(23)
        labelIconSelected.centerVertically()

        labelName.height(22)
        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.textColor = Color.black
        labelName.setFontSize(18.0)

        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSummary.textColor = Color.black
        labelSummary.setFontSize(13.0)
        // This replaces the black set two lines above, so the summary shows gray.
        labelSummary.textColor = Color.gray

        labelIconSelected.setIconSizeFactor(0.8)
        labelIconSelected.background = DrawableUtil.roundBorder(Color.lightGray, 0, 2)
        labelIconSelected.textColor = Color.parseColor("#64DD17")

        labelIconSelected.setOnClickListener {
            categorySelectionUpdatedBlock?.invoke(category)
        }
    }

    fun updateView(eventCategory:EventCategory, selectedCategoryList:List<EventCategory>) {
        this.category = eventCategory
        circleFontIconView.updateView(eventCategory.iconText, eventCategory.iconColor)
        // The check uses contains, so EventCategory equality decides whether the marker glyph
        // shows; otherwise the marker is blank.
        labelIconSelected.text = if (selectedCategoryList.contains(eventCategory)) "\ued72" else stringEmpty
        labelName.text = eventCategory.name
        // A root row gets a spacer width of 1 and a child row gets 30, so a child's icon starts 29
        // units further right than a root's.
        if (eventCategory.isRoot()) {
            viewPadding.width(1)
        } else {
            viewPadding.width(30)
        }
    }
}
