/*
 * A header view with a tab strip on top and a sub-filter container underneath. Tab 0 is a summary
 * tab, followed by one tab per DocumentType. Choosing a tab sets filterDocumentType and fires
 * filterChanged. Each layout pass applies initialDocumentType and rebuilds the tabs.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class EventFilterView : LayoutView() {
    val documentTypeTabView = AutoScrollTabView()
    val subFilterContainerView = UiUtil.view
    var initialDocumentType: DocumentType? = null
    var filterDocumentType: DocumentType? = null
    var hideSubFilter = false

    var textOfSummary = Language.summary

    var filterChanged: (() -> Unit)? = null

    init {
        subviews(documentTypeTabView, subFilterContainerView)
        layout(
                0,
                I - documentTypeTabView - I,
                I - subFilterContainerView - I
        )

        documentTypeTabView.height(38)
        subFilterContainerView.height(34)
        subFilterContainerView.addBottomSeparator()
    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        if (initialDocumentType != null) {
            // The type's value is used directly as the tab index. tabSelectedBlock reverses this
            // mapping with DocumentType.fromInt(index).
            documentTypeTabView.selectedIndex = initialDocumentType!!.value
            filterDocumentType = initialDocumentType
        }
        // Runs on every layout pass, so the titles, background and tab callback are reassigned
        // each time.
        buildDocumentTypeTabView()
    }

    fun buildDocumentTypeTabView() {
        val titles = ArrayList(listOf(textOfSummary))
        titles.addAll(DocumentType.values().map { Document.documentTypeText(it) })
        documentTypeTabView.tabTitleList = titles
        documentTypeTabView.background = DrawableUtil.bottomSeparator(Color.lightGray, 0)
        documentTypeTabView.tabSelectedBlock = { index, _, _ ->
            // Tab 0 is the summary tab and clears the document type filter
            if (index == 0) {
                filterDocumentType = null
            } else {
                filterDocumentType = DocumentType.fromInt(index)
            }
            filterChanged?.invoke()
        }
    }

    fun getViewHeight() : Int {
        // Returns only the 38 given to the tab strip in init. The 34-high sub-filter container is
        // not counted.
        return 38
    }
}
