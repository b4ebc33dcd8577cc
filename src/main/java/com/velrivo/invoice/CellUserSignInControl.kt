/*
 * Bottom control of the sign-in form: one bordered button labelled for the current mode and up to
 * two text links leading to other modes. Setting userSigninViewType runs updateView, which
 * relabels the button and recomputes switchTypeFirst and switchTypeSecond. A tapped link goes
 * through switchUserSigninViewType, which changes the mode and then reports it to
 * switchUserSigninViewTypeBlock. The button only forwards taps to buttonClickedBlock, so signing
 * in, signing up or resetting is left to the owner.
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
 * The action button of the sign-in screen, labelled for the current mode, with links below it that
 * switch to the other modes.
 */
class CellUserSignInControl : BaseTableViewCell() {
    val button: BorderButton = BorderButton()
    val labelSwitchFirst = UiUtil.labelView
    val labelSwitchSecond = UiUtil.labelView

    /**
     * Setting the mode relabels the button and the links at once.
     */
    var userSigninViewType: UserSigninViewType = UserSigninViewType.SignIn
        set(value) {
            // The field is stored before updateView because updateView reads userSigninViewType.
            field = value
            updateView()
        }

    var buttonClickedBlock: (() -> Unit)? = null
    var switchUserSigninViewTypeBlock: ((UserSigninViewType) -> Unit)? = null

    /**
     * The modes the two links lead to, in the current mode. A null mode hides its link.
     */
    var switchTypeFirst: UserSigninViewType? = null
    var switchTypeSecond: UserSigninViewType? = null

    init {
        cellHeight = 120
        isClickable = false
        accessoryViewType = AccessoryViewType.None
        // No bottom separator is drawn under this last row of the form.
        separatorBottom.isHidden = true

        contentView.subviews(button, labelSwitchFirst, labelSwitchSecond)

        // Button and links share the same 28 side insets so they line up; vertically 12 + 36 + 10
        // + 24 + 4 + 24 = 110 of the 120 height.
        layout(
                12,
                I - 28 - button - 28 - I,
                10,
                I - 28 - labelSwitchFirst - 28 - I,
                4,
                I - 28 - labelSwitchSecond - 28 - I)
        button.height(36)
        labelSwitchFirst.height(24)
        labelSwitchSecond.height(24)

        for (label in listOf(labelSwitchFirst, labelSwitchSecond)) {
            label.setFontSize(13.0)
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            label.gravity = Gravity.CENTER_VERTICAL
            label.setTextColor(-11627312)
        }

        button.setOnClickListener {
            buttonClickedBlock?.invoke()
        }
        // The listeners read switchTypeFirst and switchTypeSecond at tap time, so they follow mode
        // changes without being registered again.
        labelSwitchFirst.setOnClickListener {
            switchTypeFirst?.let { switchUserSigninViewType(it) }
        }
        labelSwitchSecond.setOnClickListener {
            switchTypeSecond?.let { switchUserSigninViewType(it) }
        }

        // A property setter does not run for the initial value, so this call is what gives the
        // SignIn labels at creation.
        updateView()
    }

    /**
     * The mode is set first, so the cell is relabelled before the owner's block sees the new type;
     * setting the property directly skips the block.
     */
    fun switchUserSigninViewType(type: UserSigninViewType) {
        userSigninViewType = type
        switchUserSigninViewTypeBlock?.invoke(type)
    }

    fun updateView() {
        when (userSigninViewType) {
            UserSigninViewType.SignIn -> {
                button.text = Language.authSignIn
                switchTypeFirst = UserSigninViewType.SignUp
                switchTypeSecond = UserSigninViewType.ForgetPassword
            }
            UserSigninViewType.SignUp -> {
                button.text = Language.authSignUp
                switchTypeFirst = UserSigninViewType.SignIn
                // Example: in SignUp the first link leads back to SignIn and the second, with a
                // null mode, is hidden.
                switchTypeSecond = null
            }
            UserSigninViewType.ForgetPassword -> {
                button.text = Language.authResetPassword
                switchTypeFirst = UserSigninViewType.SignIn
                switchTypeSecond = null
            }
        }
        labelSwitchFirst.text = switchText(switchTypeFirst)
        labelSwitchSecond.text = switchText(switchTypeSecond)
        // Only the second link is ever hidden, since every branch above gives the first link a
        // mode.
        labelSwitchSecond.isHidden = switchTypeSecond == null
    }

    fun switchText(type: UserSigninViewType?): String {
        return when (type) {
            UserSigninViewType.SignIn -> Language.authHintSignIn
            UserSigninViewType.SignUp -> Language.authHintSignUp
            UserSigninViewType.ForgetPassword -> Language.authHintForgetPassword
            // Empty text goes with a hidden link.
            null -> stringEmpty
        }
    }
}
