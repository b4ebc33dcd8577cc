/*
 * Holds display data for each document type (singular and plural label, icon resource, ARGB color)
 * in a fixed table built once in the companion. Lookups read that table and fall back to empty
 * text, icon 0, a transparent color or a blank property when a type is absent; all four enum
 * entries are present, so these fallbacks only cover the nullable map access.
 */
package com.velrivo.invoice

import android.graphics.Color
import android.widget.ImageView

class DocumentTypeProperty {
    var documentType: DocumentType = DocumentType.Invoice
    var name: String = stringEmpty
    var namePlural: String = stringEmpty
    var iconId: Int = 0
    var color: Int = 0

    companion object {
        /**
         * Typed as a read-only Map, so callers cannot add entries through it; PurchaseOrder and
         * CreditMemo reuse the singular label as their plural.
         */
        val propertyDictionary: Map<DocumentType, DocumentTypeProperty> = mutableMapOf(
            DocumentType.Invoice to create(DocumentType.Invoice, Language.invoiceInvoice, Language.invoiceInvoices, R.drawable.icon_gray_invoice, 0xFF247414.toInt()),
            DocumentType.Estimate to create(DocumentType.Estimate, Language.invoiceEstimate, Language.invoiceEstimates, R.drawable.icon_gray_checklist, 0xFFED8937.toInt()),
            DocumentType.PurchaseOrder to create(DocumentType.PurchaseOrder, Language.invoicePurchaseOrder, Language.invoicePurchaseOrder, R.drawable.icon_gray_shopping, 0xFFB20000.toInt()),
            DocumentType.CreditMemo to create(DocumentType.CreditMemo, Language.invoiceCreditMemo, Language.invoiceCreditMemo, R.drawable.icon_gray_credit_memo, Color.BLUE)
        )

        fun create(
            documentType: DocumentType,
            name: String,
            namePlural: String,
            iconId: Int,
            color: Int
        ): DocumentTypeProperty {
            val property = DocumentTypeProperty()
            property.documentType = documentType
            property.name = name
            property.namePlural = namePlural
            property.iconId = iconId
            property.color = color
            return property
        }

        /**
         * A missing type yields a fresh default property (Invoice, empty names, icon 0, color 0)
         * rather than null.
         */
        fun documentTypePropertyByDocumentType(documentType: DocumentType): DocumentTypeProperty =
            propertyDictionary[documentType] ?: DocumentTypeProperty()

        fun text(documentType: DocumentType): String =
            propertyDictionary[documentType]?.name ?: stringEmpty

        fun textPlural(documentType: DocumentType): String =
            propertyDictionary[documentType]?.namePlural ?: stringEmpty

        fun icon(documentType: DocumentType): Int =
            propertyDictionary[documentType]?.iconId ?: 0

        /**
         * The transparent fallback equals the default property's color 0, since both are the zero
         * ARGB value.
         */
        fun color(documentType: DocumentType): Int =
            propertyDictionary[documentType]?.color ?: Color.TRANSPARENT

        fun updateImage(imageView: ImageView, documentType: DocumentType) {
            imageView.setImage(icon(documentType))
        }
    }
}
