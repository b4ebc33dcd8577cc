/*
 * Builds a table cell that shows either a pair of side-by-side text buttons split by a thin
 * vertical line, or a tappable placeholder with an image area and a title. Taps on either button
 * or on the placeholder go through buttonEditClicked or buttonAddClicked to the optional callbacks
 * the owner assigns. A callback left null makes the tap do nothing. Until updateView is called
 * with a document, the button row is visible and the placeholder is hidden; updateView then
 * chooses between the two from the document's attachments.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellDocumentAttachmentAction: BaseTableViewCell() {
    val actionContainerView = UiUtil.view
    val seperatorView = UiUtil.view
    val buttonEdit = UiUtil.labelView
    val buttonAdd = UiUtil.labelView
    val placeholderContainerView = UiUtil.view
    val imageView = UiUtil.imageView
    val labelTitle = UiUtil.labelView

    var buttonEditClickedBlock: (() -> Unit)? = null
    var buttonAddClickedBlock: (() -> Unit)? = null

    init {
        isClickable = false
        setCellHeight(ACTION_CELL_PREFERRED_HEIGHT.toInt())
        accessoryViewType = AccessoryViewType.None

        // Both containers are added to the same content view and each is made to fill it, so they
        // overlap and only their visibility decides which one is seen.
        contentView.subviews(actionContainerView.subviews(seperatorView, buttonEdit, buttonAdd), placeholderContainerView.subviews(imageView, labelTitle))

        layout(I - buttonEdit - 0 - buttonAdd - I)
        layout(5, seperatorView, 5)
        layout(0, placeholderContainerView, 0)

        layout(0, I - labelTitle - I, 0)
        layout(2, I - imageView, 2)
        actionContainerView.fill()
        placeholderContainerView.fill()

        labelTitle.height(20)
        imageView.width(60)

        buttonEdit.fillVertically()
        buttonAdd.fillVertically()
        // This copies the Add button's width value at this moment onto the Edit button; it is a
        // plain Int assignment, so later changes to buttonAdd's width are not carried over.
        buttonEdit.layoutParams.width = buttonAdd.layoutParams.width

        seperatorView.width(1)
        seperatorView.centerHorizontally()
        seperatorView.setBackgroundColor(Color.lightGray)
        // After centering, the separator is shifted left by one single-line width.
        seperatorView.translationX = -UiUtil.getSingleLineWidth()

        buttonEdit.gravity = Gravity.CENTER_VERTICAL
        buttonEdit.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonEdit.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonEdit.setTextColor(0xFF4E94D0.toInt())

        buttonEdit.setOnClickListener {
            buttonEditClicked()
        }

        buttonAdd.gravity = Gravity.CENTER_VERTICAL
        buttonAdd.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buttonAdd.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonAdd.setTextColor(0xFF4E94D0.toInt())

        buttonAdd.setOnClickListener {
            buttonAddClicked()
        }

        placeholderContainerView.isHidden = true

        // Tapping the placeholder counts as Add, so an empty document goes straight to the add
        // callback.
        placeholderContainerView.setOnClickListener {
            buttonAddClicked()
        }

        labelTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelTitle.setFontSize(17.0)
        labelTitle.setTextColor(Color.grayColor)
        labelTitle.text = (TextUtil.textPrefixAdd(Language.photo))
        imageView.background = DrawableUtil.roundBackground(Color.ultraLightGray)
    }

    fun buttonEditClicked() {
        buttonEditClickedBlock?.invoke()
    }

    fun buttonAddClicked() {
        buttonAddClickedBlock?.invoke()
    }

    /**
     * An empty attachment list shows the placeholder and hides the buttons; a list with one or
     * more attachments does the reverse, so exactly one container is visible after each call.
     */
    fun updateView(document: Document) {
        if (document.documentAttachmentList.isEmpty()) {
            actionContainerView.isHidden = true
            placeholderContainerView.isHidden = false
        } else {
            actionContainerView.isHidden = false
            placeholderContainerView.isHidden = true
        }
    }
}
