/*
 * Layout view that carries an optional callback for popup item clicks, null until assigned.
 */
package com.velrivo.invoice

class BottomComparisonView : LayoutView() {
    var popupItemClickedBlock: (ExecutePopupItemBlock)? = null


    fun free() {
    }

}
