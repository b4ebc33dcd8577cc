/*
 * A button whose text is not forced to upper case and that has no state-change elevation
 * animation; text starts black.
 */
package com.velrivo.invoice

import androidx.appcompat.widget.AppCompatButton

/**
 * Flat button with sentence-case text.
 */
open class PadButton : AppCompatButton(UiUtil.ctx) {

    init {
        isAllCaps = false
        stateListAnimator = null
        setTextColor(Color.black)
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
    }
}
