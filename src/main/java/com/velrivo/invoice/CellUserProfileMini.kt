/*
 * Menu header row showing the signed-in user's avatar, name and email or provider, or a grey user
 * icon and sign-in prompts when nobody is logged in. It is 64 high with a disclosure accessory
 * and, unlike CellUserProfile, does not turn off isClickable. updateView reads the global current
 * user and login state on every call, so it has to be called again after a sign-in or sign-out
 * before the row changes.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

/**
 * The signed-in user at the top of the menu, or a sign-in hint when nobody is signed in.
 */
class CellUserProfileMini : BaseTableViewCell() {
    val imageViewAvatar: ImageView = UiUtil.imageView
    val viewContainer = UiUtil.view
    val labelName = UiUtil.labelView
    val labelDetail = UiUtil.labelView

    init {
        cellHeight = 64
        accessoryViewType = AccessoryViewType.Disclosure

        contentView.subviews(
                imageViewAvatar,
                viewContainer.subviews(labelName, labelDetail))

        // The container ends 5 before the accessory, so the labels do not run under the disclosure
        // mark.
        layout(I - 6 - imageViewAvatar - 10 - viewContainer - 5 - accessory)
        layout(10, viewContainer, 10)
        // With the container inset 10 at top and bottom, 64 - 20 = 44, which the 24 and 20 high
        // labels fill with no gaps.
        layout(
                0,
                I - labelName - I,
                0,
                I - labelDetail - I,
                0)

        imageViewAvatar.width(40)
        imageViewAvatar.height(40)
        imageViewAvatar.centerVertically()
        imageViewAvatar.scaleType = ImageView.ScaleType.CENTER_CROP

        labelName.height(24)
        labelDetail.height(20)
        labelName.fontSize = 17.0
        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.gravity = Gravity.CENTER_VERTICAL
        labelDetail.fontSize = 12.0
        labelDetail.textColor = Color.gray
        labelDetail.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDetail.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Reads User.currentUser each time, so it follows sign-in and sign-out.
     */
    fun updateView() {
        val user = User.currentUser
        if (User.isLogedIn()) {
            imageViewAvatar.loadImage(user.getAvatarOptimized(), circle = true, placeholder = R.drawable.icon_gray_user)
            labelName.text = user.name
            labelDetail.text = user.getEmailOrProvider()
        } else {
            // setImage replaces any avatar loaded earlier, so a signed-out row never keeps the
            // last user's picture.
            imageViewAvatar.setImage(R.drawable.icon_gray_user)
            labelName.text = Language.notSignedIn
            labelDetail.text = Language.signinToSyncData
        }
    }
}
