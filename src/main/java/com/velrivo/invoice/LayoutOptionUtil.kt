/*
 * Builds image URLs, option lists and display labels for invoice layout choices from asset ids and
 * app settings. assetId reduces a path to a file-name id and tags user uploads with "user:".
 * assetImageUrl and the per-slot wrappers turn such an id back into a storage URL, in the user
 * bucket under User.currentUserId or in the app bucket. The image-list members read
 * AppSetting.setting fresh on every access and map ids through those wrappers. The text-list and
 * dictionary pairs fall back to one default entry when the setting yields nothing, and the
 * display-text methods look a stored value back up to its label.
 */
package com.velrivo.invoice

/**
 * All members sit in the companion object, so callers use LayoutOptionUtil.member without creating
 * an instance.
 */
class LayoutOptionUtil {
    companion object {


        /**
         * Keeps only the part after the last "/"; with no slash lastIndexOf gives -1, so the whole
         * text is used. The ".png" branch passes a pattern whose group stops before the last dot,
         * and other names pass a pattern running to the end of the name. The "user:" test below
         * looks at the full text, not just the file name.
         */
        fun assetId(text: String): String {
            var id = if (text.endsWith(".png")) {
                val fileName = text.substring(text.lastIndexOf("/") + 1)
                TextUtil.extractString(fileName, "(.*)\\.")
            } else {
                val fileName = text.substring(text.lastIndexOf("/") + 1)
                TextUtil.extractString(fileName, "(.*)$")
            }
            // Assets uploaded by the user are marked with a "user:" prefix
            if (text.contains("/assets/user/")) {
                id = "user:${id}"
            }
            return id
        }

        /**
         * A "user:" marker anywhere in the id selects the per-user upload path, and every
         * occurrence is stripped before the file name is built. For example, ("header",
         * "user:logo") gives userBase/<currentUserId>/upload/header/logo.png, and ("watermark",
         * "stamp.jpg") gives appBase/watermark/stamp.jpg.
         */
        fun assetImageUrl(prefix: String, assetId: String): String {
            if (assetId.contains("user:")) {
                val assetIdLocal = assetId.replace("user:", "")

                return String.format(
                    "%s/%s/upload/%s/%s",
                    "https://storage.example/bucket/assets/user",
                    User.currentUserId,
                    prefix,
                    assetFileNameByAssetId(assetIdLocal)
                )
            } else {
                return String.format(
                    "%s/%s/%s",
                    "https://storage.example/bucket/assets/app",
                    prefix,
                    assetFileNameByAssetId(assetId)
                )
            }
        }

        /**
         * An empty id returns stringEmpty rather than a URL with a blank file name. The six
         * wrappers below follow the same rule and differ only in the path segment they pass.
         */
        fun firstPageAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("firstpage", assetId)
        }

