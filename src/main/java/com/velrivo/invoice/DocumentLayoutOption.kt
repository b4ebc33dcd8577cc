/*
 * Holds a document layout as a flat bag of string settings and converts it between the object, a
 * map, and JSON text. toDictionary writes every field under its own property name and passes the
 * seven positioned image fields through assetId. fromDictionary reads the same keys back through
 * Util.dictionaryString. jsonToOption decodes JSON, builds an option with fromDictionary and then
 * rewrites the image fields in place with slot-specific URL helpers. optionToJson goes the other
 * way and emits only the keys whose string value differs from a supplied defaults map.
 */
package com.velrivo.invoice

import com.velrivo.invoice.LayoutOptionUtil.Companion.assetId
import com.velrivo.invoice.LayoutOptionUtil.Companion.backgroundAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.firstPageAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.footerAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.headerAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.leftAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.rightAssetImageUrl
import com.velrivo.invoice.LayoutOptionUtil.Companion.watermarkAssetImageUrl
import com.beust.klaxon.JsonObject

/**
 * Mutable settings holder whose fields all start as stringEmpty and are read and written only as
 * strings, even where the name suggests a number, colour or flag, because this class never parses
 * them. Any field added here must also get a matching key in both toDictionary and fromDictionary,
 * or it will be dropped by getClone and by JSON round trips.
 */
class DocumentLayoutOption {
    var pageSize = stringEmpty
    var contentMargin = stringEmpty
    var pageMargin = stringEmpty
    var pageLandscape = stringEmpty
    var textFontName = stringEmpty
    var textFontScale = stringEmpty
    var styleColor = stringEmpty
    /**
     * firstPageImage is one of seven image fields (first page, background, watermark, header,
     * footer, left, right) that toDictionary passes through assetId and populateImageUrl rewrites
     * with a slot-specific URL helper; the Alpha, Height, Width, Gradient and InsetMargin fields
     * beside them are copied unchanged.
     */
    var firstPageImage = stringEmpty
    var firstPageImageAlpha = stringEmpty
    var backgroundImage = stringEmpty
    var backgroundImageAlpha = stringEmpty
    var watermarkImage = stringEmpty
    var watermarkImageAlpha = stringEmpty
    var watermarkImageHeight = stringEmpty
    var headerImage = stringEmpty
    var headerImageAlpha = stringEmpty
    var headerImageHeight = stringEmpty
    var headerImageGradient = stringEmpty
    var headerImageInsetMargin = stringEmpty
    var footerImage = stringEmpty
    var footerImageAlpha = stringEmpty
    var footerImageHeight = stringEmpty
    var footerImageGradient = stringEmpty
    var footerImageInsetMargin = stringEmpty
    var leftImage = stringEmpty
    var leftImageAlpha = stringEmpty
    var leftImageWidth = stringEmpty
    var leftImageGradient = stringEmpty
    var leftImageInsetMargin = stringEmpty
    var rightImage = stringEmpty
    var rightImageAlpha = stringEmpty
    var rightImageWidth = stringEmpty
    var rightImageGradient = stringEmpty
    var rightImageInsetMargin = stringEmpty
    /**
     * Unlike the seven positioned image fields, companyLogo is never passed through assetId or a
     * URL helper, so every conversion keeps it exactly as stored.
     */
    var companyLogo = stringEmpty
    var companyName = stringEmpty
    var companyAddress = stringEmpty
    var companyEin = stringEmpty
    var companyVat = stringEmpty
    var companyEmail = stringEmpty
    var companyContact = stringEmpty
    var companyPhone = stringEmpty
    var companyMobile = stringEmpty
    var companyFax = stringEmpty
    var companyWebsite = stringEmpty
    var companyExtra = stringEmpty
    var documentType = stringEmpty
    var documentPurchaseOrderNumber = stringEmpty
    /**
     * documentPaidImage is also outside the assetId and URL handling and is copied verbatim in
     * both directions.
     */
    var documentPaidImage = stringEmpty
    var due = stringEmpty
    var terms = stringEmpty
    var shipping = stringEmpty
    var currency = stringEmpty
    var verticalLine = stringEmpty
    var striped = stringEmpty
    var line = stringEmpty
    var code = stringEmpty
    var quantity = stringEmpty
    var discount = stringEmpty
    var tax = stringEmpty
    var payment = stringEmpty
    var comment = stringEmpty
    var note = stringEmpty

    /**
     * Copies by serializing to a map and parsing it back rather than field by field, so the clone
     * has only the fields both conversions know about. Its seven image fields hold the value
     * assetId returned, not the original strings. For example, if populateImageUrl has already
     * turned headerImage into URL form, the clone holds assetId of that URL.
     */
    fun getClone(): DocumentLayoutOption {
        return fromDictionary(this.toDictionary() as Map<String, Any>)
    }

