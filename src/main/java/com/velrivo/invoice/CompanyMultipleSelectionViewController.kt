/*
 * Shows the current user's companies as a single-section table where each row toggles that company
 * in a selection list supplied by the caller. The callback receives that same list after every
 * tap. The company list is reloaded, and the table rebuilt, when the view loads, when it resumes
 * and whenever a down-sync notification arrives. While selectedCompanyList is null, every row
 * shows as unselected and taps change nothing.
 */
package com.velrivo.invoice

import android.view.View

class CompanyMultipleSelectionViewController : TableViewController() {

    var companyListSelectedBlock : ((list : List<Company>)->Unit)? = null

    /**
     * Owned by the caller and changed in place by Company.toggleCompanySelectionInList, so the
     * caller sees each toggle without copying.
     */
    var selectedCompanyList : MutableList<Company>? = null

    var companyList : List<Company> = ArrayList()

    /**
     * Registered in viewDidLoad, then removed and set to null in viewDidUnload, so a reload after
     * unload can't be triggered by down-sync.
     */
    var notificationObserver : NotificationObserver? = NotificationObserver(this::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle(TextUtil.textPrefixSelect(Language.invoiceCompanies), Language.settings)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver(NOTIFICATION_DOWN_SYNC_UPDATED, notificationObserver)

        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver(NOTIFICATION_DOWN_SYNC_UPDATED, notificationObserver)

        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()

        reloadData()
    }

    fun downSyncUpdated(notification : Notification) {
        reloadData()
    }

    fun reloadData() {
        companyList = Company.findByUserId(User.currentUserId)

        buildReloadTable()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        buildSingleSection(companyList as MutableList<Any>)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return CellCompanySelection()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val object1 = section.getList()[row]
        val company = object1 as? Company ?: return

        val cellCompanySelection = viewHolder.view as CellCompanySelection

        // Selection is matched by companyId, not by object identity, so freshly reloaded Company
        // objects still show as selected.
        cellCompanySelection.updateView(company, selectedCompanyList?.map{ it.companyId }?.contains(company.companyId) ?: false)
        // The check is run again after the toggle so the row shows the new state before the
        // callback reports the list.
        cellCompanySelection.cellSelectedBlock = {
            selectedCompanyList?.let { companyList ->
                Company.toggleCompanySelectionInList(company, companyList)

                cellCompanySelection.updateView(company, selectedCompanyList?.map{ it.companyId }?.contains(company.companyId) ?: false)

                this.companyListSelectedBlock?.invoke(companyList)
            }
        }
    }
}
