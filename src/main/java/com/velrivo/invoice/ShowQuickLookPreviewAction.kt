/*
 * Receives rendered PDF bytes, hides the controller's loading view, then pushes a PDF screen
 * titled with the document number and company name.
 */
package com.velrivo.invoice

internal class ShowQuickLookPreviewAction(private val controller: DocumentViewController) : (ByteArray) -> Unit {
    override fun invoke(pdfBytes: ByteArray) {
        controller.hideLoadingView()
        val pdfVc = PdfViewController()
        pdfVc.byteArray = pdfBytes
        pdfVc.title = controller.document.documentNumber
        pdfVc.subtitle = controller.document.company.name
        controller.pushViewController(pdfVc)
    }
}
