/*
 * Shows a home-screen search result table with a tab control row on top and a list section below
 * that holds matching documents, clients or items. Callers pass the query to searchText. It
 * reloads and filters the list for the current homeSearchType and then rebuilds the table.
 * Choosing a tab changes homeSearchType and reruns the same query. buildSectionList picks which of
 * the three lists to show. cellViewBindItem fills each CellLeftRight row and wires its tap to the
 * matching selected block, which the owner sets.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.backgroundColor

class HomeSearchResultTableView : TableView() {
    enum class SectionType(val value: Int) {
        Control(1),
        List(2);
        companion object {
            /**
             * Any unmatched value falls back to Control, so viewForItemInSection returns the tab
             * cell for an unknown typeId.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Control
        }
    }

    var documentSelectedBlock: ((Document) -> Unit)? = null
    var clientSelectedBlock: ((Client) -> Unit)? = null
    var itemSelectedBlock: ((Item) -> Unit)? = null

    var searchText = stringEmpty
    var documentList: List<Document> = ArrayList()
    var clientList: List<Client> = ArrayList()
    var itemList: List<Item> = ArrayList()
    var homeSearchType: HomeSearchType = HomeSearchType.Document
    /**
     * One shared instance: viewForItemInSection returns this same view for the control section
     * every time.
     */
    val cellAutoScrollTabView = CellAutoScrollTabView()

    init {
        backgroundColor = Color.white
        // disable savedInstanceState
        isSaveEnabled = false
        recyclerView.isSaveEnabled = false
        createCellAutoScrollTabView()
    }

    override fun buildSectionList() {
        super.buildSectionList()
        addSingleCellSection(SectionType.Control.value, cellAutoScrollTabView)
        when (homeSearchType) {
            // Only the list for the current tab becomes the list section; the other two lists keep
            // their last results.
            HomeSearchType.Document -> addListSection(SectionType.List.value, documentList as MutableList<Any>)
            HomeSearchType.Client -> addListSection(SectionType.List.value, clientList as MutableList<Any>)
            HomeSearchType.Item -> addListSection(SectionType.List.value, itemList as MutableList<Any>)
            else -> {}
        }
    }

    fun createCellAutoScrollTabView() {
        cellAutoScrollTabView.autoScrollTabView.setTabTitleList(
            mutableListOf(
                "Document",
                "Client",
                "Item"
            )
        )
        cellAutoScrollTabView.autoScrollTabView.setFillWidth(true)
        cellAutoScrollTabView.autoScrollTabView.setTabSelectedBlock { tabIndex, _, _ ->
            // tab indexes start at 0, HomeSearchType values start at 1
            homeSearchType = HomeSearchType.fromInt(tabIndex + 1)
            // Reruns the stored query so the list for the newly chosen type is loaded before the
            // table is rebuilt.
            searchText(searchText)
        }
    }

    fun searchText(text: String) {
        searchText = text
        if (text.isEmpty()) {
            documentList = ArrayList()
        } else {
            when (homeSearchType) {
                HomeSearchType.Document -> {
                    var list = Document.loadDocumentList()
                    list = Document.filteredList(list, text)
                    documentList = list
                }
                HomeSearchType.Client -> {
                    // Clients and items are limited to the current company before the text filter
                    // runs, while documents come from loadDocumentList as loaded.
                    var list = Client.findByCompanyId(Company.currentCompany.companyId)
                    list = Client.filteredList(list, text)
                    clientList = list
                }
                HomeSearchType.Item -> {
                    var list = Item.findByCompanyId(Company.currentCompany.companyId)
                    list = Item.filteredList(list, text)
                    itemList = list
                }
                else -> {}
            }
        }
        // Runs on every call, including the empty-text case, so the sections are rebuilt from the
        // current lists.
        buildReloadTable()
    }

    override fun viewForItemInSection(section: TableSection): View =
        when (SectionType.fromInt(section.typeId)) {
            SectionType.Control -> cellAutoScrollTabView
            SectionType.List -> CellLeftRight()
        }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        when (SectionType.fromInt(section.typeId)) {
            SectionType.List -> {
                when (homeSearchType) {
                    HomeSearchType.Document -> {
                        // A row whose element is not a Document is left unbound instead of failing
                        // the cast.
                        val selectedDocument = section.list[row] as? Document ?: return
                        val cell = viewHolder.view as CellLeftRight
                        cell.labelLeft.text = selectedDocument.documentNumber
                        // The block captures this row's object, so a recycled cell gets a new tap
                        // target on each bind.
                        cell.setCellSelectedBlock {
                            documentSelectedBlock?.invoke(selectedDocument)
                        }
                    }
                    HomeSearchType.Client -> {
                        val selectedClient = section.list[row] as? Client ?: return
                        val cell = viewHolder.view as CellLeftRight
                        cell.labelLeft.text = selectedClient.name
                        cell.setCellSelectedBlock {
                            clientSelectedBlock?.invoke(selectedClient)
                        }
                    }
                    HomeSearchType.Item -> {
                        val selectedItem = section.list[row] as? Item ?: return
                        val cell = viewHolder.view as CellLeftRight
                        cell.labelLeft.text = selectedItem.summary
                        cell.setCellSelectedBlock {
                            itemSelectedBlock?.invoke(selectedItem)
                        }
                    }
                    else -> return
                }

            }
            else -> {}
        }
    }
}
