package com.velrivo.invoice

import android.view.View

/**
 * Client detail screen built as a table of reusable cells (summary, addresses, sales, pie chart,
 * statement render) plus a capped document list; reloadData refills every field and cell from
 * storage, then rebuilds the table.
 */
class ClientViewController : TableViewController() {

    /**
     * Each value is the typeId given to addSingleCellSection or addListSection; the header,
     * item-view and binding overrides map section.typeId back through fromInt to pick out the List
     * section.
     */
    enum class SectionType constructor(val value: Int) {
        Summary(1),
        AddressBilling(2),
        AddressShipping(3),
        Sales(4),
        List(5),
        PieChart(6),
        Layout(7);

        companion object {
            /**
             * An id with no matching entry falls back to Summary, e.g. fromInt(9) gives Summary,
             * so the List-only overrides pass such a section to the superclass.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Summary
        }
    }


    /// block
    var clientUpdatedBlock: ((client: Client, editType: EditType) -> Unit)? = null

    /// item variables
    var client = Client()
    /**
     * Both dates stay dateEmpty until reloadData sets them; they feed the statement render, the
     * PDF, the sales report and the document list screen.
     */
    var dateFrom = dateEmpty
    var dateTo = dateEmpty
    /**
     * invoiceList feeds the sales summary cell and the due-document grouping, while documentList
     * holds all of the client's documents and feeds the list section, document switching and the
     * full list screen.
     */
    var invoiceList: List<Document> = ArrayList()
    var documentList: List<Document> = ArrayList()
    /**
     * Only the first group from clientGroupDueDocumentList is kept; with no groups an empty
     * ClientDueDocumentList is used, so the pie chart and statement always receive a value.
     */
    var clientDueDocumentList: ClientDueDocumentList = ClientDueDocumentList()

    /**
     * These cells are built once and reused across reloads: the create methods attach their
     * callbacks one time, and the update methods push fresh data into them on every reload.
     */
    val cellClientSummry = CellClientSummry()
    val cellDocumentListSummary = CellDocumentListSummary()
    val cellPieChartDetailView = CellPieChartDetailView()
    val cellLayoutRenderView = CellLayoutRenderView()
    val cellAddressMapBilling = CellAddressMap()
    val cellAddressMapShipping = CellAddressMap()

    /// Notification
    var notificationObserver: NotificationObserver? = NotificationObserver { notification -> this.downSyncUpdated(notification) }

    /// maximum number of documents shown in the list section
    val ITEM_COUNT_LIMIT = 6

    /// ViewController Lifecycle
    override fun viewDidLoad() {
        super.viewDidLoad()

        /// Notification
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)

        /// set cell
        updateNavigationTitle()
        // Callbacks are wired before any data exists; the first fill of the cells and table
        // happens in reloadData.
        createSingletonCells()

        UiUtil.delay(100) {
            reloadData()
        }
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        //// Notification
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        // Clearing the field after removing the observer drops the closure that holds a reference
        // to this controller.
        notificationObserver = null
    }

    /**
     * Returning to this screen, for example after editing the client or a document, reloads
     * everything from storage.
     */
    override fun viewDidResume() {
        super.viewDidResume()

        //// Action
        reloadData()
    }

    /// item method
    fun reloadData() {
        /// update item
        client = Client.loadById(client.clientId)
        // The client is reloaded first because every following load uses its clientId; the lists
        // and dates must be set before the views are updated, since the update methods read these
        // fields.
        invoiceList = Document.loadClientInvoices(client.clientId)
        clientDueDocumentList = Client.clientGroupDueDocumentList(invoiceList, "documentCount", false).firstOrNull() ?: ClientDueDocumentList()
        documentList = Document.loadClientDocuments(client.clientId)
        // The statement covers all of the client's invoices: from the earliest (the list is newest
        // first) to today.
        dateTo = Util.dateToday()
        // With no invoices, dateFrom equals dateTo, so the range is just today.
        dateFrom = invoiceList.lastOrNull()?.date ?: dateTo

        /// update view
        updateNavigationTitle()
        // Cells are filled before the table is rebuilt, so the new sections show current data.
        updateSingletonCells()
        buildReloadTable()
    }

