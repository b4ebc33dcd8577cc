/*
 * Searchable list of currencies. currencyList holds the filtered subset of Currency.currencyList
 * that the table shows, and viewDidLoad and every search change run filterData, which refilters
 * and rebuilds the table. The row whose currencyId matches selectedCurrency is ticked. A tap
 * updates selectedCurrency, calls currencySelectedBlock and pops the screen.
 */
package com.velrivo.invoice

import android.view.View

/**
 * Picks one currency. The current one is ticked; a pick is reported through currencySelectedBlock
 * and the screen closes.
 */
class CurrencyListViewController : SearchbarTableViewController() {
    var selectedCurrency: Currency = Currency()
    var currencySelectedBlock: ((Currency) -> Unit)? = null

    var currencyList: List<Currency> = arrayListOf()

    override fun viewDidCreate() {
        super.viewDidCreate()
        setSearchBarHidden(false)
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(TextUtil.textPrefixSelect(Language.currency), Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        filterData()
    }

    /**
     * Matches the query against the currency id and symbol, case-insensitively.
     */
    fun filterData() {
        // Example: the query " Eu" becomes "eu" and keeps every currency whose lowercased id or
        // symbol contains it, such as "EUR"; an empty query keeps the whole list.
        val text = filterText.trim().lowercase()
        currencyList = if (text.isEmpty()) {
            Currency.currencyList
        } else {
            Currency.currencyList.filter {
                it.currencyId.lowercase().contains(text) || it.symbol.lowercase().contains(text)
            }
        }
        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(currencyList as MutableList<Any>)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return CellLabelSelection()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val currency = item as? Currency ?: return
        val cell = viewHolder.view as CellLabelSelection
        // Ticking compares ids, not objects, so a Currency built elsewhere with the same id is
        // ticked too.
        cell.updateView(TextUtil.textConcatSpace(currency.currencyId, currency.symbol), currency.currencyId == selectedCurrency.currencyId)
        cell.cellSelectedBlock = {
            selectedCurrency = currency
            currencySelectedBlock?.invoke(currency)
            popViewController()
        }
    }
}