        /**
         * Uses the "background" segment.
         */
        fun backgroundAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("background", assetId)
        }

        /**
         * Uses the "watermark" segment.
         */
        fun watermarkAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("watermark", assetId)
        }

        /**
         * Uses the "header" segment.
         */
        fun headerAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("header", assetId)
        }

        /**
         * Uses the "footer" segment.
         */
        fun footerAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("footer", assetId)
        }

        /**
         * Uses the "left" segment.
         */
        fun leftAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("left", assetId)
        }

        /**
         * Uses the "right" segment.
         */
        fun rightAssetImageUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }

            return assetImageUrl("right", assetId)
        }

        // Asset ids without an extension default to PNG files
        fun assetFileNameByAssetId(assetId: String): String {
            // Any dot counts as an extension, so "logo.v2" is returned unchanged and never gets
            // ".png".
            if (assetId.contains(".")) {
                return assetId
            } else {
                return String.format("%s.png", assetId)
            }
        }

        /**
         * Turns a zero-based index into a one-based, zero-padded name: 0 gives "0001.jpg" and 41
         * gives "0042.jpg". %04d is only a minimum width, so 9999 gives "10000.jpg".
         */
        fun assetIdPaddedByIndex(index: Int): String {
            return String.format("%04d.jpg", index + 1)
        }

        /**
         * The order is top, left, bottom, right, and each side is truncated toward zero, so 12.9
         * becomes 12. This matches the shape of the margin defaults such as "40, 40, 45, 40", so
         * the result can match a value in the margin dictionaries.
         */
        fun insetToText(inset: UIEdgeInsets): String {
            return String.format(
                "%d, %d, %d, %d",
                inset.top.toInt(),
                inset.left.toInt(),
                inset.bottom.toInt(),
                inset.right.toInt()
            )
        }

        /**
         * Rebuilt on every read. Index 0 holds stringEmpty ahead of the URLs. If the setting is
         * missing or not a List, the getter returns a new empty list without that leading entry.
         */
        val popularFirstPageImageUrlList: MutableList<String> get() {
            var urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_FIRSTPAGE_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(firstPageAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Joins the id lists stored under every key of the grouped setting, in the map's iteration
         * order. When the setting is not a map, the fallback from Util.emptyDictionary() is used.
         * If that fallback has no entries, the result holds only the leading stringEmpty.
         */
        val firstPageImageUrlList: MutableList<String> get() {
            var urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_FIRSTPAGE_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()

                assetIdList.forEach { assetId ->
                    urlList.add(firstPageAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Same shape as popularFirstPageImageUrlList, using background URLs.
         */
        val popularBackgroundImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_BACKGROUND_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(backgroundAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Same grouped walk as firstPageImageUrlList, using background URLs.
         */
        val backgroundImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_BACKGROUND_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(backgroundAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Same shape as the other popular lists, using watermark URLs.
         */
        val popularWatermarkImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList =
                AppSetting.setting[SETTING_KEY_WATERMARK_POPULAR_LIST] as? List<String>
                    ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(watermarkAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Grouped watermark ids; one non-list value empties the whole result.
         */
        val watermarkImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_WATERMARK_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(watermarkAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * A function rather than a property, but it builds the list the same way: a leading
         * stringEmpty, or an empty list when the setting is missing.
         */
        fun getPopularHeaderImageUrlList(): MutableList<String> {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_HEADER_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(headerAssetImageUrl(assetId))
            }
            return urlList
        }


        /**
         * Grouped header ids, with the same early empty return on a non-list value.
         */
        fun getHeaderImageUrlList(): MutableList<String> {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_HEADER_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(headerAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Popular footer ids, with the same leading stringEmpty entry.
         */
        fun getPopularFooterImageUrlList(): MutableList<String> {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_FOOTER_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(footerAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Grouped footer ids; one non-list value empties the result.
         */
        fun getFooterImageUrlList(): MutableList<String> {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_FOOTER_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(footerAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Popular left-side ids, built like the other popular lists.
         */
        val popularLeftImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_LEFT_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(leftAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Grouped left-side ids, with the same early empty return.
         */
        val leftImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_LEFT_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(leftAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Popular right-side ids, built like the other popular lists.
         */
        val popularRightImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            val assetIdList = AppSetting.setting[SETTING_KEY_RIGHT_POPULAR_LIST] as? List<String>
                ?: return mutableListOf()

            assetIdList.forEach { assetId ->
                urlList.add(rightAssetImageUrl(assetId))
            }
            return urlList
        }

        /**
         * Grouped right-side ids, with the same early empty return.
         */
        val rightImageUrlList: MutableList<String> get() {
            val urlList = mutableListOf<String>()
            urlList.add(stringEmpty)

            var dictionary =
                AppSetting.setting[SETTING_KEY_RIGHT_LIST] as? MutableMap<String, Any>
                    ?: Util.emptyDictionary()
            dictionary.forEach { (_, value) ->
                val assetIdList = value as? List<String> ?: return mutableListOf()
                assetIdList.forEach { assetId ->
                    urlList.add(rightAssetImageUrl(assetId))
                }
            }
            return urlList
        }

        /**
         * Reads the same setting key as templateDictionary, so the labels here and the dictionary
         * keys come from one source. An empty result falls back to the single label "001".
         */
        fun templateTextList(): MutableList<String> {
            val templateTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_TEMPLATE_TEXT_LIST)
            if (templateTextList.isEmpty()) {
                return mutableListOf("001")
            }
            return templateTextList
        }

        /**
         * The fallback maps "001" to itself, which keeps it consistent with the fallback in
         * templateTextList.
         */
        fun templateDictionary(): MutableMap<String, String> {
            val templateDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_TEMPLATE_TEXT_LIST)
            if (templateDictionary.isEmpty()) {
                return mutableMapOf(Pair("001", "001"))
            }
            return templateDictionary
        }

        /**
         * The fallback "US Letter" matches the single key in the pageSizeDictionary fallback.
         */
        fun pageSizeTextList(): MutableList<String> {
            val pageSizeTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_PAGE_SIZE_TEXT_LIST)
            if (pageSizeTextList.isEmpty()) {
                return mutableListOf("US Letter")
            }
            return pageSizeTextList
        }

        /**
         * The fallback maps "US Letter" to itself.
         */
        fun pageSizeDictionary(): MutableMap<String, String> {
            val pageSizeDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_PAGE_SIZE_TEXT_LIST)
            if (pageSizeDictionary.isEmpty()) {
                return mutableMapOf(Pair("US Letter", "US Letter"))
            }
            return pageSizeDictionary
        }

        /**
         * Pairs with textFontScaleDisplayDictionary; both read SETTING_KEY_FONT_SCALE_TEXT_LIST.
         */
        fun textFontScaleDisplayTextList(): MutableList<String> {
            val fontScaleTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_FONT_SCALE_TEXT_LIST)
            if (fontScaleTextList.isEmpty()) {
                return mutableListOf("Default")
            }
            return fontScaleTextList
        }


        /**
         * The fallback maps the label "Default" to the scale value "1.0".
         */
        fun textFontScaleDisplayDictionary(): MutableMap<String, String> {
            val fontScaleDisplayDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_FONT_SCALE_TEXT_LIST)
            if (fontScaleDisplayDictionary.isEmpty()) {
                return mutableMapOf(Pair("Default", "1.0"))
            }
            return fontScaleDisplayDictionary
        }

        /**
         * A reverse lookup, value to label, where the first match in map iteration order wins.
         * With no match, the value itself is shown with two decimals and a percent sign, without
         * scaling: "1.25" gives "1.25%", and text that cannot be parsed gives "0.00%".
         * String.format uses the default locale, so some locales print a decimal comma.
         */
        fun textFontScaleDisplayText(textFontScale: String): String {
            var textFontScaleDisplayDictionary = textFontScaleDisplayDictionary()

            textFontScaleDisplayDictionary.forEach { (key, value) ->
                if (value == textFontScale) {
                    return key
                }
            }

            return String.format(
                "%.2f%%",
                (textFontScale.toDoubleOrNull() ?: 0.0))
        }

        /**
         * Falls back to "Default", the key of the contentMarginDisplayDictionary fallback.
         */
        fun contentMarginDisplayTextList(): MutableList<String> {
            val contentMarginTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_CONTENT_MARGIN_TEXT_LIST)
            if (contentMarginTextList.isEmpty()) {
                return mutableListOf("Default")
            }
            return contentMarginTextList
        }

        /**
         * The fallback value uses the "top, left, bottom, right" text form that insetToText
         * produces.
         */
        fun contentMarginDisplayDictionary(): MutableMap<String, String> {
            val contentMarginDisplayDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_CONTENT_MARGIN_TEXT_LIST)
            if (contentMarginDisplayDictionary.isEmpty()) {
                return mutableMapOf(Pair("Default", "40, 40, 45, 40"))
            }
            return contentMarginDisplayDictionary
        }

        /**
         * Matching compares exact strings, so spacing must match too. An unlisted margin such as
         * "10, 10, 10, 10" is returned unchanged as its own label.
         */
        fun contentMarginDisplayText(contentMargin: String): String {
            var contentMarginDisplayDictionary = contentMarginDisplayDictionary()

            contentMarginDisplayDictionary.forEach { (key, value) ->
                if (value == contentMargin) {
                    return key
                }
            }

            return contentMargin
        }

        /**
         * Falls back to "Default", the key of the pageMarginDisplayDictionary fallback.
         */
        fun pageMarginDisplayTextList(): MutableList<String> {
            val pageMarginTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_PAGE_MARGIN_TEXT_LIST)
            if (pageMarginTextList.isEmpty()) {
                return mutableListOf("Default")
            }
            return pageMarginTextList
        }

        /**
         * Same fallback margin text as the content margin dictionary.
         */
        fun pageMarginDisplayDictionary(): MutableMap<String, String> {
            val pageMarginDisplayDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_PAGE_MARGIN_TEXT_LIST)
            if (pageMarginDisplayDictionary.isEmpty()) {
                return mutableMapOf(Pair("Default", "40, 40, 45, 40"))
            }
            return pageMarginDisplayDictionary
        }

        /**
         * Exact string match against the values; an unlisted value is returned as is.
         */
        fun pageMarginDisplayText(pageMargin: String): String {
            var pageMarginDisplayDictionary = pageMarginDisplayDictionary()

            pageMarginDisplayDictionary.forEach { (key, value) ->
                if (value == pageMargin) {
                    return key
                }
            }

            return pageMargin
        }

        /**
         * Header and footer share one setting key, so both image heights offer the same choices.
         */
        fun headerFooterImageHeightDisplayTextList(): MutableList<String> {
            val headerImageHeightTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_HEADER_IMAGE_HEIGHT_TEXT_LIST)
            if (headerImageHeightTextList.isEmpty()) {
                return mutableListOf("Default")
            }
            return headerImageHeightTextList
        }

        /**
         * The fallback maps "Default" to a height of "50".
         */
        fun headerFooterImageHeightDisplayDictionary(): MutableMap<String, String> {
            val headerImageHeightDisplayDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_HEADER_IMAGE_HEIGHT_TEXT_LIST)
            if (headerImageHeightDisplayDictionary.isEmpty()) {
                return mutableMapOf(Pair("Default", "50"))
            }
            return headerImageHeightDisplayDictionary
        }

        /**
         * Returns the label for a height value, or the value itself when no label matches.
         */
        fun headerFooterImageHeightDisplayText(headerImageHeight: String): String {
            var headerImageHeightDisplayDictionary = headerFooterImageHeightDisplayDictionary()

            headerImageHeightDisplayDictionary.forEach { (key, value) ->
                if (value == headerImageHeight) {
                    return key
                }
            }

            return headerImageHeight
        }

        /**
         * Falls back to "Default", the key of the watermarkImageHeightDisplayDictionary fallback.
         */
        fun watermarkImageHeightDisplayTextList(): MutableList<String> {
            val watermarkImageHeightTextList =
                AppSetting.textListByAppSettingId(SETTING_KEY_WATERMARK_IMAGE_HEIGHT_TEXT_LIST)
            if (watermarkImageHeightTextList.isEmpty()) {
                return mutableListOf("Default")
            }
            return watermarkImageHeightTextList
        }

        /**
         * The fallback maps "Default" to a height of "400".
         */
        fun watermarkImageHeightDisplayDictionary(): MutableMap<String, String> {
            val watermarkImageHeightDisplayDictionary =
                AppSetting.textIdMappingByAppSettingId(SETTING_KEY_WATERMARK_IMAGE_HEIGHT_TEXT_LIST)
            if (watermarkImageHeightDisplayDictionary.isEmpty()) {
                return mutableMapOf(Pair("Default", "400"))
            }
            return watermarkImageHeightDisplayDictionary
        }

        /**
         * First matching label wins; an unlisted height is returned unchanged.
         */
        fun watermarkImageHeightDisplayText(watermarkImageHeight: String): String {
            var watermarkImageHeightDisplayDictionary = watermarkImageHeightDisplayDictionary()

            watermarkImageHeightDisplayDictionary.forEach { (key, value) ->
                if (value == watermarkImageHeight) {
                    return key
                }
            }

            return watermarkImageHeight
        }

        /**
         * Converts each color string through TemplateUtil.parseColor, keeping the setting's order.
         * Unlike the image lists, there is no leading placeholder, and a missing or non-list
         * setting yields an empty list.
         */
        fun styleColorList(): MutableList<Int> {
            var styleColorList = mutableListOf<Int>()

            val colorTextStringList = AppSetting.setting[SETTING_KEY_STYLE_COLOR_TEXT_LIST] as? List<String>
                ?: return mutableListOf()

            colorTextStringList.forEach { colorString ->
                styleColorList.add(TemplateUtil.parseColor(colorString))
            }

            return styleColorList
        }
    }
}
