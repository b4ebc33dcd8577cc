/*
 * Shows a calculator cell as the screen's only table section, titled under the tools heading.
 */
package com.velrivo.invoice

class SimpleCalculatorViewController : TableViewController() {

    val cellCalculatorView = CellCalculatorView()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.calculator, Language.tools)
    }


    override fun buildSectionList() {
        super.buildSectionList()

        addSingleCellSection(cellCalculatorView)
    }
}
