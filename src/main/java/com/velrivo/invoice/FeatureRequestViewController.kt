/*
 * Builds a feedback form with name, email and a tall multi-line message field, then validates it
 * and posts it to the server. buildSectionList creates the cells and stores their text fields in
 * the lateinit properties, so it must run before save() or isInputValid() read them. The confirm
 * button in the navigation bar calls save(). save() checks the input and shows a sending message.
 * It then sends a dictionary request through HttpApp, and its callback clears the form and returns
 * to the root menu.
 */
package com.velrivo.invoice

import android.text.InputType
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import yummypets.com.stevia.height

class FeatureRequestViewController : TableViewController() {

    /**
     * All three are set only in buildSectionList; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textFieldName: TextField
    lateinit var textFieldEmail: TextField
    lateinit var textViewFeatureRequest: TextField

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle(Language.feedback, Language.featureRequestBugReport)
        setNavigationButtonRight(R.drawable.icon_gray_confirm) {
            save()
        }
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addSingleCellSection(CellEmpty().height(58))

        run {
            val cell = CellLabelText()
            textFieldName = cell.textField.also {
                cell.label.text = Language.featureYourName
            }
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLabelText()
            textFieldEmail = cell.textField.also {
                cell.label.text = Language.email
            }
            addSingleCellSection(cell)
        }

        run {
            val cell = CellTextField()
            cell.height(300)
            textViewFeatureRequest = cell.textField

            addSingleCellSection(cell)
        }

        // Multi-line input with sentence capitals, and top gravity, so typing starts at the top of
        // the 300-high cell instead of its vertical centre.
        textViewFeatureRequest.inputType = InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        textViewFeatureRequest.gravity = Gravity.TOP
        textViewFeatureRequest.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        textViewFeatureRequest.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET)
        textViewFeatureRequest.isVerticalScrollBarEnabled = true
        textViewFeatureRequest.isVerticalFadingEdgeEnabled = true
        textViewFeatureRequest.isSingleLine = false
        // Keep the parent from stealing touches while the message field scrolls
        textViewFeatureRequest.setOnTouchListener(View.OnTouchListener { v, event ->
            if (textViewFeatureRequest.hasFocus()) {
                // While the field has focus, the parent is told not to intercept, so vertical
                // drags scroll the text rather than the table. An ACTION_SCROLL event (a wheel
                // scroll) hands control back to the parent and is consumed.
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@OnTouchListener true
                    }
                }
            }
            // Returning false lets the field handle the touch itself, including taking focus and
            // moving the cursor.
            false
        })

        textFieldName.hint = Language.name
        textFieldEmail.hint = Language.email
        textViewFeatureRequest.hint = Language.message

        textFieldEmail.inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun initBottomToolbar() {

        buildBottomToolbar(arrayListOf(
            ToolbarItem(R.drawable.icon_gray_add) {
                reloadTable()
            }
        ))
    }

    /**
     * Only the message is required. Email is optional, but a non-empty one must pass
     * TextUtil.isEmailAddress, and the name is never checked. The first failing check shows an
     * alert and returns false; only the empty-message case also opens the keyboard.
     */
    fun isInputValid(): Boolean {
        if (textViewFeatureRequest.getTxt().isEmpty()) {
            textViewFeatureRequest.showKeyboard()
            showSimpleAlertMessage(Language.featureFeatureRequestEmpty)
            return false
        }

        if (textFieldEmail.getTxt().isNotEmpty()) {
            if (!TextUtil.isEmailAddress(textFieldEmail.getTxt())) {
                showSimpleAlertMessage(Language.featureEnterValidEmailAddress)
                return false
            }
        }

        return true
    }

    fun save() {
        if (isInputValid()) {
            textFieldName.clearFocus()
            textFieldEmail.clearFocus()
            textViewFeatureRequest.clearFocus()

            showAnimatedMessage(Language.featureSendingFeatureRequest)

            //HTTP
            val messageParams: MutableMap<String, Any> = mutableMapOf(
                "controller" to "user",
                "action" to "feedback",
                "params" to mutableMapOf(
                    "type" to 1,
                    "appName" to "com.velrivo.invoice",
                    "appId" to "com.velrivo.invoice",
                    "appVersion" to "6.92",
                    "platform" to "android",
                    "username" to textFieldName.getTxt(),
                    "userEmail" to textFieldEmail.getTxt(),
                    "content" to textViewFeatureRequest.getTxt(),
                    "status" to 1
                )
            )

            // responseData is never inspected; whenever the callback runs, the fields are emptied
            // and the sent message is shown.
            HttpApp.apiDictionaryRequest(messageParams) { responseData ->
                //Reset
                textFieldName.setTxt(stringEmpty)
                textFieldEmail.setTxt(stringEmpty)
                textViewFeatureRequest.setTxt(stringEmpty)

                showAnimatedMessage(Language.featureFeatureRequestSent)

                // The 880 ms pause leaves the sent message on screen before the root menu replaces
                // this view.
                UiUtil.delay(880L) {
                    showRootMenu()
                }
            }
        }
    }

    override fun shouldShowAd(): Boolean { return false }
    /**
     * Every section holds exactly one cell added by addSingleCellSection, so its first item is the
     * view; the cast throws if it is not a BaseTableCell.
     */
    override fun viewForItemInSection(section: TableSection): View = section.list.first() as BaseTableCell
}
