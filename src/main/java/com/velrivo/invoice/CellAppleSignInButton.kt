/*
 * Shows a fixed 68-high, non-clickable row holding a rounded container with the sign-in image
 * centered in it, and with no bottom separator.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellAppleSignInButton : BaseTableViewCell()
{
    val containerView = UiUtil.getView()
    val imageView = UiUtil.getImageView()

    init
    {
        setCellHeight(68)
        setClickable(false)
        separatorBottom.setHidden(true)

        contentView.subviews(containerView.subviews(imageView))

        // The container is inset 30 from each side and is 40 high; the image spans it horizontally
        // and is 17 high, centered vertically.
        layout(I - 30 - containerView - 30 - I, 16)
        layout(I - imageView - I)

        containerView.height(40)

        containerView.background = DrawableUtil.roundBackground(color = -16777216,radius = 4)
        imageView.height(17)

        imageView.centerVertically()
        imageView.setImage(R.drawable.apple_id_signin)
    }
}
