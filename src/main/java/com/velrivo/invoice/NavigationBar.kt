/*
 * Builds a top bar from ConstraintLayout constraints: 44-point image buttons are pinned to the
 * left and right edges, with a title over a subtitle between them. The title and subtitle are
 * packed as a vertical chain, so the pair stays centred. The right button starts invisible until
 * updateButtonRight gives it an image and a block. The left button's image is set by
 * updateButtonLeft, and its tap runs buttonLeftClicked. A bottom separator is drawn as the
 * background.
 */
package com.velrivo.invoice

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

/**
 * Title and subtitle in the middle, the back (or menu) button on the left and an optional action
 * button on the right.
 */
class NavigationBar : LayoutView() {

    val buttonLeft: ImageView = UiUtil.imageView
    val buttonRight: ImageView = UiUtil.imageView
    val labelTitle: LabelView = UiUtil.labelView
    val labelSubtitle: LabelView = UiUtil.labelView

    var buttonLeftClicked: (() -> Unit)? = null
    var buttonRightClicked: (() -> Unit)? = null

    init {
        background = DrawableUtil.bottomSeparator(Color.lightGray)

        // Constraints refer to views by id, so every child gets one before the title and subtitle
        // params refer to the buttons' ids.
        for (view in listOf<View>(buttonLeft, buttonRight, labelTitle, labelSubtitle)) {
            view.id = View.generateViewId()
        }

        // Points converted to pixels; the 12-point padding leaves a 20-point image inside each
        // 44-point button.
        val buttonSize = UiUtil.toPixelInt(44)
        val padding = UiUtil.toPixelInt(12)

        buttonLeft.setPadding(padding, padding, padding, padding)
        buttonLeft.setOnClickListener { buttonLeftClicked?.invoke() }
        addView(buttonLeft, ConstraintLayout.LayoutParams(buttonSize, buttonSize).apply {
            leftToLeft = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })

        buttonRight.setPadding(padding, padding, padding, padding)
        // INVISIBLE, unlike GONE, keeps the button's 44 points in the layout, so the title still
        // ends that far from the right edge and stays centred.
        buttonRight.visibility = View.INVISIBLE
        buttonRight.setOnClickListener { buttonRightClicked?.invoke() }
        addView(buttonRight, ConstraintLayout.LayoutParams(buttonSize, buttonSize).apply {
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })

        labelTitle.setFontSize(17.0)
        labelTitle.setTextBold(true)
        labelTitle.setTextColor(Color.navTitle)
        labelTitle.gravity = Gravity.CENTER
        labelTitle.maxLines = 1
        labelTitle.ellipsize = TextUtils.TruncateAt.END
        // Width 0 makes the title span exactly the space between the two buttons; longer text is
        // cut with an ellipsis.
        addView(labelTitle, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToRight = buttonLeft.id
            rightToLeft = buttonRight.id
            topToTop = PARENT_ID
            // The title and subtitle constrain each other into a vertical chain; CHAIN_PACKED on
            // the head keeps the pair together in the middle of the bar.
            bottomToTop = labelSubtitle.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        labelSubtitle.setFontSize(11.0)
        labelSubtitle.setTextColor(Color.darkGray)
        labelSubtitle.gravity = Gravity.CENTER
        labelSubtitle.maxLines = 1
        labelSubtitle.ellipsize = TextUtils.TruncateAt.END
        addView(labelSubtitle, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToRight = buttonLeft.id
            rightToLeft = buttonRight.id
            topToBottom = labelTitle.id
            bottomToBottom = PARENT_ID
        })
    }

    // an empty subtitle is not shown, so the title centres alone
    fun updateTitle(title: String, subtitle: String) {
        labelTitle.text = title
        labelSubtitle.text = subtitle
        // GONE, not INVISIBLE, is what takes the subtitle out of the chain.
        labelSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    // the back arrow inside a stack, the menu icon on the root screen
    fun updateButtonLeft(isBack: Boolean) {
        buttonLeft.setImageResource(if (isBack) R.drawable.icon_gray_arrow_left else R.drawable.icon_gray_column)
    }

    fun updateButtonRight(imageId: Int, block: () -> Unit) {
        buttonRight.setImageResource(imageId)
        // Replaces any earlier block; nothing in this class hides the button again.
        buttonRightClicked = block
        buttonRight.visibility = View.VISIBLE
    }
}
