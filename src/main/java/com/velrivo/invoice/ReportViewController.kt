/*
 * Shows one business report at a time, chosen by a group tab (sales, payment, expense, misc) and a
 * report-type tab under a date range bar. Control flows through reloadData: it loads raw records
 * for the current reportType and date range into this class's list fields and derives grouped,
 * sorted lists from them. It then refreshes the summary, chart and quick-view cells and rebuilds
 * the table from those same fields. buildSectionList, the row binders and the print, email, share
 * and CSV actions all read those fields, so they must be set before any of these run. viewDidLoad
 * builds the header first, because building the date range view settles dateFrom and dateTo, and
 * only then schedules the first reload.
 */
package com.velrivo.invoice

import android.os.Environment
import android.view.View
import java.io.File
import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Runs in one of two modes. As a dashboard it shows summary, chart, a short list and a quick-view
 * cell. In list mode, entered through showListViewController, it shows only the full list for the
 * report type it was given.
 */
class ReportViewController : TableViewController() {

    /**
     * Kept when set before the screen loads (a timeline group's period); otherwise replaced in
     * buildDateRangeView by the dates the date range view resolves.
     */
    var dateFrom = dateEmpty
    /**
     * Follows the same rule as dateFrom: a value set before loading is handed to the date range
     * view, then replaced by the view's dateEnd.
     */
    var dateTo = dateEmpty
    /**
     * Period size used when loading and grouping records. The date, payment-date and expense-date
     * chart cells change it through their dateTypeChangedBlock, which reloads every list.
     */
    var dateType = DateType.Day
    /**
     * Starts from the saved setting; choosing a range in dateRangeView writes the new type back,
     * so the next report screen opens on the same range type.
     */
    var dateRangeType = DateRangeType.fromInt(Setting.instance.dateRangeTypeReport)

    val cellDateRange = CellDateRange()
    /**
     * One quick-view cell shared by every report type but ClientAging. Its content is rebuilt from
     * layoutRender on each reload and sort, and tapping it opens the PDF preview.
     */
    val cellLayoutRenderView = CellLayoutRenderView()

    /**
     * The value becomes a section's typeId, and the header and item hooks map it back with fromInt
     * to decide how that section is drawn.
     */
    enum class SectionType(val value: Int) {
        Summary(2),
        Chart(3),
        List(4),
        PieChart(5),
        Layout(6);

