/*
 * Hosts a DocumentListSummaryView in a non-clickable, full-width cell whose height follows the
 * view's content. updateView passes the list to the view, requests a redraw, then resizes the
 * cell.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellDocumentListSummary: BaseTableViewCell
{
    val documentListSummaryView = DocumentListSummaryView()
    var documentList: MutableList<Document> = mutableListOf()
    
    constructor() : super()
    {
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        
        contentView.subviews(documentListSummaryView)
        
        layout(
            0,
            I - documentListSummaryView - I,
            0)
    }
    
    
    fun updateView()
    {
        documentListSummaryView.documentList = documentList
        documentListSummaryView.invalidate()
        
        updateCellHeight()
    }
    
    fun updateCellHeight()
    {
        // The cell's height is the view's calculated height plus 8, e.g. 120 becomes 128.
        height(documentListSummaryView.calculateHeight() + 8)
    }
}
