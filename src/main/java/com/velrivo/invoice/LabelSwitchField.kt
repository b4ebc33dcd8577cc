/*
 * Lays out one row with a 14-point label beside a switch that is 56 wide, both 18 tall.
 */
package com.velrivo.invoice

import android.widget.Switch
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class LabelSwitchField : LayoutView() {

    val label: LabelView = UiUtil.labelView
    
    val switchField: Switch = UiUtil.switch
    
    init {
        subviews(label, switchField)
        // The 1 is the top margin. Both ends of the label are pinned, so it takes the width left
        // after the two 8 margins, the 2 gap and the switch.
        layout(
            1,
            I - 8 - label - 2 - switchField - 8 - I
        )
        label.height(18)
        switchField.width(56)
        switchField.height(18)
        label.setFontSize(14.0)
        label.gravity = android.view.Gravity.CENTER_VERTICAL
    }
}
