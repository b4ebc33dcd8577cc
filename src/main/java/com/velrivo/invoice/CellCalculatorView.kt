/*
 * Table cell hosting a calculator view 500 high that spans the cell's width.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellCalculatorView : BaseTableViewCell() {
    val calculatorView: CalculatorView = CalculatorView()

    init {
        // The row is 580, leaving room beyond the 500-high calculator.
        cellHeight = 580

        contentView.subviews(calculatorView)
        layout(
                I - calculatorView.height(500) - I,
                0
        )
    }
}
