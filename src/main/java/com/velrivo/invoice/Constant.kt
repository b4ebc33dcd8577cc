/*
 * Holds app-wide constants: notification names passed to NotificationCenter, tags and heights for
 * ad views, default HTTP header values, and time spans in seconds. Observers and posters match
 * only by the exact string, so a notification name must be used unchanged on both sides, spelling
 * included. Every time constant is a plain Int count of seconds with fixed month and year lengths.
 */
package com.velrivo.invoice

const val STOCK_HTTP_STREAM_QUOTES_RECEVIED = "StockHttpStreamQuotesRecevied"

const val NOTIFICATION_TABLE_ALL_SYNC_STARTED = "tableAllSyncStarted"

const val NOTIFICATION_TABLE_ALL_SYNC_COMPLETED = "tableAllSyncCompleted"

/**
 * CompanyMultipleSelectionViewController observes this name to reload its company list.
 */
const val NOTIFICATION_DOWN_SYNC_UPDATED = "downSyncUpdated"

const val NOTIFICATION_CLOUD_BACKUP_CHANGED = "cloudBackupChanged"

const val NOTIFICATION_DEVICE_ORDER_UPDATED = "deviceOrderUpdated"

const val NOTIFICATION_DEVICE_ALERT_UPDATED = "deviceAlertUpdated"

const val NOTIFICATION_VIRTUAL_TRADING_UPDATED = "VirtualTradingUpdated"

const val NOTIFICATION_USER_PROFILE_UPDATED = "userProfileUpdated"

const val NOTIFICATION_NEWS_ARTICLE_UPDATED = "newsArticleUpdated"

const val NOTIFICATION_PERMISSION_GRANTED = "permissionGranted"

const val NOTIFICATION_USER_DID_CHANGED = "userDidChanged"

const val NOTIFICATION_DEEP_LINK = "deepLink"

const val NOTIFICATION_APPLICATION_ENTER_BACKGROUND = "AppEnterBackground"

const val NOTIFICATION_APPLICATION_ENTER_FOREGROUND = "AppEnterForeground"

const val NOTIFICATION_APPLICATION_WAKED_UP = "ApplicationWakedUp"

const val NOTIFICATION_APPLICATION_OPEN_FILE = "ApplicationOpenFile"

const val NOTIFICATION_SYNC_UPDATED = "syncUpdated"

const val NOTIFICATION_UP_SYNC_UPDATED = "upSyncUpdated"

const val NOTIFICATION_STOCKSCREEN_LIST_CHANGED = "stockScreenListChanged"

const val NOTIFICATION_INAPP_PURCHASE_UPDATED = "InappPurchaseUpdated"

const val NOTIFICATION_CHAT_CLIENT_CHANGED = "notification_chat_mqtt_chat_client_changed"

const val NOTIFICATION_STOCK_QUOTE_RECEVIED = "notification_mqtt_stock_quote_recevied"

const val NOTIFICATION_STOCK_REGULAR_TRADE_RECEVIED = "notification_mqtt_stock_regular_trade_recevied"

const val NOTIFICATION_STOCK_EXTENDED_TRADE_RECEVIED = "notification_mqtt_stock_extended_trade_recevied"

const val NOTIFICATION_INVOKE_APP = "notification_invoke_app"

const val NOTIFICATION_ACCOUNT_ADDED = "AccountAdded"

const val NOTIFICATION_PORTFOLIO_LIST_UPDATED = "portfolioListUpdated"

const val NOTIFICATION_WATCHLIST_LIST_UPDATED = "watchlistListUpdated"

const val NOTIFICATION_LIST_SETTING_UPDATED = "listSettingUpdated"

const val NOTIFICATION_USER_INTERFACE_LANGUAGE_CHANGED = "LanguageChanged"

const val NOTIFICATION_USER_INTERFACE_THEME_CHANGED = "ThemeChanged"

/**
 * Table ad tags use 1–3 and web-view ad tags use 11–12, so the two groups never share a value.
 */
const val AD_TAG_TABLE_CELL = 1

const val AD_TAG_TABLE_FOOTER_RECTANGLE = 2

const val AD_TAG_TABLE_FOOTER_BANNER = 3

const val WEBVIEW_AD_TAG = 11

const val WEBVIEW_BANNER_AD_TAG = 12

const val TABLE_AD_VIEW_LARGE_HEIGHT = 90

const val TABLE_AD_VIEW_HEIGHT = 50

const val TABLE_AD_VIEW_EVERY_COUNT = 15

const val COMMON_TEXT_NOT_AVAILABLE = "N/A"

const val COMMON_TEXT_ID = "ID"

const val SETTING_SYNC = "setting-sync"

/**
 * These header values form a desktop browser request. HTTP_KEEPALIVE is kept as a string because
 * it is used as a header value.
 */
const val HTTP_USERAGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.108 Safari/537.36"

const val HTTP_CONNECTION = "keep-alive"

const val HTTP_ACCEPT = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"

const val HTTP_ACCEPTCHARSET = "ISO-8859-1,utf-8;q=0.7,*;q=0.7"

/**
 * The q weights rank the languages: en-US is 1.0, then en 0.9, zh-CN 0.8 and zh 0.7.
 */
const val HTTP_ACCEPTLANGUAGE = "en-US,en;q=0.9,zh-CN;q=0.8,zh;q=0.7"

const val HTTP_ACCEPTENCODING = "gzip,deflate"

const val HTTP_KEEPALIVE = "115"

const val HTTP_REQUEST_REFERER = "https://finance.yahoo.com/"

const val NAVIGATE_TO_STOCK_QUOTE = "navidateToStockQuote"

const val NOTIFICATION_LIST_SETTING_CHANGED_IN_CLOUD = "listSettingCloudChanged"

/**
 * Units in seconds: MINUTE is 60, HOUR is 3600 and DAY is 86400.
 */
const val SECOND = 1

const val MINUTE = 1 * 60

const val HOUR = 1 * 60 * 60

const val DAY = 24 * 1 * 60 * 60

/**
 * Evaluates to 168. No unit is attached here.
 */
const val URL_REQUEST_TIMEOUT = 7 * 24

/**
 * These are Double bounds of ±999,999,999,999, not the limits of the Float type.
 */
const val FLOAT_MIN = -999999999999.0;

const val FLOAT_MAX = +999999999999.0;

public const val DAY_INTERVAL: Int = 1 * 24 * 60 * 60;

public const val HOUR_INTERVAL: Int = 1 * 60 * 60;

public const val MINUTE_INTERVAL: Int = 1 * 60;

/**
 * A month is taken as exactly 30 days (2,592,000) and a year as 365 days (31,536,000), with no
 * leap days. Both fit well within Int.
 */
public const val MONTH_INTERVAL: Int = 30 * DAY_INTERVAL;

public const val WEEK_INTERVAL: Int = 7 * DAY_INTERVAL;

public const val YEAR_INTERVAL: Int = 365 * DAY_INTERVAL;

/**
 * These repeat the *_INTERVAL values: 604,800, 2,592,000 and 31,536,000 seconds.
 */
public const val WEEK: Int = 1 * 7 * 24 * 60 * 60;

public const val MONTH: Int = 1 * 30 * 24 * 60 * 60;

public const val YEAR: Int = 1 * 365 * 24 * 60 * 60;