        companion object {
            /**
             * Any unknown id falls back to Summary. For example, fromInt(1) gives Summary, so that
             * section gets the default header and default cell.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Summary
        }
    }

    /**
     * In dashboard mode each list section is passed through Util.limitList with this value (6).
     * List mode passes the whole list.
     */
    val ITEM_COUNT_LIMIT = 6
    /**
     * Set to true only on the child built by showListViewController. It skips the footer button,
     * the chart callbacks, the chart refresh and every section but the list.
     */
    var isListMode = false
    /**
     * reportType is expected to be an entry of ReportGroupType.reportTypeList(reportGroupType).
     * Choosing a group resets it to that list's first entry, and reportTypeSelected indexes into
     * the same list.
     */
    var reportGroupType = ReportGroupType.Sales
    var reportType = ReportType.SalesDate
    /**
     * Index of the chosen sort menu entry. reloadData turns it into a field through each grouped
     * list type's instance.sortField before grouping.
     */
    var currentSortFieldId = 0
    /**
     * Starts false. sortActionMenuClicked flips it when the same field is chosen again and clears
     * it when a different field is chosen.
     */
    var currentSortAsending = false

    /**
     * Heights of the three header bars stacked above the table by buildReportTypeTab; all are 42.
     */
    val dateRangeViewHeight = 42
    val reportGroupTabHeight = 42
    val reportTypeTabHeight = 42

    val dateRangeView = DateRangeView()
    val reportGroupTab = AutoScrollTabView()
    val reportTypeTab = AutoScrollTabView()

    /**
     * The order matters: buildReportHeaderView settles dateFrom and dateTo, and the footer button
     * is built only in dashboard mode.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()

        updateNavigationTitle()
        buildReportHeaderView()

        if (!isListMode) {
            createButtonInTableFooterView()
        }

        // Load the report data after the header views have been laid out
        UiUtil.delay(100) {
            reloadData()
        }
    }

    /**
     * Runs reloadData with the current report type, dates and sort, so new records show without
     * the user changing anything.
     */
    fun syncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {

    }

    /**
     * Called at the start of every reloadData, so the title follows reportType whenever a tab
     * changes.
     */
    override fun updateNavigationTitle() {
        setNavigationTitle(Template.templateTypeName(templateType), Company.currentCompany.name)
    }
    
    /**
     * Maps each of the twelve report types to its template one-to-one. The result names the
     * navigation title, the email subject and body, and the CSV file. The when has no else, so a
     * new ReportType needs a branch here.
     */
    val templateType: TemplateType
        get() {
            return when (reportType) {
                ReportType.SalesDate -> TemplateType.ReportSalesDate
                ReportType.SalesClient -> TemplateType.ReportSalesClient
                ReportType.SalesItem -> TemplateType.ReportSalesItem
                ReportType.SalesJournal -> TemplateType.ReportSalesJournal

                ReportType.PaymentDate -> TemplateType.ReportPaymentDate
                ReportType.PaymentClient -> TemplateType.ReportPaymentClient
                ReportType.PaymentMethod -> TemplateType.ReportPaymentMethod
                ReportType.PaymentJournal -> TemplateType.ReportPaymentJournal

                ReportType.ExpenseDate -> TemplateType.ReportExpenseDate
                ReportType.ExpenseCategory -> TemplateType.ReportExpenseCategory
                ReportType.ExpenseJournal -> TemplateType.ReportExpenseJournal

                ReportType.ClientAging -> TemplateType.ReportClientAging
            }
        }

    /**
     * Evaluated on every read, so each PDF, print or quick view uses the lists as they are at that
     * moment. Grouped reports also receive dateType, while journals get only the raw list and the
     * dates.
     */
    val layoutRender: LayoutRender
        get() {
            return when (reportType) {
                // The date-grouped sales list is passed as a mutable copy made by toMutableList,
                // not as the field itself.
                ReportType.SalesDate -> Document.layoutRenderReportSalesDate(dateDocumentListList.toMutableList(), dateType, dateFrom, dateTo)
                ReportType.SalesClient -> Client.layoutRenderReportSalesClient(clientDocumentListList, dateType, dateFrom, dateTo)
                ReportType.SalesItem -> DocumentItem.layoutRenderReportSalesItem(itemDocumentItemListList, dateType, dateFrom, dateTo)
                ReportType.SalesJournal -> Document.layoutRenderReportSalesJournal(documentList, dateFrom, dateTo)

                ReportType.PaymentDate -> DocumentPayment.layoutRenderReportPaymentDate(dateDocumentPaymentListList, dateType, dateFrom, dateTo)
                ReportType.PaymentClient -> Client.layoutRenderReportPaymentClient(clientDocumentPaymentListList, dateType, dateFrom, dateTo)
                ReportType.PaymentMethod -> DocumentPayment.layoutRenderReportPaymentMethod(methodDocumentPaymentListList, dateType, dateFrom, dateTo)
                ReportType.PaymentJournal -> DocumentPayment.layoutRenderReportPaymentJournal(documentPaymentList, dateFrom, dateTo)

                ReportType.ExpenseDate -> Expense.layoutRenderReportExpenseDate(dateExpenseListList, dateType, dateFrom, dateTo)
                ReportType.ExpenseCategory -> Expense.layoutRenderReportExpenseCategory(categoryExpenseListList, dateType, dateFrom, dateTo)
                ReportType.ExpenseJournal -> Expense.layoutRenderReportExpenseJournal(expenseList, dateFrom, dateTo)

                ReportType.ClientAging -> Client.layoutRenderReportClientAging(clientDueDocumentListList, dateType, dateFrom, dateTo)
            }
        }


    /**
     * Order is required. The date range must settle the dates first, and buildReportTypeTab lays
     * out all three header views plus recyclerView, so the other two must already be subviews.
     */
    fun buildReportHeaderView() {
        buildDateRangeView()
        buildReportGroupTab()
        buildReportTypeTab()
    }

    /**
     * Adds the date bar, wires its selection callback, and passes the current dates into the view.
     * It then copies back whatever dates the view resolved.
     */
    fun buildDateRangeView() {

        contentView.subviews(dateRangeView)

        dateRangeView.height(dateRangeViewHeight)
        // On a new selection, saves the range type to Setting, stores the chosen dates and reloads
        // every list for the new range.
        dateRangeView.dateRangeSelectedBlock = { dateStartSelected: Date, dateEndSelected: Date, dateRangeType: DateRangeType ->
            Setting.instance.dateRangeTypeReport = dateRangeType.value
            dateFrom = dateStartSelected
            dateTo = dateEndSelected
            reloadData()
        }

        dateRangeView.dateRangeType = dateRangeType
        dateRangeView.dateStart = dateFrom
        dateRangeView.dateEnd = dateTo
        // Earliest invoice date, handed to the view as a lower bound for ranges it builds.
        dateRangeView.earliestDate = Document.getEarliestDate()
        // The flag is true only when dateFrom was set before loading, such as a timeline group's
        // period. With it, the view keeps the given dates.
        dateRangeView.updateView(!Util.isDateEmpty(dateFrom))

        // Must follow updateView, since the view's dateStart and dateEnd are what the view settled
        // on.
        dateFrom = dateRangeView.dateStart
        dateTo = dateRangeView.dateEnd
    }

    /**
     * Builds the first tab row from a fixed list of four groups. Tab position and list index are
     * the same, so the titles and the selection closure stay in step.
     */
    fun buildReportGroupTab() {

        contentView.subviews(reportGroupTab)

        val reportGroupTypeList = arrayListOf(ReportGroupType.Sales, ReportGroupType.Payment, ReportGroupType.Expense, ReportGroupType.Misc)


        reportGroupTab.fillWidth = true
        reportGroupTab.height(reportGroupTabHeight)
        reportGroupTab.background = DrawableUtil.bottomSeparator(Color.lightGray, 0)
        // Resets reportType to the group's first type before rebuilding the type tab, because
        // reloadData switches on reportType. Without the reset it could still hold a type from the
        // old group.
        reportGroupTab.tabSelectedBlock = { selectedIndex: Int, previousIndex: Int, tag: Int ->
            reportGroupType = reportGroupTypeList[selectedIndex]
            reportType = ReportGroupType.reportTypeList(reportGroupType)[0]
            updateReportTypeTab()
            reloadData()
        }

        reportGroupTab.tabTitleList = reportGroupTypeList.map { ReportGroupType.text(it) }.toMutableList()
        // Opens on whatever reportGroupType already holds, which showListViewController sets on a
        // child before it loads.
        reportGroupTab.selectedIndex = reportGroupTypeList.indexOf(reportGroupType)
        reportGroupTab.reloadView()
    }

    /**
     * Rebuilds the second tab row from the current group's type list and selects reportType's
     * position in it. It runs once at build time and after each group change.
     */
    fun updateReportTypeTab() {

        val reportTypeList = ReportGroupType.reportTypeList(reportGroupType)

        reportTypeTab.tabTitleList = reportTypeList.map { ReportType.text(it) }.toMutableList()
        reportTypeTab.selectedIndex = reportTypeList.indexOf(reportType)
        reportTypeTab.reloadView()
    }

    /**
     * Adds the type tab and stacks the date bar, the two tab rows and recyclerView top to bottom
     * with no outer top or bottom gap. Each is pinned to both sides.
     */
    fun buildReportTypeTab() {

        contentView.subviews(reportTypeTab)

        layout(
            0,
            I - dateRangeView - I,
            I - reportGroupTab - I,
            I - reportTypeTab - I,
            I - recyclerView - I,
            0
        )

        reportTypeTab.height(reportTypeTabHeight)
        reportTypeTab.fillWidth = true
        reportTypeTab.background = DrawableUtil.bottomSeparator(Color.lightGray, 0)
        // Delegated to reportTypeSelected so the selection logic lives in one method.
        reportTypeTab.tabSelectedBlock = { selectedIndex: Int, previousIndex: Int, tag: Int ->
            reportTypeSelected(selectedIndex, previousIndex, tag)
        }

        updateReportTypeTab()
    }

    /**
     * The tab titles come from the same reportTypeList, so selectedIndex maps straight to a type.
     * For example, index 2 in the sales group picks that list's third entry.
     */
    fun reportTypeSelected(selectedIndex: Int, previousIndex: Int, tag: Int) {
        reportType = ReportGroupType.reportTypeList(reportGroupType)[selectedIndex]
        reloadData()
    }

    /**
     * Sets tab titles and callbacks on the chart and pie cells. It runs at the start of every
     * buildSectionList, so the cells are created once but their blocks are reassigned on each
     * rebuild. It is skipped in list mode, where none of these cells is shown.
     */
    fun createSingletonCells() {

        if (!isListMode) {
            createCellChartSalesDate()
            createCellPieSalesClient()
            createCellPieSalesItem()

            createCellPiePaymentDate()
            createCellPiePaymentClient()
            createCellPiePaymentMethod()

            createCellChartExpenseDate()
            createCellChartExpenseCategory()
        }
    }

    /**
     * Invoices loaded for every sales report and for ClientAging. The grouped sales lists and the
     * aging list are derived from it.
     */
    var documentList: List<Document> = mutableListOf()
    /**
     * Invoices grouped per dateType period. reloadData rebuilds it, and so does
     * startSortDatasource after a sort change.
     */
    var dateDocumentListList: List<DateDocumentList> = mutableListOf()
    /**
     * Sales summary cell, added as the Summary section whenever the sales group is selected in
     * dashboard mode.
     */
    val cellDocumentListSummary = CellDocumentListSummary()

    /**
     * Gives the summary a mutable copy of the invoices and redraws it. reloadData calls this for
     * the sales group in both modes.
     */
    fun updateCellDocumentListSummary() {
        cellDocumentListSummary.documentList = documentList.toMutableList()
        cellDocumentListSummary.updateView()
    }

    /**
     * When its clientId is non-empty, the SalesDate report loads only that client's invoices. No
     * other report type reads it.
     */
    var client = Client()
    val cellSalesReportChartView = CellSalesReportChartView()

    /**
     * Hands the chart the grouped invoices, the range and the period size, then redraws. All four
     * must be set before updateView.
     */
    fun updateCellSalesReportChartView() {
        cellSalesReportChartView.dateDocumentListList = dateDocumentListList
        cellSalesReportChartView.dateFrom = dateFrom
        cellSalesReportChartView.dateTo = dateTo
        cellSalesReportChartView.dateType = dateType
        cellSalesReportChartView.updateView()
    }

    /**
     * A new period size changes how every list is grouped, so it triggers a full reloadData rather
     * than a chart-only redraw. Tapping a chart opens the full-screen chart for the chosen sum
     * field.
     */
    fun createCellChartSalesDate() {

        cellSalesReportChartView.dateTypeChangedBlock = { selectedDateType ->
            dateType = selectedDateType
            reloadData()
        }

        cellSalesReportChartView.chartClickedBlock = { selectedChartType: DocumentSumField ->
            showSalesDataChartViewController(selectedChartType)
        }
    }

    /**
     * Invoices grouped per client, sorted with the current sort field and direction.
     */
    var clientDocumentListList: List<ClientDocumentList> = mutableListOf()

    val cellPieChartSalesClient = CellNavPieChartView()

    /**
     * A tab choice redraws the pie with that field. reloadData always redraws it with Total.
     */
    fun createCellPieSalesClient() {

        // The tab position picks the field from a list in the same order as the titles.
        cellPieChartSalesClient.getTabNavView().tabTitleList = mutableListOf(
            Document.sumFiledText(DocumentSumField.Total),
            Document.sumFiledText(DocumentSumField.Paid),
            Document.sumFiledText(DocumentSumField.Unpaid)
        )

        cellPieChartSalesClient.setTabSelectedBlock { tabIndex ->
            val field = listOf(DocumentSumField.Total, DocumentSumField.Paid, DocumentSumField.Unpaid)[tabIndex]
            updateSalesClientCellPieChartView(field)
        }
    }

    /**
     * Builds pie slices from the per-client groups for the given sum field, then redraws the cell.
     */
    fun updateSalesClientCellPieChartView(sumField: DocumentSumField) {
        cellPieChartSalesClient.setPieChartItemList(Client.salesPieChartItemList(clientDocumentListList, sumField))
        cellPieChartSalesClient.updateView()
    }

    /**
     * Invoice items grouped per item, derived from documentList for the SalesItem report.
     */
    var itemDocumentItemListList: List<ItemDocumentItemList> = mutableListOf()
    val cellDocumentItemListSummary = CellDocumentItemListSummary()

    val cellPieChartSalesItem = CellNavPieChartView()

    /**
     * Same pattern as the client pie: a tab choice redraws by Total or Quantity, and reloadData
     * redraws with Total.
     */
    fun createCellPieSalesItem() {

        // The tab position picks the field from a list in the same order as the titles.
        cellPieChartSalesItem.getTabNavView().tabTitleList = mutableListOf(
            DocumentItem.sumFiledText(DocumentItemSumField.Total),
            DocumentItem.sumFiledText(DocumentItemSumField.Quantity)
        )

        cellPieChartSalesItem.setTabSelectedBlock { tabIndex ->
            val field = listOf(DocumentItemSumField.Total, DocumentItemSumField.Quantity)[tabIndex]
            updateSalesItemCellPieChartView(field)
        }
    }

    /**
     * Builds pie slices from the per-item groups for the given sum field, then redraws the cell.
     */
    fun updateSalesItemCellPieChartView(sumField: DocumentItemSumField) {
        cellPieChartSalesItem.setPieChartItemList(DocumentItem.pieChartItemList(itemDocumentItemListList, sumField))
        cellPieChartSalesItem.updateView()
    }

    /**
     * Payments loaded for every payment report. The payment journal binds its rows directly to
     * this list.
     */
    var documentPaymentList: List<DocumentPayment> = mutableListOf()
    val cellDocumentPaymentListSummary = CellDocumentPaymentListSummary()

    /**
     * Passes the payment list itself, not a copy, to the summary cell and redraws it.
     */
    fun updateCellDocumentPaymentListSummary() {
        cellDocumentPaymentListSummary.documentPaymentList = documentPaymentList
        cellDocumentPaymentListSummary.updateView()
    }

    /**
     * Period chart for payments. It uses setter methods where the sales chart uses properties.
     */
    val cellPaymentReportChartView = CellPaymentReportChartView()

    /**
     * As with the sales chart, a new period size reloads every list, and a chart tap opens the
     * full-screen payment chart for the chosen sum field.
     */
    fun createCellPiePaymentDate() {

        cellPaymentReportChartView.setDateTypeChangedBlock { selectedDateType ->
            dateType = selectedDateType
            reloadData()
        }

        cellPaymentReportChartView.setChartClickedBlock { selectedSumField ->
            showPaymentDataChartViewController(selectedSumField)
        }
    }

    /**
     * Every input is set before updateView, the same as updateCellSalesReportChartView.
     */
    fun updateCellPaymentReportChartView() {
        cellPaymentReportChartView.setDateDocumentPaymentListList(dateDocumentPaymentListList)
        cellPaymentReportChartView.setDateFrom(dateFrom)
        cellPaymentReportChartView.setDateTo(dateTo)
        cellPaymentReportChartView.setDateType(dateType)
        cellPaymentReportChartView.updateView()
    }

    /**
     * Payments grouped per period; reloadData replaces the whole list rather than changing its
     * contents.
     */
    var dateDocumentPaymentListList = mutableListOf<DateDocumentPaymentList>()
    /**
     * Payments grouped per client, sorted by the current sort settings.
     */
    var clientDocumentPaymentListList: List<ClientDocumentPaymentList> = mutableListOf()
    /**
     * Payments grouped per payment method; each row shows the method's text and its total.
     */
    var methodDocumentPaymentListList = mutableListOf<MethodDocumentPaymentList>()

    val cellPieChartPaymentClient = CellNavPieChartView()

    fun createCellPiePaymentClient() {

        cellPieChartPaymentClient.getTabNavView().tabTitleList = mutableListOf(
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Total),
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Tax)
        )

