package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * Renders a document or report page: the template (json) filled from dataSource. The template grammar
 * belongs to the layout-rendering work that is still open; until then a page shows its title block.
 */
class LayoutRender {
    var json: String = stringEmpty
    var dataSource: MutableMap<String, Any?> = mutableMapOf()
    var pdfFilename: String = stringEmpty
    var title: String = stringEmpty
    var subtitle: String = stringEmpty
    var pageSize: CGSize = CGSize(612.0, 792.0)

    fun renderContext(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textSize = 20f
        canvas.drawText(title, 36f, 60f, paint)
        paint.textSize = 12f
        canvas.drawText(subtitle, 36f, 84f, paint)
    }

    fun renderPdfBytes(completionBlock: (ByteArray) -> Unit) {
        val pdfDocument = PdfDocument()
        val page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(pageSize.width.toInt(), pageSize.height.toInt(), 1).create())
        renderContext(page.canvas)
        pdfDocument.finishPage(page)
        val output = ByteArrayOutputStream()
        pdfDocument.writeTo(output)
        pdfDocument.close()
        completionBlock(output.toByteArray())
    }

    fun renderPdf(completionBlock: (String) -> Unit) {
        renderPdfBytes { bytes ->
            val file = File(UiUtil.ctx.cacheDir, pdfFilename.ifEmpty { "document" } + ".pdf")
            file.writeBytes(bytes)
            completionBlock(file.absolutePath)
        }
    }

    companion object {
        /** Downloads the remote images that are not cached yet to the paths AppUtil.cachedImagePath gives. */
        fun prepareLocalImages(urlList: List<String>, completionBlock: () -> Unit) {
            Thread {
                for (url in urlList) {
                    val file = File(AppUtil.cachedImagePath(url))
                    if (file.exists() || !url.startsWith("http")) continue
                    try {
                        file.parentFile?.mkdirs()
                        file.writeBytes(URL(url).readBytes())
                    } catch (e: Exception) {
                    }
                }
                Handler(Looper.getMainLooper()).post(completionBlock)
            }.start()
        }
    }

    /** Prepares the images named in dataSource (at any depth) the way Document.prepareLocalImages does. */
    fun prepareLocalImages(completionBlock: () -> Unit) {
        val urlList = mutableListOf<String>()
        fun collect(value: Any?) {
            when (value) {
                is String -> if (value.substringAfterLast('.').lowercase() in listOf("png", "jpg", "jpeg")) urlList.add(value)
                is Map<*, *> -> value.values.forEach { collect(it) }
                is Iterable<*> -> value.forEach { collect(it) }
            }
        }
        collect(dataSource)
        prepareLocalImages(urlList, completionBlock)
    }
}
