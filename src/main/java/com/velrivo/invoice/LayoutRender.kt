package com.velrivo.invoice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.zip.DeflaterOutputStream

/**
 * Renders a document or report page: the template (json) filled from dataSource ("document" or
 * "data", "option", "label"), page by page on a Canvas. The preview draws the first page; the PDF
 * holds every page, each drawn into a Bitmap and written as an image.
 *
 * The template: "pageSize" (US Letter, A4, A5), "pageLandscape", "pageMargin" (or "contentMargin",
 * "top, left, bottom, right"), "textFontScale", "textFontName", and the "tableList" drawn top down:
 * tables (see Table.fromDictionary), or of "type" "rectangle" (a bar of "height" in
 * "backgroundColor"), "drawing" (a chart of "height": "drawingEntity" is a list of ChartData or of
 * PieChartItem) or "pageSeperator" (a new page); each may have "topGap", "bottomGap" and a
 * "condition" flag. A value "kvc:<root>.<path>" is read from dataSource; "<default>|kvc:option.<name>"
 * is the option, or the default where the option is empty. New pages begin where a table passes the
 * bottom margin.
 */
class LayoutRender {
    var json: String = stringEmpty
    var dataSource: MutableMap<String, Any?> = mutableMapOf()
    var pdfFilename: String = stringEmpty
    var title: String = stringEmpty
    var subtitle: String = stringEmpty

    private var resolvedJson: String? = null
    private var resolvedDataSource: Map<String, Any?>? = null
    private var resolvedTemplate: Map<String, Any?> = mapOf()

    /** The template with its kvc values filled in from dataSource; read again when json or dataSource change. */
    @Suppress("UNCHECKED_CAST")
    val template: Map<String, Any?>
        get() {
            if (resolvedJson !== json || resolvedDataSource !== dataSource) {
                resolvedTemplate = resolve(Util.jsonDecode(json)) as Map<String, Any?>
                resolvedJson = json
                resolvedDataSource = dataSource
            }
            return resolvedTemplate
        }

    /** In points, as the template's page size and orientation give it; US Letter when it gives none. */
    val pageSize: CGSize
        get() {
            val size = pageSizeDictionary[Util.dictionaryString(template, "pageSize")] ?: pageSizeDictionary.getValue("US Letter")
            return if (Util.dictionaryString(template, "pageLandscape") == "true") CGSizeMake(size.height, size.width) else CGSizeMake(size.width, size.height)
        }

    /** Draws the first page (the preview). */
    fun renderContext(canvas: Canvas) {
        render(canvas, 1)
    }

