/*
 * Drives the app's home screen: a filterable table made of fixed summary cells followed by a
 * user-editable list of favorite shortcuts. viewDidLoad registers notification observers and wires
 * each summary cell's tap handlers, and viewDidUnload removes observers under the same names. Sync
 * and data notifications, as well as callbacks from pushed screens, end in reloadData. That method
 * refreshes the title and the summary cells, then rebuilds every section through buildReloadTable,
 * which calls buildSectionList. Favorite shortcuts hold string identifiers that viewControllerById
 * turns into new screens, and any edit to them is saved before the table is rebuilt.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.bottom
import yummypets.com.stevia.height
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class HomeViewController : FilterTableViewController() {
    /**
     * Only one section type id is defined, so fromInt returns FavoriteActionList for every input:
     * fromInt(99) matches it, and fromInt(5) finds no match and falls back to that same constant.
     */
    enum class SectionType(val value: Int) {
        FavoriteActionList(99);

        companion object {
            fun fromInt(value: Int): SectionType {
                return values().firstOrNull { it.value == value } ?: FavoriteActionList
            }
        }
    }
    /**
     * Sets which summary widgets appear and in what order in buildSectionList. It is read at
     * construction and read again only in languageChanged and when HomeSelectViewController
     * reports a change.
     */
    var homeWidgetList: List<HomeWidget> = HomeWidget.getSharedEnabledHomeWidgetList()

    /**
     * Each summary cell is one instance kept for the controller's life and used directly as the
     * single row of its section. viewForItemInSection hands back this same object instead of
     * creating a new view.
     */
    var cellCompanyProfile: CellCompanyProfile = CellCompanyProfile()
    var cellWeekValueView: CellWeekValueView = CellWeekValueView()
    var cellInvoiceSalesChart: CellInvoiceSalesChart = CellInvoiceSalesChart()
    var cellUnpaidOverdue: CellUnpaidOverdue = CellUnpaidOverdue()
    var cellRecentDocument: CellRecentDocument = CellRecentDocument()

    /**
     * Floating round add button placed over the content view by createCircleSolidImageView.
     */
    val circleSolidImageView = CircleSolidImageView()

    /**
     * The observers are kept in fields so that viewDidUnload can pass the same instances to
     * removeObserver that viewDidLoad registered.
     */
    var documentUpdatedNotificationObserver: NotificationObserver? = NotificationObserver {
        companyUpdated(it)
    }
    var downSyncNotificationObserver: NotificationObserver? = NotificationObserver {
        downSyncUpdated(it)
    }
    var userUpdatedNotificationObserver: NotificationObserver? = NotificationObserver {
        userUpdated(it)
    }
    var syncStartedNotificationObserver: NotificationObserver? = NotificationObserver {
        syncStarted(it)
    }
    var syncCompletedNotificationObserver: NotificationObserver? = NotificationObserver {
        syncCompleted(it)
    }
    var syncUpdatedNotificationObserver: NotificationObserver? = NotificationObserver {
        syncUpdated(it)
    }

    fun companyUpdated(notification: Notification) {
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    /**
     * The current company's name is passed along with the home page label each time reloadData
     * runs, so a company switch shows up in the title.
     */
    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.homePage, Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        // The notification names here must match those in viewDidUnload exactly, or an observer
        // stays registered after the view is gone.
        NotificationCenter.addObserver("documentUpdated", documentUpdatedNotificationObserver)
        NotificationCenter.addObserver("downSyncUpdated", downSyncNotificationObserver)
        NotificationCenter.addObserver("userDidChanged", userUpdatedNotificationObserver)
        NotificationCenter.addObserver("tableAllSyncStarted", syncStartedNotificationObserver)
        NotificationCenter.addObserver("tableAllSyncCompleted", syncCompletedNotificationObserver)
        NotificationCenter.addObserver("syncUpdated", syncUpdatedNotificationObserver)

        searchBar.searchView.queryHint = Language.invoiceSearchDocumentsClientsItems

        // The cells get their tap handlers before anything can trigger reloadData. Only the
        // profile, week value and unpaid cells fill in data here; the others are filled by the
        // first reloadData or by viewWillAppear.
        createCellCompanyProfile()
        createCellWeekValueView()
        createCellInvoiceSalesChart()
        createCellUnpaidOverdue()
        createCellRecentDocument()
        createCircleSolidImageView()
        createButtonInTableFooterView()

        generateAllDocumentRecurrenceDocumentsIfNeeded()

        // First-run setup opens only when no user is logged in, the company is still a placeholder
        // and setup has not been done. The flag is set before posting, so the setup screen is
        // queued at most once. If view is null, nothing opens but the flag is still set.
        if (!User.isLogedIn() && Company.currentCompany.isPlaceholder && !Setting.instance.hasDoneInitialSetup) {
            Setting.instance.hasDoneInitialSetup = true

            // Posting to the view defers the push until the current load pass finishes.
            view?.post {
                showCompanySetupViewController()
            }
        }
    }

    override fun viewWillAppear() {
        super.viewWillAppear()

        // Runs on every appearance as well as on load, so recurring documents that fall due while
        // the app stays open are still created.
        generateAllDocumentRecurrenceDocumentsIfNeeded()
        // The widgets follow settings changed on other screens, such as the home ranges.
        updateSingletonCells()
    }

    /**
     * Waits 300 ms, then asks for due recurring documents. The table is rebuilt only when
     * generatedAny is true, so a check that creates nothing costs no reload.
     */
    fun generateAllDocumentRecurrenceDocumentsIfNeeded() {
        UiUtil.delay(300) {
            DocumentRecurrence.generateAllDocumentRecurrenceDocumentsIfNeeded { generatedAny ->
                if (generatedAny) {
                    reloadData()
                }
            }
        }
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("documentUpdated", documentUpdatedNotificationObserver)
        NotificationCenter.removeObserver("downSyncUpdated", downSyncNotificationObserver)
        NotificationCenter.removeObserver("userDidChanged", userUpdatedNotificationObserver)
        NotificationCenter.removeObserver("tableAllSyncStarted", syncStartedNotificationObserver)
        NotificationCenter.removeObserver("tableAllSyncCompleted", syncCompletedNotificationObserver)
        NotificationCenter.removeObserver("syncUpdated", syncUpdatedNotificationObserver)

        // Only this one observer field is cleared; the other five keep their instances.
        documentUpdatedNotificationObserver = null
    }

    fun userUpdated(notification: Notification) {
        reloadData()
    }

    fun syncStarted(notification: Notification) {
        // The sync banner goes through three stages: shown here, retitled per table by
        // syncUpdated, and closed by syncCompleted, which also reloads the data.
        showMessage(Language.dataSyncSyncingData)
    }

    fun syncCompleted(notification: Notification) {
        updateAndHideMessageView(Language.dataSyncSyncingDone)

        reloadData()
    }

    fun syncUpdated(notification: Notification) {
        // Builds the banner text from the synced label and the table name in the notification
        // item. For an item "Client", the text becomes the synced label, a colon, a space, then
        // "Client".
        val syncTableName = notification.item
        val messageText = String.format("%s: %s", Language.dataSyncSynced, syncTableName)
        updateMessageView(messageText)
    }

    fun createButtonInTableFooterView() {
        // The left footer button toggles row editing for reordering and deleting shortcuts. The
        // right one opens the shortcut and widget picker.
        tableFooterView.createLeftRightButton(Language.homeWidgetArrange, {
            toggleTableEditing()
        }, Language.homeWidgetCustomize, {
            addFavoriteAction()
        })
    }

    override fun languageChanged() {
        super.languageChanged()

        // The language dictionary is reset before any cell is rebuilt or reloaded below.
        DatabaseUtil.resetLanguageDictionary()

        // The widget list is read again and the singleton cells are replaced with new instances,
        // wired by the same create* set-up as the first ones.
        homeWidgetList = HomeWidget.getSharedEnabledHomeWidgetList()
        cellCompanyProfile = CellCompanyProfile()
        cellWeekValueView = CellWeekValueView()
        cellInvoiceSalesChart = CellInvoiceSalesChart()
        cellUnpaidOverdue = CellUnpaidOverdue()
        cellRecentDocument = CellRecentDocument()
        // Each create call reattaches tap handlers to the new instance. The week value and unpaid
        // cells also update themselves here, and reloadData then refreshes all five.
        createCellCompanyProfile()
        createCellWeekValueView()
        createCellInvoiceSalesChart()
        createCellUnpaidOverdue()
        createCellRecentDocument()

        reloadData()
    }

    /**
     * Each selection opens the matching detail screen first, then clears the search bar.
     */
    override fun createSearchTableView() {
        val tableView = HomeSearchResultTableView()
        tableView.documentSelectedBlock = { document: Document ->
            showDocumentViewController(document)
            resetSearchBar()
        }
        tableView.clientSelectedBlock = { client: Client ->
            showClientViewController(client)
            resetSearchBar()
        }
        tableView.itemSelectedBlock = { item: Item ->
            showItemViewController(item)
            resetSearchBar()
        }
        searchTableView = tableView
    }

    override fun filterTextChanged(text: String) {
        // Does nothing when the search table is not a HomeSearchResultTableView, for example
        // before createSearchTableView has assigned one.
        val tableView = searchTableView as? HomeSearchResultTableView ?: return

        tableView.searchText(text)
    }

    /**
     * Pushed screens call this while home may be hidden behind them. A visible home reloads at
     * once. Otherwise one reload is scheduled 500 ms later, without checking visibility again.
     */
    fun reloadDataDelayIfNeeded() {
        if (isVisible()) {
            reloadData()
        } else {
            UiUtil.delay(500) {
                reloadData()
            }
        }
    }

    /**
     * The cells are refreshed before buildReloadTable, so the rebuilt sections show current
     * values.
     */
    fun reloadData() {
        updateNavigationTitle()

        updateSingletonCells()

        this.buildReloadTable()
    }

    fun updateSingletonCells() {
        updateCellCompanyProfile()
        updateCellWeekValueView()
        updateCellInvoiceSalesChart()
        updateCellUnpaidOverdue()
        updateCellRecentDocument()
    }

    fun createCellWeekValueView() {
        // Tapping the cell or any single date value opens the same timeline; the chosen date value
        // is not passed on.
        cellWeekValueView.cellSelectedBlock = {
            showTimelineViewController()
        }
        cellWeekValueView.weekValueView.dateValueSelectedBlock = { dateValue ->
            showTimelineViewController()
        }
        updateCellWeekValueView()
    }

    fun updateCellWeekValueView() {
        // The range always ends now and starts no later than 365 days ago, but it reaches further
        // back when documents are older. For example, if the earliest document is 30 days old, the
        // start becomes 365 days ago. If it is 500 days old, the start stays at 500 days ago. An
        // empty earliest date gives the 365-day start.
        val dateEnd = Util.time()

        var dateStart = Document.getEarliestDate()
        val dateStartLimit = Util.datetimeAddDay(dateEnd, -365)
        if (Util.isDateEmpty(dateStart) || dateStart > dateStartLimit) {
            dateStart = dateStartLimit
        }
        val dateValueList = Document.dayValueByDateRange(dateStart, dateEnd)

        cellWeekValueView.title = Language.dailySummary
        cellWeekValueView.dateStart = dateStart
        cellWeekValueView.dateEnd = dateEnd
        cellWeekValueView.dateValueList = dateValueList
        cellWeekValueView.updateView()
    }

    fun createCellUnpaidOverdue() {
        // Each summary figure opens the invoice list filtered to match it: sales show All, overdue
        // shows Outstanding and paid shows Paid.
        cellUnpaidOverdue.invoiceSummaryView.saleClickedBlock = {
            showInvoiceListViewController(InvoicePaidStatus.All)
        }
        cellUnpaidOverdue.invoiceSummaryView.overdueClickedBlock = {
            showInvoiceListViewController(InvoicePaidStatus.Outstanding)
        }
        cellUnpaidOverdue.invoiceSummaryView.paidClickedBlock = {
            showInvoiceListViewController(InvoicePaidStatus.Paid)
        }
        updateCellUnpaidOverdue()
    }

    fun updateCellUnpaidOverdue() {
        cellUnpaidOverdue.updateView()
    }

    fun createCellInvoiceSalesChart() {
        cellInvoiceSalesChart.cellSelectedBlock = {
            showReportSalesDateViewController()
        }
    }

    fun updateCellInvoiceSalesChart() {
        cellInvoiceSalesChart.title = Language.invoiceSalesByDay
        cellInvoiceSalesChart.updateView()
    }

    fun createCellRecentDocument() {
        // Both blocks read cellRecentDocument and its document when tapped, not when they are set
        // up. After languageChanged swaps in a new cell, they follow the new one.
        cellRecentDocument.cellSelectedBlock = {
            showDocumentViewController(cellRecentDocument.document)
        }
        cellRecentDocument.moreButtonClickedBlock = {
            showDocumentListViewController(cellRecentDocument.document.documentType)
        }
    }

    fun updateCellRecentDocument() {
        cellRecentDocument.updateView()
    }

    fun showInvoiceListViewController(invoicePaidStatus: InvoicePaidStatus) {
        val viewController = DocumentListViewController()
        viewController.documentType = DocumentType.Invoice
        viewController.invoicePaidStatus = invoicePaidStatus
        // Any document change made from the list screen reloads home through the delayed path.
        viewController.documentUpdatedBlock = { document: Document ->
            reloadDataDelayIfNeeded()
        }

        pushViewController(viewController)
    }

    fun showDocumentListViewController(documentType: DocumentType) {
        val viewController = DocumentListViewController()
        viewController.documentType = documentType
        viewController.documentUpdatedBlock = { document: Document ->
            reloadDataDelayIfNeeded()
        }
        pushViewController(viewController)
    }

    fun showReportSalesDateViewController() {
        val viewController = ReportViewController()
        viewController.reportGroupType = ReportGroupType.Sales
        viewController.reportType = ReportType.SalesDate
        pushViewController(viewController)
    }

    fun showTimelineViewController() {
        val viewController = TimelineViewController()
        pushViewController(viewController)
    }

    fun showInternalViewController() {
        val viewController = InternalViewController()
        pushViewController(viewController)
    }

    fun createCircleSolidImageView() {
        // The bottom margin grows from 60 to 128 when InApp.shouldShowAd is true. The button is
        // always 40 by 40 and sits 30 from the right edge.
        var marginBottom = 60
        if (InApp.shouldShowAd) {
            marginBottom = 128
        }

        contentView.subviews(circleSolidImageView)
        circleSolidImageView.right(30)
        circleSolidImageView.bottom(marginBottom)
        circleSolidImageView.width(40)
        circleSolidImageView.height(40)
        circleSolidImageView.imageView.setImage(R.drawable.icon_gray_plus_thin)
        // Opens the document editor without a document. This differs from the overload that is
        // passed an existing one.
        circleSolidImageView.setOnClickListener {
            showDocumentViewController()
        }
    }

    /**
     * Detail screens for documents, clients and items are opened with pushReplaceViewController.
     * List and report screens use pushViewController.
     */
    fun showDocumentViewController(document: Document) {
        val viewController = DocumentViewController()
        viewController.document = document
        viewController.documentUpdatedBlock = { document: Document, editType: EditType ->
            reloadDataDelayIfNeeded()
        }

        pushReplaceViewController(viewController)
    }

    fun showDocumentViewController() {
        val viewController = DocumentViewController()
        viewController.documentUpdatedBlock = { document: Document, editType: EditType ->
            reloadDataDelayIfNeeded()
        }

        pushReplaceViewController(viewController)
    }

    fun showClientListViewController() {
        val viewController = ClientListViewController()
        pushViewController(viewController)
    }

    fun showClientViewController(client: Client) {
        val viewController = ClientViewController()
        viewController.client = client

        pushReplaceViewController(viewController)
    }

    fun showItemListViewController() {
        val viewController = ItemListViewController()
        pushViewController(viewController)
    }

    fun showItemViewController(item: Item) {
        val viewController = ItemEditViewController()
        viewController.item = item

        pushReplaceViewController(viewController)
    }

    fun addFavoriteAction() {
        val viewController = HomeSelectViewController()
        viewController.favoriteActionSelectedBlock = { action: FavoriteAction ->
            favoriteActionSelected(action)
        }
        // After a widget change the list is read again and the sections are rebuilt. The summary
        // cells are not updated here, so they keep the values from their last update.
        viewController.homeWidgetListChangedBlock = {
            homeWidgetList = HomeWidget.getSharedEnabledHomeWidgetList()
            buildReloadTable()
        }
        pushViewController(viewController)
    }

    fun favoriteActionSelected(favoriteAction: FavoriteAction) {
        // The action is appended to the shared list with no duplicate check, so picking the same
        // action twice gives two rows. The list is saved before the rebuild.
        FavoriteAction.instanceAll.add(favoriteAction)
        FavoriteAction.saveInstanceAll()
        buildReloadTable()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // The company profile is always the first section and does not depend on homeWidgetList.
        addSingleCellSection(cellCompanyProfile)

        for (homeWidget in homeWidgetList) {
            // Each enabled widget adds one section whose type id is that widget type's value.
            // Types not listed here add nothing.
            when (homeWidget.type) {
                HomeWidgetType.TimelineChart -> {
                    addSingleCellSection(homeWidget.type.value, cellWeekValueView)
                }
                HomeWidgetType.SalesChart -> {
                    addSingleCellSection(homeWidget.type.value, cellInvoiceSalesChart)
                }
                HomeWidgetType.SalesStat -> {
                    addSingleCellSection(homeWidget.type.value, cellUnpaidOverdue)
                }
                HomeWidgetType.RecentDocument -> {
                    addSingleCellSection(homeWidget.type.value, cellRecentDocument)
                }
                else -> {

                }
            }
        }

        var favoriteActionList = FavoriteAction.instanceAll

        // The cast does not copy the list. Saving replaces FavoriteAction's list, so rowMoved and
        // rowDeleted rebuild the table after saveInstanceAll to hand the section the new list.
        addListSection(SectionType.FavoriteActionList.value, favoriteActionList as MutableList<Any>)

        // Runs on every rebuild, including those from favoriteActionSelected and the widget
        // picker, which skip updateSingletonCells.
        updateCellCompanyProfile()
    }

    fun createCellCompanyProfile() {
        cellCompanyProfile.cellSelectedBlock = {
            showCompanyListViewController()
        }
        cellCompanyProfile.clientClickedBlock = {
            showClientListViewController()
        }
        cellCompanyProfile.itemClickedBlock = {
            showItemListViewController()
        }
        updateCellCompanyProfile()
    }

    fun updateCellCompanyProfile() {
        cellCompanyProfile.updateView()
    }

    fun showCompanySetupViewController() {
        val viewController = CompanySetupViewController()
        viewController.company = Company.currentCompany
        viewController.companyUpdatedBlock = { company: Company, editType: EditType ->
            reloadDataDelayIfNeeded()
        }

        pushViewController(viewController)
    }

    fun showCompanyListViewController() {
        // If the company is only a placeholder and no real company exists, the editor opens for
        // the current company. Otherwise the company list opens, and either selecting or editing a
        // company reloads home.
        if (Company.currentCompany.isPlaceholder && !Company.hasCompany) {
            val viewController = CompanyEditViewController()
            viewController.company = Company.currentCompany
            viewController.companyUpdatedBlock = { company: Company, editType: EditType ->
                reloadDataDelayIfNeeded()
            }

            pushViewController(viewController)
        } else {
            val viewController = CompanyListViewController()
            viewController.companySelectedBlock = { company: Company ->
                reloadDataDelayIfNeeded()
            }
            viewController.companyUpdatedBlock = { company: Company, editType: EditType ->
                reloadDataDelayIfNeeded()
            }
            pushViewController(viewController)
        }
    }

    override fun buildActionItemList(): List<ActionItem> {
        // The overflow menu repeats the footer actions and adds a confirmed reset to the defaults.
        val actionList = arrayListOf<ActionItem>()
        actionList.add(ActionItem.create(Language.addFavoriteAction, R.drawable.icon_gray_textfield, {
            addFavoriteAction()
        }))
        actionList.add(ActionItem.create(Language.editFavoriteActions, R.drawable.icon_gray_section, {
            toggleTableEditing()
        }))
        actionList.add(ActionItem.create(Language.resetToDefault, R.drawable.icon_gray_reset, {
            resetToDefaultAlert()
        }))

        return actionList
    }

    override fun initBottomToolbar() {
        // The bottom toolbar holds just one button, which opens the shortcut picker.
        val itemList = arrayListOf<ToolbarItem>()
        itemList.add(ToolbarItem(R.drawable.icon_gray_textfield, {
            addFavoriteAction()
        }))

        buildBottomToolbar(itemList)
    }

    fun resetToDefaultAlert() {
        showConfirmAlertMessage(Language.confirmResetToDefault) {
            resetToDefault()
        }
    }

    fun resetToDefault() {
        // Both shared lists are reset before reloadData rebuilds the table.
        FavoriteAction.resetToDefault()
        HomeWidget.resetToDefault()
        reloadData()
    }

    override fun viewForItemInSection(section: TableSection): View {
        // Shortcut rows get a new CellIconLabel each time. Every other section returns its first
        // list entry as the view, so single-cell sections must hold their cell as that entry;
        // first() throws on an empty list.
        if (section.typeId == SectionType.FavoriteActionList.value) {
            return CellIconLabel()
        } else {
            return section.list.first() as BaseTableCell
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Only shortcut rows need binding, because the summary cells are already set up as their
        // own views. A non-FavoriteAction item is skipped without binding.
        if (section.typeId == SectionType.FavoriteActionList.value) {
            var action = item as? FavoriteAction ?: return
            var cell = viewHolder.view as CellIconLabel
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.updateView(action.name, action.icon)
            // The tap block captures the bound action, so a reused cell runs whichever action it
            // was bound to last.
            cell.cellSelectedBlock = {
                performAction(action)
            }
            setupCellEdit(cell, viewHolder, section, row)
        }
    }

    /**
     * Editing and moving are allowed only on shortcut rows. canMoveRowTo also refuses any move
     * into or out of that section, so summary sections keep their places.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        return section.typeId == SectionType.FavoriteActionList.value
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        return section.typeId == SectionType.FavoriteActionList.value
    }

    override fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        return sectionFrom.typeId == SectionType.FavoriteActionList.value
                && sectionTo.typeId == SectionType.FavoriteActionList.value
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // Saves the shared shortcut list in its current order, then rebuilds the table; rowDeleted
        // does the same after a removal.
        FavoriteAction.saveInstanceAll()
        buildReloadTable()
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        FavoriteAction.saveInstanceAll()
        buildReloadTable()
    }

    fun performAction(favoriteAction: FavoriteAction) {
        // Every tap creates a new screen for the stored identifier and opens it with
        // showViewController.
        var viewController = viewControllerById(favoriteAction.identifier)
        showViewController(viewController)
    }

    companion object {
        /**
         * Maps a stored shortcut identifier to a new screen. Two cases depend on state at call
         * time: "profile" gives the profile screen only when logged in and the sign-in screen
         * otherwise, and "inapp" picks the subscription screen when gateUniversalSubscription is
         * set. Any unknown identifier gives a new HomeViewController, the same as "home".
         */
        fun viewControllerById(identifier: String): BaseViewController {
            when (identifier) {
                "home" -> {
                    return HomeViewController()
                }
                "timeline" -> {
                    return TimelineViewController()
                }
                "website" -> {
                    return SiteViewController()
                }
                "profile" -> {
                    if (User.isLogedIn()) {
                        return UserProfileViewController()
                    } else {
                        return UserSigninViewController()
                    }
                }
                "signin" -> {
                    return UserSigninViewController()
                }
                "datasync" -> {
                    return UserDataSyncViewController()
                }
                "settings" -> {
                    return SettingViewController()
                }
                "labelMapping" -> {
                    return LabelMappingEditViewController()
                }
                "clients" -> {
                    return ClientListViewController()
                }
                "items" -> {
                    return ItemListViewController()
                }
                "estimates" -> {
                    return EstimateListViewController()
                }
                "invoices" -> {
                    return InvoiceListViewController()
                }
                "expenses" -> {
                    return ExpenseListViewController()
                }
                "purchaseOrders" -> {
                    return PurchaseOrderListViewController()
                }
                "creditMemos" -> {
                    return CreditMemoListViewController()
                }
                "documentRecurrences" -> {
                    return DocumentRecurrenceListViewController()
                }
                "templates" -> {
                    return TemplateOptionListViewController()
                }
                "times" -> {
                    return TimeListViewController()
                }
                "signatures" -> {
                    return SignatureListViewController()
                }
                "reports" -> {
                    return ReportViewController()
                }
                "inapp" -> {
                    if (Setting.instance.gateUniversalSubscription) {
                        return SubscriptionViewController()
                    } else {
                        return InAppPurchaseViewController()
                    }
                }
                "tagged" -> {
                    return TaggedListViewController()
                }
                "documentTemplates" -> {
                    return DocumentTemplateListViewController()
                }
                "featureRequest" -> {
                    return FeatureRequestViewController()
                }
            }

            return HomeViewController()
        }
    }
}
