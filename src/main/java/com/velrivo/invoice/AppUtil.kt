package com.velrivo.invoice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.text.InputType
import androidx.core.content.FileProvider
import com.firebase.ui.auth.AuthUI
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

class AppUtil {

    companion object {

        @get:JvmName("inputTypeDecimalValue")
        val inputTypeDecimal: Int
            get() = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        fun getInputTypeDecimal(): Int {
            return inputTypeDecimal
        }

        /**
         * The text of a bundled asset, such as "json/currency.json"; "" when it is missing.
         */
        fun loadJsonFromAsset(path: String): String {
            return try {
                UiUtil.ctx.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (e: Exception) {
                stringEmpty
            }
        }

        /**
         * A random id made on first use and kept in the preferences, so it stays the same for this
         * install.
         */
        val deviceUuid: String
            get() {
                var uuid = readPreferenceString("deviceUuid")
                if (uuid.isEmpty()) {
                    uuid = UUID.randomUUID().toString()
                    writePreferenceString("deviceUuid", uuid)
                }
                return uuid
            }

        val osVersion: String
            get() = Build.VERSION.RELEASE

        //-------------------------------------------------------------------------//
        // AppUtil - Share, print and preview
        //-------------------------------------------------------------------------//

        /**
         * Files are handed to other apps through the FileProvider declared in the manifest.
         */
        private fun fileUri(file: File): Uri {
            return FileProvider.getUriForFile(UiUtil.ctx, UiUtil.ctx.packageName + ".fileprovider", file)
        }

        fun sharePdfFile(filename: String, subject: String = stringEmpty, body: String = stringEmpty) {
            shareFile(File(filename), "application/pdf", subject, body)
        }

        fun sharePdf(pdfFile: String) {
            sharePdfFile(pdfFile)
        }

        fun shareCsvFile(filename: String) {
            shareFile(File(filename), "text/csv", stringEmpty, stringEmpty)
        }

        private fun shareFile(file: File, mimeType: String, subject: String, body: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_STREAM, fileUri(file))
            if (subject.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            if (body.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, body)
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, null))
        }

        fun printPdf(pdfBytes: ByteArray) {
            printPdfBytes(pdfBytes)
        }

        /**
         * Hands the PDF to the Android print service as one document.
         */
        fun printPdfBytes(pdfBytes: ByteArray) {
            val printManager = UiUtil.ctx.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val adapter = object : PrintDocumentAdapter() {
                override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) {
                    if (cancellationSignal?.isCanceled == true) {
                        callback.onLayoutCancelled()
                        return
                    }
                    val info = PrintDocumentInfo.Builder("document.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build()
                    callback.onLayoutFinished(info, oldAttributes != newAttributes)
                }

                override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
                    try {
                        FileOutputStream(destination.fileDescriptor).use { it.write(pdfBytes) }
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                    } catch (e: Exception) {
                        callback.onWriteFailed(e.toString())
                    }
                }
            }
            printManager.print("document", adapter, PrintAttributes.Builder().build())
        }

        /**
         * Writes the PDF to a temporary file and opens it in a PDF viewer.
         */
        fun quickLookPdf(pdfBytes: ByteArray) {
            val file = File(UiUtil.ctx.cacheDir, "preview.pdf")
            file.writeBytes(pdfBytes)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri(file), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }

        /**
         * The local path of an image: the file itself for a file URL or path, otherwise the file a
         * download of the URL is kept in.
         */
        fun cachedImagePath(url: String): String {
            if (url.startsWith("file:")) {
                return Uri.parse(url).path ?: stringEmpty
            }
            if (url.startsWith("/")) {
                return url
            }
            val folder = File(UiUtil.ctx.cacheDir, "image")
            folder.mkdirs()
            return File(folder, TextUtil.md5(url)).absolutePath
        }

        //-------------------------------------------------------------------------//
        // AppUtil - Other apps
        //-------------------------------------------------------------------------//

        fun openMapApp(address: String) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }

        fun openPhoneApp(phone: String) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))))
        }

        fun sendTextEmail(email: String) {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(email))))
        }

        fun sendMessage(subject: String, body: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(intent, null))
        }

        fun shareUrl(url: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(intent, null))
        }

        fun openUrlInIntent(url: String) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /**
         * No companion app is known on Android, so there is nothing to open.
         */
        fun invokeStockApp() {
        }

        /**
         * Starts the intent from the app's activity; without an app that handles it nothing
         * happens.
         */
        private fun startActivity(intent: Intent) {
            try {
                UiUtil.ctx.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
            }
        }

        //-------------------------------------------------------------------------//
        // AppUtil - User, language and locale
        //-------------------------------------------------------------------------//

        fun getUserChatTopic(userId: String): String {
            return "user/$userId"
        }

        /**
         * The sign-in stand-in offers no provider.
         */
        fun authProviders(): List<AuthUI.IdpConfig> {
            return mutableListOf()
        }

        /**
         * The language codes that have a dictionary (Language.loadLocalizedDictionary), after
         * "system" for the device language.
         */
        private val supportedUserLanguageCodeList: List<String> = listOf("en", "es", "fr", "de", "zh-Hans", "zh-Hant", "ja", "ko", "it", "pt", "ru")

        fun getSupportedUserLanguageList(): List<KeyValuePair> {
            val list = mutableListOf(KeyValuePair("system", userLanguageName("system")))
            for (code in supportedUserLanguageCodeList) {
                list.add(KeyValuePair(code, userLanguageName(code)))
            }
            return list
        }

        /**
         * The name of a language in that language, such as "Deutsch" for "de".
         */
        fun userLanguageName(languageCode: String): String {
            if (languageCode.isEmpty() || languageCode == "system") {
                return Language.languageDefaultSystem
            }
            val locale = Locale.forLanguageTag(languageCode)
            return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        }

        /**
         * The chosen language, or the device's as an iOS-style tag: "en", "zh-Hans-CN",
         * "zh-Hant-TW".
         */
        val currentLanguageCode: String
            get() {
                val userLanguageCode = Setting.instance.userLanguageCode
                if (userLanguageCode.isNotEmpty() && userLanguageCode != "system") {
                    return userLanguageCode
                }
                val locale = Locale.getDefault()
                if (locale.language == "zh") {
                    val traditional = locale.script == "Hant" || (locale.script.isEmpty() && locale.country in listOf("TW", "HK", "MO"))
                    return if (traditional) "zh-Hant-TW" else "zh-Hans-CN"
                }
                return locale.language
            }

        /**
         * The ISO code of the device locale's currency; "" when the locale has no country.
         */
        fun getCurrentCurrencySymbol(): String {
            return try {
                java.util.Currency.getInstance(Locale.getDefault()).currencyCode
            } catch (e: Exception) {
                stringEmpty
            }
        }

        //-------------------------------------------------------------------------//
        // AppUtil - Preferences and files
        //-------------------------------------------------------------------------//

        fun readPreferenceString(key: String): String {
            return preferences().getString(key, stringEmpty) ?: stringEmpty
        }

        fun writePreferenceString(key: String, value: String) {
            preferences().edit().putString(key, value).apply()
        }

        private fun preferences(): android.content.SharedPreferences {
            return UiUtil.ctx.getSharedPreferences(UiUtil.ctx.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        /**
         * Deletes everything inside the folder and keeps the folder itself.
         */
        fun clearFolder(folder: File) {
            folder.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
