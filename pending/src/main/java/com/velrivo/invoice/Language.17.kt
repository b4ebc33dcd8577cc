/*
 * Supplies the label strings for invoices and template options, choosing on each read between the
 * app's Android string resources and a JSON dictionary of translations. setup() has to run before
 * a translated language can be used. It reads the chosen language from SharedPreferences and then
 * either parses an asset file named after that language or, for English, restores an optional
 * dictionary saved in preferences. The result is kept in shared companion fields. Each label
 * property reads useSystemLanguage when accessed and either asks Resources for its string id or
 * passes its own name as the key to lookupInDictionary.
 */
package com.velrivo.invoice

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream

/**
 * The class has no instance members, so callers always go through the companion object, for
 * example Language.invoiceLabelItem.
 */
class Language {

    /**
     * The fields here are companion-level, so one setup() call changes the labels for every caller
     * in the process until setup() runs again.
     */
    companion object {

        /**
         * Resolved again on every access rather than cached. The !! throws NullPointerException
         * whenever App.getAppContext() returns null, and that includes reads of resources and the
         * asset load in setup().
         */
        private val appContext: Context get() = App.getAppContext()!!

        /**
         * Starts as true, so before any setup() call every label property reads from Android
         * resources and never touches the uninitialised dictionary. Only setup() can change it,
         * because the setter is private.
         */
        var useSystemLanguage = true
            private set
        /**
         * Holds translations keyed by the label property names. It is lateinit, so calling
         * lookupInDictionary before setup() has assigned it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var dictionary: MutableMap<String, String>
        /**
         * The language name that setup() last applied successfully. It is read only as the
         * fallback for the "languageName" key in lookupInDictionary.
         */
        private lateinit var appLanguage: String

        /**
         * Each label property uses this for the system-language path, and each read fetches it
         * again from the current application context.
         */
        val resources: Resources get() = appContext.getResources()

        // Loads the translation dictionary for the language stored in the preferences
        fun setup(sharedPreferences: SharedPreferences, filesDir: String) {
            // When the key has never been stored, the default "English" is returned, so a first
            // run takes the system-language branch below.
            val languageCode: String = sharedPreferences.getString("appLanguage", "English") as String
            // appLanguage and useSystemLanguage are set only once the dictionary for the new
            // language has been assigned. If loading throws, they keep describing the previous
            // language.
            // This is an exact, case-sensitive match, so "english" would be treated as a
            // translated language and looked up as an asset file.
            val systemLanguage: Boolean = languageCode.equals("English")
            // Any other stored value is treated as the name of a translation file in the app's
            // assets.
            if (!systemLanguage) {

                // For example, a stored value of "French" opens the asset "language/French.json".
                val languageFilename: String = "language/$languageCode.json"
                try {
                    // A missing asset makes open() throw an IOException. That exception is
                    // rethrown by the first catch below, and none of the three fields has been
                    // touched at that point.
                    val input: InputStream = appContext.getAssets().open(languageFilename)
                    // The buffer is sized from available() and filled by a single read() call, and
                    // its contents are what gets parsed below.
                    val size: Int = input.available()
                    val buffer = ByteArray(size)
                    input.read(buffer)
                    input.close()

                    // The anonymous TypeToken subclass captures the full generic type
                    // MutableMap<String, String> so that Gson can build a map of strings. Kotlin's
                    // String(ByteArray) decodes the bytes as UTF-8.
                    dictionary = Gson().fromJson(String(buffer), object: TypeToken<MutableMap<String, String>>() {}.type)
                    appLanguage = languageCode
                    useSystemLanguage = false

                    // This runs after appLanguage and useSystemLanguage have already switched to
                    // the new language. Anything it throws leaves that new state in place, unlike
                    // failures earlier in the try block.
                    checkDictionary()
                } catch (ex: IOException) {
                    // Rethrown unchanged so that callers see the original I/O failure, such as a
                    // missing asset.
                    throw ex
                } catch (ex: IllegalStateException) {
                    // Any IllegalStateException raised inside the try block becomes an IOException
                    // without a message or cause. Callers therefore handle both kinds of failure
                    // by catching IOException, and other exception types pass through as they are.
                    throw IOException()
                }

            } else {
                // The English path reads no asset file. Because useSystemLanguage becomes true,
                // the label properties use Android resources from here on.
                appLanguage = languageCode
                useSystemLanguage = true
                // Looks for a dictionary saved earlier as a JSON string under
                // "appLanguageDictionary". In this branch only direct callers of
                // lookupInDictionary see it, because the label properties bypass the dictionary.
                val existingLanguageMap: String? = sharedPreferences.getString("appLanguageDictionary", null)
                // For a null check, the identity comparison !== null gives the same result as !=
                // null.
                if (existingLanguageMap!==null) {
                    dictionary = Gson().fromJson(existingLanguageMap, object: TypeToken<MutableMap<String, String>>() {}.type)
                } else {
                    // With no saved dictionary, an empty map still initialises the lateinit field,
                    // so lookupInDictionary works and returns fallbacks instead of throwing.
                    dictionary = mutableMapOf()
                }

            }
        }

        /**
         * Resolves a key in three steps: the dictionary value if one is present, then appLanguage
         * when the key is "languageName", then a fixed placeholder. With dictionary
         * {"invoiceLabelItem": "Article"} and appLanguage "French", the key "invoiceLabelItem"
         * gives "Article", "languageName" gives "French" and "invoiceLabelFob" gives "[MISSING
         * TEXT]". It does not check useSystemLanguage.
         */
        fun lookupInDictionary(key: String): String {

            var translation: String? = dictionary.get(key)
            if (translation!==null) {
                return translation
            } else {
                // A "languageName" entry in the dictionary wins over this fallback, because the
                // dictionary is consulted first.
                if (key=="languageName") {
                    return appLanguage
                } else {
                    // Callers get a visible placeholder rather than null or an exception, so a
                    // translation file that lacks a key still renders.
                    return "[MISSING TEXT]"
                }
            }
        }

        /**
         * Sets the pattern every property below repeats. The R.string id and the dictionary key
         * are both spelled exactly like the property name, so a new label needs a matching
         * resource entry and matching keys in each language JSON file.
         */
        val invoiceLabelPartial: String
            get() {
                // The branch is evaluated on every read, so after setup() switches language the
                // next access returns the new text without any cached value to clear.
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelPartial)
                else lookupInDictionary("invoiceLabelPartial")
            }