    /**
     * Builds a Klaxon JsonObject with one entry per field, keyed by the exact property name; these
     * keys are the only ones fromDictionary reads and optionToJson can emit. Entry order is not
     * significant, since every reader looks values up by key.
     */
    fun toDictionary(): JsonObject {
        val mutableMap = JsonObject()

        mutableMap["pageSize"] = pageSize
        mutableMap["contentMargin"] = contentMargin
        mutableMap["pageMargin"] = pageMargin
        mutableMap["pageLandscape"] = pageLandscape
        mutableMap["textFontName"] = textFontName
        mutableMap["textFontScale"] = textFontScale
        mutableMap["styleColor"] = styleColor
        // The map stores assetId of the field rather than the field itself, so a value that
        // populateImageUrl expanded is reduced again before it is cloned or saved.
        mutableMap["firstPageImage"] = assetId(firstPageImage)
        mutableMap["firstPageImageAlpha"] = firstPageImageAlpha
        mutableMap["backgroundImage"] = assetId(backgroundImage)
        mutableMap["backgroundImageAlpha"] = backgroundImageAlpha
        mutableMap["watermarkImage"] = assetId(watermarkImage)
        mutableMap["watermarkImageAlpha"] = watermarkImageAlpha
        mutableMap["watermarkImageHeight"] = watermarkImageHeight
        mutableMap["headerImage"] = assetId(headerImage)
        mutableMap["headerImageAlpha"] = headerImageAlpha
        mutableMap["headerImageHeight"] = headerImageHeight
        mutableMap["headerImageGradient"] = headerImageGradient
        mutableMap["headerImageInsetMargin"] = headerImageInsetMargin
        mutableMap["footerImage"] = assetId(footerImage)
        mutableMap["footerImageHeight"] = footerImageHeight
        mutableMap["footerImageAlpha"] = footerImageAlpha
        mutableMap["footerImageGradient"] = footerImageGradient
        mutableMap["footerImageInsetMargin"] = footerImageInsetMargin
        mutableMap["leftImage"] = assetId(leftImage)
        mutableMap["leftImageWidth"] = leftImageWidth
        mutableMap["leftImageAlpha"] = leftImageAlpha
        mutableMap["leftImageGradient"] = leftImageGradient
        mutableMap["leftImageInsetMargin"] = leftImageInsetMargin
        mutableMap["rightImage"] = assetId(rightImage)
        mutableMap["rightImageWidth"] = rightImageWidth
        mutableMap["rightImageAlpha"] = rightImageAlpha
        mutableMap["rightImageGradient"] = rightImageGradient
        mutableMap["rightImageInsetMargin"] = rightImageInsetMargin
        // From here on, every entry is the raw field value with no asset conversion.
        mutableMap["companyLogo"] = companyLogo
        mutableMap["companyName"] = companyName
        mutableMap["companyAddress"] = companyAddress
        mutableMap["companyEin"] = companyEin
        mutableMap["companyVat"] = companyVat
        mutableMap["companyEmail"] = companyEmail
        mutableMap["companyContact"] = companyContact
        mutableMap["companyPhone"] = companyPhone
        mutableMap["companyMobile"] = companyMobile
        mutableMap["companyFax"] = companyFax
        mutableMap["companyWebsite"] = companyWebsite
        mutableMap["companyExtra"] = companyExtra
        mutableMap["documentType"] = documentType
        mutableMap["documentPurchaseOrderNumber"] = documentPurchaseOrderNumber
        mutableMap["documentPaidImage"] = documentPaidImage
        mutableMap["due"] = due
        mutableMap["terms"] = terms
        mutableMap["shipping"] = shipping
        mutableMap["currency"] = currency
        mutableMap["verticalLine"] = verticalLine
        mutableMap["striped"] = striped
        mutableMap["line"] = line
        mutableMap["code"] = code
        mutableMap["quantity"] = quantity
        mutableMap["discount"] = discount
        mutableMap["tax"] = tax
        mutableMap["comment"] = comment
        mutableMap["payment"] = payment
        mutableMap["note"] = note
        return mutableMap
    }

    /**
     * Starts from toDictionary, so each image entry is converted twice: first to assetId(field),
     * then through the slot's URL helper. The result holds URL-form images while the object's own
     * fields stay untouched. The as String casts rely on toDictionary having stored a String under
     * each of these seven keys.
     */
    fun toDictionaryWithPopulateImageUrl(): JsonObject {
        var mutableMap = toDictionary()
        // Each slot uses its own helper (header, footer, left, right, first page, background,
        // watermark), so the same asset value can map to a different URL depending on which key it
        // sits under.
        mutableMap["headerImage"] = headerAssetImageUrl(mutableMap["headerImage"] as String)
        mutableMap["footerImage"] = footerAssetImageUrl(mutableMap["footerImage"] as String)
        mutableMap["leftImage"] = leftAssetImageUrl(mutableMap["leftImage"] as String)
        mutableMap["rightImage"] = rightAssetImageUrl(mutableMap["rightImage"] as String)
        mutableMap["firstPageImage"] = firstPageAssetImageUrl(mutableMap["firstPageImage"] as String)
        mutableMap["backgroundImage"] = backgroundAssetImageUrl(mutableMap["backgroundImage"] as String)
        mutableMap["watermarkImage"] = watermarkAssetImageUrl(mutableMap["watermarkImage"] as String)
        return mutableMap
    }


