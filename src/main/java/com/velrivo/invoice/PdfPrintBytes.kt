/*
 * Hands an in-memory PDF to the Android print framework without changing it. Layout reports a
 * document whose page count is unknown. Write copies the whole byte array to the destination,
 * whatever page ranges are asked for, and reports all pages as written.
 */
package com.velrivo.invoice

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import java.io.FileOutputStream
import java.io.OutputStream

class PdfPrintBytes(private val pdfBytes: ByteArray): PrintDocumentAdapter() {
	override fun onLayout(
		oldAttributes: PrintAttributes?,
		newAttributes: PrintAttributes?,
		cancellationSignal: CancellationSignal,
		callback: LayoutResultCallback,
		metadata: Bundle?
	) {
		if (cancellationSignal.isCanceled) {
			callback.onLayoutCancelled()
			return
		}
		val pdi = PrintDocumentInfo.Builder("file name")
			.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
			.setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
			.build()
		// Marks the layout as changed only when the new attributes differ from the old ones.
		callback.onLayoutFinished(pdi, oldAttributes != newAttributes)
	}

	override fun onWrite(
		pages: Array<out PageRange>,
		destination: ParcelFileDescriptor,
		cancellationSignal: CancellationSignal,
		callback: WriteResultCallback
	) {
		var output: OutputStream? = null
		try {
			output = FileOutputStream(destination.fileDescriptor)
			val buf = pdfBytes
			output.write(buf)
			// Cancellation is checked only after the full write, so a cancelled job still has its
			// bytes written but is reported as cancelled.
			if (cancellationSignal.isCanceled) {
				callback.onWriteCancelled()
				return
			}
			callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))

		} catch (e: Exception) {
			// Any exception, including one thrown while opening the stream, is reported with its
			// message; the finally block closes the stream only if it was opened.
			callback.onWriteFailed(e.message)
			Log.e("PDFDocumentAdapter", "Could not write: " + e.localizedMessage)

		} finally {
			output?.close()
		}
	}
}
