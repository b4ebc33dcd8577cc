/*
 * Builds a 68-high row holding a box with a light-grey rounded border, 40 high and inset 30 on
 * each side. Inside the box, a grey, centred label shows the localized Google sign-in text.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

/**
 * The Google sign-in row. The cell only shows the button; the controller's click listener decides
 * what a tap does.
 */
class CellGoogleSignInButton : BaseTableViewCell()
{
    val containerView = UiUtil.getView()
    val label = UiUtil.getLabelView()

    init
    {
        // The height is in points, like cellHeight.
        setCellHeight(68)
        setClickable(false)
        // The bordered box already separates this row, so the bottom line is hidden.
        separatorBottom.setHidden(true)

        contentView.subviews(containerView.subviews(label))

        // The box sits 16 from the top, which leaves 12 below it in the 68-high row.
        layout(I - 30 - containerView - 30 - I, 16)
        // The label fills the box, so centre alignment and gravity place the text in the middle of
        // the border.
        layout(0, I - label - I, 0)

        containerView.height(40)

        containerView.background = DrawableUtil.roundBorder(Color.lightGray, 1, 4)
        label.setFontSize(16.0)
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        label.gravity = Gravity.CENTER_VERTICAL
        label.setTextColor(Color.gray)
        label.text = Language.authLoginWithGoogle
    }
}
