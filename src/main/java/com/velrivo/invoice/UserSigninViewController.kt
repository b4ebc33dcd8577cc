/*
 * Runs the account screen: email sign-in, sign-up and password reset, plus Google, Apple and
 * demo-account sign-in. buildSectionList lays out every cell once per table build, and the mode in
 * userSigninViewType decides which text fields are expanded and what the shared control button
 * does. The control cell can switch mode, which rebuilds the whole table. Email actions first pass
 * isInputValid, then show a loading view around an asynchronous User call whose error decides
 * between an alert and leaving the screen.
 */
package com.velrivo.invoice

import android.app.Activity
import android.text.InputType
import android.util.Log
import android.view.View

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

import yummypets.com.stevia.height

class UserSigninViewController : TableViewController() {

    /**
     * Current mode; read by updateCellVisibility, controlButtonClicked and isInputValid, and
     * changed by the control cell or after a reset email is sent.
     */
    var userSigninViewType = UserSigninViewType.SignIn
    /**
     * Called after a successful sign-up, just before the automatic sign-in.
     */
    var userDidSignupBlock: Block? = null
    var userDidSigninBlock: Block? = null

    val cellTextFieldName = CellTextField()
    val cellTextFieldEmail = CellTextField()
    val cellTextFieldPassword = CellTextField()
    val cellTextFieldPasswordConfirm = CellTextField()

    /**
     * These reference the text fields inside the cells above, so reading one reads what the user
     * typed into that cell.
     */
    val textFieldEmail = cellTextFieldEmail.textField
    val textFieldPassword = cellTextFieldPassword.textField
    val textFieldName = cellTextFieldName.textField
    val textFieldPasswordConfirm = cellTextFieldPasswordConfirm.textField

    val cellUserSignInControl = CellUserSignInControl()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle(Language.signIn, Language.account)
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addCellSection(Language.authEmailSignIn)
        cellTextFieldName.textField.hint = Language.name
        addSingleCellSection(cellTextFieldName)
        cellTextFieldEmail.textField.hint = Language.email
        addSingleCellSection(cellTextFieldEmail)
        cellTextFieldPassword.textField.hint = Language.password
        addSingleCellSection(cellTextFieldPassword)
        cellTextFieldPasswordConfirm.textField.hint = Language.authPasswordConfirm
        addSingleCellSection(cellTextFieldPasswordConfirm)

        // Pushes the mode into the control cell; its switch block stores the new mode and rebuilds
        // everything, so visibility is recomputed at the end of this method.
        cellUserSignInControl.userSigninViewType = userSigninViewType
        cellUserSignInControl.buttonClickedBlock = ::controlButtonClicked
        cellUserSignInControl.switchUserSigninViewTypeBlock = {
            userSigninViewType = it
            buildReloadTable()
        }
        addSingleCellSection(cellUserSignInControl)

        addCellSection(Language.authSignInWith)

        // Google
        val cellGoogleSignInButton = CellGoogleSignInButton()
        cellGoogleSignInButton.setOnClickListener {
            googleLoginButtonClicked()
        }
        addSingleCellSection(cellGoogleSignInButton)

        // Apple
        val cellAppleSignInButton = CellAppleSignInButton()
        cellAppleSignInButton.setOnClickListener{
            appleLoginButtonClicked()
        }
        addSingleCellSection(cellAppleSignInButton)

        // Demo user
        if (Setting.instance.demoUserAllowed && Setting.instance.demoUserId.isNotEmpty()) {
            addCellSection(Language.authTryDemoAccount)

            val button = CellButton()
            button.button.text = Language.authTryDemoAccount
            button.separatorBottom.setHidden(true)
            button.buttonClickedBlock = {
                signInAsDemoAccount()
            }
            addSingleCellSection(button)
        }

