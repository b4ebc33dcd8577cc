/*
 * Shows a single signature pad cell and returns what is drawn through imageUpdatedBlock. The
 * Confirm footer button and the navigation save button both end in saveSignature. It reads the
 * pad's transparent bitmap, passes it to the callback if one is set, and pops the screen. Clear
 * only wipes the pad.
 */
package com.velrivo.invoice

import android.graphics.Bitmap

import com.github.gcacace.signaturepad.views.SignaturePad

class SignatureViewController : TableViewController() {

    val cellSignature = CellSignature()

    /**
     * Taken once from the cell, so this field and the displayed cell share one pad view.
     */
    val signaturePad: SignaturePad = cellSignature.signaturePad

    var signature = Signature()
    var imageUpdatedBlock: ((Bitmap) -> Unit?)? = null

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceSignature, Company.currentCompany.name)

        // The footer buttons are created again each time the title updates.
        createButtonInTableFooterView()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        setNavigationButtonRight(R.drawable.icon_gray_save) {
            saveButtonClicked()
        }
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addSingleCellSection(cellSignature)
    }

    fun createButtonInTableFooterView() {

        tableFooterView.createLeftRightButton(Language.clear, {
            clearSignature()
        }, Language.confirm, {
            saveSignature()
        })
    }

            fun saveButtonClicked() {
                saveSignature()
            }

    fun clearSignature() {
        signaturePad.clear()
    }

    fun saveSignature() {
        val signatureBitmap = signaturePad.transparentSignatureBitmap

        imageUpdatedBlock?.invoke(signatureBitmap)

        popViewController()
    }
}
