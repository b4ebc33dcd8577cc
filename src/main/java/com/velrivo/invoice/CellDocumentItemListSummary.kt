/*
 * Wraps a DocumentItemListSummaryView in a non-clickable cell that spans the content view
 * horizontally. The owner sets documentList and then calls updateView, which hands that same list
 * reference to the view and asks it to redraw.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellDocumentItemListSummary: BaseTableViewCell
{
    val documentBalanceView = DocumentItemListSummaryView()
    var documentList: MutableList<Document> = mutableListOf()
    
    constructor() : super()
    {
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        
        contentView.subviews(documentBalanceView)
        
        layout(
            0,
            I - documentBalanceView - I,
            0)
    }
    
    fun updateView()
    {
        documentBalanceView.documentList = documentList
        documentBalanceView.invalidate()
    }
}