    /**
     * Lays out every page and draws page forPage on canvas (none: only measures). Returns the
     * number of pages.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(canvas: Canvas?, forPage: Int): Int {
        val template = template
        if (template.isEmpty()) return 1
        val size = pageSize
        val margin = TemplateUtil.parseEdgeInset(Util.dictionaryString(template, "contentMargin").ifEmpty { Util.dictionaryString(template, "pageMargin") })
        val fontScale = Util.dictionaryDouble(template, "textFontScale")
        val layout = Layout().apply {
            pageSize = size
            this.forPage = forPage
            context = canvas
            pageTop = margin.top
            pageBottom = size.height - margin.bottom
            if (fontScale > 0) this.fontScale = fontScale
        }
        val objectDictionary = (dataSource["document"] ?: dataSource["data"]) as? Map<String, Any?> ?: mapOf()
        val left = margin.left
        val width = size.width - margin.left - margin.right
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (canvas != null) drawPageImages(canvas, forPage, paint)
        var y = layout.pageTop
        for (item in Util.dictionaryDictionaryList(template, "tableList")) {
            if (item.containsKey("condition") && !TemplateUtil.evaluateBool("condition", item, objectDictionary)) continue
            y += Util.dictionaryDouble(item, "topGap")
            when (Util.dictionaryString(item, "type")) {
                "pageSeperator" -> {
                    layout.currentPage += 1
                    y = layout.pageTop
                }
                "rectangle", "drawing" -> {
                    val drawing = Util.dictionaryString(item, "type") == "drawing"
                    if (drawing && (item["drawingEntity"] as? List<*>).isNullOrEmpty()) continue
                    val height = Util.dictionaryDouble(item, "height").takeIf { it > 0 } ?: if (drawing) BAR_CHART_HEIGHT else 1.0
                    if (y + height > layout.pageBottom && y > layout.pageTop) {
                        layout.currentPage += 1
                        y = layout.pageTop
                    }
                    val rect = CGRectMake(left, y, width, height)
                    layout.drawingContext?.let {
                        if (drawing) drawDrawing(item["drawingEntity"] as List<*>, rect, it)
                        else LayoutDrawing.fillRect(rect, Table.colorValue(item, "backgroundColor", Color.blackColor), paint, it)
                    }
                    y += height
                }
                else -> {
                    val table = Table.fromDictionary(item, objectDictionary)
                    table.layout = layout
                    table.left = left
                    table.width = width
                    table.top = y
                    table.draw()
                    y = table.bottom
                }
            }
            y += Util.dictionaryDouble(item, "bottomGap")
        }
        return layout.currentPage
    }

    /** A bar chart of a ChartData list across rect, or a ring chart of a PieChartItem list centred in it. */
    private fun drawDrawing(entity: List<*>, rect: CGRect, canvas: Canvas) {
        canvas.save()
        if (entity.all { it is PieChartItem }) {
            val side = rect.size.height
            canvas.translate((rect.origin.x + (rect.size.width - side) / 2).toFloat(), rect.origin.y.toFloat())
            val drawing = PieChartDrawing()
            drawing.chartDataList = entity.filterIsInstance<PieChartItem>()
            drawing.size = CGSizeMake(side, side)
            drawing.context = canvas
            drawing.drawChart()
        } else {
            canvas.translate(rect.origin.x.toFloat(), rect.origin.y.toFloat())
            val drawing = ChartDrawing()
            drawing.showAxisLabelX = true
            drawing.fontSizeRatio = 0.02
            drawing.lineWidthRatio = 0.00418
            drawing.allowNegativeValue = true
            drawing.chartDataList = entity.filterIsInstance<ChartData>().toMutableList()
            drawing.chartLegendList = ChartData.extractChartLegendList(drawing.chartDataList).toMutableList()
            drawing.size = rect.size
            drawing.context = canvas
            drawing.drawChart()
        }
        canvas.restore()
    }

    /** The option's page images (cached by prepareLocalImages): first page, background, header, footer, left, right, watermark. */
    @Suppress("UNCHECKED_CAST")
    private fun drawPageImages(canvas: Canvas, page: Int, paint: Paint) {
        val option = dataSource["option"] as? Map<String, Any?> ?: return
        val size = pageSize
        fun draw(key: String, rect: CGRect) {
            val url = Util.dictionaryString(option, key)
            val image = if (url.isNotEmpty()) BitmapFactory.decodeFile(AppUtil.cachedImagePath(url)) else null
            if (image == null) return
            val alpha = Util.dictionaryString(option, key + "Alpha")
            paint.alpha = ((if (alpha.isEmpty()) 1.0 else TextUtil.toDouble(alpha)) * 255).toInt().coerceIn(0, 255)
            LayoutDrawing.drawImage(image, 4, rect, false, paint, canvas)
            paint.alpha = 255
        }
        fun length(key: String, defaultValue: Double) = Util.dictionaryDouble(option, key).takeIf { it > 0 } ?: defaultValue
        if (page == 1) draw("firstPageImage", CGRectMake(0.0, 0.0, size.width, size.height))
        draw("backgroundImage", CGRectMake(0.0, 0.0, size.width, size.height))
        draw("headerImage", CGRectMake(0.0, 0.0, size.width, length("headerImageHeight", 50.0)))
        val footerHeight = length("footerImageHeight", 50.0)
        draw("footerImage", CGRectMake(0.0, size.height - footerHeight, size.width, footerHeight))
        draw("leftImage", CGRectMake(0.0, 0.0, length("leftImageWidth", 50.0), size.height))
        val rightWidth = length("rightImageWidth", 50.0)
        draw("rightImage", CGRectMake(size.width - rightWidth, 0.0, rightWidth, size.height))
        val watermarkHeight = length("watermarkImageHeight", 400.0)
        draw("watermarkImage", CGRectMake(0.0, (size.height - watermarkHeight) / 2, size.width, watermarkHeight))
    }

