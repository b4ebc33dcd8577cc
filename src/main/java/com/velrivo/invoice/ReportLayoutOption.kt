/*
 * Holds one report's layout settings as strings and moves them to and from JSON. optionToJson
 * writes only the non-empty fields, storing the two image fields through LayoutOptionUtil.assetId.
 * jsonToOption reads every key back and passes the image values through the header and watermark
 * URL helpers. clone chains these two calls, while toDictionary builds a JsonObject that carries
 * every key, empty or not.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonObject

class ReportLayoutOption {
    var pageSize: String = stringEmpty
    var pageMargin: String = stringEmpty
    var pageLandscape: String = stringEmpty
    var textFontName: String = stringEmpty
    var textFontScale: String = stringEmpty
    var styleColor: String = stringEmpty
    var headerImage: String = stringEmpty
    var headerImageInsetMargin: String = stringEmpty
    var headerImageGradient: String = stringEmpty
    var headerImageHeight: String = stringEmpty
    var watermarkImage: String = stringEmpty
    var watermarkImageHeight: String = stringEmpty
    var chart: String = stringEmpty

    /**
     * Builds a separate instance through a JSON round trip. A field left empty is dropped by
     * optionToJson, so in the copy it takes whatever Util.dictionaryString returns for an absent
     * key.
     */
    val clone: ReportLayoutOption
        get() = jsonToOption(optionToJson(this))

    /**
     * Unlike optionToJson, this writes all thirteen keys, including empty ones, so a caller always
     * gets the full key set.
     */
    fun toDictionary(): JsonObject {
        val item = JsonObject()
        item["pageSize"] = pageSize
        item["pageMargin"] = pageMargin
        item["pageLandscape"] = pageLandscape
        item["textFontName"] = textFontName
        item["textFontScale"] = textFontScale
        item["styleColor"] = styleColor
        // Image fields go out in the form LayoutOptionUtil.assetId produces. jsonToOption expands
        // that form again with headerAssetImageUrl and watermarkAssetImageUrl.
        item["headerImage"] = LayoutOptionUtil.assetId(headerImage)
        item["headerImageInsetMargin"] = headerImageInsetMargin
        item["headerImageGradient"] = headerImageGradient
        item["headerImageHeight"] = headerImageHeight
        item["watermarkImage"] = LayoutOptionUtil.assetId(watermarkImage)
        item["watermarkImageHeight"] = watermarkImageHeight
        item["chart"] = chart
        return item
    }

    companion object {
        /**
         * Each key is read on its own, so JSON missing some keys still yields an object. Image
         * keys pass through the matching URL helper, which keeps a header value from being built
         * with the watermark helper.
         */
        fun jsonToOption(json: String): ReportLayoutOption {
            val item = ReportLayoutOption()
            val data = Util.jsonDecode(json)
            item.pageSize = Util.dictionaryString(data, "pageSize")
            item.pageMargin = Util.dictionaryString(data, "pageMargin")
            item.pageLandscape = Util.dictionaryString(data, "pageLandscape")
            item.textFontName = Util.dictionaryString(data, "textFontName")
            item.textFontScale = Util.dictionaryString(data, "textFontScale")
            item.styleColor = Util.dictionaryString(data, "styleColor")
            item.headerImage = LayoutOptionUtil.headerAssetImageUrl(Util.dictionaryString(data, "headerImage"))
            item.headerImageInsetMargin = Util.dictionaryString(data, "headerImageInsetMargin")
            item.headerImageGradient = Util.dictionaryString(data, "headerImageGradient")
            item.headerImageHeight = Util.dictionaryString(data, "headerImageHeight")
            item.watermarkImage = LayoutOptionUtil.watermarkAssetImageUrl(Util.dictionaryString(data, "watermarkImage"))
            item.watermarkImageHeight = Util.dictionaryString(data, "watermarkImageHeight")
            item.chart = Util.dictionaryString(data, "chart")
            return item
        }

        fun optionToJson(reportLayoutOption: ReportLayoutOption): String {
            // LinkedHashMap keeps insertion order, so jsonEncode receives the keys in the order
            // the fields are declared. Empty fields are left out entirely rather than written as
            // empty values.
            val item = LinkedHashMap<String, String>()
            if (reportLayoutOption.pageSize.isNotEmpty()) item["pageSize"] = reportLayoutOption.pageSize
            if (reportLayoutOption.pageMargin.isNotEmpty()) item["pageMargin"] = reportLayoutOption.pageMargin
            if (reportLayoutOption.pageLandscape.isNotEmpty()) item["pageLandscape"] = reportLayoutOption.pageLandscape
            if (reportLayoutOption.textFontName.isNotEmpty()) item["textFontName"] = reportLayoutOption.textFontName
            if (reportLayoutOption.textFontScale.isNotEmpty()) item["textFontScale"] = reportLayoutOption.textFontScale
            if (reportLayoutOption.styleColor.isNotEmpty()) item["styleColor"] = reportLayoutOption.styleColor
            if (reportLayoutOption.headerImage.isNotEmpty()) item["headerImage"] = LayoutOptionUtil.assetId(reportLayoutOption.headerImage)
            if (reportLayoutOption.headerImageInsetMargin.isNotEmpty()) item["headerImageInsetMargin"] = reportLayoutOption.headerImageInsetMargin
            if (reportLayoutOption.headerImageGradient.isNotEmpty()) item["headerImageGradient"] = reportLayoutOption.headerImageGradient
            if (reportLayoutOption.headerImageHeight.isNotEmpty()) item["headerImageHeight"] = reportLayoutOption.headerImageHeight
            if (reportLayoutOption.watermarkImage.isNotEmpty()) item["watermarkImage"] = LayoutOptionUtil.assetId(reportLayoutOption.watermarkImage)
            if (reportLayoutOption.watermarkImageHeight.isNotEmpty()) item["watermarkImageHeight"] = reportLayoutOption.watermarkImageHeight
            if (reportLayoutOption.chart.isNotEmpty()) item["chart"] = reportLayoutOption.chart
            return Util.jsonEncode(item)
        }
    }
}
