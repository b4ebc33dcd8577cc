/*
 * Shows a PDF taken from the in-memory byteArray or, when that is null, from the file named by
 * filename. The same share action appears in the action list and the bottom toolbar. Both fields
 * must be set before viewDidLoad, and an empty filename becomes "report.pdf". To share bytes, the
 * screen first writes them to a file of that name in the app's external documents directory and
 * shares its path; otherwise it shares filename itself.
 */
package com.velrivo.invoice

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileOutputStream
import yummypets.com.stevia.setBackgroundColor

class PdfViewController: AdViewController() {
	val pdfView = PDFView(UiUtil.ctx,null)
	var filename = stringEmpty
	var byteArray: ByteArray? = null

	override fun buildActionItemList(): List<ActionItem> {
		return arrayListOf(
			ActionItem.create(Language.share,R.drawable.icon_gray_share) {sharePdfFile()}
		)
	}

	override fun initBottomToolbar() {
		buildBottomToolbar(arrayListOf(
			ToolbarItem(R.drawable.icon_gray_share) {sharePdfFile()}
		))
	}

	override fun viewDidLoad() {
		super.viewDidLoad()

		this.contentView.addView(pdfView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
		pdfView.id = View.generateViewId()
		pdfView.setBackgroundColor(Color.ultraLightGray)
		if(filename.isEmpty()) filename = "report.pdf"
		// Both branches use the same viewer settings: vertical swiping, double-tap zoom, no
		// annotations, 20 spacing.
		byteArray?.let {
			pdfView.fromBytes(it).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true)
				.defaultPage(0).enableAnnotationRendering(false).enableAntialiasing(true).spacing(20).load()
		}?: pdfView.fromFile(File(filename)).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true)
			.defaultPage(0).enableAnnotationRendering(false).enableAntialiasing(true).spacing(20).load()
	}

	fun sharePdfFile() {
		byteArray?.let { sharePdfBytes() }?:AppUtil.sharePdfFile(filename)
	}

	fun sharePdfBytes() {
		val file = File(UiUtil.ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), filename)
		// Opening the stream replaces any earlier content of a file with the same name.
		if (!file.exists()) file.createNewFile()
		val fos = FileOutputStream(file)
		// sharePdfFile reaches this only when byteArray is set.
		fos.write(byteArray!!)
		fos.close()
		AppUtil.sharePdfFile(file.absolutePath)
	}

	/**
	 * Bound to permissionGranted, which writes and shares the bytes again.
	 */
	var notificationObserverPermissionGranted = NotificationObserver(::permissionGranted)

	fun permissionGranted(notification: Notification) {
		sharePdfBytes()
	}
}
