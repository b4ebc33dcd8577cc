/*
 * Stateless singleton function that hands the given PDF bytes to AppUtil.printPdfBytes.
 */
package com.velrivo.invoice

internal object PrintPdfBytesAction : (ByteArray) -> Unit {
    override fun invoke(pdfBytes: ByteArray) = AppUtil.printPdfBytes(pdfBytes)
}
