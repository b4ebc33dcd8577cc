/*
 * A row under a signature that shows either Edit and Remove buttons or an empty placeholder. Both
 * containers fill the whole content view, and updateView picks which one is visible and sets the
 * row height from the document's signatureId. Taps on either button go through buttonEditClicked
 * or buttonRemoveClicked, which run the matching block only when one is assigned. The placeholder
 * also routes its taps to the remove block.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

@SuppressLint("ViewConstructor")
class CellSignatureAction : BaseTableViewCell() {

    val actionContainerView = UiUtil.view
    val seperatorView = UiUtil.view
    val buttonEdit = UiUtil.labelView
    val buttonRemove = UiUtil.labelView

    val placeholderContainerView = UiUtil.view

    var buttonEditClickedBlock: (() -> Unit)? = null
        set(onButtonEditClicked) {
            // The setter only stores the block; it is read on each tap, so it can be swapped at
            // any time.
            field = onButtonEditClicked
        }
    var buttonRemoveClickedBlock: (() -> Unit)? = null

    /**
     * Does nothing while no edit block is assigned.
     */
    fun buttonEditClicked() {
        if (buttonEditClickedBlock != null) {
            buttonEditClickedBlock!!.invoke()
        }
    }

    fun buttonRemoveClicked() {
        if (buttonRemoveClickedBlock != null) {
            buttonRemoveClickedBlock!!.invoke()
        }
    }

    init {
        isClickable = false
        cellHeight = ACTION_CELL_PREFERRED_HEIGHT.toInt()
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(
            actionContainerView.subviews(seperatorView, buttonEdit, buttonRemove),
            placeholderContainerView)
        layout(
            I - buttonEdit - 0 - buttonRemove - I
        )
        layout(
            5, seperatorView, 5
        )
        // The action container and the placeholder occupy the same area, and the hidden flags
        // decide which one is shown.
        actionContainerView.fill()
        placeholderContainerView.fill()
        buttonEdit.fillVertically()
        buttonRemove.fillVertically()
        // buttonEdit copies the width value buttonRemove's layout params hold at this point, so
        // both buttons get the same width setting.
        buttonEdit.layoutParams.width = buttonRemove.layoutParams.width
        seperatorView.width(1)
        seperatorView.centerHorizontally()
        seperatorView.backgroundColor = Color.lightGray
        // The separator is centered between the buttons and then shifted left by one line width.
        seperatorView.translationX = -UiUtil.singleLineWidth

        buttonEdit.gravity = Gravity.CENTER_VERTICAL
        buttonEdit.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonEdit.fontSize = ACTION_CELL_TEXT_SIZE
        buttonEdit.textColor = -11627312
        buttonEdit.setOnClickListener { buttonEditClicked() }

        buttonRemove.gravity = Gravity.CENTER_VERTICAL
        buttonRemove.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonRemove.fontSize = ACTION_CELL_TEXT_SIZE
        buttonRemove.textColor = -11627312
        buttonRemove.setOnClickListener { buttonRemoveClicked() }

        // The placeholder starts hidden; updateView switches it on when there is no signature.
        placeholderContainerView.hidden = true
        placeholderContainerView.setOnClickListener { buttonRemoveClicked() }

        buttonEdit.text = Language.edit
        buttonRemove.text = Language.remove
    }

    /**
     * Example: with height 44 and a non-empty signatureId, the actions show and the row is 44
     * tall; with height 0 or an empty signatureId, only the placeholder remains and the row is 0
     * tall.
     */
    fun updateView(document: Document, height: Int) {
        // Without a stored signature only the placeholder is shown and the cell collapses
        if (height == 0 || document.signatureId.isEmpty()) {
            actionContainerView.hidden = true
            placeholderContainerView.hidden = false
            this.height(0)
        } else {
            actionContainerView.hidden = false
            placeholderContainerView.hidden = true
            this.height(height)
        }
        // A new layout pass is requested so the changed height and visibility take effect.
        requestLayout()
    }
}
