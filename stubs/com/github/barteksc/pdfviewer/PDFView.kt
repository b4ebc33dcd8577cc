// Stand-in for com.github.barteksc.pdfviewer.PDFView: shows the document's file name and page count; no PDF rendering.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun fromBytes(bytes: ByteArray): Configurator = Configurator(null) { bytes }

    fun fromFile(file: File): Configurator = Configurator(file.name) { if (file.isFile) file.readBytes() else null }

    /** The viewing options are accepted and have no effect here; load() shows the document. */
    inner class Configurator internal constructor(
        private val name: String?,
        private val source: () -> ByteArray?
    ) {
        fun enableSwipe(enable: Boolean): Configurator = this

        fun swipeHorizontal(horizontal: Boolean): Configurator = this

        fun enableDoubletap(enable: Boolean): Configurator = this

        fun defaultPage(page: Int): Configurator = this

        fun enableAnnotationRendering(enable: Boolean): Configurator = this

        fun enableAntialiasing(enable: Boolean): Configurator = this

        fun spacing(spacing: Int): Configurator = this

        fun load() {
            val pages = source()?.let { countPages(it) } ?: 0
            text = listOfNotNull(name, "Pages: $pages").joinToString("\n")
        }
    }

    companion object {
        /** Page objects of the document ("/Type /Page", not the "/Type /Pages" tree nodes). */
        private val pageObject = Regex("/Type\\s*/Page(?![A-Za-z])")

        private fun countPages(bytes: ByteArray): Int = pageObject.findAll(String(bytes, Charsets.ISO_8859_1)).count()
    }
}
