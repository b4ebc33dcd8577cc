/*
 * Builds one row with a square avatar on the left and a name label stacked over a smaller gray
 * e-mail label. The views are created and constrained once in init. updateView then fills them
 * from User.currentUser. Nothing here watches sign-in or profile changes, so updateView must be
 * called again after they happen.
 */
package com.velrivo.invoice

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

/**
 * The signed-in user's avatar, name and e-mail in one row. Signed out it offers the sign-in.
 */
class UserProfileView : LayoutView() {

    val imageView: ImageView = UiUtil.imageView
    val labelName: LabelView = UiUtil.labelView
    val labelEmail: LabelView = UiUtil.labelView

    init {
        // The constraints below anchor the views to each other by id, so each view needs an id
        // before they are built.
        imageView.id = View.generateViewId()
        labelName.id = View.generateViewId()
        labelEmail.id = View.generateViewId()

        val imageSize = UiUtil.toPixelInt(36)
        addView(imageView, ConstraintLayout.LayoutParams(imageSize, imageSize).apply {
            leftToLeft = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            leftMargin = UiUtil.toPixelInt(12)
        })

        labelName.setFontSize(15.0)
        labelName.maxLines = 1
        labelName.ellipsize = TextUtils.TruncateAt.END
        // A width of 0 lets the left and right constraints set the width, so a long name
        // ellipsizes at the end rather than overflowing.
        addView(labelName, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToRight = imageView.id
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToTop = labelEmail.id
            leftMargin = UiUtil.toPixelInt(10)
            rightMargin = UiUtil.toPixelInt(12)
            // The name's bottom is tied to the e-mail and the e-mail's top to the name, making a
            // packed vertical chain. The pair is centered as one block in the row's height.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        labelEmail.setFontSize(12.0)
        labelEmail.setTextColor(Color.darkGray)
        labelEmail.maxLines = 1
        labelEmail.ellipsize = TextUtils.TruncateAt.END
        addView(labelEmail, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // The e-mail takes the name label's left and right edges, so both texts share one
            // column.
            leftToLeft = labelName.id
            rightToRight = labelName.id
            topToBottom = labelName.id
            bottomToBottom = PARENT_ID
        })
    }

    fun updateView() {
        val user = User.currentUser
        User.updateAvatarImageView(imageView, user.avatar)
        if (User.isLogedIn()) {
            // An empty name falls back to the display user id.
            labelName.text = user.name.ifEmpty { user.getDisplayUserId() }
            labelEmail.text = user.getEmailOrProvider()
        } else {
            // When signed out, the labels show the login and account texts. The avatar call above
            // still runs with whatever avatar the current user has.
            labelName.text = Language.login
            labelEmail.text = Language.account
        }
    }
}
