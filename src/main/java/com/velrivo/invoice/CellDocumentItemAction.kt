/*
 * Builds a non-clickable table cell that shows either an Edit/Add button bar or, when the document
 * has no items, a tappable placeholder row. The placeholder holds a summary line above the
 * count-unit-price and subtotal labels. The constructor puts both containers in the same content
 * view, lays them out and styles them. updateView then makes exactly one of them visible. Taps on
 * either button or on the placeholder go to the owner through the two optional callback
 * properties.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellDocumentItemAction: BaseTableViewCell
{
    val actionContainerView = UiUtil.view
    val seperatorView = UiUtil.view
    val buttonEdit = UiUtil.labelView
    val buttonAdd = UiUtil.labelView
    val placeholderContainerView = UiUtil.view
    val labelSummary = UiUtil.labelView
    val labelCountUnitPrice = UiUtil.labelView
    val labelSubtotle = UiUtil.labelView

    // Optional handlers set by the owner; while one is null, the matching tap does nothing because
    // the call is null-safe.
    var buttonEditClickedBlock: (() -> Unit)? = null
    var buttonAddClickedBlock: (() -> Unit)? = null
    
    constructor() : super()
    {
        isClickable = false
        cellHeight = ACTION_CELL_PREFERRED_HEIGHT.toInt()
        accessoryViewType = AccessoryViewType.None
        
        contentView.subviews(
            actionContainerView.subviews(
                seperatorView,
                buttonEdit,
                buttonAdd),
            placeholderContainerView.subviews(
                labelSummary,
                labelCountUnitPrice,
                labelSubtotle))
        
        // Chains the two buttons side by side with no gap between them, while the separator is
        // stacked vertically with 5 of inset above and below.
        layout(I - buttonEdit - 0 - buttonAdd - I)
        layout(
            5,
            seperatorView,
            5)
        
        layout(
            0,
            I - labelSummary - I,
            0)
        layout(labelCountUnitPrice, 1)
        layout(labelSubtotle, 1)
        // The count and subtotal labels share one horizontal row under the full-width summary,
        // with the count on the left and the subtotal on the right.
        layout(I - labelCountUnitPrice - labelSubtotle - I)
        
        actionContainerView.fill()
        placeholderContainerView.fill()
        
        labelCountUnitPrice.height(18)
        labelSubtotle.height(18)
        // Copies the subtotal label's width setting onto the count label so both carry the same
        // value.
        labelCountUnitPrice.layoutParams.width = labelSubtotle.layoutParams.width
        
        //button
        buttonEdit.fillVertically()
        buttonAdd.fillVertically()
        buttonEdit.layoutParams.width = buttonAdd.layoutParams.width
        seperatorView.width(1).centerHorizontally().setBackgroundColor(Color.lightGray)
        // Shifts the 1-wide centred separator left by one line width from its centred position.
        seperatorView.translationX = -UiUtil.singleLineWidth
        buttonEdit.gravity = Gravity.CENTER_VERTICAL
        buttonEdit.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonEdit.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonEdit.setTextColor(0xFF4E94D0.toInt())
        buttonEdit.setOnClickListener { buttonEditClicked() }
        buttonAdd.gravity = Gravity.CENTER_VERTICAL
        buttonAdd.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonAdd.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonAdd.setTextColor(0xFF4E94D0.toInt())
        buttonAdd.setOnClickListener { buttonAddClicked() }

        labelSummary.gravity = Gravity.CENTER_VERTICAL
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelSummary.setFontSize(17.0)
        labelSummary.setTextColor(Color.grayColor)

        labelCountUnitPrice.gravity = Gravity.CENTER_VERTICAL
        labelCountUnitPrice.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelCountUnitPrice.setFontSize(15.0)
        labelCountUnitPrice.setTextColor(Color.grayColor)

        labelSubtotle.gravity = Gravity.CENTER_VERTICAL
        labelSubtotle.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelSubtotle.setFontSize(15.0)
        labelSubtotle.setTextColor(Color.grayColor)

        // Starts hidden, so only the button bar shows until updateView decides otherwise.
        placeholderContainerView.isHidden = true
        // Tapping anywhere on the placeholder acts like the Add button, so the empty state leads
        // straight into adding an item.
        placeholderContainerView.setOnClickListener { buttonAddClicked() }

        buttonEdit.text = Language.edit
        buttonAdd.text = Language.add
        labelSummary.text = TextUtil.textPrefixAdd(Language.invoiceItem)
    }
    
    fun buttonEditClicked()
    {
        buttonEditClickedBlock?.invoke()
    }
    
    fun buttonAddClicked()
    {
        buttonAddClickedBlock?.invoke()
    }
    
    fun updateView(document: Document)
    {
        // An empty item list swaps the button bar for the placeholder, and any item restores the
        // bar, so after each call exactly one container is visible.
        if(document.documentItemList.isEmpty())
        {
            actionContainerView.isHidden = true
            placeholderContainerView.isHidden = false
        }
        else
        {
            actionContainerView.isHidden = false
            placeholderContainerView.isHidden = true
        }
        // Both amount labels show zero values formatted in the document's currency, e.g. "0 x"
        // followed by the currency text for 0.0.
        labelCountUnitPrice.text = String.format("0 x %s", Currency.currencyText(0.0, document.currency))
        labelSubtotle.text = Currency.currencyText(0.0, document.currency)
    }
}