        // The tab position (0-based) is passed to the 1-based DocumentPaymentSumField.fromInt, so
        // title order decides the field.
        cellPieChartPaymentClient.setTabSelectedBlock { tabIndex ->

            val sumField = DocumentPaymentSumField.fromInt(tabIndex + 1)
            // The second tab, index 1, becomes fromInt(2); the first, index 0, becomes fromInt(1).
            updatePaymentClientCellPieChartView(sumField)
        }
    }

    /**
     * Builds per-client payment slices for the given field and redraws the cell.
     */
    fun updatePaymentClientCellPieChartView(sumField: DocumentPaymentSumField) {
        cellPieChartPaymentClient.setPieChartItemList(Client.paymentPieChartItemList(clientDocumentPaymentListList, sumField))
        cellPieChartPaymentClient.updateView()
    }

    val cellPieChartPaymentMethod = CellNavPieChartView()

    /**
     * Mirrors the payment client pie, but feeds the per-method groups.
     */
    fun createCellPiePaymentMethod() {

        // The tab position (0-based) is passed to the 1-based DocumentPaymentSumField.fromInt, so
        // title order decides the field.
        cellPieChartPaymentMethod.getTabNavView().tabTitleList = mutableListOf(
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Total),
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Tax)
        )

        cellPieChartPaymentMethod.setTabSelectedBlock { tabIndex ->
            val sumField = DocumentPaymentSumField.fromInt(tabIndex + 1)
            updatePaymentMethodCellPieChartView(sumField)
        }
    }

    /**
     * Builds per-method payment slices for the given field and redraws the cell.
     */
    fun updatePaymentMethodCellPieChartView(sumField: DocumentPaymentSumField) {
        cellPieChartPaymentMethod.setPieChartItemList(DocumentPayment.paymentMethodPieChartItemList(methodDocumentPaymentListList, sumField))
        cellPieChartPaymentMethod.updateView()
    }

    /**
     * When its eventCategoryId is non-empty, the ExpenseDate report loads only that category's
     * expenses.
     */
    var category = EventCategory()
    /**
     * Expenses loaded for every expense report. The expense journal binds its rows directly to
     * this list.
     */
    var expenseList: List<Expense> = mutableListOf()
    var dateExpenseListList: List<DateExpenseList> = mutableListOf()

    val cellExpenseListSummary = CellExpenseListSummary()
    val cellExpenseReportChartView = CellExpenseReportChartView()

    /**
     * Gives the summary a mutable copy of the expenses and redraws it.
     */
    fun updateCellExpenseListSummary() {
        cellExpenseListSummary.expenseList = expenseList.toMutableList()
        cellExpenseListSummary.updateView()
    }

    /**
     * Copies the grouped expenses and sets the range and period size before redrawing, in the same
     * order as the sales chart.
     */
    fun updateCellExpenseReportChartView() {
        cellExpenseReportChartView.dateExpenseListList = dateExpenseListList.toMutableList()
        cellExpenseReportChartView.dateFrom = dateFrom
        cellExpenseReportChartView.dateTo = dateTo
        cellExpenseReportChartView.dateType = dateType
        cellExpenseReportChartView.updateView()
    }

    /**
     * A new period size reloads every list; a chart tap opens the full-screen expense chart for
     * the chosen field.
     */
    fun createCellChartExpenseDate() {

        cellExpenseReportChartView.dateTypeChangedBlock = { selectedDateType ->
            dateType = selectedDateType
            reloadData()
        }

        cellExpenseReportChartView.chartClickedBlock = { selectedChartType: ExpenseSumField ->
            showExpenseDateDataChartViewController(selectedChartType)
        }
    }

    /**
     * Expenses grouped per category; each row shows the category name and its total.
     */
    var categoryExpenseListList: List<CategoryExpenseList> = mutableListOf()

    val cellPieChartExpenseCategory = CellNavPieChartView()

    fun createCellChartExpenseCategory() {

        // The tab position (0-based) is passed to the 1-based ExpenseSumField.fromInt, so title
        // order decides the field.
        cellPieChartExpenseCategory.getTabNavView().tabTitleList = mutableListOf(
            Expense.sumFiledText(ExpenseSumField.Total),
            Expense.sumFiledText(ExpenseSumField.Tax),
            Expense.sumFiledText(ExpenseSumField.Tip)
        )

        cellPieChartExpenseCategory.setTabSelectedBlock { tabIndex ->
            val sumField = ExpenseSumField.fromInt(tabIndex + 1)
            // For example, the Tip tab at index 2 becomes ExpenseSumField.fromInt(3).
            updateCellExpenseCategoryReportChartView(sumField)
        }
    }

    /**
     * Builds per-category expense slices for the given field and redraws the cell.
     */
    fun updateCellExpenseCategoryReportChartView(sumField: ExpenseSumField) {
        cellPieChartExpenseCategory.setPieChartItemList(Expense.expensePieChartItemList(categoryExpenseListList, sumField))
        cellPieChartExpenseCategory.updateView()
    }

    /**
     * Invoices grouped per client for the aging report; each row shows the client's currentDue.
     */
    var clientDueDocumentListList: List<ClientDueDocumentList> = mutableListOf()

    /**
     * In list mode it adds a single List section holding the whole list for reportType. In
     * dashboard mode it adds a summary for the group (none for Misc), then a chart or pie where
     * the type has one, the list passed through limitList, and the quick view. ClientAging gets
     * only its list.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        createSingletonCells()

        if (isListMode) {

            when (reportType) {

                // Each list is handed over as MutableList<Any> so one generic list section can
                // hold any report's rows. cellViewBindItem casts the row back by reportType.
                ReportType.SalesDate -> addListSection(SectionType.List.value, Language.invoiceReporDetails, dateDocumentListList as MutableList<Any>)
                ReportType.SalesClient -> addListSection(SectionType.List.value, Language.invoiceReporDetails, clientDocumentListList as MutableList<Any>)
                ReportType.SalesItem -> addListSection(SectionType.List.value, Language.invoiceReporDetails, itemDocumentItemListList as MutableList<Any>)
                ReportType.SalesJournal -> addListSection(SectionType.List.value, Language.invoiceReporDetails, documentList as MutableList<Any>)

                ReportType.PaymentDate -> addListSection(SectionType.List.value, Language.invoiceReporDetails, dateDocumentPaymentListList as MutableList<Any>)
                ReportType.PaymentClient -> addListSection(SectionType.List.value, Language.invoiceReporDetails, clientDocumentPaymentListList as MutableList<Any>)
                ReportType.PaymentMethod -> addListSection(SectionType.List.value, Language.invoiceReporDetails, methodDocumentPaymentListList as MutableList<Any>)
                ReportType.PaymentJournal -> addListSection(SectionType.List.value, Language.invoiceReporDetails, documentPaymentList as MutableList<Any>)

                ReportType.ExpenseDate -> addListSection(SectionType.List.value, Language.invoiceReporDetails, dateExpenseListList as MutableList<Any>)
                ReportType.ExpenseCategory -> addListSection(SectionType.List.value, Language.invoiceReporDetails, categoryExpenseListList as MutableList<Any>)
                ReportType.ExpenseJournal -> addListSection(SectionType.List.value, Language.invoiceReporDetails, expenseList as MutableList<Any>)

                ReportType.ClientAging -> addListSection(SectionType.List.value, Language.invoiceReporDetails, clientDueDocumentListList as MutableList<Any>)
            }

        } else {

            when (reportGroupType) {
                // The summary follows the group, not the type, so all report types in a group
                // share one summary cell.
                ReportGroupType.Sales -> addSingleCellSection(SectionType.Summary.value, cellDocumentListSummary)
                ReportGroupType.Payment -> addSingleCellSection(SectionType.Summary.value, cellDocumentPaymentListSummary)
                ReportGroupType.Expense -> addSingleCellSection(SectionType.Summary.value, cellExpenseListSummary)
                ReportGroupType.Misc -> {
                }
            }

            when (reportType) {
                ReportType.SalesDate -> {
                    addSingleCellSection(SectionType.Chart.value, cellSalesReportChartView)
                    // The rows passed here go through limitList. The header built in
                    // viewForHeaderInSection opens the full list.
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(dateDocumentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.SalesClient -> {
                    addSingleCellSection(SectionType.PieChart.value, cellPieChartSalesClient)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(clientDocumentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.SalesItem -> {
                    addSingleCellSection(SectionType.PieChart.value, cellPieChartSalesItem)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(itemDocumentItemListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.SalesJournal -> {
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(documentList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.PaymentDate -> {
                    addSingleCellSection(SectionType.Chart.value, cellPaymentReportChartView)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(dateDocumentPaymentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.PaymentClient -> {
                    addSingleCellSection(SectionType.PieChart.value, cellPieChartPaymentClient)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(clientDocumentPaymentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.PaymentMethod -> {
                    addSingleCellSection(SectionType.PieChart.value, cellPieChartPaymentMethod)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(methodDocumentPaymentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.PaymentJournal -> {
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(documentPaymentList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.ExpenseDate -> {
                    addSingleCellSection(SectionType.Chart.value, cellExpenseReportChartView)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(dateExpenseListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.ExpenseCategory -> {
                    addSingleCellSection(SectionType.PieChart.value, cellPieChartExpenseCategory)
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(categoryExpenseListList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                ReportType.ExpenseJournal -> {
                    addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(expenseList as MutableList<Any>, ITEM_COUNT_LIMIT))
                    addSingleCellSection(SectionType.Layout.value, Language.invoiceReporQuickView, cellLayoutRenderView)
                }
                // ClientAging has no chart and no quick view in dashboard mode.
                ReportType.ClientAging -> addListSection(SectionType.List.value, Language.invoiceReporDetails, Util.limitList(clientDueDocumentListList as MutableList<Any>, ITEM_COUNT_LIMIT))
            }

            // Reassigned on each rebuild. Tapping the quick view renders the report again and
            // opens the preview.
            cellLayoutRenderView.layoutRenderViewClickedBlock = {
                showQuickLookPreviewController()
            }
        }
    }

    /**
     * In dashboard mode, a List section gets a header whose action opens the full list in a child
     * controller. For example, typeId 4 maps to List and gets CellSectionMore. List mode and all
     * other sections use the default header.
     */
    override fun viewForHeaderInSection(section: TableSection): View? {

        if (isListMode) {
            return super.viewForHeaderInSection(section)
        }

        val sectionType = SectionType.fromInt(section.typeId)

        return if (sectionType === SectionType.List) {
            CellSectionMore.create(section.title) {
                showListViewController()
            }
        } else super.viewForHeaderInSection(section)
    }

    /**
     * Six actions, in menu order. View, print, email and share each render a PDF from
     * layoutRender, CSV export writes a file, and message sends text only.
     */
    override fun buildActionItemList(): MutableList<ActionItem> {
        val list = mutableListOf<ActionItem>()
        list.add(ActionItem.create(Language.viewReport, R.drawable.icon_gray_edit) { showQuickLookPreviewController() })
        list.add(ActionItem.create(Language.exportCSV, R.drawable.icon_gray_expand) { exportToCsvFile() })
        list.add(ActionItem.create(Language.print, R.drawable.icon_gray_print) { print() })
        list.add(ActionItem.create(Language.email, R.drawable.icon_gray_email) { email() })
        list.add(ActionItem.create(Language.message, R.drawable.icon_gray_message) { message() })
        list.add(ActionItem.create(Language.share, R.drawable.icon_gray_share) { share() })
        return list
    }

    /**
     * The bottom toolbar has one button, which calls showReportTemplateOptionViewController.
     */
    override fun initBottomToolbar() {
        val list = mutableListOf<ToolbarItem>()
        list.add(ToolbarItem(R.drawable.icon_gray_edit) { showReportTemplateOptionViewController() })
        buildBottomToolbar(list)
    }

    /**
     * Renders the current report to PDF bytes and hands them to printing once rendering completes.
     */
    fun print() {
        generatePdfBytes { pdfBytes ->
            AppUtil.printPdf(pdfBytes)
        }
    }

    /**
     * Renders the report to a PDF file, then shares it with the template's name as subject and the
     * template's email text as body.
     */
    fun email() {
        generatePdfFile { filename ->
            val subject = Template.templateTypeName(templateType)
            val emailBodyText = Template.emailBodyTextByTemplateType(templateType)
            AppUtil.sharePdfFile(filename, subject, emailBodyText)
        }
    }

    /**
     * Builds no PDF; it sends only the template name and body text.
     */
    fun message() {
        val subject = Template.templateTypeName(templateType)
        val messageBody = Template.emailBodyTextByTemplateType(templateType)
        AppUtil.sendMessage(subject, messageBody)
    }

    /**
     * Renders a PDF file and shares it with no subject or body.
     */
    fun share() {
        generatePdfFile { filename ->
            AppUtil.sharePdfFile(filename)
        }
    }

    /**
     * Shows the loading view and runs the export in a 100 ms delayed block. The file is named
     * after the template, so report name N is written as N.csv in the app's external Documents
     * folder. It is then shared, and the loading view is hidden afterwards.
     */
    fun exportToCsvFile() {
        showLoadingView()
        UiUtil.delay(100) {
            val externalFilesDir = UiUtil.ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val filename = String.format("%s.csv", Template.templateTypeName(templateType))
            val tempFilename = File(externalFilesDir, filename).absolutePath
            exportCsvFile(tempFilename)
            AppUtil.shareCsvFile(tempFilename)
            hideLoadingView()
        }
    }

    /**
     * Reads layoutRender at call time, so the file matches the lists loaded by the latest reload
     * or sort.
     */
    fun generatePdfFile(completionBlock: (String) -> Unit) {
        layoutRender.renderPdf(completionBlock)
    }

    /**
     * Same as generatePdfFile, but the completion receives the PDF bytes rather than a file path.
     */
    fun generatePdfBytes(completionBlock: (ByteArray) -> Unit) {
        layoutRender.renderPdfBytes(completionBlock)
    }

    /**
     * Non-null from creation until the hide animation completes; showSortActions uses it as its
     * open or closed flag.
     */
    var popupMenuViewSorting: PopupMenuView? = null

    /**
     * Toggles the sort menu: it creates and fades it in over 300 ms when none exists, and hides it
     * otherwise.
     */
    fun showSortActions() {

        if (popupMenuViewSorting == null) {
            createPopupMenuViewSorting()
            UiUtil.showAnimatedView(popupMenuViewSorting, 300)
            popupMenuViewSorting?.bringToFront()
        } else {
            hidePopupMenuViewSorting()
        }
    }

    /**
     * Starts the menu at alpha 0 so showAnimatedView can fade it in. It fills contentView, pinned
     * on all sides with no top or bottom gap. The close button routes to the same hide path.
     */
    fun createPopupMenuViewSorting() {

        val view = PopupMenuView()
        view.alpha = 0f
        contentView.subviews(view)
        layout(
            0,
            I - view - I,
            0
        )
        view.actionItemList = sortModalViewActionList()
        view.buttonCloseClicked = {
            hidePopupMenuViewSorting()
        }
        popupMenuViewSorting = view
    }

    /**
     * Removes the view and clears the field only in the animation's completion block, after the
     * 300 ms fade-out.
     */
    fun hidePopupMenuViewSorting() {

        UiUtil.hideAnimatedView(popupMenuViewSorting, 300) {
            contentView.removeView(popupMenuViewSorting)
            popupMenuViewSorting = null
        }
    }

    /**
     * For example, if the sort is field 0 and ascending is false, choosing 0 sets ascending to
     * true. Choosing 2 then sets the field to 2 and ascending to false, and choosing 2 again sets
     * it to true.
     */
    fun sortActionMenuClicked(selectedIndex: Int) {
        if (selectedIndex == currentSortFieldId) {
            currentSortAsending = !currentSortAsending
        } else {
            currentSortAsending = false
        }
        currentSortFieldId = selectedIndex
        startSortDatasource()
    }

    /**
     * Renders PDF bytes, pushes them into a PdfViewController titled with the generic report label
     * and the company name, then hides any loading view.
     */
    fun showQuickLookPreviewController() {
        generatePdfBytes { pdfBytes: ByteArray ->

            val controller = PdfViewController()
            controller.byteArray = pdfBytes
            controller.title = Language.report
            controller.subtitle = Company.currentCompany.name

            pushViewController(controller)
            hideLoadingView()
        }
    }

    /**
     * Writes the CSV for the current report type from the same fields the table shows. SalesDate,
     * PaymentDate, PaymentMethod and ExpenseDate also pass dateType.
     */
    fun exportCsvFile(filename: String) {
        when (reportType) {

            ReportType.SalesDate -> Document.exportReportSalesDate(dateDocumentListList, dateType, filename)
            ReportType.SalesClient -> Client.exportReportSalesClient(clientDocumentListList, filename)
            ReportType.SalesItem -> DocumentItem.exportReportSalesItem(itemDocumentItemListList, filename)
            ReportType.SalesJournal -> Document.exportReportSalesJournal(documentList, filename)

            ReportType.PaymentDate -> DocumentPayment.exportReportPaymentDate(dateDocumentPaymentListList, dateType, filename)
            ReportType.PaymentClient -> Client.exportReportPaymentClient(clientDocumentPaymentListList, filename)
            ReportType.PaymentMethod -> DocumentPayment.exportMethodReport(methodDocumentPaymentListList, dateType, filename)
            ReportType.PaymentJournal -> DocumentPayment.exportReportPaymentJournal(documentPaymentList, filename)

            ReportType.ExpenseDate -> Expense.exportReportExpenseDate(dateExpenseListList, dateType, filename)
            ReportType.ExpenseCategory -> Expense.exportReportExpenseCategory(categoryExpenseListList, filename)
            ReportType.ExpenseJournal -> Expense.exportReportExpenseJournal(expenseList, filename)

            ReportType.ClientAging -> Client.exportReportClientAging(clientDueDocumentListList, filename)

        }
    }

    /**
     * Builds a list-mode child that shows the full list for the current report type. Per type it
     * copies the raw list and the grouped list that type needs, then the group, type, period size
     * and dates. Because dateFrom is copied, the child's date bar keeps this range, and the
     * child's own first reload uses it.
     */
    fun showListViewController() {

        val controller = ReportViewController()

        when (reportType) {

            ReportType.SalesDate -> {
                controller.documentList = documentList
                controller.dateDocumentListList = dateDocumentListList
                controller.dateType = dateType
            }

            ReportType.SalesClient -> {
                controller.documentList = documentList
                controller.clientDocumentListList = clientDocumentListList
            }

            ReportType.SalesItem -> {
                controller.documentList = documentList
                controller.itemDocumentItemListList = itemDocumentItemListList
            }
            ReportType.SalesJournal -> controller.documentList = documentList

            ReportType.PaymentDate -> {
                controller.documentPaymentList = documentPaymentList
                controller.dateDocumentPaymentListList = dateDocumentPaymentListList
                controller.dateType = dateType
            }

            ReportType.PaymentClient -> {
                controller.documentPaymentList = documentPaymentList
                controller.clientDocumentPaymentListList = clientDocumentPaymentListList
            }

            ReportType.PaymentMethod -> {
                controller.documentPaymentList = documentPaymentList
                controller.methodDocumentPaymentListList = methodDocumentPaymentListList
            }

            ReportType.PaymentJournal -> controller.documentPaymentList = documentPaymentList

            ReportType.ExpenseDate -> {
                controller.expenseList = expenseList
                controller.dateExpenseListList = dateExpenseListList
                controller.dateType = dateType
            }

            ReportType.ExpenseCategory -> {
                controller.expenseList = expenseList
                controller.categoryExpenseListList = categoryExpenseListList
            }

            ReportType.ExpenseJournal -> controller.expenseList = expenseList

            ReportType.ClientAging -> {
                controller.documentList = documentList
                controller.clientDueDocumentListList = clientDueDocumentListList
            }

        }

        // These follow the per-type copy and apply to every type; isListMode is what makes the
        // child show only the list section.
        controller.reportGroupType = reportGroupType
        controller.reportType = reportType
        controller.dateType = dateType
        controller.dateFrom = dateFrom
        controller.dateTo = dateTo
        controller.isListMode = true

        // The child reloads its own data after its viewDidLoad; the lists copied above fill its
        // fields until then.
        pushViewController(controller)
    }

    /**
     * Loads the current type's raw records for dateFrom to dateTo, and for grouped types derives
     * the grouped list using the current sort field and direction. It then refreshes the group
     * summary and, in dashboard mode, the chart, pie and quick view. It finishes by rebuilding the
     * table.
     */
    fun reloadData() {

        updateNavigationTitle()

        when (reportType) {
            ReportType.SalesDate -> {
                // Applies the client filter only for the date-grouped sales report.
                if (client.clientId.isNotEmpty()) {
                    documentList = Document.loadClientInvoices(client.clientId, dateFrom, dateTo, dateType)
                } else {
                    documentList = Document.loadInvoices(dateFrom, dateTo, dateType)
                }
                // Groups the loaded invoices per period and sorts the groups by the field that
                // currentSortFieldId selects.
                dateDocumentListList = Document.dateDocumentList(documentList, dateType, DateDocumentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.SalesClient -> {
                documentList = Document.loadInvoices(dateFrom, dateTo, dateType)
                clientDocumentListList = Client.clientGroupDocumentList(documentList, ClientDocumentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.SalesItem -> {
                documentList = Document.loadInvoices(dateFrom, dateTo, dateType)
                itemDocumentItemListList = DocumentItem.itemGroupDocumentItemList(documentList, ItemDocumentItemList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            // Journal types only load the raw list; they are neither grouped nor sorted here.
            ReportType.SalesJournal -> documentList = Document.loadInvoices(dateFrom, dateTo, dateType)

            ReportType.PaymentDate -> {
                documentPaymentList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
                dateDocumentPaymentListList = DocumentPayment.dateDocumentPaymentList(documentPaymentList, dateType, DateDocumentPaymentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.PaymentClient -> {
                documentPaymentList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
                clientDocumentPaymentListList = Client.clientGroupDocumentPaymentList(documentPaymentList, ClientDocumentPaymentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.PaymentMethod -> {
                documentPaymentList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
                methodDocumentPaymentListList = DocumentPayment.methodDocumentPaymentList(documentPaymentList, MethodDocumentPaymentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.PaymentJournal -> documentPaymentList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)

            ReportType.ExpenseDate -> {
                // Applies the category filter only for the date-grouped expense report.
                if (category.eventCategoryId.isNotEmpty()) {
                    expenseList = Expense.loadCategoryExpenseList(category.eventCategoryId, dateFrom, dateTo, dateType)
                } else {
                    expenseList = Expense.loadExpenseList(dateFrom, dateTo, dateType)
                }
                dateExpenseListList = Expense.dateExpenseList(expenseList, dateType, DateExpenseList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.ExpenseCategory -> {
                expenseList = Expense.loadExpenseList(dateFrom, dateTo, dateType)
                categoryExpenseListList = Expense.categoryGroupExpenseList(expenseList, CategoryExpenseList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

            ReportType.ExpenseJournal -> expenseList = Expense.loadExpenseList(dateFrom, dateTo, dateType)

            // Groups invoices per client using the sort field from ClientDocumentList.
            ReportType.ClientAging -> {
                documentList = Document.loadInvoices(dateFrom, dateTo, dateType)
                clientDueDocumentListList = Client.clientGroupDueDocumentList(documentList, ClientDocumentList.instance.sortField(currentSortFieldId), currentSortAsending)
            }

        }

        // Runs in both modes, so the summary cells stay current even in list mode, where they are
        // not shown.
        when (reportGroupType) {
            ReportGroupType.Sales -> updateCellDocumentListSummary()
            ReportGroupType.Payment -> updateCellDocumentPaymentListSummary()
            ReportGroupType.Expense -> updateCellExpenseListSummary()
            ReportGroupType.Misc -> {
            }
        }

        // In list mode, chart and pie cells are not part of the table and are left as they were.
        if (!isListMode) {

            when (reportType) {

                ReportType.SalesDate -> updateCellSalesReportChartView()
                // Pies always redraw with Total after a reload, whichever tab was selected before.
                ReportType.SalesClient -> updateSalesClientCellPieChartView(DocumentSumField.Total)
                ReportType.SalesItem -> updateSalesItemCellPieChartView(DocumentItemSumField.Total)

                ReportType.PaymentDate -> updateCellPaymentReportChartView()
                ReportType.PaymentClient -> updatePaymentClientCellPieChartView(DocumentPaymentSumField.Total)
                ReportType.PaymentMethod -> updatePaymentMethodCellPieChartView(DocumentPaymentSumField.Total)

                ReportType.ExpenseDate -> updateCellExpenseReportChartView()
                ReportType.ExpenseCategory -> updateCellExpenseCategoryReportChartView(ExpenseSumField.Total)

                else -> {
                }
            }

            // Rebuilds the quick view from layoutRender, which reads the lists just loaded, so it
            // must run after the loads above.
            updateCellLayoutRenderView()
        }

        // Last, so the table is built only after every field it reads has been set.
        buildReloadTable()
    }

    /**
     * Passes a layoutRender computed from the current lists to the quick-view cell.
     */
    fun updateCellLayoutRenderView() {
        cellLayoutRenderView.updateView(layoutRender)
    }

    fun showReportTemplateOptionViewController() {}

    /**
     * Turns the payments into their documents and shows those documents in a result list.
     */
    fun showDocumentPaymentListViewController(documentPaymentList: List<DocumentPayment>) {
        val controller = InvoiceResultListViewController()
        controller.specifedDocumentList = DocumentPayment.documentListOfDocumentPaymentList(documentPaymentList)
        pushViewController(controller)
    }

    /**
     * Opens the client screen for the given client; ClientAging rows use it.
     */
    fun showClientViewController(client: Client) {
        val controller = ClientViewController()
        controller.client = client
        pushViewController(controller)
    }

    /**
     * Does nothing when no periods are loaded. Otherwise it converts the per-period invoices into
     * chart data for the chosen sum field over the current range and period size.
     */
    fun showSalesDataChartViewController(sumField: DocumentSumField) {
        if (!dateDocumentListList.isEmpty()) {
            showDataChartViewController(
                Document.salesReportChartDataList(dateDocumentListList.toMutableList(), dateType, dateFrom, dateTo, sumField),
                Language.invoiceReportSalesReport
            )
        }
    }

    /**
     * Same pattern for payments: no chart when there are no payment periods.
     */
    fun showPaymentDataChartViewController(sumField: DocumentPaymentSumField) {
        if (!dateDocumentPaymentListList.isEmpty()) {
            showDataChartViewController(
                DocumentPayment.paymentReportChartDataList(
                    dateDocumentPaymentListList,
                    dateType,
                    dateFrom,
                    dateTo,
                    sumField
                ),
                Language.invoiceReportPaymentReport
            )
        }
    }

    /**
     * Same pattern for expenses: no chart when there are no expense periods.
     */
    fun showExpenseDateDataChartViewController(sumField: ExpenseSumField) {
        if (!dateExpenseListList.isEmpty()) {
            showDataChartViewController(
                Expense.expenseReportChartDataList(dateExpenseListList, dateType, dateFrom, dateTo, sumField),
                Language.invoiceReportExpenseReport
            )
        }
    }

    /**
     * Gives the chart controller fixed data. The load block ignores both of its arguments and
     * returns the same list, so the range selector is hidden. On a phone with the portrait chart
     * setting on, the chart is pushed in portrait; otherwise it is presented.
     */
    fun showDataChartViewController(chartDataList: List<ChartData>, title: String) {

        val controller = DataChartViewController()
        controller.setName(title)
        controller.hideChartRangeView = true
        val drawing = buildChartDrawing(chartDataList)

        controller.loadChartDataListBlock = { _, _ -> chartDataList }
        controller.buildChartDrawing = { drawing }

        if (UiUtil.isPhone && Setting.instance.chartPortrait) {
            controller.setOrientationPortrait(true)
            pushViewController(controller)
        } else {
            presentViewController(controller)
        }
    }

    /**
     * Builds one drawing from the chart data, with X-axis labels shown, negative values allowed,
     * font size and line width given as ratios, and a legend taken from the same data.
     */
    fun buildChartDrawing(chartDataList: List<ChartData>): ChartDrawing {
        val drawing = ChartDrawing()
        drawing.showAxisLabelX = true
        drawing.fontSizeRatio = 0.02
        drawing.lineWidthRatio = 0.00418
        drawing.allowNegativeValue = true
        drawing.chartDataList = chartDataList.toMutableList()
        drawing.chartLegendList = ChartData.extractChartLegendList(chartDataList).toMutableList()
        return drawing
    }

    fun showExpenseListViewController(expenseList: List<Expense>) {}

    /**
     * Shows the given invoices in a result list. Rows of the date, client and item sales reports
     * all open their group's invoices here.
     */
    fun showDocumentListViewController(documentList: List<Document>) {
        val controller = InvoiceResultListViewController()
        controller.specifedDocumentList = documentList
        pushViewController(controller)
    }

    /**
     * The entries come from DateDocumentList, matching startSortDatasource, which regroups only
     * the date-grouped sales list. The position the user picks becomes currentSortFieldId.
     */
    fun sortModalViewActionList(): List<ActionItem> {
        return DateDocumentList.instance.sortModalViewActionList
    }

    /**
     * Regroups the already loaded invoices with the new sort without reading storage again, then
     * refreshes the quick view and the table.
     */
    fun startSortDatasource() {
        dateDocumentListList = Document.dateDocumentList(documentList, dateType, DateDocumentList.instance.sortField(currentSortFieldId), currentSortAsending)
        updateCellLayoutRenderView()
        reloadTable()
    }

    /**
     * List sections get a row view chosen by reportType: period cells for date reports, document,
     * payment or expense cells for journals, and a two-label cell for every per-client, per-item,
     * per-method, per-category and aging list. Other sections use the default.
     */
    override fun viewForItemInSection(section: TableSection): View? {

        val sectionType = SectionType.fromInt(section.typeId)

        return if (sectionType === SectionType.List) {

            when (reportType) {

                ReportType.SalesDate -> return CellDateSales()
                ReportType.SalesClient -> return CellLeftRight()
                ReportType.SalesItem -> return CellLeftRight()
                ReportType.SalesJournal -> return CellDocument()

                ReportType.PaymentDate -> return CellDatePayment()
                ReportType.PaymentClient -> return CellLeftRight()
                ReportType.PaymentMethod -> return CellLeftRight()
                ReportType.PaymentJournal -> return CellDocumentPayment()

                ReportType.ExpenseDate -> return CellDateExpense()
                ReportType.ExpenseCategory -> return CellLeftRight()
                ReportType.ExpenseJournal -> return CellExpense()

                ReportType.ClientAging -> return CellLeftRight()
            }

        } else super.viewForItemInSection(section)
    }

    /**
     * Binds a List row by indexing the same field list that buildSectionList passed for
     * reportType, so the row's type matches the cast for that type. Each branch also sets a tap
     * block that captures that row's item.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {

        val sectionType = SectionType.fromInt(section.typeId)

        if (sectionType === SectionType.List) {

            when (reportType) {

                ReportType.SalesDate -> {
                    // Fills the period row with its group, and a tap opens that period's invoices.
                    val list = dateDocumentListList[row]
                    (viewHolder.view as CellDateSales).updateView(list, dateType)
                    (viewHolder.view as CellDateSales).cellSelectedBlock = {
                        showDocumentListViewController(
                            list.documentList
                        )
                    }
                }

                ReportType.SalesClient -> {
                    val list = clientDocumentListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = list.client.name
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.total, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showDocumentListViewController(
                            list.documentList
                        )
                    }
                }

                ReportType.SalesItem -> {
                    val list = itemDocumentItemListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = list.documentItemName
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.total, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showDocumentListViewController(
                            list.documentList
                        )
                    }
                }

                ReportType.SalesJournal -> {
                    // A tap opens the document with the whole journal as its switch list, through
                    // pushReplaceViewController.
                    val document = documentList[row]
                    (viewHolder.view as CellDocument).document = document
                    (viewHolder.view as CellDocument).updateView()
                    (viewHolder.view as CellDocument).cellSelectedBlock = {
                        val controller = DocumentViewController()
                        controller.documentSwitchList = documentList
                        controller.document = document
                        pushReplaceViewController(controller)
                    }
                }

                ReportType.PaymentDate -> {
                    // Fills the payment period row, and a tap opens the invoices behind that
                    // period's payments.
                    val list = dateDocumentPaymentListList[row]
                    (viewHolder.view as CellDatePayment).updateView(list, dateType)
                    (viewHolder.view as CellDatePayment).cellSelectedBlock = {
                        showDocumentPaymentListViewController(
                            list.documentPaymentList
                        )
                    }
                }

                ReportType.PaymentClient -> {
                    val list = clientDocumentPaymentListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = list.client.name
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.total, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showDocumentPaymentListViewController(
                            list.documentPaymentList
                        )
                    }
                }

                ReportType.PaymentMethod -> {
                    val list = methodDocumentPaymentListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = DocumentPayment.documentPaymentMethodText(list.paymentMethod)
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.total, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showDocumentPaymentListViewController(
                            list.documentPaymentList
                        )
                    }
                }

                ReportType.PaymentJournal -> {
                    // The switch list is built from the documents of every payment in the journal,
                    // and the tapped payment's own document is opened.
                    val payment = documentPaymentList[row]
                    (viewHolder.view as CellDocumentPayment).updateView(payment)
                    (viewHolder.view as CellDocumentPayment).cellSelectedBlock = {
                        val controller = DocumentViewController()
                        controller.documentSwitchList = DocumentPayment.documentListOfDocumentPaymentList(documentPaymentList)
                        controller.document = payment.document
                        pushReplaceViewController(controller)
                    }
                }

                ReportType.ExpenseDate -> {
                    // Fills the expense period row, and a tap passes that period's expenses to
                    // showExpenseListViewController.
                    val list = dateExpenseListList[row]
                    (viewHolder.view as CellDateExpense).updateView(list, dateType)
                    (viewHolder.view as CellDateExpense).cellSelectedBlock = {
                        showExpenseListViewController(
                            list.expenseList
                        )
                    }
                }

                ReportType.ExpenseCategory -> {
                    val list = categoryExpenseListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = list.category.name
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.total, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showExpenseListViewController(
                            list.expenseList
                        )
                    }
                }

                ReportType.ExpenseJournal -> {
                    // A tap passes just this one expense, wrapped in a list.
                    val expense = expenseList[row]
                    (viewHolder.view as CellExpense).updateView(expense)
                    (viewHolder.view as CellExpense).cellSelectedBlock = {
                        showExpenseListViewController(
                            listOf(expense)
                        )
                    }
                }

                ReportType.ClientAging -> {
                    // Shows the client's currentDue rather than a total, and a tap opens the
                    // client, not a document list.
                    val list = clientDueDocumentListList[row]
                    (viewHolder.view as CellLeftRight).labelLeft.text = list.client.name
                    (viewHolder.view as CellLeftRight).labelRight.text = Currency.currencyText(list.currentDue, Company.currentCompany.currency)
                    (viewHolder.view as CellLeftRight).cellSelectedBlock = {
                        showClientViewController(
                            list.client
                        )
                    }
                }
            }
        }
    }
}