        textFieldEmail.inputType = InputType.TYPE_CLASS_TEXT
        // The password variation masks the typed characters in both password fields.
        textFieldPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        textFieldPasswordConfirm.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Runs last, so the fields added above get heights that match the mode after every
        // rebuild.
        updateCellVisibility()
    }

    /**
     * All four fields are reset to 42 first so a field collapsed in an earlier mode comes back;
     * e.g. SignIn leaves email and password at 42 and name and confirm at 0, while ForgetPassword
     * leaves only email at 42.
     */
    fun updateCellVisibility() {
        cellTextFieldName.height(42)
        cellTextFieldEmail.height(42)
        cellTextFieldPassword.height(42)
        cellTextFieldPasswordConfirm.height(42)

        // Fields not used by the current mode are collapsed to zero height
        when (userSigninViewType) {
            UserSigninViewType.SignIn -> {
                cellTextFieldName.height(0)
                cellTextFieldPasswordConfirm.height(0)
            }
            UserSigninViewType.SignUp -> {
            }
            UserSigninViewType.ForgetPassword -> {
                cellTextFieldName.height(0)
                cellTextFieldPassword.height(0)
                cellTextFieldPasswordConfirm.height(0)
            }
        }
    }

    fun controlButtonClicked() {
        when (userSigninViewType) {
            UserSigninViewType.SignIn -> {
                emailLoginButtonClicked()
            }
            UserSigninViewType.SignUp -> {
                emailSignupButtonClicked()
            }
            UserSigninViewType.ForgetPassword -> {
                forgetPasswordButtonClicked()
            }
        }
    }

    fun emailLoginButtonClicked() {
        if (isInputValid()) {
            showLoadingView()

            // Trimmed as sign-up stores them.
            User.signin(Util.trimText(getTxt(textFieldEmail)), Util.trimText(getTxt(textFieldPassword))) { error ->
                hideLoadingView()

                if (error == null) {
                    popToRootViewController()
                }
                else {
                    showSimpleAlertMessage(error.message ?: Language.authSignInError)
                }
            }
        }
    }

    /**
     * All three values are trimmed before being sent; the name is never checked, so an empty name
     * is passed through.
     */
    fun emailSignupButtonClicked() {
        if (isInputValid()) {
            showLoadingView()

            val email = Util.trimText(getTxt(textFieldEmail))
            val password = Util.trimText(getTxt(textFieldPassword))
            val name = Util.trimText(getTxt(textFieldName))

            User.signup(email, password, name) { error ->
                hideLoadingView()

                if (error == null) {
                    userDidSignupBlock?.let { it() }
                    // Signs in with the same fields, so isInputValid runs again in SignUp mode and
                    // a second loading view covers the sign-in.
                    emailLoginButtonClicked()
                }
                else {
                    showSimpleAlertMessage(error.message ?: Language.authSignUpError)
                }
            }
        }
    }

    fun forgetPasswordButtonClicked() {
        if (isInputValid()) {
            showLoadingView()

            // The email is already trimmed, because isInputValid wrote the trimmed text back into
            // the field.
            User.resetPassword(getTxt(textFieldEmail)) { error ->
                hideLoadingView()
                if (error == null) {
                    showSimpleAlertMessage(String.format(Language.authPasswordResetEmailSent, getTxt(textFieldEmail)))

                    // Returns to SignIn without a full rebuild: the control cell, the field
                    // heights and the table are refreshed in place.
                    userSigninViewType = UserSigninViewType.SignIn
                    cellUserSignInControl.userSigninViewType = userSigninViewType
                    cellUserSignInControl.updateView()
                    updateCellVisibility()
                    reloadTable()
                }
                else {
                    showSimpleAlertMessage(error.message ?: Language.authPasswordResetError)
                }
            }

        }
    }

    fun googleLoginButtonClicked() {
        showFirebaseUserSigninActivity()
    }

    fun appleLoginButtonClicked() {
        // Firebase OAuth provider for Apple, requesting the email and name scopes.
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.scopes = arrayOf("email", "name").toMutableList()

        // If a pending result exists, finish the sign-in with it.
        // Otherwise start the sign-in flow.

        val firebaseAuth = FirebaseAuth.getInstance()
        // A result from a provider flow started earlier can still be waiting; it is consumed
        // instead of starting a new flow.
        val pendingResultTask = firebaseAuth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener {
                    User.userDidSignin()
                }
                .addOnFailureListener {
                    showSimpleAlertMessage(it.message ?: Language.authSignInError)
                }
        } else {
            // The shared context must be an Activity, or this cast throws ClassCastException.
            val activity = UiUtil.ctx as Activity
            // Start sign in/sign up/link flow.
            firebaseAuth
                .startActivityForSignInWithProvider(activity, provider.build())
                .addOnSuccessListener {
                    // Sign-in successful!
                    User.userDidSignin()
                }
                .addOnFailureListener {
                    Log.i(" ---------------- ","activitySignIn:onFailure")
                }
        }
    }

    fun signInAsDemoAccount() {
        // The completion block gets no error value and always pops to the root screen.
        showLoadingView()
        User.signInAsDemoAccount {
            popToRootViewController()
        }
    }

    /**
     * Has a side effect: the name and email fields are overwritten with their trimmed text. Email
     * is checked in every mode. Passwords are compared untrimmed, so in SignUp " abc" against
     * "abc" fails the match, although both would be sent as "abc". Each failure shows an alert,
     * focuses the offending field and returns false.
     */
    fun isInputValid(): Boolean {
        setTxt(textFieldName, Util.trimText(getTxt(textFieldName)))
        setTxt(textFieldEmail, Util.trimText(getTxt(textFieldEmail)))
        if (getTxt(textFieldEmail).isEmpty() || !TextUtil.isEmailAddress(getTxt(textFieldEmail))) {
            showSimpleAlertMessage(Language.featureEnterValidEmailAddress)
            textFieldEmail.showKeyboard()
            return false
        }

        when (userSigninViewType) {
            UserSigninViewType.SignIn -> {
                if (getTxt(textFieldPassword).isEmpty()) {
                    showSimpleAlertMessage(Language.messageInputValidData)
                    textFieldPassword.showKeyboard()
                    return false
                }
            }
            UserSigninViewType.SignUp -> {
                if (getTxt(textFieldPassword).isEmpty()) {
                    showSimpleAlertMessage(Language.messageInputValidData)
                    textFieldPassword.showKeyboard()
                    return false
                }
                if (getTxt(textFieldPasswordConfirm).isEmpty()) {
                    showSimpleAlertMessage(Language.messageInputValidData)
                    textFieldPasswordConfirm.showKeyboard()
                    return false
                }
                if (getTxt(textFieldPassword) != getTxt(textFieldPasswordConfirm)) {
                    showSimpleAlertMessage(Language.authInvalidPasswordConfirm)
                    textFieldPasswordConfirm.showKeyboard()
                    return false
                }
            }
            // Resetting a password needs only the email checked above.
            UserSigninViewType.ForgetPassword -> {

            }
        }

        return true
    }

    /**
     * Each section's view is its first list item cast to a cell; first() throws on an empty list.
     */
    override fun viewForItemInSection(section: TableSection): View {
        return section.list.first() as BaseTableCell
    }

    /**
     * No ad is shown on this screen.
     */
    override fun shouldShowAd(): Boolean {
        return false
    }
}
