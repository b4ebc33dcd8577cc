/*
 * Drives one document screen from a set of tabs that show the document's fields, an edit form, a
 * rendered preview, its sent emails and its payments. The screen keeps three things in step.
 * `originalDocument` is the stored state, `document` is the working copy that every child screen
 * edits in place, and `hashText` is the snapshot used to detect unsaved changes. Child screens are
 * pushed with callbacks that call `reloadDocumentAndUpdateView` and `entityUpdated`, so totals,
 * labels and the preview follow each edit. Sync notifications, the previous and next buttons, and
 * duplication all re-enter `prepareData`/`reloadData` so that these three values are reset
 * together.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.TextView
import yummypets.com.stevia.I
import yummypets.com.stevia.bottom
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.top
import yummypets.com.stevia.width

/**
 * A document screen built on `EntityEditViewController`. It is open, so subclasses can override
 * `applyChangesToEntity` and `buildEditTableViewCellSectionList`.
 */
open class DocumentViewController : EntityEditViewController() {

    /**
     * Each section added to the table carries one of these values as its `typeId`. The header,
     * cell, bind and edit callbacks below turn `section.typeId` back into a `SectionType` to
     * decide how to treat a row.
     */
    enum class SectionType(val value: Int) {
        None(0),
        Summary(1),
        Client(2),
        Items(3),
        ItemEdit(4),
        Balance(5),
        BalanceAction(6),
        Comment(7),
        Note(8),
        Signature(9),
        SignatureAction(10),
        Attachments(11),
        AttachmentAction(12),
        Template(13),
        Preview(14),
        EmailList(15),
        PaymentList(16);

