/*
 * Builds a client summary panel with a large centered name, up to six key/value rows (contact,
 * email, phone, mobile, fax, website) and a bottom row of three text buttons for statement, create
 * and edit. The init block adds and lays out every subview once and wires taps to the nullable
 * callback fields. After that, updateView must be called with a client to fill the rows. Tap
 * handlers read the client field at tap time, so they pass values of the client most recently
 * given to updateView, or of the default Client() before the first call. Rows with an empty value
 * shrink to height 1, and the view sets its own total height to match.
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

class ClientSummryView : LayoutView() {

    /**
     * Holds the client whose values the tap handlers pass on; updateView replaces it, and until
     * then it is a fresh Client().
     */
    var client: Client = Client()
    /**
     * Button callbacks are optional: while one is null, the safe call in the wiring below ignores
     * its tap.
     */
    var buttonStatementClickedBlock: (() -> Unit)? = null
    var buttonCreateClickedBlock: (() -> Unit)? = null
    var buttonEditClickedBlock: (() -> Unit)? = null

    /**
     * Value callbacks get the raw field string of the current client; phoneClickedBlock is shared
     * by the phone, mobile and fax rows, so it cannot tell which row was tapped.
     */
    var emailClickedBlock: ((email: String) -> Unit)? = null
    var phoneClickedBlock: ((phone: String) -> Unit)? = null
    var websiteClickedBlock: ((website: String) -> Unit)? = null

    val labelClientName = UiUtil.labelView
    val keyValueClickableViewContact = LeftRightLabel()
    val keyValueClickableViewEmail = LeftRightLabel()
    val keyValueClickableViewPhone = LeftRightLabel()
    val keyValueClickableViewMobile = LeftRightLabel()
    val keyValueClickableViewFax = LeftRightLabel()
    val keyValueClickableViewWebsite = LeftRightLabel()
    val leftCenterRightButtonView = LeftCenterRightActionView()


    init {
        // The children are added first so the layout calls that follow can constrain them inside
        // this container.
        subviews(
            labelClientName,
            keyValueClickableViewContact,
            keyValueClickableViewEmail,
            keyValueClickableViewPhone,
            keyValueClickableViewMobile,
            keyValueClickableViewFax,
            keyValueClickableViewWebsite,
            leftCenterRightButtonView
        )
        // Stacks the name and the six rows from the top edge with no top gap, each stretched
        // between the side margins; the row heights are set later in updateView.
        layout(
            0,
            I - labelClientName - I,
            I - keyValueClickableViewContact - I,
            I - keyValueClickableViewEmail - I,
            I - keyValueClickableViewPhone - I,
            I - keyValueClickableViewMobile - I,
            I - keyValueClickableViewFax - I,
            I - keyValueClickableViewWebsite - I
        )
        // The button row is pinned on its own to the bottom edge, so it stays there whatever
        // heights the rows above get.
        layout(I - leftCenterRightButtonView - I, 0)

        // Only these two heights are fixed here; the six rows get theirs on each updateView call.
        labelClientName.height(38)
        leftCenterRightButtonView.height(18)

        labelClientName.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelClientName.gravity = Gravity.CENTER_VERTICAL
        labelClientName.setFontSize(28.0)
        keyValueClickableViewContact.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        keyValueClickableViewEmail.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        keyValueClickableViewPhone.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        keyValueClickableViewMobile.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        keyValueClickableViewFax.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        keyValueClickableViewWebsite.labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

        keyValueClickableViewContact.labelLeft.setFontSize(16.0)
        keyValueClickableViewContact.labelRight.setFontSize(16.0)
        keyValueClickableViewContact.labelLeft.text = Language.invoiceLabelContact
        keyValueClickableViewEmail.labelLeft.setFontSize(16.0)
        keyValueClickableViewEmail.labelRight.setFontSize(16.0)
        // Rows that react to taps show their value in colorAction; the contact row has no tap
        // handler and gets its color in updateView.
        keyValueClickableViewEmail.labelRight.setTextColor(y = colorAction)
        keyValueClickableViewEmail.labelLeft.text = Language.invoiceLabelEmail
        keyValueClickableViewPhone.labelLeft.setFontSize(16.0)
        keyValueClickableViewPhone.labelRight.setFontSize(16.0)
        keyValueClickableViewPhone.labelRight.setTextColor(y = colorAction)
        keyValueClickableViewPhone.labelLeft.text = Language.invoiceLabelPhone
        keyValueClickableViewMobile.labelLeft.setFontSize(16.0)
        keyValueClickableViewMobile.labelRight.setFontSize(16.0)
        keyValueClickableViewMobile.labelRight.setTextColor(y = colorAction)
        keyValueClickableViewMobile.labelLeft.text = Language.invoiceLabelMobile
        keyValueClickableViewFax.labelLeft.setFontSize(16.0)

        keyValueClickableViewFax.labelRight.setFontSize(16.0)
        keyValueClickableViewFax.labelRight.setTextColor(y = colorAction)
        keyValueClickableViewFax.labelLeft.text = Language.invoiceLabelFax

        keyValueClickableViewWebsite.labelLeft.setFontSize(16.0)
        keyValueClickableViewWebsite.labelRight.setFontSize(16.0)
        keyValueClickableViewWebsite.labelRight.setTextColor(y = colorAction)
        keyValueClickableViewWebsite.labelLeft.text = Language.invoiceLabelWebsite

        leftCenterRightButtonView.labelLeft.setFontSize(16.0)
        leftCenterRightButtonView.labelCenter.setFontSize(16.0)
        leftCenterRightButtonView.labelRight.setFontSize(16.0)

        // Each listener reads client when tapped, not when set, so a later updateView changes what
        // it passes without rewiring.
        keyValueClickableViewEmail.setOnClickListener {
            emailClickedBlock?.invoke(client.email)
        }
        keyValueClickableViewPhone.setOnClickListener {
            phoneClickedBlock?.invoke(client.phone)
        }
        keyValueClickableViewMobile.setOnClickListener {
            // Mobile and fax reuse the phone callback.
            phoneClickedBlock?.invoke(client.mobile)
        }
        keyValueClickableViewFax.setOnClickListener {
            phoneClickedBlock?.invoke(client.fax)
        }
        keyValueClickableViewWebsite.setOnClickListener {
            websiteClickedBlock?.invoke(client.website)
        }

        leftCenterRightButtonView.labelLeft.text = Language.invoiceClientStatement
        leftCenterRightButtonView.labelCenter.text = Language.create
        leftCenterRightButtonView.labelRight.text = Language.edit
        // Forwards the inner view's button taps to this view's own callbacks, so callers only deal
        // with this class.
        leftCenterRightButtonView.buttonLeftClickedBlock = {
            buttonStatementClickedBlock?.invoke()
        }
        leftCenterRightButtonView.buttonCenterClickedBlock = {
            buttonCreateClickedBlock?.invoke()
        }
        leftCenterRightButtonView.buttonRightClickedBlock = {
            buttonEditClickedBlock?.invoke()
        }
    }

    /**
     * Refills the rows and recomputes the height. For example, a client with only contact and
     * email set gives 46 + 22 (contact) + 22 (always added) + 22 (email) = 112, and a client with
     * every field empty gives 46 + 22 = 68.
     */
    fun updateView(client: Client) {
        this.client = client

        // Set on each update because Color.black is a getter that returns white in dark mode, so
        // the contact value follows the current mode.
        keyValueClickableViewContact.labelRight.setTextColor(y = Color.black)

        labelClientName.text = client.name


        // Base height before the rows; each non-empty row adds 22, the same height that row is
        // given.
        var summaryHeight = 46
        // An empty value shrinks the row to height 1 instead of removing it, so the row stays in
        // the vertical chain set up in init.
        keyValueClickableViewContact.height(if (client.contact.isNotEmpty()) 22 else 1)
        if (client.contact.isNotEmpty()) {
            keyValueClickableViewContact.labelRight.text = client.contact
            summaryHeight += 22
        }
        // Added whether or not the client has a contact.
        summaryHeight += 22

        keyValueClickableViewEmail.height(if (client.email.isNotEmpty()) 22 else 1)
        if (client.email.isNotEmpty()) {
            keyValueClickableViewEmail.labelRight.text = client.email
            summaryHeight += 22
        }

        keyValueClickableViewPhone.height(if (client.phone.isNotEmpty()) 22 else 1)
        if (client.phone.isNotEmpty()) {
            keyValueClickableViewPhone.labelRight.text = client.phone
            summaryHeight += 22
        }

        keyValueClickableViewMobile.height(if (client.mobile.isNotEmpty()) 22 else 1)
        if (client.mobile.isNotEmpty()) {
            keyValueClickableViewMobile.labelRight.text = client.mobile
            summaryHeight += 22
        }

        keyValueClickableViewFax.height(if (client.fax.isNotEmpty()) 22 else 1)
        if (client.fax.isNotEmpty()) {
            keyValueClickableViewFax.labelRight.text = client.fax
            summaryHeight += 22
        }

        keyValueClickableViewWebsite.height(if (client.website.isNotEmpty()) 22 else 1)
        if (client.website.isNotEmpty()) {
            keyValueClickableViewWebsite.labelRight.text = client.website
            summaryHeight += 22
        }
        // Applies the total as this view's own height.
        height(summaryHeight)
    }
}
