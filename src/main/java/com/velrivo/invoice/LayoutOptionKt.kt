/*
 * Names of setting keys for layout options, held as string constants so that readers and writers
 * of a setting use the same spelling.
 */
@file:JvmName("LayoutOptionKt")

package com.velrivo.invoice

/**
 * テンプレート画像の最大表示数
 */
val SETTING_KEY_IMAGE_MAX_NUMBERS = "imageMaxNumbers"

/**
 * Popular-asset list keys, one per region: first page, header, left, right, footer, background and
 * watermark.
 */
val SETTING_KEY_FIRSTPAGE_POPULAR_LIST = "assetPopularFirstPage"
val SETTING_KEY_HEADER_POPULAR_LIST = "assetPopularHeader"
val SETTING_KEY_LEFT_POPULAR_LIST = "assetPopularLeft"
val SETTING_KEY_RIGHT_POPULAR_LIST = "assetPopularRight"
val SETTING_KEY_FOOTER_POPULAR_LIST = "assetPopularFooter"
val SETTING_KEY_BACKGROUND_POPULAR_LIST = "assetPopularBackground"
val SETTING_KEY_WATERMARK_POPULAR_LIST = "assetPopularWatermark"

/**
 * Full asset list keys for the same seven regions, matching the popular set region by region.
 */
val SETTING_KEY_FIRSTPAGE_LIST = "assetFirstPage"
val SETTING_KEY_HEADER_LIST = "assetHeader"
val SETTING_KEY_LEFT_LIST = "assetLeft"
val SETTING_KEY_RIGHT_LIST = "assetRight"
val SETTING_KEY_FOOTER_LIST = "assetFooter"
val SETTING_KEY_BACKGROUND_LIST = "assetBackground"
val SETTING_KEY_WATERMARK_LIST = "assetWatermark"

/**
 * テンプレート変数群
 */
val SETTING_KEY_TEMPLATE_TEXT_LIST = "templateTextList"

/**
 * フォント＆スケール変数群
 */
val SETTING_KEY_FONT_SCALE_TEXT_LIST = "fontScaleTextList"

/**
 * ページサイズ変数群
 */
val SETTING_KEY_PAGE_SIZE_TEXT_LIST = "pageSizeTextList"

/**
 * マージン変数群
 */
val SETTING_KEY_PAGE_MARGIN_TEXT_LIST = "pageMarginTextList"
/**
 * Content margins have their own key, separate from page margins.
 */
val SETTING_KEY_CONTENT_MARGIN_TEXT_LIST = "contentMarginTextList"

/**
 * スタイルカラー変数群
 */
val SETTING_KEY_STYLE_COLOR_TEXT_LIST = "styleColorList"

/**
 * ヘッダー画像高さ変数群
 */
val SETTING_KEY_HEADER_IMAGE_HEIGHT_TEXT_LIST = "headerImageHeightTextList"

/**
 * ウォーターマーク画像高さ変数群
 */
val SETTING_KEY_WATERMARK_IMAGE_HEIGHT_TEXT_LIST = "watermarkImageHeightTextList"
