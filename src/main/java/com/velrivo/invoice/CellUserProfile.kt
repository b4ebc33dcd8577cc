/*
 * Shows one User as a 110-high header row: a 72-square avatar on the left and four stacked labels
 * for name, email or provider, provider name and display id. The init block only builds and styles
 * the layout, so the labels stay empty until the caller assigns user and calls updateView. The row
 * turns off isClickable and shows no accessory, so it is display-only.
 */
package com.velrivo.invoice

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
 * The profile header: avatar, name, email (or sign-in provider) and the short user id.
 */
class CellUserProfile : BaseTableViewCell() {
    /**
     * Replacing user does not redraw anything; updateView has to be called after it.
     */
    var user = User()

    val imageViewAvatar: ImageView = UiUtil.imageView
    val viewContainer = UiUtil.view
    val labelName = UiUtil.labelView
    val labelEmail = UiUtil.labelView
    val labelProvider = UiUtil.labelView
    val labelUserId = UiUtil.labelView

    init {
        cellHeight = 110
        accessoryViewType = AccessoryViewType.None
        isClickable = false

        contentView.subviews(
                imageViewAvatar,
                viewContainer.subviews(labelName, labelEmail, labelProvider, labelUserId))

        // Horizontal chain: 10 from the left edge to the avatar, 12 more to the label container,
        // which then stretches to the right edge.
        layout(I - 10 - imageViewAvatar - 12 - viewContainer - I)
        layout(8, viewContainer, 8)
        // Labels stack from 4 below the container top with 2 between each: 4 + 26 + 2 + 18 + 2 +
        // 18 + 2 + 18 = 90 of height.
        layout(
                4,
                I - labelName - I,
                2,
                I - labelEmail - I,
                2,
                I - labelProvider - I,
                2,
                I - labelUserId - I)

        imageViewAvatar.width(72)
        imageViewAvatar.height(72)
        imageViewAvatar.centerVertically()
        imageViewAvatar.scaleType = ImageView.ScaleType.CENTER_CROP

        labelName.height(26)
        labelEmail.height(18)
        labelProvider.height(18)
        labelUserId.height(18)

        labelName.fontSize = 20.0
        labelName.setTextBold(true)
        labelEmail.fontSize = 14.0
        labelProvider.fontSize = 12.0
        labelProvider.textColor = Color.gray
        labelUserId.fontSize = 12.0
        labelUserId.textColor = Color.gray
        for (label in listOf(labelName, labelEmail, labelProvider, labelUserId)) {
            label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
    }

    fun updateView() {
        imageViewAvatar.loadImage(user.getAvatarOptimized(), circle = true, placeholder = R.drawable.icon_gray_user)
        labelName.text = user.name
        labelEmail.text = user.getEmailOrProvider()
        labelProvider.text = user.getProviderName()
        val displayUserId = user.getDisplayUserId()
        // An empty id leaves the line blank rather than showing the "ID" prefix on its own;
        // otherwise "ID" and the id are joined by textConcatColonSpace.
        labelUserId.text = if (displayUserId.isEmpty()) stringEmpty else TextUtil.textConcatColonSpace("ID", displayUserId)
    }
}