    companion object {

        /**
         * Creates a fresh option and fills every field from the key of the same name through
         * Util.dictionaryString, so the map's values reach the fields as strings. Keys the map has
         * but this method does not name are ignored. Image fields are taken as given, with no
         * assetId or URL conversion; jsonToOption adds the URL step afterwards.
         */
        fun fromDictionary(dictionary: Map<String, Any>): DocumentLayoutOption {
            val aOption = DocumentLayoutOption()
            aOption.pageSize =
                Util.dictionaryString(dictionary, "pageSize")
            aOption.contentMargin =
                Util.dictionaryString(dictionary, "contentMargin")
            aOption.pageMargin =
                Util.dictionaryString(dictionary, "pageMargin")
            aOption.pageLandscape =
                Util.dictionaryString(dictionary, "pageLandscape")
            aOption.textFontName =
                Util.dictionaryString(dictionary, "textFontName")
            aOption.textFontScale =
                Util.dictionaryString(dictionary, "textFontScale")
            aOption.styleColor =
                Util.dictionaryString(dictionary, "styleColor")
            aOption.firstPageImage =
                Util.dictionaryString(dictionary, "firstPageImage")
            aOption.firstPageImageAlpha =
                Util.dictionaryString(dictionary, "firstPageImageAlpha")
            aOption.backgroundImage =
                Util.dictionaryString(dictionary, "backgroundImage")
            aOption.backgroundImageAlpha =
                Util.dictionaryString(dictionary, "backgroundImageAlpha")
            aOption.watermarkImage =
                Util.dictionaryString(dictionary, "watermarkImage")
            aOption.watermarkImageAlpha =
                Util.dictionaryString(dictionary, "watermarkImageAlpha")
            aOption.watermarkImageHeight =
                Util.dictionaryString(dictionary, "watermarkImageHeight")
            aOption.headerImage =
                Util.dictionaryString(dictionary, "headerImage")
            aOption.headerImageAlpha =
                Util.dictionaryString(dictionary, "headerImageAlpha")
            aOption.headerImageHeight =
                Util.dictionaryString(dictionary, "headerImageHeight")
            aOption.headerImageGradient =
                Util.dictionaryString(dictionary, "headerImageGradient")
            aOption.headerImageInsetMargin =
                Util.dictionaryString(dictionary, "headerImageInsetMargin")
            aOption.footerImage =
                Util.dictionaryString(dictionary, "footerImage")
            aOption.footerImageAlpha =
                Util.dictionaryString(dictionary, "footerImageAlpha")
            aOption.footerImageHeight =
                Util.dictionaryString(dictionary, "footerImageHeight")
            aOption.footerImageGradient =
                Util.dictionaryString(dictionary, "footerImageGradient")
            aOption.footerImageInsetMargin =
                Util.dictionaryString(dictionary, "footerImageInsetMargin")
            aOption.leftImage =
                Util.dictionaryString(dictionary, "leftImage")
            aOption.leftImageWidth =
                Util.dictionaryString(dictionary, "leftImageWidth")
            aOption.leftImageAlpha =
                Util.dictionaryString(dictionary, "leftImageAlpha")
            aOption.leftImageGradient =
                Util.dictionaryString(dictionary, "leftImageGradient")
            aOption.leftImageInsetMargin =
                Util.dictionaryString(dictionary, "leftImageInsetMargin")
            aOption.rightImage =
                Util.dictionaryString(dictionary, "rightImage")
            aOption.rightImageWidth =
                Util.dictionaryString(dictionary, "rightImageWidth")
            aOption.rightImageAlpha =
                Util.dictionaryString(dictionary, "rightImageAlpha")
            aOption.rightImageGradient =
                Util.dictionaryString(dictionary, "rightImageGradient")
            aOption.rightImageInsetMargin =
                Util.dictionaryString(dictionary, "rightImageInsetMargin")
            aOption.companyLogo =
                Util.dictionaryString(dictionary, "companyLogo")
            aOption.companyName =
                Util.dictionaryString(dictionary, "companyName")
            aOption.companyAddress =
                Util.dictionaryString(dictionary, "companyAddress")
            aOption.companyEin =
                Util.dictionaryString(dictionary, "companyEin")
            aOption.companyVat =
                Util.dictionaryString(dictionary, "companyVat")
            aOption.companyEmail =
                Util.dictionaryString(dictionary, "companyEmail")
            aOption.companyContact =
                Util.dictionaryString(dictionary, "companyContact")
            aOption.companyPhone =
                Util.dictionaryString(dictionary, "companyPhone")
            aOption.companyMobile =
                Util.dictionaryString(dictionary, "companyMobile")
            aOption.companyFax =
                Util.dictionaryString(dictionary, "companyFax")
            aOption.companyWebsite =
                Util.dictionaryString(dictionary, "companyWebsite")
            aOption.companyExtra =
                Util.dictionaryString(dictionary, "companyExtra")
            aOption.documentType =
                Util.dictionaryString(dictionary, "documentType")
            aOption.documentPurchaseOrderNumber =
                Util.dictionaryString(dictionary, "documentPurchaseOrderNumber")
            aOption.documentPaidImage =
                Util.dictionaryString(dictionary, "documentPaidImage")
            aOption.due =
                Util.dictionaryString(dictionary, "due")
            aOption.terms =
                Util.dictionaryString(dictionary, "terms")
            aOption.shipping =
                Util.dictionaryString(dictionary, "shipping")
            aOption.currency =
                Util.dictionaryString(dictionary, "currency")
            aOption.verticalLine =
                Util.dictionaryString(dictionary, "verticalLine")
            aOption.striped =
                Util.dictionaryString(dictionary, "striped")
            aOption.line =
                Util.dictionaryString(dictionary, "line")
            aOption.code =
                Util.dictionaryString(dictionary, "code")
            aOption.quantity =
                Util.dictionaryString(dictionary, "quantity")
            aOption.discount =
                Util.dictionaryString(dictionary, "discount")
            aOption.tax =
                Util.dictionaryString(dictionary, "tax")
            aOption.comment =
                Util.dictionaryString(dictionary, "comment")
            aOption.payment =
                Util.dictionaryString(dictionary, "payment")
            aOption.note =
                Util.dictionaryString(dictionary, "note")
            return aOption
        }

        /**
         * Decodes the text with Util.jsonDecode, builds the option, and only then rewrites the
         * image fields, because populateImageUrl works on an existing object. The returned option
         * therefore holds URL-form images, not the values stored in the JSON.
         */
        fun jsonToOption(json: String): DocumentLayoutOption {
            var newDictionary = Util.jsonDecode(json)
            val newLayoutOption = fromDictionary(newDictionary)
            populateImageUrl(newLayoutOption)
            return newLayoutOption
        }

        /**
         * Mutates the given option in place and returns nothing. Each of the seven image fields is
         * replaced by its slot helper applied to the current value. An option that already went
         * through this step would pass URL-form values to the helpers a second time.
         */
        fun populateImageUrl(documentLayoutOption: DocumentLayoutOption) {
            documentLayoutOption.firstPageImage = firstPageAssetImageUrl(documentLayoutOption.firstPageImage)
            documentLayoutOption.backgroundImage = backgroundAssetImageUrl(documentLayoutOption.backgroundImage)
            documentLayoutOption.watermarkImage = watermarkAssetImageUrl(documentLayoutOption.watermarkImage)
            documentLayoutOption.headerImage = headerAssetImageUrl(documentLayoutOption.headerImage)
            documentLayoutOption.footerImage = footerAssetImageUrl(documentLayoutOption.footerImage)
            documentLayoutOption.leftImage = leftAssetImageUrl(documentLayoutOption.leftImage)
            documentLayoutOption.rightImage = rightAssetImageUrl(documentLayoutOption.rightImage)
        }

        /**
         * Serializes only what differs from the defaults, which keeps the JSON limited to
         * customized settings. The key set comes from toDictionary, so image values are compared
         * in assetId form and keys present only in the defaults are never emitted.
         */
        fun optionToJson(documentLayoutOption: DocumentLayoutOption, defaultValueDictionary: Map<String, Any?>): String {
            val out = JsonObject()
            var dictionary = documentLayoutOption.toDictionary()

            // Only keep values that differ from the defaults
            for(key in dictionary.keys) {
                // Both sides are compared through Util.dictionaryString, so the test is on string
                // form. For example, a pageSize of "A4" against a default "A4" is skipped, while a
                // tax of "1" against a default "0" is written.
                if (Util.dictionaryString(dictionary, key) != Util.dictionaryString(defaultValueDictionary, key)) {
                    // The entry copied is the toDictionary value for the key, so image keys are
                    // written in assetId form, the same form fromDictionary will later read back.
                    out[key] = dictionary[key]
                }
            }
            // Util.jsonEncode turns the filtered object into text; a layout equal to its defaults
            // in every key produces an object with no entries.
            return Util.jsonEncode(out)
        }
    }
}