        val invoiceLabelBalanceDue: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelBalanceDue)
                else lookupInDictionary("invoiceLabelBalanceDue")
            }

        val invoiceLabelClient: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelClient)
                else lookupInDictionary("invoiceLabelClient")
            }

        val invoiceLabelInvoiceNumber: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelInvoiceNumber)
                else lookupInDictionary("invoiceLabelInvoiceNumber")
            }

        val invoiceLabelCurrentDue: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelCurrentDue)
                else lookupInDictionary("invoiceLabelCurrentDue")
            }

        val invoiceLabelOverdue: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelOverdue)
                else lookupInDictionary("invoiceLabelOverdue")
            }

        /**
         * Dictionary keys are matched case-sensitively, so a JSON file that spells this key
         * differently yields "[MISSING TEXT]" in translated mode while English still shows the
         * resource string.
         */
        val invoiceLabelOverdueThirty: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelOverdueThirty)
                else lookupInDictionary("invoiceLabelOverdueThirty")
            }

        val invoiceLabelOverdueSixty: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelOverdueSixty)
                else lookupInDictionary("invoiceLabelOverdueSixty")
            }

        val invoiceLabelOverdueNinety: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelOverdueNinety)
                else lookupInDictionary("invoiceLabelOverdueNinety")
            }

        val invoiceLabelOverdueMore: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelOverdueMore)
                else lookupInDictionary("invoiceLabelOverdueMore")
            }

        val invoiceLabelShipping: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShipping)
                else lookupInDictionary("invoiceLabelShipping")
            }

        val invoiceLabelShippingInfo: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShippingInfo)
                else lookupInDictionary("invoiceLabelShippingInfo")
            }

        val invoiceLabelShipTo: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShipTo)
                else lookupInDictionary("invoiceLabelShipTo")
            }

        val invoiceLabelShipFee: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShipFee)
                else lookupInDictionary("invoiceLabelShipFee")
            }

        val invoiceLabelShipDate: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShipDate)
                else lookupInDictionary("invoiceLabelShipDate")
            }

        val invoiceLabelShipVia: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelShipVia)
                else lookupInDictionary("invoiceLabelShipVia")
            }

        val invoiceLabelTrackingNumber: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelTrackingNumber)
                else lookupInDictionary("invoiceLabelTrackingNumber")
            }

        val invoiceLabelFob: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelFob)
                else lookupInDictionary("invoiceLabelFob")
            }

        /**
         * If a label reads the wrong text in only one mode, check both sources: a resource entry
         * affects only system mode, and a dictionary entry affects only translated mode.
         */
        val invoiceLabelItem: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelItem)
                else lookupInDictionary("invoiceLabelItem")
            }

        val invoiceLabelAverageRate: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelAverageRate)
                else lookupInDictionary("invoiceLabelAverageRate")
            }

        val invoiceLabelName: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelName)
                else lookupInDictionary("invoiceLabelName")
            }

        val invoiceLabelLogo: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.invoiceLabelLogo)
                else lookupInDictionary("invoiceLabelLogo")
            }

        /**
         * Template option labels follow the same dispatch as the invoice labels above. Their keys
         * share the "templateOption" prefix in both the resources and the JSON files.
         */
        val templateOptionBasic: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionBasic)
                else lookupInDictionary("templateOptionBasic")
            }

        val templateOptionBaseTemplate: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionBaseTemplate)
                else lookupInDictionary("templateOptionBaseTemplate")
            }

        val templateOptionAppearance: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionAppearance)
                else lookupInDictionary("templateOptionAppearance")
            }

        val templateOptionPageSize: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionPageSize)
                else lookupInDictionary("templateOptionPageSize")
            }

        val templateOptionPageLandscape: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionPageLandscape)
                else lookupInDictionary("templateOptionPageLandscape")
            }

        val templateOptionPageMargin: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionPageMargin)
                else lookupInDictionary("templateOptionPageMargin")
            }

        val templateOptionContentMargin: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionContentMargin)
                else lookupInDictionary("templateOptionContentMargin")
            }

        val templateOptionTextFont: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionTextFont)
                else lookupInDictionary("templateOptionTextFont")
            }

        val templateOptionTextSize: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionTextSize)
                else lookupInDictionary("templateOptionTextSize")
            }

        val templateOptionStyleColor: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionStyleColor)
                else lookupInDictionary("templateOptionStyleColor")
            }

        val templateOptionDecoration: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionDecoration)
                else lookupInDictionary("templateOptionDecoration")
            }

        /**
         * Getters like this one rely on setup() having assigned dictionary whenever
         * useSystemLanguage is false, and that holds because both fields are set together in
         * setup().
         */
        val templateOptionImageAlpha: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionImageAlpha)
                else lookupInDictionary("templateOptionImageAlpha")
            }

        val templateOptionHeaderImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionHeaderImage)
                else lookupInDictionary("templateOptionHeaderImage")
            }

        val templateOptionImageInsetMargin: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionImageInsetMargin)
                else lookupInDictionary("templateOptionImageInsetMargin")
            }

        val templateOptionImageGradient: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionImageGradient)
                else lookupInDictionary("templateOptionImageGradient")
            }

        val templateOptionImageHeight: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionImageHeight)
                else lookupInDictionary("templateOptionImageHeight")
            }

        val templateOptionFooterImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionFooterImage)
                else lookupInDictionary("templateOptionFooterImage")
            }

        val templateOptionFooterImageGradient: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionFooterImageGradient)
                else lookupInDictionary("templateOptionFooterImageGradient")
            }

        val templateOptionFooterImageHeight: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionFooterImageHeight)
                else lookupInDictionary("templateOptionFooterImageHeight")
            }

        val templateOptionLeftImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionLeftImage)
                else lookupInDictionary("templateOptionLeftImage")
            }

        val templateOptionRightImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionRightImage)
                else lookupInDictionary("templateOptionRightImage")
            }

        val templateOptionFirstPageImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionFirstPageImage)
                else lookupInDictionary("templateOptionFirstPageImage")
            }

        /**
         * A wrong spelling of the key string here would compile and simply show the placeholder in
         * translated mode, so keep the key identical to the property name.
         */
        val templateOptionBackgroundImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionBackgroundImage)
                else lookupInDictionary("templateOptionBackgroundImage")
            }

        val templateOptionWatermark: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionWatermark)
                else lookupInDictionary("templateOptionWatermark")
            }

        val templateOptionWatermarkImage: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionWatermarkImage)
                else lookupInDictionary("templateOptionWatermarkImage")
            }

        val templateOptionWatermarkImageHeight: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionWatermarkImageHeight)
                else lookupInDictionary("templateOptionWatermarkImageHeight")
            }

        val templateOptionCompany: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompany)
                else lookupInDictionary("templateOptionCompany")
            }

        val templateOptionCompanyLogo: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompanyLogo)
                else lookupInDictionary("templateOptionCompanyLogo")
            }

        val templateOptionCompanyName: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompanyName)
                else lookupInDictionary("templateOptionCompanyName")
            }

        val templateOptionCompanyAddress: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompanyAddress)
                else lookupInDictionary("templateOptionCompanyAddress")
            }

        val templateOptionCompanyEIN: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompanyEIN)
                else lookupInDictionary("templateOptionCompanyEIN")
            }

        /**
         * The same dispatch ends here. Adding a property after this one means adding its R.string
         * entry and a dictionary key with the same spelling.
         */
        val templateOptionCompanyVAT: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.templateOptionCompanyVAT)
                else lookupInDictionary("templateOptionCompanyVAT")
            }
    }
}
