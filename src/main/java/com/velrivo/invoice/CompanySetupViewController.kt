/*
 * Reuses the company edit screen as a setup step. It hides ads, skips auto-focus and relabels the
 * footer button as the start-using-app action. Below that button it adds a sign-in option and a
 * demo-account option, each with a gray hint label. The action item list offers the same finish
 * and demo actions. Demo sign-in shows a loading view and pops to the root screen when
 * User.signInAsDemoAccount calls back.
 */
package com.velrivo.invoice

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CompanySetupViewController : CompanyEditViewController() {

    override fun shouldShowAd(): Boolean {
        return false
    }

    /**
     * Left empty so no field takes focus automatically, even when the company is new.
     */
    override fun focusFieldIfNew() {}

    override fun createButtonInTableFooterView() {
        // The text set next replaces whatever label super gave the footer button.
        super.createButtonInTableFooterView()

        getTableFooterView().getButton().setText(Language.authReadyStartUsingApp)

        getTableFooterView().apply {
            val labelSigninHint = UiUtil.getLabelView()
            val buttonSignin = BorderButton()
            val labelDemoHint = UiUtil.getLabelView()
            val buttonDemo = BorderButton()

            subviews(labelSigninHint, buttonSignin, labelDemoHint, buttonDemo)

            // Stevia layout: 98 points above the first hint, 2 points between rows, and 30-point
            // side margins for every row.
            layout(
                98,
                I-30-labelSigninHint-30-I,
                2,
                I-30-buttonSignin-30-I,
                2,
                I-30-labelDemoHint-30-I,
                2,
                I-30-buttonDemo-30-I
            )

            labelSigninHint.apply {
                height(22)
                this.setGravity(Gravity.CENTER_VERTICAL)
                setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                setTextColor(Color.GRAY)
                setFontSize(10.0)
                setText(Language.authHintSigninToMyAccount)
            }

            buttonSignin.apply {
                height(32)
                alpha = 0.68f
                setText(Language.authSigninToMyAccount)
                setOnClickListener { showUUserSigninViewController() }
            }

            labelDemoHint.apply {
                // Height is 42 rather than 22 so that the two lines allowed by setMaxLines(2) fit.
                height(42)
                this.setGravity(Gravity.CENTER_VERTICAL)
                setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                this.setTextColor(Color.GRAY)
                this.setFontSize(10.0)
                setMaxLines(2)
                setText(Language.authHintTryDemoAccount)
            }

            buttonDemo.apply {
                height(32)
                alpha = 0.68f
                setText(Language.authTryDemoAccount)
                setOnClickListener { signInAsDemoAccount() }
            }

        }
    }

    override fun buildActionItemList(): List<ActionItem> {
        val actionItemList: MutableList<ActionItem> = java.util.ArrayList()

        // The first item runs the same saveButtonClicked path as the footer button, and the list
        // order sets the order in which the items appear.
        val actionItemComplete = ActionItem.create(
            Language.authReadyStartUsingApp,
            R.drawable.icon_gray_confirm
        ) { saveButtonClicked() }
        actionItemList.add(actionItemComplete)

        val actionItemDemo = ActionItem.create(
            Language.authTryDemoAccount,
            R.drawable.icon_gray_user
        ) { signInAsDemoAccount() }
        actionItemList.add(actionItemDemo)

        return actionItemList
    }

    fun signInAsDemoAccount() {
        // The loading view isn't hidden here. The completion callback only pops to the root view
        // controller.
        showLoadingView()

        User.signInAsDemoAccount{
            popToRootViewController()
        }
    }

    fun showUUserSigninViewController() {
        val userSigninViewController = UserSigninViewController()
        // The flag is set before the push so the sign-in screen is created with it already in
        // place.
        userSigninViewController.shouldRemovePreviousViewController = true

        pushViewController(userSigninViewController)
    }
}
