/*
 * Checks the money arithmetic of a Document built in memory: subtotal, discount, tax, total and
 * balance due from two lines and the payments, then the paid flags.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DocumentTest {
    private fun documentItem(document: Document, rate: Double, quantity: Double, taxable: Boolean): DocumentItem {
        val documentItem = DocumentItem()
        DocumentItem.applyDefaultFields(documentItem)
        documentItem.documentId = document.documentId
        documentItem.document = document
        documentItem.rate = rate
        documentItem.quantity = quantity
        documentItem.taxable = taxable
        return documentItem
    }

    @Test
    fun totalsFromItemsAndPayments() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        val document = Document()
        Document.applyDefaultFields(document)
        document.taxRate1 = 10.0
        document.taxType1 = TaxType.Exclusive
        document.taxRate2 = 0.0
        document.withholdingTaxRate = 0.0
        document.discountPercentage = true
        document.discountPercent = 10.0
        document.documentItemList.add(documentItem(document, 50.0, 2.0, true))
        document.documentItemList.add(documentItem(document, 30.0, 1.0, false).apply { discountAmount = 5.0 })
        val payment = DocumentPayment()
        payment.document = document
        payment.amount = 50.0
        document.documentPaymentList.add(payment)

        // Worked numbers: subtotal 125 = 50×2 + (30×1 − 5); discount 17.5 = the line's 5 plus 10%
        // of 125; tax 10 = 10% of the taxable line's 100; total 122.5 = 125 − 12.5 + 10; balance
        // 122.5 − 50 = 72.5.
        assertEquals(125.0, document.getSubtotal(), 0.0)
        assertEquals(17.5, document.getDiscount(), 0.0)
        assertEquals(10.0, document.tax, 0.0)
        assertEquals(122.5, document.total, 0.0)
        assertEquals(72.5, document.balanceDue, 0.0)
        assertTrue(document.isPartialPaid())

        // A second payment of exactly the remaining 72.5 brings the balance to zero, so the
        // document turns from partly paid to paid.
        document.documentPaymentList.add(DocumentPayment().apply { amount = 72.5 })
        assertEquals(0.0, document.balanceDue, 0.0)
        assertTrue(document.isPaid())
    }
}