        companion object {
            /**
             * Returns the first constant whose value matches, or `None` for anything else. For
             * example, `fromInt(99)` gives `None`, which then falls through to the `super`
             * branches in the view and bind callbacks.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: None
        }
    }

    /**
     * Called by `invokeUpdatedBlock` with the working document after a save (Created or Updated)
     * or a delete. When it is null, nothing is notified.
     */
    var documentUpdatedBlock: ((Document, EditType) -> Unit)? = null

    /**
     * Documents with util `None` are titled by their document number; the others are titled by
     * `DocumentUtil.text` for their util. The company name and the new-document flag are passed
     * along in both cases.
     */
    override fun updateNavigationTitle() {
        if (document.util == DocumentUtil.None) {
            setNavigationTitle(document.documentNumber, Company.currentCompany.name, isNewCreated)
        } else {
            setNavigationTitle(DocumentUtil.text(document.util), Company.currentCompany.name, isNewCreated)
        }
    }

    /**
     * Working copy that all cells and child screens read and write. `prepareData` and
     * `applySyncUpdate` replace it with `clone` of the stored state.
     */
    var document = Document()
    /**
     * Stored state of the document. An empty `documentId` here is what makes `isNewCreated` true.
     */
    var originalDocument = Document()
    /**
     * Ordered documents that the previous and next actions step through. Position in this list is
     * found by `documentId`, not by identity.
     */
    var documentSwitchList: List<Document> = arrayListOf()

    /**
     * Hash of the document as last loaded or saved. `hasUnsavedChange` compares a fresh hash
     * against it.
     */
    var hashText = stringEmpty

    /**
     * Current tab. Its `value` doubles as the tab index, because `buildViewTypeTab` selects
     * `documentViewType.value` and `documentViewTypeSelected` maps the index back with `fromInt`.
     */
    var documentViewType = DocumentViewType.View
    /**
     * Only read by `applyDefaultFields`. A client with a non-empty id pre-fills the new document's
     * `clientId` and `terms`.
     */
    var client = Client()
    /**
     * Type given to a new document by `applyDefaultFields`, which also selects its number series.
     */
    var documentType = DocumentType.Invoice
    /**
     * Set to a new id each time `message()` runs.
     */
    var currentDocumentNotificationId = stringEmpty

    /**
     * Tab strip placed above the table. Its titles, in order, must line up with the
     * `DocumentViewType` values.
     */
    val viewTypeTab: AutoScrollTabView = AutoScrollTabView()
    /**
     * Floating hint shown only while a new document is open in the Edit tab. It points at the
     * first missing part: the client, then the items.
     */
    val animatedArrowLabel = AnimatedArrowLabel()
    /**
     * These label and text-view fields start as `UiUtil` views and are reassigned to the matching
     * cell's own view while the edit or preview sections are built. From then on,
     * `updateSingletonCells` writes straight into the visible cells.
     */
    var labelTemplate: LabelView = UiUtil.labelView
    var labelClient: LabelView = UiUtil.labelView
    var labelSignature: LabelView = UiUtil.labelView
    var labelTags: LabelView = UiUtil.labelView
    var labelEmailEmpty: LabelView = UiUtil.labelView
    var labelCurrency: LabelView = UiUtil.labelView
    var textViewPaymentInfo: TextView = UiUtil.textView
    var textViewTermCondition: TextView = UiUtil.textView
    var textViewClientNotes: TextView = UiUtil.textView
    var textViewInternalNotes: TextView = UiUtil.textView

    /**
     * These cells are `val`s, so the same instances are reused each time the sections are rebuilt
     * on a tab change or reload.
     */
    val cellDocumentSummary: CellDocumentSummary = CellDocumentSummary()
    val cellClientSelection: CellClientSelection = CellClientSelection()
    val cellDocumentBalance: CellDocumentBalance = CellDocumentBalance()
    val cellBalanceAction: CellBalanceAction = CellBalanceAction()
    val cellLayoutRenderView: CellLayoutRenderView = CellLayoutRenderView()
    val circleSolidImageView: CircleSolidImageView = CircleSolidImageView()
    var buttonEditItem: LabelView = UiUtil.labelView
    var buttonEditAttachment: LabelView = UiUtil.labelView

    /**
     * The four text cells are replaced with new instances by `createCellAdaptiveTextSelection` on
     * every edit-section build. That is why these are `var`s.
     */
    var cellPaymentInfo: CellTitleAdaptiveTextSelection = CellTitleAdaptiveTextSelection()

    var cellTermCondition: CellTitleAdaptiveTextSelection = CellTitleAdaptiveTextSelection()
    var cellClientNotes: CellTitleAdaptiveTextSelection = CellTitleAdaptiveTextSelection()
    var cellInternalNotes: CellTitleAdaptiveTextSelection = CellTitleAdaptiveTextSelection()
    /**
     * Replaced with a new `CellTitleLabelView` on every edit-section build.
     */
    var cellTitleLabelViewTag: CellTitleLabelView = CellTitleLabelView()

    var cellDocumentItemAction: CellDocumentItemAction = CellDocumentItemAction()
    var cellDocumentAttachmentAction: CellDocumentAttachmentAction = CellDocumentAttachmentAction()

    var cellSignatureAction: CellSignatureAction = CellSignatureAction()
    var cellLeftRightSignature: CellLeftRight = CellLeftRight()
    var cellDocumentTemplate: CellDocumentTemplate = CellDocumentTemplate()

    /**
     * Header views that `viewForHeaderInSection` returns for the Attachments and PaymentList
     * sections.
     */
    val cellSectionAttachment: CellSection = CellSection()
    val cellSectionPayment: CellSectionTextButton = CellSectionTextButton()


    /**
     * The previous and next toolbar items. `updateNavStatus` sets whether they are enabled and
     * their alpha. `initBottomToolbar` shows them only for stored documents whose util is `None`.
     */
    var buttonPrevious: ToolbarItem = ToolbarItem(R.drawable.icon_gray_arrow_left) { navToPreviousDocument() }
    var buttonNext: ToolbarItem = ToolbarItem(R.drawable.icon_gray_arrow_right) { navToNextDocument() }

    /**
     * Set for a copy from duplicateTo: it has an id but no stored row, so it opens as a new
     * document with its own fields, changed until it is saved.
     */
    var isDuplicate = false

    /**
     * The three editing flags are toggled by their Edit buttons. `canEditRow`, `canMoveRow` and
     * `canMoveRowTo` read them to allow row deletes and drags per section.
     */
    var isEditingItem = false
    var isEditingAttachment = false
    var isEditingPayment = false

    /**
     * Recomputed by `reloadData` as "current tab is Edit". It sets cell heights, which labels are
     * visible and how the client cell looks.
     */
    var editMode = false
    /**
     * Starts true and is flipped by the summary cell's toggle. In Edit mode it collapses the
     * optional cells, action cells and the attachment header.
     */
    var isSimplifiedMode = true

    /**
     * Serialises the working copy into a new `Document`, applies pending input to that copy, and
     * compares its hash with the snapshot. The working document itself is not changed by this
     * check.
     */
    override val hasUnsavedChange: Boolean
        get() {
            val entityClone = Document.fromDictionary(document.toDictionary())
            applyChangesToEntity(entityClone)
            return entityClone.hashText != hashText
        }

    /**
     * A copy from `duplicateTo` counts as new, because `prepareData` gives it an empty
     * `originalDocument`, even though the copy has an id.
     */
    override val isNewCreated: Boolean get() = originalDocument.documentId.isEmpty()

    override val entityName: String get() = Language.invoiceDocument

    /// Table footer creator
    override fun createButtonInTableFooterView() {
        if (documentViewType == DocumentViewType.Payment) {
            tableFooterView.button.removeFromParent()
            tableFooterView.createLeftRightButton(
                TextUtil.textPrefixAdd(Language.invoiceDocumentPayment),
                { showDocumentPaymentEditViewController() },
                Language.invoicePaymentMarkAsPaid,
                { markAsPaid() })
        } else {
            tableFooterView.buttonLeft.removeFromParent()
            tableFooterView.buttonRight.removeFromParent()
            if (isEntityUpdated) {
                super.createSaveButtonInTableFooterViewIfNeeded()
            }
        }
    }

    /**
     * After the base bookkeeping, re-renders the preview so it reflects the edit.
     */
    override fun entityUpdated() {
        super.entityUpdated()
        updateCellLayoutRenderView()
    }

    /**
     * The order matters here. `originalDocument` must be chosen before `isNewCreated` is read, and
     * `hashText` is taken after defaults are applied, so defaults alone never count as unsaved.
     * For a stored document, the incoming object becomes the original and `document` becomes its
     * clone. For a duplicate, the original is a blank `Document`, so the screen opens in Edit
     * mode, keeps the copied fields instead of applying defaults, and marks the entity as updated
     * so Save appears.
     */
    override fun prepareData() {
        originalDocument = if (isDuplicate) Document() else document
        document = document.clone
        if (isNewCreated) {
            documentViewType = DocumentViewType.Edit
            editMode = true
            if (!isDuplicate) applyDefaultFields()
        }
        // For a duplicate, the snapshot is the blank document's hash. The copied fields therefore
        // already differ from it, and the copy registers as an unsaved change until saved.
        hashText = if (isDuplicate) originalDocument.hashText else document.hashText
        if (isDuplicate) isEntityUpdated = true
        // Reset here so that a later `prepareData`, for example from `switchToDocument`, treats
        // the next document normally.
        isDuplicate = false
    }

    /**
     * The send button is created only for documents whose util is `None`. The tab is built before
     * `reloadData` because `buildViewTypeTab` lays out the table under the tab strip.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()
        if (document.util == DocumentUtil.None) {
            createCircleSolidImageView()
        }

        if (document.documentId.isNotEmpty()) {
            // Remembers the last opened stored document in the settings. New documents with an
            // empty id are skipped.
            Setting.instance.lastDocumentId = document.documentId
        }

        updateNavStatus()
        buildViewTypeTab()
        createCellSectionPayment()
        createLabelEmailEmpty()
        reloadData()
    }

    /**
     * Repositions the hint on each scroll, because its top is computed from `topOffset`.
     */
    override fun tableScrolled(topOffset: Int, offsetX: Int, offsetY: Int) {
        updateAnimatedArrowLabel()
    }

    /**
     * Adds the hint to the content view once: `reloadData` calls this only while the label has no
     * parent, and calls the update afterwards.
     */
    fun createAnimatedArrowLabel() {
        contentView.subviews(animatedArrowLabel)
        animatedArrowLabel.width(200)
        animatedArrowLabel.height(50)
        animatedArrowLabel.centerHorizontally()
        updateAnimatedArrowLabel()

    }

    /**
     * The hint is visible only for a new document in the Edit tab. Its top shifts with the scroll
     * offset converted to points, less 20 when that offset is non-zero. With an offset of 0, the
     * client hint sits at 160 + 20 = 180. With an offset of 50 points, `footerHeight` becomes 30
     * and the top is 150. The item hint uses a base of 235 instead.
     */
    fun updateAnimatedArrowLabel() {
        animatedArrowLabel.isHidden = !isNewCreated || documentViewType != DocumentViewType.Edit
        if (isNewCreated && documentViewType == DocumentViewType.Edit) {
            var footerHeight = UiUtil.toPoint(topOffset)
            if (footerHeight != 0)
                footerHeight -= 20

            // Which hint shows depends on what is missing. With no client it offers the client
            // picker; with no items it offers items; once both are present the hint is hidden.
            if (document.clientId.isEmpty()) {
                animatedArrowLabel.top(160 - footerHeight + 20)
                animatedArrowLabel.label.text = Language.invoiceTapToAddClient
                animatedArrowLabel.setOnClickListener { showClientViewController() }
            } else if (document.documentItemList.isEmpty()) {
                animatedArrowLabel.top(235 - footerHeight + 20)
                animatedArrowLabel.label.text = Language.invoiceTapToAddItem
                animatedArrowLabel.setOnClickListener { showItemViewController() }
            } else {
                animatedArrowLabel.isHidden = true
            }
            animatedArrowLabel.requestLayout()
        }
    }

    /**
     * The empty-email message is placed 380 down the content view, between the Stevia margins, 30
     * high, and centred.
     */
    fun createLabelEmailEmpty() {
        contentView.subviews(labelEmailEmpty)
        layout(380, I - labelEmailEmpty - I)
        labelEmailEmpty.height(30)
        labelEmailEmpty.setFontSize(16.0)
        labelEmailEmpty.textColor = Color.gray
        labelEmailEmpty.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelEmailEmpty.gravity = Gravity.CENTER_VERTICAL
        labelEmailEmpty.text = Language.invoiceEmailHistoryEmpty
    }

    /**
     * The payment list header's action label toggles row editing for payments.
     */
    fun createCellSectionPayment() {
        cellSectionPayment.labelText.text = Language.invoiceDocumentPayments
        cellSectionPayment.labelAction.text = Language.edit
        cellSectionPayment.labelAction.setOnClickListener { toggleEditingPayment() }
    }

    /**
     * Shown only on the Email tab while the document has no notifications.
     */
    fun udpateLabelEmailEmptyVisibility() {
        labelEmailEmpty.isHidden = documentViewType != DocumentViewType.Email || document.documentNotificationList.isNotEmpty()
    }

    /**
     * Sets `editMode` from the tab first, so that everything drawn afterwards uses it. `expand`
     * runs before `super.reloadData`, so whatever that draws reads the expanded document. The
     * title, footer and empty-email label are then refreshed.
     */
    override fun reloadData() {
        if (documentViewType == DocumentViewType.Edit)
            editMode = true
        else
            editMode = false

        document.expand()
        super.reloadData()
        updateNavigationTitle()
        createButtonInTableFooterView()
        udpateLabelEmailEmptyVisibility()

        // Only new documents get the hint. It is created on the first reload and repositioned on
        // later ones.
        if (isNewCreated) {
            if (animatedArrowLabel.parent == null) createAnimatedArrowLabel() else updateAnimatedArrowLabel()
        }
    }

    /**
     * New documents ignore sync. The notification item must be a table name string, or nothing
     * happens. An exact match on the document table reloads the stored row and compares its hash
     * with `originalDocument`. Names that only start with that table name trigger a plain
     * `reloadData`.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val entityName = notification.item as? String ?: return
            if (entityName == Document.tableName) {
                val updatedEntity = Document.loadById(document.documentId)
                if (updatedEntity.hashText != originalDocument.hashText) {
                    // With valid unsaved edits, the user is asked first. The first handler does
                    // nothing and keeps the local edits; the second replaces them with the synced
                    // document. Without such edits, the synced document is applied directly.
                    if (hasUnsavedValidChange) {
                        showYesNoAlertMessage(
                            Language.dataSync,
                            Language.dataSyncMessage,
                            {},
                            { applySyncUpdate(updatedEntity) }
                        )
                    } else {
                        applySyncUpdate(updatedEntity)
                    }
                }
            } else if (entityName.startsWith(Document.tableName)) {
                reloadData()
            }
        }
    }

    /**
     * Resets the stored state, the working clone and the snapshot together, then redraws. A later
     * `hasUnsavedChange` is therefore measured against the synced data.
     */
    fun applySyncUpdate(updatedDocument: Document) {
        originalDocument = updatedDocument
        document = originalDocument.clone
        hashText = document.hashText
        reloadData()
    }

    /**
     * Passes the working document, not `originalDocument`, to the listener.
     */
    override fun invokeUpdatedBlock(editType: EditType) {
        documentUpdatedBlock?.invoke(document, editType)
    }

    /**
     * Writes the working copy, refreshes it with `expand`, and retakes the snapshot so the screen
     * reads as saved. `isNewCreated` is read before `applyChangesToOriginal` runs, so the type
     * reported to the listener reflects the state before that call.
     */
    override fun saveEntity() {
        Document.update(document)
        document.expand()
        hashText = document.hashText
        val editType = if (isNewCreated) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    /**
     * Deletes the working document and reports `Deleted` to the listener.
     */
    override fun deleteEntity() {
        Document.delete(document)
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * `alert` is not consulted here. Input is valid only with a client id and at least one item,
     * so a document with a client but no lines fails.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        val clientIdValid = document.clientId.isNotEmpty()
        val itemValid = document.documentItemList.isNotEmpty()
        return clientIdValid && itemValid
    }

    /**
     * The subscription gate applies only to new documents, when the setting enables it and the
     * subscription lacks invoice access. Then an upgrade prompt replaces the save, and its other
     * action pops back without saving.
     */
    override fun saveButtonClicked() {
        if (Setting.instance.gateUniversalSubscription && isNewCreated && !Subscription.getSubscription().operation.invoice) {
            showConfirmAlertMessage(title, Language.upgradeToPremiumVersion, { showInAppPurchaseViewController() }, { parentFragmentManager.popBackStack() })
        } else {
            super.saveButtonClicked()
        }
    }

    /**
     * Leaving with valid unsaved changes saves them automatically, except when the same
     * subscription gate as in `saveButtonClicked` stops a new document. Otherwise it simply pops.
     */
    override fun popViewController() {
        if (hasUnsavedValidChange) {
            if (Setting.instance.gateUniversalSubscription && isNewCreated && !Subscription.getSubscription().operation.invoice) {
                showConfirmAlertMessage(title, Language.upgradeToPremiumVersion, { showInAppPurchaseViewController() }, { parentFragmentManager.popBackStack() })
            } else {
                saveEntity()
                super.popViewController()
            }
        } else {
            super.popViewController()
        }
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    /**
     * The base version only runs `isInputValid`. Subclasses that override it receive either the
     * working document or the throwaway clone built by `hasUnsavedChange`, so they must write only
     * to `entity`.
     */
    open fun applyChangesToEntity(entity: Document = document) {
        isInputValid()
    }

    override fun applyChangesToOriginal() {
        document.assign(originalDocument)
    }

    /**
     * Used after a child screen changes the working document. It re-expands the document, rebuilds
     * the table, refreshes the fixed cells, and then marks the entity updated, which also
     * re-renders the preview.
     */
    fun reloadDocumentAndUpdateView() {
        document.expand()
        buildReloadTable()
        updateSingletonCells()
        entityUpdated()
    }

    /**
     * Called before the reload whenever lines, attachments or payments change, so the document's
     * meta timestamp moves with them.
     */
    fun touchMetaUpdated() {
        document.touchMetaUpdated()
    }

    /**
     * Applies the shared defaults first and then the type. A number is drawn from `documentType`'s
     * series only for util `None`. A pre-selected client overrides the client and terms.
     */
    fun applyDefaultFields() {
        Document.applyDefaultFields(document)
        document.documentType = documentType
        if (document.util == DocumentUtil.None) {
            document.documentNumber = Document.newDocumentNumber(documentType)
        }

        if (client.clientId.isNotEmpty()) {
            document.clientId = client.clientId
            document.terms = client.terms
        }
    }

    /**
     * Documents with util `None` get five tabs; the others get three, so the Email and Payment
     * tabs cannot be reached for them. The table is laid out directly below the 42-high tab strip.
     */
    fun buildViewTypeTab() {
        contentView.subviews(viewTypeTab)
        layout(0, I - viewTypeTab - I, I - recyclerView - I)
        viewTypeTab.height(42)
        viewTypeTab.background = DrawableUtil.bottomSeparator(Color.lightGray, 0)
        viewTypeTab.fillWidth = true
        viewTypeTab.tabTitleList = if (document.util == DocumentUtil.None) {
            arrayListOf(Language.invoiceDocumentView, Language.edit, Language.preview, Language.invoiceDocumentEmails, Language.invoiceDocumentPayment)
        } else {
            arrayListOf(Language.invoiceDocumentView, Language.edit, Language.preview)
        }
        viewTypeTab.selectedIndex = documentViewType.value
        viewTypeTab.tabSelectedBlock = ::documentViewTypeSelected
        viewTypeTab.reloadView()
    }

    /**
     * Switches tabs by rebuilding everything through `reloadData`, then refreshes the ad view.
     */
    fun documentViewTypeSelected(selectedIndex: Int, previousIndex: Int, tag: Int) {
        documentViewType = DocumentViewType.fromInt(selectedIndex)
        reloadData()
        updateAdView()
    }

    /**
     * View and Edit share one section list and differ only through `editMode`. Any other type adds
     * no sections here.
     */
    override fun buildSectionList() {
        when (documentViewType) {
            DocumentViewType.View, DocumentViewType.Edit -> {
                buildEditTableViewCellSectionList()
            }
            DocumentViewType.Preview -> {
                buildPreviewTableViewCellSectionList()
            }
            DocumentViewType.Email -> {
                buildEmailsTableViewCellSectionList()
            }
            DocumentViewType.Payment -> {
                buildPaymentsTableViewCellSectionList()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Only heights and label visibility change, with no table rebuild, so the sections in place
     * keep their state.
     */
    fun toggleSimplifiedMode(on: Boolean) {
        isSimplifiedMode = on
        updateSingleCellHeight()
        updateCellSectionHeight()
        updateCellDocumentSummaryEditLabel()
        updateCellClientSelectionEditLabel()
    }

    /**
     * Sections are added in display order: summary, client, items, item actions, balance, balance
     * actions, four text cells, tags, signature, signature actions, attachments, attachment
     * actions. The item and attachment lists are the document's own lists cast to
     * `MutableList<Any>`. A cast does not copy, so table rows and list entries share one order.
     */
    open fun buildEditTableViewCellSectionList() {
        super.buildSectionList()

        cellDocumentSummary.preferredHeight = cellDocumentSummary.cellHeight
        cellDocumentSummary.document = document
        cellDocumentSummary.toggleView.on = isSimplifiedMode
        cellDocumentSummary.editCompanyClicked = { showCompanyEditViewController() }
        cellDocumentSummary.editDocumentClicked = { showDocumentEditViewController() }
        cellDocumentSummary.toggleSimplifiedChanged = { on -> toggleSimplifiedMode(on) }
        cellDocumentSummary.sendReminderClicked = { email() }
        cellDocumentSummary.selectCurrencyClicked = { showCurrencySelectViewController() }
        addSingleCellSection(SectionType.Summary.value, cellDocumentSummary)
        // After this, currency changes written to `labelCurrency` land in the summary cell.
        labelCurrency = cellDocumentSummary.labelCurrency

        cellClientSelection.labelTitle.text = Language.invoiceClient
        cellClientSelection.cellSelectedBlock = { showClientViewController() }
        cellClientSelection.labelChangeClicked = { showClientListViewController() }
        addSingleCellSection(SectionType.Client.value, cellClientSelection)
        labelClient = cellClientSelection.labelClient

        addListSection(SectionType.Items.value, Language.invoiceDocumentItems, document.documentItemList as MutableList<Any>)
        cellDocumentItemAction.buttonEditClickedBlock = { toggleEditingItem() }
        cellDocumentItemAction.buttonAddClickedBlock = { showItemViewController() }
        buttonEditItem = cellDocumentItemAction.buttonEdit
        addSingleCellSection(SectionType.ItemEdit.value, cellDocumentItemAction)

        cellDocumentBalance.preferredHeight = cellDocumentBalance.cellHeight
        cellDocumentBalance.document = document
        addSingleCellSection(SectionType.Balance.value, cellDocumentBalance)

        cellBalanceAction.buttonCreditClickedBlock = { showDocumentCreditViewController() }
        cellBalanceAction.buttonDiscountClickedBlock = { showDocumentDiscountViewController() }
        cellBalanceAction.buttonShippingClickedBlock = { showDocumentShippingViewController() }
        cellBalanceAction.buttonTaxClickedBlock = { showDocumentTaxViewController() }
        addSingleCellSection(SectionType.BalanceAction.value, cellBalanceAction)

        // Each text cell's callback writes the typed text straight into its document field. The
        // cell's `viewSelection` opens the matching list of saved texts.
        cellPaymentInfo = createCellAdaptiveTextSelection {
            document.paymentInfo = it
        }
        cellPaymentInfo.viewSelection.setOnClickListener { showPaymentInfoListViewController() }
        cellPaymentInfo.labelTitle.text = Language.invoiceLabelPaymentInfo
        textViewPaymentInfo = cellPaymentInfo.textView
        addSingleCellSection(cellPaymentInfo)

        cellTermCondition = createCellAdaptiveTextSelection {
            document.termCondition = it
        }
        cellTermCondition.viewSelection.setOnClickListener { showTermConditionListViewController() }
        cellTermCondition.labelTitle.text = Language.invoiceLabelTermCondition
        textViewTermCondition = cellTermCondition.textView
        addSingleCellSection(cellTermCondition)

        cellClientNotes = createCellAdaptiveTextSelection {
            document.comment = it
        }
        cellClientNotes.viewSelection.setOnClickListener { showClientNoteListViewController() }
        cellClientNotes.labelTitle.text = Language.invoiceClientNotes
        textViewClientNotes = cellClientNotes.textView
        addSingleCellSection(cellClientNotes)

        cellInternalNotes = createCellAdaptiveTextSelection {
            document.note = it
        }
        cellInternalNotes.viewSelection.setOnClickListener { showInternalNoteListViewController() }
        cellInternalNotes.labelTitle.text = Language.invoiceInternalNotes
        textViewInternalNotes = cellInternalNotes.textView
        addSingleCellSection(cellInternalNotes)

        cellTitleLabelViewTag = CellTitleLabelView()
        cellTitleLabelViewTag.accessoryViewType = AccessoryViewType.None
        cellTitleLabelViewTag.cellSelectedBlock = { shwoEventTagListViewController() }
        cellTitleLabelViewTag.labelTitle.text = Language.tags
        labelTags = cellTitleLabelViewTag.labelText
        addSingleCellSection(cellTitleLabelViewTag)

        cellLeftRightSignature.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRightSignature.labelLeft.text = Language.invoiceDocumentSignature
        cellLeftRightSignature.cellSelectedBlock = { showSignatureListViewController() }
        labelSignature = cellLeftRightSignature.labelRight
        addSingleCellSection(SectionType.Signature.value, cellLeftRightSignature)

        cellSignatureAction.buttonEditClickedBlock = { editSignature() }
        cellSignatureAction.buttonRemoveClickedBlock = { removeSignature() }
        addSingleCellSection(SectionType.SignatureAction.value, cellSignatureAction)

        addListSection(SectionType.Attachments.value, Language.invoiceDocumentAttachments, document.documentAttachmentList as MutableList<Any>)

        cellDocumentAttachmentAction.buttonEdit.text = Language.edit
        cellDocumentAttachmentAction.buttonEditClickedBlock = { toggleEditingAttachment() }
        cellDocumentAttachmentAction.buttonAdd.text = Language.add
        cellDocumentAttachmentAction.buttonAddClickedBlock = { showDocumentAttachmentAddViewController() }
        buttonEditAttachment = cellDocumentAttachmentAction.buttonEdit
        addSingleCellSection(SectionType.AttachmentAction.value, cellDocumentAttachmentAction)

        // Edit-button captions and all heights are applied last, once every cell they touch
        // exists.
        updateButtonEditItem()
        updateButtonEditAttachment()
        updateSingleCellHeight()
        updateCellSectionHeight()
    }

    /**
     * The preview tab holds only the template chooser and the rendered layout, which opens a PDF
     * quick look when tapped.
     */
    fun buildPreviewTableViewCellSectionList() {
        super.buildSectionList()

        cellDocumentTemplate.accessoryViewType = AccessoryViewType.Disclosure
        cellDocumentTemplate.cellSelectedBlock = { showTemplateOptionListViewController() }
        cellDocumentTemplate.editClickedBlock = { editCurrentTemplateOption() }
        addSingleCellSection(SectionType.Template.value, cellDocumentTemplate)
        labelTemplate = cellDocumentTemplate.labelTemplate

        cellLayoutRenderView.layoutRenderViewClickedBlock = { showQuickLookPreviewController() }
        addSingleCellSection(SectionType.Preview.value, cellLayoutRenderView)
    }

    fun buildEmailsTableViewCellSectionList() {
        super.buildSectionList()
        cellLayoutRenderView.layoutRenderViewClickedBlock = { showQuickLookPreviewController() }
        // Emails are shown as a reversed copy of the notification list, so the list's last entry
        // appears first. Changes to these rows do not reach the document's list.
        addListSection(SectionType.EmailList.value, document.documentNotificationList.reversed().toMutableList() as MutableList<Any>)
    }

    /**
     * The payment tab repeats the balance cell above the payment list so that totals are visible
     * beside the payments.
     */
    fun buildPaymentsTableViewCellSectionList() {
        super.buildSectionList()
        cellDocumentBalance.preferredHeight = cellDocumentBalance.cellHeight
        cellDocumentBalance.document = document
        addSingleCellSection(SectionType.Balance.value, cellDocumentBalance)

        addListSection(SectionType.PaymentList.value, Language.invoiceDocumentPayments, document.documentPaymentList as MutableList<Any>)
    }

    /**
     * Pushes every scalar field of the working document into the fixed cells. The send-reminder
     * label shows only when the document is overdue. The preview is re-rendered at the end.
     */
    override fun updateSingletonCells() {
        cellClientSelection.updateView(document.client, editMode)
        labelTemplate.text = document.templateOption.name
        labelSignature.text = document.signature.name
        textViewPaymentInfo.text = document.paymentInfo
        textViewTermCondition.text = document.termCondition
        textViewClientNotes.text = document.comment
        textViewInternalNotes.text = document.note
        labelTags.setAttributedText(document.getEventTagListAttributedText())

        cellDocumentSummary.updateView()
        cellDocumentBalance.updateView()
        cellDocumentSummary.labelSendReminder.isHidden = !document.isOverdue()

        updateCellDocumentSummaryEditLabel()
        updateCellClientSelectionEditLabel()
        updateCellLayoutRenderView()
    }

    /**
     * The layout is rendered only after `prepareLocalImages` calls back, so the preview does not
     * draw before its images are ready.
     */
    fun updateCellLayoutRenderView() {
        document.prepareLocalImages {
            cellLayoutRenderView.updateView(document.layoutRender)
        }
    }

    /**
     * The option screen edits the template of the working document. On return, the option is
     * reloaded by id.
     */
    fun editCurrentTemplateOption() {
        val documentTemplateOptionViewController = DocumentTemplateOptionViewController().apply {
            document = this@DocumentViewController.document
            templateOptionUpdatedBlock = { templateOption, editType ->
                this@DocumentViewController.reloadTemplateOption()
            }
        }
        pushViewController(documentTemplateOptionViewController)
    }

    /**
     * Reloads the option from storage by `templateOptionId`, re-renders the preview, and rebuilds
     * the table after a `UiUtil.delay` of 100.
     */
    fun reloadTemplateOption() {
        document.templateOption = TemplateOption.loadById(document.templateOptionId)
        updateCellLayoutRenderView()
        UiUtil.delay(100, { reloadTable() })
    }

    /**
     * Edits the current company. Any result simply redraws this screen, since the summary cell
     * shows company data.
     */
    fun showCompanyEditViewController() {
        val companyEditViewController = CompanyEditViewController().apply {
            company = Company.currentCompany
            companyUpdatedBlock = { updatedCompany, editType ->
                this@DocumentViewController.reloadData()
            }
        }
        pushViewController(companyEditViewController)
    }

    /**
     * Opens the currency list with the document's current currency selected. A pick sets the
     * currency id on the document and on the label, then recomputes the view.
     */
    fun showCurrencySelectViewController() {
        val currenceListViewController = CurrencyListViewController().apply {
            selectedCurrency = Currency.currencyById(this@DocumentViewController.document.currency)
            currencySelectedBlock = { currency ->
                this@DocumentViewController.document.currency = currency.currencyId
                this@DocumentViewController.labelCurrency.text = currency.currencyId
                this@DocumentViewController.reloadDocumentAndUpdateView()
            }
        }
        pushViewController(currenceListViewController)
    }

    /**
     * A loading view stays up while images are prepared and the PDF bytes are rendered, and is
     * hidden just before the quick look opens.
     */
    fun showQuickLookPreviewController() {
        showLoadingView()
        document.prepareLocalImages {
            generatePdfBytes { pdfBytes ->
                hideLoadingView()
                AppUtil.quickLookPdf(pdfBytes)
            }
        }
    }

    /**
     * A template document is copied into the working document at once if it has no items and no
     * attachments. Otherwise the user must first confirm replacing the current data.
     */
    fun showDocumentTemplateListViewController() {
        val documentTemplateListViewController = DocumentTemplateListViewController().apply {
            documentSelectedBlock = { sourceDocument ->
                val currentDocument = this@DocumentViewController.document
                if (currentDocument.documentItemList.isEmpty() && currentDocument.documentAttachmentList.size <= 0) {
                    Document.duplicateDocument(currentDocument, sourceDocument)
                    this@DocumentViewController.reloadDocumentAndUpdateView()
                } else {
                    this@DocumentViewController.showConfirmAlertMessage(
                        Language.invoiceReplaceWithTemplateData,
                        {
                            Document.duplicateDocument(this@DocumentViewController.document, sourceDocument)
                            this@DocumentViewController.reloadDocumentAndUpdateView()
                        }
                    )
                }
            }
        }
        pushViewController(documentTemplateListViewController)
    }

    /**
     * Lists the documents of this document's client, filtered to the same document type.
     */
    fun showClientDocumentListViewController() {
        val documentListViewController = DocumentListViewController().apply {
            client = this@DocumentViewController.document.client
            documentType = this@DocumentViewController.document.documentType
        }
        pushViewController(documentListViewController)
    }

    /**
     * Lists the documents found by `findDocumentListByTemplateId` using this document's id.
     */
    fun showRelatedDocumentListViewController() {
        val documentListViewController = DocumentListViewController().apply {
            specifedDocumentList = Document.findDocumentListByTemplateId(this@DocumentViewController.document.documentId, true)
            title = Language.invoiceRelatedDocuments
        }
        pushViewController(documentListViewController)
    }

    /**
     * After confirmation, deletes this document's related documents and reports `Deleted` to the
     * listener.
     */
    fun alertDeleteRelatedDocumentList() {
        showConfirmAlertMessage(Language.invoiceDeleteRelatedRecords, {
            Document.deleteUtilRelatedDocuments(document)
            invokeUpdatedBlock(EditType.Deleted)
        })
    }

    fun showDocumentEditViewController() {
        val documentEditViewController = DocumentEditViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { updatedDocument, editType ->
                this@DocumentViewController.reloadDocumentAndUpdateView()
            }
        }
        pushViewController(documentEditViewController)
    }

    /**
     * A document with a client opens that client for editing. A document without one opens the
     * client list when any clients exist, or else the client editor.
     */
    fun showClientViewController() {
        if (document.clientId.isNotEmpty()) {
            showClientEditViewController()
        } else if (Client.hasClient) {
            showClientListViewController()
        } else {
            showClientEditViewController()
        }
    }

    /**
     * A picked client sets both `clientId` and the `client` object. Terms are copied only while
     * the document's terms are 0: document terms of 0 and client terms of 30 give 30, while
     * document terms of 15 stay at 15. The hint is updated afterwards, since the next missing step
     * may now be items.
     */
    fun showClientListViewController() {
        val clientListViewController = ClientListViewController().apply {
            selectedClient = this@DocumentViewController.document.client
            clientSelectedBlock = { selectedClient ->
                val currentDocument = this@DocumentViewController.document
                currentDocument.clientId = selectedClient.clientId
                currentDocument.client = selectedClient

                if (currentDocument.terms == 0)
                    currentDocument.terms = currentDocument.client.terms

                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
                this@DocumentViewController.updateAnimatedArrowLabel()
            }
        }
        pushViewController(clientListViewController)
    }

    /**
     * Same flow as the client list. A client created or edited here becomes the document's client,
     * with the same rule that terms are copied only when they are 0.
     */
    fun showClientEditViewController() {
        val clientEditViewController = ClientEditViewController().apply {
            client = this@DocumentViewController.document.client
            clientUpdatedBlock = { updatedClient, editType ->
                val currentDocument = this@DocumentViewController.document
                currentDocument.clientId = updatedClient.clientId
                currentDocument.client = updatedClient

                if (currentDocument.terms == 0)
                    currentDocument.terms = currentDocument.client.terms

                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
                this@DocumentViewController.updateAnimatedArrowLabel()
            }
        }
        pushViewController(clientEditViewController)
    }

    /**
     * The four text list screens share one pattern. Reordering or editing the list is saved to the
     * company's defaults at once, while choosing an entry changes only the working document and
     * marks it updated.
     */
    fun showPaymentInfoListViewController() {
        val textListViewController = TextListViewController().apply {
            autoCellHeight = true
            showSelectEmptyButton = true
            selectedText = document.paymentInfo
            textList = document.company.defaut.paymentInfoList
            title = Language.invoiceLabelPaymentInfo
            subtitle = document.company.name
            textListUpdatedBlock = { textList ->
                document.company.defaut.paymentInfoList = textList.toMutableList()
                document.company.saveDefaultValue(document.company.defaut)
            }
            textSelectedBlock = { text ->
                document.paymentInfo = text
                textViewPaymentInfo.text = document.paymentInfo
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(textListViewController)
    }

    fun showTermConditionListViewController() {
        val textListViewController = TextListViewController().apply {
            autoCellHeight = true
            showSelectEmptyButton = true
            selectedText = document.termCondition
            textList = document.company.defaut.termConditionList
            title = Language.invoiceLabelTermCondition
            subtitle = document.company.name
            textListUpdatedBlock = { textList ->
                document.company.defaut.termConditionList = textList.toMutableList()
                document.company.saveDefaultValue(document.company.defaut)
            }
            textSelectedBlock = { text ->
                document.termCondition = text
                textViewTermCondition.text = document.termCondition
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(textListViewController)
    }

    fun showClientNoteListViewController() {
        val textListViewController = TextListViewController().apply {
            autoCellHeight = true
            showSelectEmptyButton = true
            selectedText = document.comment
            textList = document.company.defaut.commentList
            title = Language.invoiceClientNotes
            subtitle = document.company.name
            textListUpdatedBlock = { textList ->
                document.company.defaut.commentList = textList.toMutableList()
                document.company.saveDefaultValue(document.company.defaut)
            }
            textSelectedBlock = { text ->
                document.comment = text
                textViewClientNotes.text = document.comment
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(textListViewController)
    }

    fun showInternalNoteListViewController() {
        val textListViewController = TextListViewController().apply {
            autoCellHeight = true
            showSelectEmptyButton = true
            selectedText = document.note
            textList = document.company.defaut.noteList
            title = Language.invoiceInternalNotes
            subtitle = document.company.name
            textListUpdatedBlock = { textList ->
                document.company.defaut.noteList = textList.toMutableList()
                document.company.saveDefaultValue(document.company.defaut)
            }
            textSelectedBlock = { text ->
                document.note = text
                textViewInternalNotes.text = document.note
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(textListViewController)
    }

    /**
     * Only the signature id is set here. The `signature` object shown is refreshed through
     * `reloadDocumentAndUpdateView`.
     */
    fun showSignatureListViewController() {
        val signatureListViewController = SignatureListViewController().apply {
            selectedSignature = this@DocumentViewController.document.signature
            signatureSelectedBlock = { signature ->
                this@DocumentViewController.document.signatureId = signature.signatureId
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(signatureListViewController)
    }

    /**
     * Besides setting the option object and its id on the document, the pick is stored as
     * `lastTemplateOptionId` in the settings.
     */
    fun showTemplateOptionListViewController() {
        val templateOptionListViewController = TemplateOptionListViewController().apply {
            selectedTemplateOption = this@DocumentViewController.document.templateOption
            templateOptionSelectedBlock = { templateOption ->
                this@DocumentViewController.document.templateOption = templateOption
                this@DocumentViewController.document.templateOptionId = templateOption.templateOptionId
                Setting.instance.lastTemplateOptionId = templateOption.templateOptionId
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(templateOptionListViewController)
    }

    /**
     * With saved items, the item list opens; without any, the screen goes straight to adding a new
     * line.
     */
    fun showItemViewController() {
        if (Item.hasItem) {
            showItemListViewController()
        } else {
            showDocumentItemAddViewController()
        }
    }

    /**
     * The list screen adds lines to the working document itself. The callback only touches meta,
     * redraws and updates the hint.
     */
    fun showItemListViewController() {
        val itemListViewController = ItemExpenseTimeListViewController().apply {
            document = this@DocumentViewController.document
            documentItemSelectedBlock = { documentItem ->
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
                this@DocumentViewController.updateAnimatedArrowLabel()
            }
        }
        pushViewController(itemListViewController)
    }

    /**
     * A line created here is also turned into an `Item` with `createItemByDocumentItem`, so it
     * appears in the item list next time. Edits to existing lines are not copied this way.
     */
    fun showDocumentItemAddViewController() {
        val documentItemEditViewController = DocumentItemEditViewController().apply {
            document = this@DocumentViewController.document
            documentItemUpdatedBlock = { documentItem, editType ->
                if (editType == EditType.Created) {
                    Item.createItemByDocumentItem(documentItem, this@DocumentViewController.document)
                }
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
                this@DocumentViewController.updateAnimatedArrowLabel()
            }
        }
        pushViewController(documentItemEditViewController)
    }

    fun showDocumentItemEditViewController(documentItem: DocumentItem) {
        val documentItemEditViewController = DocumentItemEditViewController().apply {
            document = this@DocumentViewController.document
            this.documentItem = documentItem
            documentItemUpdatedBlock = { updatedDocumentItem, editType ->
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentItemEditViewController)
    }

    /**
     * The credit, discount, shipping and tax screens edit the working document directly. Their
     * callbacks only redraw the screen and mark it updated.
     */
    fun showDocumentCreditViewController() {
        val documentCreditViewController = DocumentCreditViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { document, editType ->
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentCreditViewController)
    }

    fun showDocumentDiscountViewController() {
        val documentDiscountViewController = DocumentDiscountViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { document, editType ->
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentDiscountViewController)
    }

    fun showDocumentShippingViewController() {
        val documentShippingViewController = DocumentShippingViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { document, editType ->
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentShippingViewController)
    }

    fun showDocumentTaxViewController() {
        val documentTaxViewController = DocumentTaxViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { document, editType ->
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentTaxViewController)
    }

    /**
     * This payment callback takes only the document and, unlike the credit or tax screens, also
     * touches the meta timestamp before redrawing.
     */
    fun showDocumentPaymentViewController() {
        val documentPaymentViewController = DocumentPaymentViewController().apply {
            document = this@DocumentViewController.document
            documentUpdatedBlock = { document ->
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentPaymentViewController)
    }

    /**
     * The chosen tags replace the document's tag list, and the tag label is redrawn from it.
     */
    fun shwoEventTagListViewController() {
        val eventTagListViewController = EventTagListViewController().apply {
            selectedEventTagList = this@DocumentViewController.document.getEventTagList().toMutableList()
            eventTagListUpdatedBlock = { eventTagList ->
                this@DocumentViewController.document.setEventTagList(eventTagList)
                this@DocumentViewController.labelTags.setAttributedText(EventTag.tagListAttributedText(this@DocumentViewController.document.getEventTagList()))
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(eventTagListViewController)
    }

    /**
     * When the signature is deleted in its editor, the document's `signatureId` is cleared so it
     * no longer refers to it.
     */
    fun editSignature() {
        val signatureEditViewController = SignatureEditViewController().apply {
            signature = this@DocumentViewController.document.signature
            signatureUpdatedBlock = { updatedSignature, editType ->
                if (editType == EditType.Deleted) this@DocumentViewController.document.signatureId = stringEmpty
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(signatureEditViewController)
    }

    /**
     * Unlike the other edits, removal is saved to storage right away on a stored document; a new
     * one keeps it until its own Save.
     */
    fun removeSignature() {
        document.signatureId = stringEmpty
        document.signature = Signature()
        if (isNewCreated) entityUpdated() else saveEntity()
        updateSingletonCells()
    }

    fun showDocumentAttachmentAddViewController() {
        val documentAttachmentEditViewController = DocumentAttachmentEditViewController().apply {
            document = this@DocumentViewController.document
            documentAttachmentUpdatedBlock = { documentAttachment, editType ->
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentAttachmentEditViewController)
    }

    fun showDocumentAttachmentEditViewController(documentAttachment: DocumentAttachment) {
        val documentAttachmentEditViewController = DocumentAttachmentEditViewController().apply {
            document = this@DocumentViewController.document
            this.documentAttachment = documentAttachment
            documentAttachmentUpdatedBlock = { updatedDocumentAttachment, editType ->
                this@DocumentViewController.touchMetaUpdated()
                this@DocumentViewController.reloadDocumentAndUpdateView()
                this@DocumentViewController.entityUpdated()
            }
        }
        pushViewController(documentAttachmentEditViewController)
    }

    /**
     * `bottomMadin` is 48 + 80 = 128 when an ad is shown and 60 otherwise, so the 40 × 40 send
     * button sits 30 from the right edge.
     */
    fun createCircleSolidImageView() {
        val bottomMadin = if (InApp.shouldShowAd) 48 + 80 else 60
        contentView.subviews(circleSolidImageView)
        circleSolidImageView.right(30)
        circleSolidImageView.bottom(bottomMadin)
        circleSolidImageView.width(40)
        circleSolidImageView.height(40)
        circleSolidImageView.imageView.setImage(R.drawable.icon_gray_plane)
        circleSolidImageView.setOnClickListener { email() }
    }

    fun print() {
        generatePdfBytes { pdfBytes -> AppUtil.printPdf(pdfBytes) }
    }

    /**
     * Checks run in order: login, then demo user, then client, then items. The first failing check
     * shows its message and stops. When an email is sent, the document is refreshed only if the
     * Email tab is showing.
     */
    fun email() {
        if (!User.isLogedIn()) {
            showYesNoAlertMessage(Language.login, Language.messageLoginRequired, { showUserSigninViewController() }, {})
        } else if (User.isDemoUser()) {
            showAnimatedMessage(Language.featureNotAvailableForDemoUser)
        } else if (document.clientId.isEmpty()) {
            showAnimatedMessage(Language.invoiceEmailEmptyClient)
        } else if (document.documentItemList.isEmpty()) {
            showAnimatedMessage(Language.invoiceEmailEmptyItem)
        } else {
            val documentEmailCreateViewController = DocumentEmailCreateViewController().apply {
                document = this@DocumentViewController.document
                emailSentBlock = { documentNotification ->
                    if (this@DocumentViewController.documentViewType == DocumentViewType.Email) {
                        this@DocumentViewController.document.expand()
                        this@DocumentViewController.reloadData()
                    }
                }
            }
            pushViewController(documentEmailCreateViewController)
        }
    }

    fun message() {
        currentDocumentNotificationId = SqliteUtil.newId
        AppUtil.sendMessage(document.getMessageSubject(), document.getMessageText())
    }

    fun share() {
        // Shares the file produced by `renderPdf`, unlike `print` and the preview, which work from
        // PDF bytes.
        document.layoutRender.renderPdf { pdfFile -> AppUtil.sharePdf(pdfFile) }
    }

    fun duplicate() {
        showPopupMenuViewWithActionItemList(duplicateActionList)
    }

    /**
     * A getter, so a new list of four copy targets is built every time the menu opens.
     */
    val duplicateActionList: List<ActionItem> get() = arrayListOf(
        ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceInvoice), R.drawable.icon_gray_update, { duplicateToInvoice() }),
        ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceEstimate), R.drawable.icon_gray_update, { duplicateToEstimate() }),
        ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoicePurchaseOrder), R.drawable.icon_gray_update, { duplicateToPurchaseOrder() }),
        ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceCreditMemo), R.drawable.icon_gray_update, { duplicateToCreditMemo() }))

    /**
     * Maps a menu index through `DocumentType.fromInt`, so the index must equal the target type's
     * value.
     */
    fun duplicateActionMenuClicked(selectedIndex: Int) {
        duplicateTo(DocumentType.fromInt(selectedIndex))
    }

    fun duplicateToInvoice() {
        duplicateTo(DocumentType.Invoice)
    }

    fun duplicateToEstimate() {
        duplicateTo(DocumentType.Estimate)
    }

    fun duplicateToPurchaseOrder() {
        duplicateTo(DocumentType.PurchaseOrder)
    }

    fun duplicateToCreditMemo() {
        duplicateTo(DocumentType.CreditMemo)
    }

    /**
     * The copy of the current working document, including unsaved edits, opens on a new screen.
     */
    fun duplicateTo(documentType: DocumentType) {
        val duplicatedDocument = document.duplicateTo(documentType)
        showDuplicatedDocumentViewController(duplicatedDocument)
    }

    /**
     * The new screen replaces this one through `pushReplaceViewController`, and `isDuplicate`
     * makes its `prepareData` treat the copy as new.
     */
    fun showDuplicatedDocumentViewController(document: Document) {
        // The copy's lines and attachments are stored at once, as those added to a new document are.
        DocumentItem.updateList(document.documentItemList)
        DocumentAttachment.updateList(document.documentAttachmentList)
        val documentViewController = DocumentViewController()
        documentViewController.document = document
        documentViewController.isDuplicate = true
        documentViewController.documentUpdatedBlock = { updatedDocument, editType ->
            reloadData()
        }
        pushReplaceViewController(documentViewController)
    }

    fun generatePdfBytes(completionBlock: (ByteArray) -> Unit) {
        document.layoutRender.renderPdfBytes(completionBlock)
    }

    /**
     * Documents with util `None` get the full menu. "Make invoice" is added only for estimates.
     * New documents get "apply template", while stored ones get previous and next. Other documents
     * get only duplicate, delete, preview and the related-document actions.
     */
    override fun buildActionItemList(): List<ActionItem> {
        val actionItemList = mutableListOf<ActionItem>()
        if (document.util == DocumentUtil.None) {
            actionItemList.add(ActionItem.create(Language.print, R.drawable.icon_gray_print, { print() }))
            actionItemList.add(ActionItem.create(Language.email, R.drawable.icon_gray_plane, { email() }))
            actionItemList.add(ActionItem.create(Language.message, R.drawable.icon_gray_message, { message() }))
            actionItemList.add(ActionItem.create(Language.share, R.drawable.icon_gray_share, { share() }))
            actionItemList.add(ActionItem.create(Language.duplicate, R.drawable.icon_gray_copy, { duplicate() }))
            actionItemList.add(ActionItem.create(Language.delete, R.drawable.icon_gray_recycle_bin, { deleteButtonClicked() }))
            actionItemList.add(ActionItem.create(Language.preview, R.drawable.icon_gray_news, { showQuickLookPreviewController() }))
            if (document.documentType == DocumentType.Estimate)
                actionItemList.add(ActionItem.create(Language.invoiceMakeInvoice, R.drawable.icon_gray_news, { duplicateToInvoice() }))

            if (isNewCreated) {
                actionItemList.add(ActionItem.create(Language.invoiceApplyDocumentTemplate, R.drawable.icon_gray_textfield, { showDocumentTemplateListViewController() }))
            } else {
                actionItemList.add(ActionItem.create(Language.navToPreviousDocument, R.drawable.icon_gray_arrow_left, { navToPreviousDocument() }))
                actionItemList.add(ActionItem.create(Language.navToNextDocument, R.drawable.icon_gray_arrow_left, { navToNextDocument() }))
            }
            actionItemList.add(ActionItem.create(Language.invoiceChangeLayout, R.drawable.icon_gray_news_paper, { showTemplateOptionListViewController() }))
            actionItemList.add(ActionItem.create(Language.invoiceClientDocuments, R.drawable.icon_gray_expand, { showClientDocumentListViewController() }))
        } else {
            actionItemList.add(ActionItem.create(Language.duplicate, R.drawable.icon_gray_copy, { duplicate() }))
            actionItemList.add(ActionItem.create(Language.delete, R.drawable.icon_gray_recycle_bin, { deleteButtonClicked() }))
            actionItemList.add(ActionItem.create(Language.preview, R.drawable.icon_gray_news, { showQuickLookPreviewController() }))
            actionItemList.add(ActionItem.create(Language.invoiceRelatedDocuments, R.drawable.icon_gray_expand, { showRelatedDocumentListViewController() }))
            actionItemList.add(ActionItem.create(TextUtil.textPrefixDelete(Language.invoiceRelatedDocuments), R.drawable.icon_gray_recycle_bin, { alertDeleteRelatedDocumentList() }))
        }
        return actionItemList
    }

    /**
     * Built on the same split as the menu. For stored documents, the previous and next items are
     * the shared fields, so `updateNavStatus` can enable or dim them.
     */
    override fun initBottomToolbar() {
        val toolbarItemList = mutableListOf<ToolbarItem>()
        if (document.util == DocumentUtil.None) {
            if (isNewCreated) {
                toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_textfield) { showDocumentTemplateListViewController() })
            } else {
                toolbarItemList.add(buttonPrevious)
                toolbarItemList.add(buttonNext)
            }
            toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_share) { share() })
        } else {
            toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_expand) { showRelatedDocumentListViewController() })
        }
        buildBottomToolbar(toolbarItemList, false)
    }


    /// Document switching

    fun switchToDocument(index: Int) {
        endEditing()

        if (isEntityUpdated && hasUnsavedValidChange) {
            showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {
                saveEntity()
                isEntityUpdated = false
                // switch again
                switchToDocument(index)
            }, {
                isEntityUpdated = false
                // switch again
                switchToDocument(index)
            })
        } else {
            if (index >= 0 && index < documentSwitchList.size) {
                document = documentSwitchList[index]
                reloadTable()
                setNavigationButtonRight(R.drawable.icon_gray_menu_right) { showPopupMenuViewWithActionItemList(buildActionItemList()) }
                updateNavStatus()
                prepareData()
                reloadData()
            }
        }
    }

    /**
     * `documentIndex` returns -1 when the current document is not in the list. This gives -2 here,
     * which is ignored. The next action would compute 0 and switch to the first document.
     */
    fun navToPreviousDocument() {
        val index = (documentIndex(document, documentSwitchList)) - 1
        if (index >= 0 && index < documentSwitchList.size) {
            switchToDocument(index)
        }
    }

    fun navToNextDocument() {
        val index = (documentIndex(document, documentSwitchList)) + 1
        if (index >= 0 && index < documentSwitchList.size) {
            switchToDocument(index)
        }
    }

    /**
     * Linear search by `documentId`. It returns the first matching position, or -1 when there is
     * none or the list is empty.
     */
    fun documentIndex(aDocument: Document, inDocumentList: List<Document>): Int {
        val size = inDocumentList.size
        for (i in 0 until size) {
            val document = inDocumentList[i]
            if (aDocument.documentId == document.documentId) {
                return i
            }
        }
        return -1
    }

    /**
     * Both buttons are dimmed to alpha 0.5 and disabled when the document is not in the list. With
     * three documents and index 2, only next is disabled; with index 0, only previous.
     */
    fun updateNavStatus() {
        val index = documentIndex(document, documentSwitchList)
        val atFirst = index == -1 || index == 0
        val atLast = index == -1 || index == documentSwitchList.size - 1
        buttonPrevious.button.enabled = !atFirst
        buttonPrevious.iconLabel.alpha = if (atFirst) 0.5f else 1.0f
        buttonNext.button.enabled = !atLast
        buttonNext.iconLabel.alpha = if (atLast) 0.5f else 1.0f
    }

    /**
     * `cellHeight` is 42 in Edit mode and 0 otherwise. Only empty text cells are toggled: in view
     * mode every one gets `true`, and in Edit mode the payment, terms and internal-note cells get
     * `true` when simplified. Client notes ignore simplified mode. In simplified Edit mode only
     * the item action cell keeps 42, while balance actions, attachment actions, tags, signature
     * and signature actions collapse to 0.
     */
    fun updateSingleCellHeight() {
        val cellHeight = if (editMode) 42 else 0

        if (document.paymentInfo.isEmpty()) {
            if (isSimplifiedMode)
                cellPaymentInfo.toggleCellShowHide(true)
            else
                cellPaymentInfo.toggleCellShowHide(!editMode)
        }

        if (document.termCondition.isEmpty()) {
            if (isSimplifiedMode)
                cellTermCondition.toggleCellShowHide(true)
            else
                cellTermCondition.toggleCellShowHide(!editMode)
        }

        if (document.comment.isEmpty()) {
            cellClientNotes.toggleCellShowHide(!editMode)
        }
        if (document.note.isEmpty()) {
            if (isSimplifiedMode)
                cellInternalNotes.toggleCellShowHide(true)
            else
                cellInternalNotes.toggleCellShowHide(!editMode)
        }

        // An empty tag list sets the tag cell to `cellHeight`. In Edit mode the block below then
        // overrides this height, to 0 when simplified or 42 when not.
        if (document.getEventTagList().isEmpty()) {
            cellTitleLabelViewTag.height(cellHeight)
            cellTitleLabelViewTag.requestLayout()
        }

        if (editMode) {
            if (isSimplifiedMode) {
                cellDocumentItemAction.height(cellHeight)
                cellBalanceAction.height(0)
                cellDocumentAttachmentAction.height(0)
                cellTitleLabelViewTag.height(0)
                cellLeftRightSignature.height(0)
                cellSignatureAction.updateView(document, 0)
            } else {
                cellDocumentItemAction.height(cellHeight)
                cellBalanceAction.height(cellHeight)
                cellDocumentAttachmentAction.height(cellHeight)
                cellTitleLabelViewTag.height(cellHeight)
                cellLeftRightSignature.height(cellHeight)
                cellSignatureAction.updateView(document, cellHeight)
            }
        } else {
            cellDocumentItemAction.height(cellHeight)
            cellBalanceAction.height(cellHeight)
            cellDocumentAttachmentAction.height(cellHeight)
            cellSignatureAction.updateView(document, cellHeight)
        }

        updateCellDocumentSummaryEditLabel()
        updateCellClientSelectionEditLabel()
    }

    /**
     * The attachment header is 28 high only in Edit mode with simplified mode off, and 0
     * otherwise.
     */
    fun updateCellSectionHeight() {
        val sectionHeight = if (isSimplifiedMode || !editMode) 0 else 28
        cellSectionAttachment.height(sectionHeight)
        cellSectionAttachment.requestLayout()
    }

    /**
     * Outside Edit mode, currency, company edit and the toggle are hidden. In Edit mode, currency
     * and company edit follow simplified mode, while the toggle stays visible so simplified mode
     * can be turned off. The number label switches between the two ARGB colours.
     */
    fun updateCellDocumentSummaryEditLabel() {
        cellDocumentSummary.labelEditCompany.isHidden = !editMode
        cellDocumentSummary.toggleView.isHidden = !editMode
        if (editMode) {
            cellDocumentSummary.labelCurrency.isHidden = isSimplifiedMode
            cellDocumentSummary.labelEditCompany.isHidden = isSimplifiedMode
            cellDocumentSummary.labelDocumentNumber.textColor = 0xFF4E94D0.toInt()
        } else {
            cellDocumentSummary.labelCurrency.isHidden = true
            cellDocumentSummary.labelEditCompany.isHidden = true
            cellDocumentSummary.labelDocumentNumber.textColor = 0xFF000000.toInt()
        }
    }

    /**
     * The change link shows only in Edit mode with simplified mode off and a client already set.
     */
    fun updateCellClientSelectionEditLabel() {
        cellClientSelection.labelChange.isHidden =
            !editMode || (isSimplifiedMode && editMode) || document.clientId.isEmpty()
    }

    /**
     * Table editing and the item flag flip together. The table is reloaded so that `canEditRow`
     * takes effect, and the caption then toggles between Edit and Done.
     */
    fun toggleEditingItem() {
        toggleTableEditing()
        isEditingItem = !isEditingItem
        reloadTable()
        updateButtonEditItem()
    }

    fun toggleEditingAttachment() {
        toggleTableEditing()
        isEditingAttachment = !isEditingAttachment
        reloadTable()
        updateButtonEditAttachment()
    }

    /**
     * Payments have no caption to update; the header action always reads as set in
     * `createCellSectionPayment`.
     */
    fun toggleEditingPayment() {
        toggleTableEditing()
        isEditingPayment = !isEditingPayment
        reloadTable()
    }

    fun updateButtonEditItem() {
        cellDocumentItemAction.updateView(document)
        val buttonLabel = if (isEditingItem) Language.done else Language.edit
        buttonEditItem.text = buttonLabel
    }

    fun updateButtonEditAttachment() {
        cellDocumentAttachmentAction.updateView(document)
        val buttonLabel = if (isEditingAttachment) Language.done else Language.edit
        buttonEditAttachment.text = buttonLabel
    }

    fun showDocumentEmailContentViewController(documentNotification: DocumentNotification) {
        val documentEmailContentViewController = DocumentEmailContentViewController().apply {
            this.documentNotification = documentNotification
        }
        pushViewController(documentEmailContentViewController)
    }

    /**
     * Pays off the whole balance in one cash payment dated now. A `balanceDue` of 120 creates a
     * payment of 120, stores it at once and appends it to the document's payment list. A balance
     * of 0 or below does nothing.
     */
    fun markAsPaid() {
        val balanceDue = document.balanceDue
        if (balanceDue > 0) {
            val documentPayment = DocumentPayment().apply {
                documentPaymentId = SqliteUtil.newId
                userId = User.currentUserId
                documentId = this@DocumentViewController.document.documentId
                amount = balanceDue
                paymentMethod = DocumentPaymentMethod.Cash
                date = Util.time()
            }
            DocumentPayment.update(documentPayment)
            document.documentPaymentList.add(documentPayment)
            reloadData()
        }
    }

    /**
     * With no payment passed, the editor keeps its own default payment and adds a new one. Either
     * result reloads the whole screen.
     */
    fun showDocumentPaymentEditViewController(documentPayment: DocumentPayment? = null) {
        val documentPaymentEditViewController = DocumentPaymentEditViewController().apply {
            if (documentPayment != null) {
                this.documentPayment = documentPayment
            }
            document = this@DocumentViewController.document
            documentPaymentUpdatedBlock = { updatedDocumentPayment, editType ->
                this@DocumentViewController.reloadData()
            }
        }
        pushViewController(documentPaymentEditViewController)
    }

    /**
     * The attachment and payment sections use the prebuilt header views; every other section uses
     * the base header.
     */
    override fun viewForHeaderInSection(section: TableSection): View? {
        val sectionType = SectionType.fromInt(section.typeId)
        return if (sectionType == SectionType.Attachments) {
            cellSectionAttachment
        } else if (sectionType == SectionType.PaymentList) {
            cellSectionPayment
        } else {
            super.viewForHeaderInSection(section)
        }
    }

    /**
     * List rows get a new cell per row for their type; the fixed sections fall back to the base
     * view.
     */
    override fun viewForItemInSection(section: TableSection): View? {
        val sectionType = SectionType.fromInt(section.typeId)
        return if (sectionType == SectionType.Items) {
            CellDocumentItem()
        } else if (sectionType == SectionType.Attachments) {
            CellDocumentAttachment()
        } else if (sectionType == SectionType.EmailList) {
            CellDocumentNotification()
        } else if (sectionType == SectionType.PaymentList) {
            CellDocumentPayment()
        } else {
            super.viewForItemInSection(section)
        }
    }

    /**
     * Each row is read from `section.list[row]` and safely cast. A row of the wrong type is
     * skipped without binding. Tapping a bound row opens the editor for that exact object.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val sectionType = SectionType.fromInt(section.typeId)
        if (sectionType == SectionType.Items) {
            val currentDocumentItem = section.list[row] as? DocumentItem ?: return
            (viewHolder.view as CellDocumentItem).apply {
                updateView(currentDocumentItem)
                cellSelectedBlock = { showDocumentItemEditViewController(currentDocumentItem) }
            }
        } else if (sectionType == SectionType.Attachments) {
            val currentDocumentAttachment = section.list[row] as? DocumentAttachment ?: return
            (viewHolder.view as CellDocumentAttachment).apply {
                updateView(currentDocumentAttachment, currentDocumentAttachment.assetImageUrl)
                cellSelectedBlock = { showDocumentAttachmentEditViewController(currentDocumentAttachment) }
            }
        } else if (sectionType == SectionType.EmailList) {
            val currentDocumentNotification = section.list[row] as? DocumentNotification ?: return
            (viewHolder.view as CellDocumentNotification).apply {
                accessoryViewType = AccessoryViewType.Disclosure
                updateView(currentDocumentNotification)
                cellSelectedBlock = { showDocumentEmailContentViewController(currentDocumentNotification) }
            }
        } else if (sectionType == SectionType.PaymentList) {
            val currentDocumentPayment = section.list[row] as? DocumentPayment ?: return
            (viewHolder.view as CellDocumentPayment).apply {
                updateView(currentDocumentPayment)
                cellSelectedBlock = { showDocumentPaymentEditViewController(currentDocumentPayment) }
            }
        }
    }

    /**
     * Rows can be deleted only in the section whose editing flag is on. Payments can be deleted
     * but not moved.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        val sectionType = SectionType.fromInt(section.typeId)
        return isEditingItem && sectionType == SectionType.Items
                || isEditingAttachment && sectionType == SectionType.Attachments
                || isEditingPayment && sectionType == SectionType.PaymentList
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        val sectionType = SectionType.fromInt(section.typeId)
        return isEditingItem && sectionType == SectionType.Items
                || isEditingAttachment && sectionType == SectionType.Attachments
    }

    /**
     * A drag is allowed only inside the same section type, and only for items or attachments while
     * their editing flag is on.
     */
    override fun canMoveRowTo(
        sectionFrom: TableSection,
        rowFrom: Int,
        sectionTo: TableSection,
        rowTo: Int
    ): Boolean {
        val sectionTypeFrom = SectionType.fromInt(sectionFrom.typeId)
        val sectionTypeTo = SectionType.fromInt(sectionTo.typeId)
        return isEditingItem && sectionTypeFrom == sectionTypeTo && sectionTypeFrom == SectionType.Items
                || isEditingAttachment && sectionTypeFrom == sectionTypeTo && sectionTypeFrom == SectionType.Attachments
    }

    /**
     * Item and attachment rows are removed from the document's list and cascade-deleted from
     * storage. Payment rows are deleted from storage only, and `documentPaymentList` is not
     * changed here. The meta timestamp and the fixed cells are refreshed each time.
     */
    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val sectionType = SectionType.fromInt(section.typeId)
        if (sectionType == SectionType.Items) {
            val currentDocumentItem = item as? DocumentItem ?: return
            document.documentItemList.remove(currentDocumentItem)
            DocumentItem.cascadeDelete(currentDocumentItem)
            touchMetaUpdated()
            updateSingletonCells()
        } else if (sectionType == SectionType.Attachments) {
            val currentDocumentAttachment = item as? DocumentAttachment ?: return
            document.documentAttachmentList.remove(currentDocumentAttachment)
            DocumentAttachment.cascadeDelete(currentDocumentAttachment)
            touchMetaUpdated()
            updateSingletonCells()
        } else if (sectionType == SectionType.PaymentList) {
            val currentDocumentPayment = item as? DocumentPayment ?: return
            DocumentPayment.delete(currentDocumentPayment)
            touchMetaUpdated()
            updateSingletonCells()
        }
    }

    /**
     * Any section that is not Items is treated as attachments. This holds because `canMoveRow`
     * allows only those two. `exchangeMovedSequence` swaps the stored sequence of the affected
     * entries through the matching `exchangeSequenceWith`.
     */
    override fun rowMoved(
        sectionFrom: TableSection,
        rowFrom: Int,
        sectionTo: TableSection,
        rowTo: Int
    ) {
        val sectionType = SectionType.fromInt(sectionFrom.typeId)
        // Rows are looked up by position in the document's lists, which requires the table order
        // to match the list order.
        if (sectionType == SectionType.Items) {
            document.documentItemList.exchangeMovedSequence(rowFrom, rowTo) { itemFrom, itemTo -> DocumentItem.exchangeSequenceWith(itemFrom, itemTo) }
        } else {
            document.documentAttachmentList.exchangeMovedSequence(rowFrom, rowTo) { itemFrom, itemTo -> DocumentAttachment.exchangeSequenceWith(itemFrom, itemTo) }
        }
    }

    /**
     * Dragging is always turned on; whether a given row may move is decided by `canMoveRow` and
     * `canMoveRowTo`.
     */
    override fun canDrag() = true
}
