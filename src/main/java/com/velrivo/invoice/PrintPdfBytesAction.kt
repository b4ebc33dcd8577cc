/*
 * Stateless singleton passing received PDF bytes straight to AppUtil.printPdfBytes.
 */
package com.velrivo.invoice

internal object PrintPdfBytesAction : (ByteArray) -> Unit {
    override fun invoke(pdfBytes: ByteArray) {
        AppUtil.printPdfBytes(pdfBytes)
    }
}
