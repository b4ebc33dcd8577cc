/*
 * A 300-unit-tall row whose content is a SignaturePad filling the width, with 2-unit top and
 * bottom margins, drawn over a rounded light gray border.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import com.github.gcacace.signaturepad.views.SignaturePad
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

@SuppressLint("ViewConstructor")
open class CellSignature : BaseTableViewCell() {

    val signaturePad = SignaturePad(UiUtil.ctx, null)

    init {
        cellHeight = 300
        contentView.subviews(signaturePad)
        layout(2, I - signaturePad - I, 2)
        signaturePad.background = DrawableUtil.roundBorder(Color.lightGray, 5)
    }
}