    /** Page forPage drawn on a white Bitmap, scale pixels a point. */
    fun renderBitmap(forPage: Int, scale: Double): Bitmap {
        val size = pageSize
        val bitmap = Bitmap.createBitmap((size.width * scale).toInt(), (size.height * scale).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(android.graphics.Color.WHITE)
        canvas.scale(scale.toFloat(), scale.toFloat())
        render(canvas, forPage)
        return bitmap
    }

    /** A PDF of every page, each page an image (PDF_IMAGE_SCALE pixels a point) filling the page. */
    fun renderPdfBytes(completionBlock: (ByteArray) -> Unit) {
        val size = pageSize
        val pageCount = render(null, 0)
        val output = ByteArrayOutputStream()
        val offsetList = mutableListOf<Int>()
        fun write(text: String) = output.write(text.toByteArray(Charsets.ISO_8859_1))
        fun startObject(text: String) {
            offsetList.add(output.size())
            write("${offsetList.size} 0 obj\n$text")
        }
        val mediaBox = String.format(Locale.ROOT, "%.2f %.2f", size.width, size.height)
        write("%PDF-1.4\n")
        startObject("<< /Type /Catalog /Pages 2 0 R >>\nendobj\n")
        startObject("<< /Type /Pages /Kids [${(0 until pageCount).joinToString(" ") { "${3 + it * 3} 0 R" }}] /Count $pageCount >>\nendobj\n")
        for (page in 1..pageCount) {
            val bitmap = renderBitmap(page, PDF_IMAGE_SCALE)
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val imageBytes = ByteArrayOutputStream()
            DeflaterOutputStream(imageBytes).use { stream ->
                val rgb = ByteArray(pixels.size * 3)
                pixels.forEachIndexed { index, pixel ->
                    rgb[index * 3] = (pixel shr 16).toByte()
                    rgb[index * 3 + 1] = (pixel shr 8).toByte()
                    rgb[index * 3 + 2] = pixel.toByte()
                }
                stream.write(rgb)
            }
            val objectId = offsetList.size + 1
            startObject("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $mediaBox] /Resources << /XObject << /Im0 ${objectId + 2} 0 R >> >> /Contents ${objectId + 1} 0 R >>\nendobj\n")
            val content = String.format(Locale.ROOT, "q %.2f 0 0 %.2f 0 0 cm /Im0 Do Q", size.width, size.height)
            startObject("<< /Length ${content.length} >>\nstream\n$content\nendstream\nendobj\n")
            startObject("<< /Type /XObject /Subtype /Image /Width ${bitmap.width} /Height ${bitmap.height} /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${imageBytes.size()} >>\nstream\n")
            imageBytes.writeTo(output)
            write("\nendstream\nendobj\n")
            bitmap.recycle()
        }
        val xrefOffset = output.size()
        write("xref\n0 ${offsetList.size + 1}\n0000000000 65535 f \n")
        offsetList.forEach { write(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        write("trailer\n<< /Size ${offsetList.size + 1} /Root 1 0 R >>\nstartxref\n$xrefOffset\n%%EOF\n")
        completionBlock(output.toByteArray())
    }

    /** Writes the PDF to the cache folder as pdfFilename, or a report's title, with one ".pdf". */
    @Suppress("UNCHECKED_CAST")
    fun renderPdf(completionBlock: (String) -> Unit) {
        renderPdfBytes { bytes ->
            val name = pdfFilename.ifEmpty { Util.dictionaryString(dataSource["data"] as? Map<String, Any?> ?: mapOf(), "title") }.ifEmpty { "document" }.replace('/', '-')
            val file = File(UiUtil.ctx.cacheDir, if (name.endsWith(".pdf")) name else "$name.pdf")
            file.writeBytes(bytes)
            completionBlock(file.absolutePath)
        }
    }

    /** The value at a "root.path" of dataSource, or null. */
    fun valueForKeyPath(keyPath: String): Any? {
        var value: Any? = dataSource
        for (key in keyPath.split(".")) {
            value = (value as? Map<*, *>)?.get(key) ?: return null
        }
        return value
    }

    private fun resolve(value: Any?): Any? = when (value) {
        is String -> when {
            value.contains("|kvc:") -> {
                val found = valueForKeyPath(value.substringAfter("|kvc:"))
                if (found == null || found.toString().isEmpty()) value.substringBefore("|kvc:") else found
            }
            value.startsWith("kvc:") -> valueForKeyPath(value.removePrefix("kvc:"))
            else -> value
        }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map -> value.forEach { (key, item) -> map[key.toString()] = resolve(item) } }
        is List<*> -> value.map { resolve(it) }
        else -> value
    }

    companion object {
        const val PDF_IMAGE_SCALE = 2.0

        val pageSizeDictionary: Map<String, CGSize> = mapOf(
            "US Letter" to CGSizeMake(612.0, 792.0),
            "A4" to CGSizeMake(595.0, 842.0),
            "A5" to CGSizeMake(420.0, 595.0)
        )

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
