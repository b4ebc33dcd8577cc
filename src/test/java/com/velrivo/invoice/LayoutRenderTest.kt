/*
 * Seeds invoices, clients and a payment, drives MainActivity to documents, the layout list, a
 * client and the reports, and checks the pages drawn for preview, share, print and the PDF view.
 * Page text is captured by drawing into TextCanvas, which records every string passed to drawText
 * or drawTextRun. Each PDF is checked by counting its page objects and decoding one image stream
 * per page. The PrintManager shadow keeps the last adapter in a companion field, so tests clear it
 * before printing. The @Before step empties FileProvider's folder cache. After each action,
 * settle() gives background image work and delayed layout time to finish before anything is read.
 */
package com.velrivo.invoice

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import androidx.core.content.FileProvider
import com.velrivo.invoice.AppDriver.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.zip.InflaterInputStream

// Document and report pages drawn from their templates: the preview, the PDF (Share, Print) and the layout list.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp", shadows = [LayoutRenderTest.PrintService::class])
class LayoutRenderTest {

    // The host's print service: keeps the document handed to it.
    @Implements(PrintManager::class)
    class PrintService {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            // Stored for printedPdf to write out; returning null means no print job is handed
            // back.
            adapter = documentAdapter
            return null
        }

        companion object {
            var adapter: PrintDocumentAdapter? = null
        }
    }

    // FileProvider keeps the cache folder of the first test that shared a file; each test has its own
    @Before
    fun forgetSharedFolders() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    // what the print service is given to print
    private fun printedPdf(): ByteArray {
        // Writes all pages from the stored adapter into a cache file and reads it back as soon as
        // onWrite returns, so this relies on the adapter writing synchronously.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "printed.pdf")
        FileOutputStream(file).use { stream ->
            PrintService.adapter!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(stream.fd), null, object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        return file.readBytes()
    }

    // Records the texts drawn on a page canvas.
    class TextCanvas(bitmap: Bitmap) : Canvas(bitmap) {
        val texts = mutableListOf<String>()
        /**
         * Each overload records its slice of text and still draws it, so the bitmap receives the
         * page as well.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts.add(text); super.drawText(text, x, y, paint) }
        override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) { texts.add(String(text, index, count)); super.drawText(text, index, count, x, y, paint) }
        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts.add(text.substring(start, end)); super.drawText(text, start, end, x, y, paint) }
        override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts.add(String(text, index, count)); super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint) }
        override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts.add(text.substring(start, end)); super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint) }
        /**
         * Fragments are joined with spaces, so a phrase drawn in several calls is found only where
         * its pieces meet at a space.
         */
        val text get() = texts.joinToString(" ")
    }

    /**
     * Draws onto a fresh bitmap of the given size and returns the text that was recorded.
     */
    private fun drawnText(width: Int, height: Int, draw: (Canvas) -> Unit): String =
        TextCanvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).also(draw).text

    // lets the image preparation thread finish and its callback, the layout and the delayed retries run
    private fun settle() = repeat(20) { Thread.sleep(10); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Pops to Home first, so the drawer button is reachable from whatever screen is open.
     */
    private fun openFromDrawer(activity: MainActivity, text: String) {
        activity.topViewController!!.popToRootViewController()
        AppDriver.idle()
        AppDriver.tap((activity.topViewController as HomeViewController).navigationBar.buttonLeft)
        AppDriver.tap(activity.menuViewController.rootView, text)
    }

    /**
     * Opens the last item of the bottom toolbar, taps the given action label, then settles.
     */
    private fun tapAction(activity: MainActivity, text: String) {
        val top = activity.topViewController!!
        AppDriver.tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
        AppDriver.tap(top.rootView, text)
        settle()
    }

    /**
     * The same as tapAction, but opened from the navigation bar's right button.
     */
    private fun tapNavAction(activity: MainActivity, text: String) {
        val top = activity.topViewController!!
        AppDriver.tap(top.navigationBar.buttonRight)
        AppDriver.tap(top.rootView, text)
        settle()
    }

    /**
     * Each line is quantity 1 at rate 10.0 and taxable, with the document taxed at 10% VAT; the
     * tests therefore expect 11.00 of total per line.
     */
    private fun seedInvoice(number: String, clientName: String, lineCount: Int): Document {
        val companyId = Company.currentCompany.companyId
        val client = Client().apply { clientId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; name = clientName; billingAddress1 = "12 Harbour Road" }
        Client.update(client)
        val document = Document.defaultDocument().apply { documentNumber = number; clientId = client.clientId; date = Date(); taxRate1 = 10.0; taxLabel1 = "VAT" }
        for (i in 1..lineCount) DocumentItem.update(DocumentItem().apply { DocumentItem.applyDefaultFields(this); documentId = document.documentId; summary = "Line $number-$i"; quantity = 1.0; rate = 10.0; taxable = true })
        Document.update(document)
        return document
    }

    // the pages of a PDF: the page count, and each page's image as a Bitmap
    private fun pdfPages(bytes: ByteArray): List<Bitmap> {
        // ISO-8859-1 maps each byte to one char, so regex offsets in this text are byte offsets
        // into the PDF.
        val text = String(bytes, Charsets.ISO_8859_1)
        // The negative lookahead keeps "/Type /Pages" from being counted as a page.
        val pageCount = Regex("/Type /Page(?![a-z])").findAll(text).count()
        // Each image header gives width, height and compressed length, and the data starts right
        // after "stream" and its newline; the image count must equal the page count.
        return Regex("/Width (\\d+) /Height (\\d+) .*?/Length (\\d+) >>\nstream\n").findAll(text).map { match ->
            val (width, height, length) = match.destructured
            // Inflates the stream as raw 8-bit RGB, three bytes per pixel.
            val rgb = InflaterInputStream(bytes.inputStream(match.range.last + 1, length.toInt())).readBytes()
            // Packs each RGB triple into an opaque ARGB int; for example, bytes 0x10 0x20 0x30
            // give 0xFF102030.
            val pixels = IntArray(rgb.size / 3) { 0xFF shl 24 or (rgb[it * 3].toInt() and 0xFF shl 16) or (rgb[it * 3 + 1].toInt() and 0xFF shl 8) or (rgb[it * 3 + 2].toInt() and 0xFF) }
            Bitmap.createBitmap(pixels, width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        }.toList().also { assertEquals(pageCount, it.size) }
    }

    private fun sharedFile(): File {
        // The share starts a chooser wrapping the real intent; the last path segment of its stream
        // Uri names the file in the cache folder.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        return File(RuntimeEnvironment.getApplication().cacheDir, uri.lastPathSegment!!)
    }

    @Test
    fun invoicePreviewShareAndPrintGiveEveryPage() {
        val activity = AppDriver.start()
        // 40 lines run onto a second page, and the second invoice's number holds a slash for the
        // file-name check at the end.
        seedInvoice("INV-7101", "Northwind Traders", 40)
        seedInvoice("INV/7102", "Fabrikam", 1)
        openFromDrawer(activity, Language.invoiceInvoices)
        AppDriver.tap(activity.topViewController!!.rootView, "INV-7101")
        val controller = activity.topViewController as DocumentViewController
        AppDriver.tap(controller.rootView, Language.preview)
        settle()

        // the Preview tab draws the first page: number, client and the first lines
        val preview = controller.rootView.all<LayoutRenderView>().single()
        val previewText = drawnText(preview.width, preview.height) { preview.draw(it) }
        // A space is appended to the drawn text and to the line names, so "Line INV-7101-1 "
        // cannot match the start of "Line INV-7101-10".
        listOf("INV-7101", "Northwind Traders", "Line INV-7101-1 ", "Line INV-7101-20 ").forEach { assertTrue(it, "$previewText ".contains(it)) }

        // Share (toolbar): one PDF named after the number, two pages, the second with the last line and the totals
        AppDriver.tap(controller.bottomToolbar.getChildAt(controller.bottomToolbar.childCount - 1))
        settle()
        val file = sharedFile()
        assertEquals("INV-7101.pdf", file.name)
        val pages = pdfPages(file.readBytes())
        assertEquals(2, pages.size)
        val render = controller.document.layoutRender
        // Page 2 at 612 by 792 points; 40 lines at 10.0 give 400, and 10% VAT adds 40, so $440.00
        // is expected.
        val lastPageText = drawnText(612, 792) { render.render(it, 2) }
        listOf("Line INV-7101-40", "Total", "$440.00").forEach { assertTrue(it, lastPageText.contains(it)) }
        // the PDF's pages are the pages the preview draws
        assertTrue(pages[0].sameAs(render.renderBitmap(1, LayoutRender.PDF_IMAGE_SCALE)))
        assertTrue(pages[1].sameAs(render.renderBitmap(2, LayoutRender.PDF_IMAGE_SCALE)))

        // Print (the actions, shown once the toolbar has switched documents) hands the print service that PDF
        val buttons = if (controller.buttonNext.button.enabled) listOf(controller.buttonNext, controller.buttonPrevious) else listOf(controller.buttonPrevious, controller.buttonNext)
        buttons.forEach { AppDriver.tap(it.button) }
        assertEquals("INV-7101", controller.document.documentNumber)
        // Cleared so the comparison below can only use the adapter from this print.
        PrintService.adapter = null
        tapNavAction(activity, Language.print)
        // The printed bytes must equal the shared file byte for byte.
        assertTrue(printedPdf().contentEquals(file.readBytes()))

        // a number with a slash is shared under a file name without it
        AppDriver.pressBack(activity)
        AppDriver.tap(activity.topViewController!!.rootView, "INV/7102")
        val other = activity.topViewController as DocumentViewController
        AppDriver.tap(other.bottomToolbar.getChildAt(other.bottomToolbar.childCount - 1))
        settle()
        // The slash in INV/7102 is replaced by a dash in the shared file name.
        assertEquals("INV-7102.pdf", sharedFile().name)
    }

    @Test
    fun layoutListAndEveryLayoutDrawTheInvoice() {
        val activity = AppDriver.start()
        val document = seedInvoice("INV-7201", "Contoso Ltd", 3)

        // the layout list: each layout's preview draws the sample invoice
        openFromDrawer(activity, Language.invoiceTemplates)
        settle()
        val list = activity.topViewController as TemplateOptionListViewController
        // Only tiles that are shown and have a width are counted, and one is expected per template
        // option.
        val tiles = list.rootView.all<LayoutRenderView>().filter { it.isShown && it.width > 0 }
        assertEquals(list.templateOptionList.size, tiles.size)
        tiles.forEach { tile -> assertTrue(drawnText(tile.width, tile.height) { tile.draw(it) }.contains(list.templateDocument.documentNumber)) }

        // every document template draws the invoice's number, client, lines and total
        val invoice = Document.findById(document.documentId)!!.apply { expand() }
        // The template count is pinned, so adding or dropping a template fails here before the
        // loop runs.
        assertEquals(14, Template.templateList.size)
        for (template in Template.templateList) {
            // Each template draws its own clone, so the loaded invoice keeps its template option.
            val render = invoice.clone.apply { templateOption = TemplateOption().apply { templateId = template.templateId; expand() } }.layoutRender
            // Page 1 at 612 by 842; three lines at 10.0 plus 10% VAT give the $33.00 checked.
            val text = drawnText(612, 842) { render.render(it, 1) }
            listOf("INV-7201", "Contoso Ltd", "Line INV-7201-3", "$33.00").forEach { assertTrue(template.templateId + ": " + it, text.contains(it)) }
        }
    }

    @Test
    fun clientStatementAndReportsDrawTitleRangeTableAndChart() {
        val activity = AppDriver.start()
        val document = seedInvoice("INV-7301", "Litware Inc", 2)
        // A payment of 5.0 against the seeded invoice, so the statement and reports have a payment
        // to list.
        DocumentPayment.update(DocumentPayment().apply { documentPaymentId = SqliteUtil.newId; userId = User.currentUserId; documentId = document.documentId; amount = 5.0; date = Date() })
        // the first page as the app set it up: its report template and data
        fun LayoutRender.text(): String = drawnText(612, 792) { render(it, 1) }

        // the client statement shown on the client's screen
        openFromDrawer(activity, Language.invoiceClients)
        AppDriver.tap(activity.topViewController!!.rootView, "Litware Inc")
        settle()
        // The client screen must hold exactly one rendered view, the statement.
        val statement = activity.topViewController!!.rootView.all<LayoutRenderView>().single().layoutRender
        val statementText = statement.text()
        // The date range is read from the render's own data, so the check holds for whatever range
        // it chose.
        listOf("Client Statement", statement.valueForKeyPath("data.dateRange").toString(), "INV-7301", "Current Due").forEach { assertTrue(it, statementText.contains(it)) }

        // each report tab: title, range, table and chart
        openFromDrawer(activity, Language.invoiceReports)
        val report = activity.topViewController as ReportViewController
        // Only report groups whose tab label is on screen are visited.
        for (group in ReportGroupType.entries.filter { AppDriver.find(report.rootView, ReportGroupType.text(it)) != null }) {
            AppDriver.tap(report.rootView, ReportGroupType.text(group))
            for (type in ReportGroupType.reportTypeList(group)) {
                AppDriver.tap(report.rootView, ReportType.text(type))
                val render = report.layoutRender
                val text = render.text()
                // Expected texts come from the render's data source: the template type name, the
                // range, the first table cell, and, when present, the first chart series name and
                // the percentage text of the largest pie slice.
                val data = render.dataSource["data"] as Map<*, *>
                val expected = mutableListOf(Template.templateTypeName(report.templateType), data["dateRange"].toString(), ((data["tableData"] as List<*>)[0] as List<*>)[0].toString())
                (data["chartData"] as? List<*>)?.let { expected.add((it[0] as ChartData).name) }
                (data["pieChartData"] as? List<*>)?.maxByOrNull { (it as PieChartItem).percentage }?.let { expected.add((it as PieChartItem).percentageText) }
                expected.forEach { assertTrue("$type: $it", text.contains(it)) }
            }
        }

        // View Report shows the PDF, Print hands it to the print service, Share names the file after the report
        tapAction(activity, Language.viewReport)
        // The viewed PDF is kept to compare with the printed one.
        val viewed = (activity.topViewController as PdfViewController).byteArray!!
        assertTrue(pdfPages(viewed).isNotEmpty())
        AppDriver.pressBack(activity)
        PrintService.adapter = null
        tapAction(activity, Language.print)
        // Printing must hand over the same bytes the viewer shows.
        assertTrue(printedPdf().contentEquals(viewed))
        tapAction(activity, Language.share)
        // Share names the file after the report the loop left selected.
        assertEquals("Client Aging.pdf", sharedFile().name)
    }
}