    /// Notification method
    fun downSyncUpdated(notification: Notification) {
        // Reloads only when the stored client's hashText differs from the in-memory copy; a sync
        // that leaves the client record unchanged causes no refresh.
        val clientUpdate = Client.loadById(client.clientId)
        if (clientUpdate.hashText != client.hashText) {
            reloadData()
        }
    }

    override fun updateNavigationTitle() {
        setNavigationTitle(Language.invoiceClient, Company.currentCompany.name)
    }

    /// action method
    override fun buildActionItemList(): List<ActionItem> {
        // The same three actions, in the same order, also appear on the bottom toolbar.
        val actionItemList = arrayListOf<ActionItem>()
        actionItemList.add(ActionItem.create(Language.invoiceReportSalesReports, R.drawable.icon_gray_bar_chart) { showReportSalesDateViewController() })
        actionItemList.add(ActionItem.create(Language.invoiceReportClient, R.drawable.icon_gray_new) { showQuickLookPreviewController() })
        actionItemList.add(ActionItem.create(Language.invoiceClientDocuments, R.drawable.icon_gray_expand) { showClientDocumentListViewController() })
        return actionItemList
    }

    override fun initBottomToolbar() {
        val toolbarItemList = arrayListOf<ToolbarItem>()
        toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_bar_chart) { showReportSalesDateViewController() })
        toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_new) { showQuickLookPreviewController() })
        toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_expand) { showClientDocumentListViewController() })
        buildBottomToolbar(toolbarItemList)
    }

    /// cell item method
    fun createSingletonCells() {
        /// Client summry
        createCellClientSummry()

        /// document list summary
        createCellDocumentListSummary()

        /// Pie Chart Detail View
        createCellPieChartDetailView()

        /// address map
        createCellAddressMapBilling()
        createCellAddressMapShipping()
    }

    fun updateSingletonCells() {
        /// Client summry
        updateCellClientSummry()

        /// address map
        updateCellAddressMapBilling()
        updateCellAddressMapShipping()

        // set cell
        updateCellDocumentListSummary()

        /// Pie Chart Detail View
        updateCellPieChartDetailView(DocumentSumField.Total)

        // layout render
        updateCellLayoutRenderView()
    }

    /// item cell method
    fun createCellClientSummry() {
        /// set cell
        cellClientSummry.clientSummryView.phoneClickedBlock = { phone ->
            AppUtil.openPhoneApp(phone)
        }

        cellClientSummry.clientSummryView.emailClickedBlock = { email ->
            AppUtil.sendTextEmail(email)
        }

        cellClientSummry.clientSummryView.websiteClickedBlock = { website ->
            showWebViewController(website, website, client.name)
        }

        // The statement button, the layout cell tap, the action item and the toolbar button all
        // open the same PDF preview.
        cellClientSummry.clientSummryView.buttonStatementClickedBlock = { showQuickLookPreviewController() }

        cellClientSummry.clientSummryView.buttonCreateClickedBlock = { createDocument() }

        cellClientSummry.clientSummryView.buttonEditClickedBlock = { showClientEditViewController() }
    }

    fun createCellDocumentListSummary() {
        cellDocumentListSummary.cellSelectedBlock = { showReportSalesDateViewController() }
    }

    fun createCellPieChartDetailView() {

    }

    fun createCellAddressMapBilling() {

        // The lambda reads client when tapped, not when created, so after reloadData replaces
        // client it opens the current billing address.
        cellAddressMapBilling.addressMapView.addressClickedBlock = { AppUtil.openMapApp(client.billingAddress) }
    }

    fun createCellAddressMapShipping() {

        cellAddressMapShipping.addressMapView.addressClickedBlock = { AppUtil.openMapApp(client.shippingAddress) }
    }

    fun updateCellClientSummry() {
        cellClientSummry.updateView(client)
    }

    fun updateCellAddressMapBilling() {
        // When the shipping address is the same, only the billing cell's title changes; the
        // shipping cell is still updated and added to the table.
        val title = if (client.shippingAddressSame) Language.invoiceBillingAndShippingAddress else Language.invoiceBillingAddress
        cellAddressMapBilling.updateView(title, client.billingAddress)
    }

    fun updateCellAddressMapShipping() {
        cellAddressMapShipping.updateView(Language.invoiceShippingAddress, client.shippingAddress)
    }

    fun updateCellDocumentListSummary() {
        // The cell gets its own mutable copy, so changes to the cell's list do not reach
        // invoiceList.
        cellDocumentListSummary.documentList = invoiceList.toMutableList()
        cellDocumentListSummary.updateView()
    }

    fun updateCellPieChartDetailView(sumField: DocumentSumField) {
        // The pie chart is built from the same due-document group as the statement render, so both
        // describe the same documents.
        cellPieChartDetailView.setPieChartItemList(Client.statementPieChartItemList(clientDueDocumentList))
        cellPieChartDetailView.updateView()
    }

    fun updateCellLayoutRenderView() {
        // The arguments match generatePdfBytes, so the on-screen statement and the PDF cover the
        // same group and date range.
        val layoutRenderReport = Client.layoutRenderReportClientStatement(clientDueDocumentList, DateType.Day, dateFrom, dateTo)
        cellLayoutRenderView.updateView(layoutRenderReport)
    }

    /// navigation method
    fun showClientEditViewController() {
        val controller = ClientEditViewController()
        controller.client = client
        // After an edit, this screen reloads, and the outer block receives the client freshly
        // loaded by reloadData rather than updatedClient.
        controller.clientUpdatedBlock = { updatedClient, editType ->
            reloadData()
            clientUpdatedBlock?.invoke(client, editType)
        }

        pushViewController(controller)
    }

    fun showReportSalesDateViewController() {
        val controller = ReportViewController()
        controller.reportGroupType = ReportGroupType.Sales
        controller.reportType = ReportType.SalesDate
        controller.client = client
        // The sales report gets the same range as the statement, from the oldest invoice date up
        // to today.
        controller.dateFrom = dateFrom
        controller.dateTo = dateTo

        pushViewController(controller)
    }

    /// UITableViewDataSource
    /// build section
    override fun buildSectionList() {
        // The table order follows these add calls, not the enum values: summary, billing,
        // shipping, sales, pie chart, list, then layout.
        super.buildSectionList()

        /// summary
        addSingleCellSection(SectionType.Summary.value, cellClientSummry)

        /// address
        addSingleCellSection(SectionType.AddressBilling.value, cellAddressMapBilling)
        addSingleCellSection(SectionType.AddressShipping.value, cellAddressMapShipping)

        /// sales
        addSingleCellSection(SectionType.Sales.value, cellDocumentListSummary)

        /// Pie Chart Detail View
        addSingleCellSection(SectionType.PieChart.value, cellPieChartDetailView)

        /// document list
        addListSection(SectionType.List.value, Util.limitList(documentList as MutableList<Any>, ITEM_COUNT_LIMIT))

        /// Invoice Layout Render View
        addSingleCellSection(SectionType.Layout.value, cellLayoutRenderView)
        // The click block is set again on every rebuild, and each time it points to the same
        // preview action.
        cellLayoutRenderView.layoutRenderViewClickedBlock = { showQuickLookPreviewController() }
    }

    fun showQuickLookPreviewController() {
        /// generate
        showLoadingView()
        // The loading view covers the render, and the preview is pushed only once the completion
        // block delivers the bytes.
        generatePdfBytes { pdfBytes ->// success block
            hideLoadingView()

            /// quick look
            val controller = PdfViewController()
            controller.byteArray = pdfBytes
            controller.title = Language.invoiceReportClient
            controller.subtitle = Company.currentCompany.name

            pushViewController(controller)
        }
    }

    fun generatePdfBytes(completionBlock: (pdfBytes: ByteArray) -> Unit){
        // Builds a new statement report from the current group and dates on each call instead of
        // reusing the one shown in cellLayoutRenderView.
        Client.layoutRenderReportClientStatement(clientDueDocumentList, DateType.Day, dateFrom, dateTo).renderPdfBytes(completionBlock)
    }

    fun createDocument() {
        showPopupMenuViewWithActionItemList(newDocumentActionList)
    }

    /**
     * The getter builds a new list on each access, and each entry opens a new document of one type
     * for this client.
     */
    val newDocumentActionList: List<ActionItem>
        get() {
            val actionItemList = arrayListOf<ActionItem>()
            actionItemList.add(ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceInvoice), R.drawable.icon_gray_update) { createDocumentInvoice() })
            actionItemList.add(ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceEstimate), R.drawable.icon_gray_update) { createDocumentEstimate() })
            actionItemList.add(ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoicePurchaseOrder), R.drawable.icon_gray_update) { createDocumentPurchaseOrder() })
            actionItemList.add(ActionItem.create(TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceCreditMemo), R.drawable.icon_gray_update) { createDocumentCreditMemo() })
            return actionItemList
        }

    fun createDocumentInvoice() {
        showDocumentViewController(DocumentType.Invoice)
    }

    fun createDocumentEstimate() {
        showDocumentViewController(DocumentType.Estimate)
    }

    fun createDocumentPurchaseOrder() {
        showDocumentViewController(DocumentType.PurchaseOrder)
    }

    fun createDocumentCreditMemo() {
        showDocumentViewController(DocumentType.CreditMemo)
    }

    fun showDocumentViewController(documentType: DocumentType) {
        val controller = DocumentViewController()
        controller.documentType = documentType
        controller.client = client
        controller.documentSwitchList = documentList
        // Saving the new document reloads this screen, so the lists, totals and statement include
        // it.
        controller.documentUpdatedBlock = { updatedDocument, editType -> reloadData() }
        pushReplaceViewController(controller)
    }

    fun showClientDocumentListViewController() {
        val controller = DocumentListViewController()
        // The full screen gets the whole documentList, while the list section here shows at most
        // ITEM_COUNT_LIMIT (6) of its rows.
        controller.specifedDocumentList = documentList
        controller.client = client
        controller.dateFrom = dateFrom
        controller.dateTo = dateTo

        pushViewController(controller)
    }

    /// UITableViewDataSource

    /// List

    override fun viewForHeaderInSection(section: TableSection): View? {
        if (SectionType.fromInt(section.typeId) == SectionType.List) {
            // The List header's more link opens the same full document list as the toolbar.
            return CellSectionMore.create(section.title) { showClientDocumentListViewController() }
        }

        return super.viewForHeaderInSection(section)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        if (SectionType.fromInt(section.typeId) == SectionType.List) {
            return CellDocument()
        }

        return super.viewForItemInSection(section)
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        if (SectionType.fromInt(section.typeId) == SectionType.List) {
            // The document is read from documentList by row rather than from item, so the rows of
            // the limited section must match the start of documentList.
            val document = documentList[row]
            (viewHolder.view as CellDocument).apply {
                this.document = document
                updateView()
                // Tapping opens the document with the client's full documentList as its switch
                // list, and the push replaces the screen the same way as when creating a new
                // document.
                this.cellSelectedBlock = {
                    val controller = DocumentViewController()
                    controller.documentSwitchList = documentList
                    controller.document = document
                    pushReplaceViewController(controller)
                }
            }
        }
    }

}
