/*
 * Keeps the app's typed settings, plus the SQLite text that creates its tables and seeds default
 * setting rows. The companion builds one Setting when it is first initialized. It calls
 * loadSettingDictionary from BaseSetting before handing that object out, and reloadSetting repeats
 * the load and then calls SettingObserver.instanceListResetAll. Each property below turns a read
 * into a typed lookup by its own name, and a write into an item passed to saveSetting. The two SQL
 * maps are data keyed by table name and by setting name, for the code that sets up or resets the
 * database.
 */
package com.velrivo.invoice

import java.util.Date

/**
 * Each getter picks the BaseSetting reader that matches its Kotlin type: text, bool, int, date, or
 * float returning Double. Each setter builds the matching item and passes it to saveSetting, so a
 * property's type and its helper pair must change together. The string passed to both helpers is
 * the property's own name, the same names that key initialSettingKeySqlDictionary. Editing that
 * string points the property at a different stored setting; renaming the property alone does not.
 */
class Setting : BaseSetting() {

    /**
     * Companion properties are initialized once, in the order they are written, when the companion
     * is first initialized. The JVM runs that initialization once even when several threads reach
     * it together, so only one Setting is built this way.
     */
    companion object {
    
        /**
         * Declared first, so instance is built before sqliteTableSqlDictionary,
         * initialSettingKeySqlDictionary and settingKeysInCloud are assigned. Code reached from
         * buildSetting, including loadSettingDictionary, must not read those three while instance
         * is being built, or it gets null despite their non-null types.
         */
        val instance: Setting = buildSetting()
  
        /**
         * Maps table name to the SQL that creates it; mapOf keeps this order when iterated. A
         * value holds one CREATE TABLE and, for most tables, semicolon-separated CREATE INDEX
         * statements after it, so every statement must run or the table lacks its indexes. With no
         * IF NOT EXISTS, running a value where the table exists fails. Many tables end with
         * sequence, created and updated defaulting to 0, and state and timestamp defaulting to 1.
         * For example, an item row inserted with only id and userId reads back 0, 0, 0, 1, 1.
         * SQLite does not enforce VARCHAR lengths.
         */
        val sqliteTableSqlDictionary: Map<String, String> = mapOf(
            "settings" to "\nCREATE TABLE `settings` (\n  `key` VARCHAR PRIMARY KEY NOT NULL ,\n  `value` TEXT,\n  `cloud` VARCHAR\n);\n",
            "cache" to "\nCREATE TABLE `cache` (\n  `key` VARCHAR PRIMARY KEY NOT NULL,\n  `value` TEXT,\n  `expire` FLOAT\n);\n",
            "snapshot" to "\nCREATE TABLE `snapshot` (\n  `key` VARCHAR PRIMARY KEY NOT NULL,\n  `value` TEXT,\n  `date` FLOAT\n);\n",
             "appSetting" to "\nCREATE TABLE `appSetting` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `version` VARCHAR,\n  `type` VARCHAR,\n  `content` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `appSetting_IX_created` ON `appSetting` (`created` DESC);\nCREATE INDEX `appSetting_IX_updated` ON `appSetting` (`updated` DESC);\nCREATE INDEX `appSetting_IX_timestamp` ON `appSetting` (`timestamp` DESC);\nCREATE INDEX `appSetting_IX_sequence` ON `appSetting` (`sequence` DESC);\nCREATE INDEX `appSetting_IX_state` ON `appSetting` (`state` DESC);\n",
             "assetSync" to "\nCREATE TABLE `assetSync` (\n  `userId` VARCHAR(50) NOT NULL,\n  `asset` VARCHAR,\n  `up` TINYINT(2) DEFAULT 0,\n  `down` TINYINT(2) DEFAULT 0,\n  PRIMARY KEY (userId, asset)\n);\nCREATE INDEX `assetSync_IX_up` ON `assetSync` (`up` DESC);\nCREATE INDEX `assetSync_IX_down` ON `assetSync` (`down` DESC);\n",
             "announcement" to "\nCREATE TABLE `announcement` (\n  `id` INTEGER PRIMARY KEY NOT NULL,\n  `type` TINYINT(4) NOT NULL,\n  `target` TINYINT(4) NOT NULL,\n  `title` VARCHAR(512) NOT NULL DEFAULT '',\n  `content` TEXT,\n  `isRead` TINYINT(4) DEFAULT NULL,\n  `expire` FLOAT,\n  `created` FLOAT\n );\nCREATE INDEX `announcement_IX_channel` ON `announcement` (`type` DESC);\nCREATE INDEX `announcement_IX_target` ON `announcement` (`target` DESC);\nCREATE INDEX `announcement_IX_expire` ON `announcement` (`expire` DESC);\nCREATE INDEX `announcement_IX_isRead` ON `announcement` (`isRead` DESC);\n",
             "newsArticle" to "\nCREATE TABLE `newsArticle` (\n  `id` INTEGER PRIMARY KEY NOT NULL,\n  `type` TINYINT(4) NOT NULL,\n  `url` VARCHAR(512) DEFAULT NULL,\n  `imageUrl` VARCHAR(256) DEFAULT NULL,\n  `site` VARCHAR(128) DEFAULT NULL,\n  `title` TEXT,\n  `summary` TEXT,\n  `content` TEXT,\n  `source` VARCHAR(128) DEFAULT NULL,\n  `published` FLOAT,\n  `created` FLOAT,\n  `isRead` TINYINT(4) DEFAULT NULL\n);\nCREATE INDEX `newsArticle_IX_type` ON `newsArticle` (`type` DESC);\nCREATE INDEX `newsArticle_IX_site` ON `newsArticle` (`site` DESC);\nCREATE INDEX `newsArticle_IX_published` ON `newsArticle` (`published` DESC);\n",
             "user" to "\nCREATE TABLE `user` (\n  `userId` VARCHAR(50) PRIMARY KEY NOT NULL,\n  `provider` VARCHAR(32) DEFAULT NULL,\n  `providerId` VARCHAR(80) DEFAULT NULL,\n  `name` VARCHAR(50) DEFAULT NULL,\n  `avatar` VARCHAR(200) DEFAULT NULL,\n  `avatarLarge` VARCHAR(200) DEFAULT NULL,\n  `email` VARCHAR(80) DEFAULT NULL,\n  `biography` TEXT,\n  `location` VARCHAR(100) DEFAULT NULL,\n  `website` VARCHAR(200) DEFAULT NULL,\n  `birthday` FLOAT,\n  `searchable` TINYINT(4) NOT NULL DEFAULT '1',\n  `permission` VARCHAR(300) DEFAULT NULL,\n  `friend` INTEGER DEFAULT NULL,\n  `follower` INTEGER DEFAULT NULL,\n  `following` INTEGER DEFAULT NULL,\n  `bullish` INTEGER DEFAULT NULL,\n  `bearish` INTEGER DEFAULT NULL,\n  `cash` double DEFAULT NULL,\n  `accountAmount` double DEFAULT NULL,\n  `marketAmount` double DEFAULT NULL,\n  `returnRate` FLOAT DEFAULT NULL,\n  `returnRateYtd` FLOAT DEFAULT NULL,\n  `returnRateDay` FLOAT DEFAULT NULL,\n  `returnRateWeek` FLOAT DEFAULT NULL,\n  `returnRateMonth` FLOAT DEFAULT NULL,\n  `returnRateYear` FLOAT DEFAULT NULL,\n  `created` FLOAT\n);\n",
             "userFriend" to "\nCREATE TABLE `userFriend` (\n  `id` INTEGER PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) DEFAULT NULL,\n  `friendUserId` VARCHAR(50) DEFAULT NULL,\n  `requesterStatus` TINYINT(4) DEFAULT NULL,\n  `receiverStatus` TINYINT(4) DEFAULT NULL,\n  `created` FLOAT\n);\nCREATE INDEX `userFriend_IX_userId` ON `userFriend` (`userId` DESC);\nCREATE INDEX `userFriend_IX_friendUserId` ON `userFriend` (`friendUserId` DESC);\n",
             "chatChannel" to "\nCREATE TABLE `chatChannel` (\n  `channel` VARCHAR(128) PRIMARY KEY NOT NULL,\n  `creator` VARCHAR(50) NOT NULL,\n  `name` VARCHAR(158) DEFAULT NULL,\n  `note` TEXT,\n  `type` TINYINT(4) DEFAULT NULL,\n  `status` TINYINT(4) DEFAULT NULL,\n  `created` FLOAT\n);\nCREATE INDEX `chatChannel_IX_status` ON `chatChannel` (`status` DESC);\n",
             "chatChannelUser" to "\nCREATE TABLE `chatChannelUser` (\n  `id` INTEGER PRIMARY KEY NOT NULL,\n  `channel` VARCHAR(128) NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `nickname` VARCHAR(50) DEFAULT NULL,\n  `lastReadMessageId` INTEGER DEFAULT NULL,\n  `status` TINYINT(4) DEFAULT NULL,\n  `created` FLOAT\n);\nCREATE INDEX `chatChannelUser_IX_channel` ON `chatChannelUser` (`channel` DESC);\nCREATE INDEX `chatChannelUser_IX_userId` ON `chatChannelUser` (`userId` DESC);\nCREATE INDEX `chatChannelUser_IX_status` ON `chatChannelUser` (`status` DESC);\n",
             "chatMessage" to "\nCREATE TABLE `chatMessage` (\n  `id` INTEGER PRIMARY KEY NOT NULL,\n  `channel` VARCHAR(128) NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `type` TINYINT(4) NOT NULL,\n  `message` TEXT NOT NULL,\n  `isRead` TINYINT(4) DEFAULT NULL,\n  `created` FLOAT\n);\nCREATE INDEX `chatMessage_IX_channel` ON `chatMessage` (`channel` DESC);\nCREATE INDEX `chatMessage_IX_isRead` ON `chatMessage` (`isRead` DESC);\nCREATE INDEX `chatMessage_IX_created` ON `chatMessage` (`created` DESC);\n",
             "company" to "\nCREATE TABLE `company` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `name` VARCHAR,\n  `logo` VARCHAR,\n  `ein` VARCHAR,\n  `vat` VARCHAR,\n  `email` VARCHAR,\n  `contact` VARCHAR,\n  `phone` VARCHAR,\n  `mobile` VARCHAR,\n  `fax` VARCHAR,\n  `website` VARCHAR,\n  `address1` VARCHAR,\n  `address2` VARCHAR,\n  `address3` VARCHAR,\n  `currency` VARCHAR,\n  `taxLabel1` VARCHAR,\n  `taxRate1` REAL,\n  `taxType1` INTEGER,\n  `taxLabel2` VARCHAR,\n  `taxRate2` REAL,\n  `taxType2` INTEGER,\n  `withholdingTaxRate` REAL,\n  `taxYearStart` VARCHAR,\n  `note` VARCHAR,\n  `labels` VARCHAR,\n  `extras` VARCHAR,\n  `defaults` VARCHAR,\n  `settings` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `company_IX_userId` ON `company` (`userId` DESC);\nCREATE INDEX `company_IX_created` ON `company` (`created` DESC);\nCREATE INDEX `company_IX_updated` ON `company` (`updated` DESC);\nCREATE INDEX `company_IX_timestamp` ON `company` (`timestamp` DESC);\nCREATE INDEX `company_IX_sequence` ON `company` (`sequence` DESC);\nCREATE INDEX `company_IX_state` ON `company` (`state` DESC);\n",
             "client" to "\nCREATE TABLE `client` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `companyId` VARCHAR,\n  `name` VARCHAR,\n  `billingAddress1` VARCHAR,\n  `billingAddress2` VARCHAR,\n  `billingAddress3` VARCHAR,\n  `shippingAddressSame` INTEGER,\n  `shippingAddress1` VARCHAR,\n  `shippingAddress2` VARCHAR,\n  `shippingAddress3` VARCHAR,\n  `email` VARCHAR,\n  `contact` VARCHAR,\n  `phone` VARCHAR,\n  `mobile` VARCHAR,\n  `fax` VARCHAR,\n  `website` VARCHAR,\n  `terms` INTEGER,\n  `note` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `client_IX_userId` ON `client` (`userId` DESC);\nCREATE INDEX `client_IX_created` ON `client` (`created` DESC);\nCREATE INDEX `client_IX_updated` ON `client` (`updated` DESC);\nCREATE INDEX `client_IX_timestamp` ON `client` (`timestamp` DESC);\nCREATE INDEX `client_IX_sequence` ON `client` (`sequence` DESC);\nCREATE INDEX `client_IX_state` ON `client` (`state` DESC);\n",
             "item" to "\nCREATE TABLE `item` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `companyId` VARCHAR,\n  `summary` VARCHAR,\n  `code` VARCHAR,\n  `rate` REAL,\n  `taxable` INTEGER,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `item_IX_userId` ON `item` (`userId` DESC);\nCREATE INDEX `item_IX_created` ON `item` (`created` DESC);\nCREATE INDEX `item_IX_updated` ON `item` (`updated` DESC);\nCREATE INDEX `item_IX_timestamp` ON `item` (`timestamp` DESC);\nCREATE INDEX `item_IX_sequence` ON `item` (`sequence` DESC);\nCREATE INDEX `item_IX_state` ON `item` (`state` DESC);\n",
             "signature" to "\nCREATE TABLE `signature` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `companyId` VARCHAR,\n  `name` VARCHAR,\n  `title` VARCHAR,\n  `assetId` VARCHAR,\n  `summary` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `signature_IX_userId` ON `signature` (`userId` DESC);\nCREATE INDEX `signature_IX_created` ON `signature` (`created` DESC);\nCREATE INDEX `signature_IX_updated` ON `signature` (`updated` DESC);\nCREATE INDEX `signature_IX_timestamp` ON `signature` (`timestamp` DESC);\nCREATE INDEX `signature_IX_sequence` ON `signature` (`sequence` DESC);\nCREATE INDEX `signature_IX_state` ON `signature` (`state` DESC);\n",
             "templateOption" to "\nCREATE TABLE `templateOption` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `templateId` VARCHAR,\n  `name` VARCHAR,\n  `content` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `templateOption_IX_userId` ON `templateOption` (`userId` DESC);\nCREATE INDEX `templateOption_IX_created` ON `templateOption` (`created` DESC);\nCREATE INDEX `templateOption_IX_updated` ON `templateOption` (`updated` DESC);\nCREATE INDEX `templateOption_IX_timestamp` ON `templateOption` (`timestamp` DESC);\nCREATE INDEX `templateOption_IX_sequence` ON `templateOption` (`sequence` DESC);\nCREATE INDEX `templateOption_IX_state` ON `templateOption` (`state` DESC);\n",
             "expense" to "\nCREATE TABLE `expense` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `companyId` VARCHAR,\n  `categoryId` VARCHAR,\n  `clientId` VARCHAR,\n  `documentNumber` VARCHAR,\n  `currency` VARCHAR,\n  `total` REAL,\n  `tax` REAL,\n  `tip` REAL,\n  `merchant` VARCHAR,\n  `summary` VARCHAR,\n  `assetId` VARCHAR,\n  `tags` VARCHAR,\n  `note` VARCHAR,\n  `date` REAL,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `expense_IX_userId` ON `expense` (`userId` DESC);\nCREATE INDEX `expense_IX_created` ON `expense` (`created` DESC);\nCREATE INDEX `expense_IX_updated` ON `expense` (`updated` DESC);\nCREATE INDEX `expense_IX_timestamp` ON `expense` (`timestamp` DESC);\nCREATE INDEX `expense_IX_sequence` ON `expense` (`sequence` DESC);\nCREATE INDEX `expense_IX_state` ON `expense` (`state` DESC);\n",
             "eventCategory" to "\nCREATE TABLE `eventCategory` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `necessity` INTEGER,\n  `customizedName` VARCHAR,\n  `icon` VARCHAR,\n  `color` VARCHAR,\n  `parentId` VARCHAR,\n  `system` INTEGER,\n  `active` INTEGER,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `eventCategory_IX_userId` ON `eventCategory` (`userId` DESC);\nCREATE INDEX `eventCategory_IX_created` ON `eventCategory` (`created` DESC);\nCREATE INDEX `eventCategory_IX_updated` ON `eventCategory` (`updated` DESC);\nCREATE INDEX `eventCategory_IX_timestamp` ON `eventCategory` (`timestamp` DESC);\nCREATE INDEX `eventCategory_IX_sequence` ON `eventCategory` (`sequence` DESC);\nCREATE INDEX `eventCategory_IX_state` ON `eventCategory` (`state` DESC);\n",
             "time" to "\nCREATE TABLE `time` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `companyId` VARCHAR,\n  `clientId` VARCHAR,\n  `documentNumber` VARCHAR,\n  `summary` VARCHAR,\n  `duration` INTEGER,\n  `rate` REAL,\n  `note` VARCHAR,\n  `status` INTEGER,\n  `date` REAL,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `time_IX_userId` ON `time` (`userId` DESC);\nCREATE INDEX `time_IX_created` ON `time` (`created` DESC);\nCREATE INDEX `time_IX_updated` ON `time` (`updated` DESC);\nCREATE INDEX `time_IX_timestamp` ON `time` (`timestamp` DESC);\nCREATE INDEX `time_IX_sequence` ON `time` (`sequence` DESC);\nCREATE INDEX `time_IX_state` ON `time` (`state` DESC);\n",
             "document" to "\nCREATE TABLE `document` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `documentNumber` VARCHAR,\n  `documentType` INTEGER,\n  `documentStatus` INTEGER,\n  `currency` VARCHAR,\n  `companyId` VARCHAR,\n  `templateOptionId` VARCHAR,\n  `clientId` VARCHAR,\n  `util` INTEGER,\n  `templateId` VARCHAR,\n  `purchaseOrderNumber` VARCHAR,\n  `signatureId` VARCHAR,\n  `shippingFee` REAL,\n  `shippingDate` REAL,\n  `shippingNumber` VARCHAR,\n  `shippingVia` VARCHAR,\n  `shippingFob` VARCHAR,\n  `shippingAddress1` VARCHAR,\n  `shippingAddress2` VARCHAR,\n  `shippingAddress3` VARCHAR,\n  `discountPercentage` INTEGER,\n  `discountAmount` REAL,\n  `discountPercent` REAL,\n  `credit` REAL,\n  `taxLabel1` VARCHAR,\n  `taxRate1` REAL,\n  `taxType1` INTEGER,\n  `taxLabel2` VARCHAR,\n  `taxRate2` REAL,\n  `taxType2` INTEGER,\n  `withholdingTaxRate` REAL,\n  `data` VARCHAR,\n  `date` REAL,\n  `terms` INTEGER,\n  `dueDate` REAL,\n  `tags` VARCHAR,\n  `paymentInfo` VARCHAR,\n  `termCondition` VARCHAR,\n  `comment` VARCHAR,\n  `note` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `document_IX_userId` ON `document` (`userId` DESC);\nCREATE INDEX `document_IX_created` ON `document` (`created` DESC);\nCREATE INDEX `document_IX_updated` ON `document` (`updated` DESC);\nCREATE INDEX `document_IX_timestamp` ON `document` (`timestamp` DESC);\nCREATE INDEX `document_IX_sequence` ON `document` (`sequence` DESC);\nCREATE INDEX `document_IX_state` ON `document` (`state` DESC);\nCREATE INDEX `document_IX_util` ON `document` (`util`);\nCREATE INDEX `document_IX_templateId` ON `document` (`templateId`);\n",
             "documentItem" to "\nCREATE TABLE `documentItem` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `documentId` VARCHAR,\n  `summary` VARCHAR,\n  `code` VARCHAR,\n  `rate` REAL,\n  `quantity` REAL,\n  `discountPercentage` INTEGER,\n  `discountAmount` REAL,\n  `discountPercent` REAL,\n  `taxable` INTEGER,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `documentItem_IX_userId` ON `documentItem` (`userId` DESC);\nCREATE INDEX `documentItem_IX_created` ON `documentItem` (`created` DESC);\nCREATE INDEX `documentItem_IX_updated` ON `documentItem` (`updated` DESC);\nCREATE INDEX `documentItem_IX_timestamp` ON `documentItem` (`timestamp` DESC);\nCREATE INDEX `documentItem_IX_sequence` ON `documentItem` (`sequence` DESC);\nCREATE INDEX `documentItem_IX_state` ON `documentItem` (`state` DESC);\n",
             "documentAttachment" to "\nCREATE TABLE `documentAttachment` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `documentId` VARCHAR,\n  `assetId` VARCHAR,\n  `title` VARCHAR,\n  `summary` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `documentAttachment_IX_userId` ON `documentAttachment` (`userId` DESC);\nCREATE INDEX `documentAttachment_IX_created` ON `documentAttachment` (`created` DESC);\nCREATE INDEX `documentAttachment_IX_updated` ON `documentAttachment` (`updated` DESC);\nCREATE INDEX `documentAttachment_IX_timestamp` ON `documentAttachment` (`timestamp` DESC);\nCREATE INDEX `documentAttachment_IX_sequence` ON `documentAttachment` (`sequence` DESC);\nCREATE INDEX `documentAttachment_IX_state` ON `documentAttachment` (`state` DESC);\n",
             "documentPayment" to "\nCREATE TABLE `documentPayment` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `documentId` VARCHAR,\n  `amount` REAL,\n  `paymentMethod` INTEGER,\n  `note` VARCHAR,\n  `date` REAL,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `documentPayment_IX_userId` ON `documentPayment` (`userId` DESC);\nCREATE INDEX `documentPayment_IX_created` ON `documentPayment` (`created` DESC);\nCREATE INDEX `documentPayment_IX_updated` ON `documentPayment` (`updated` DESC);\nCREATE INDEX `documentPayment_IX_timestamp` ON `documentPayment` (`timestamp` DESC);\nCREATE INDEX `documentPayment_IX_sequence` ON `documentPayment` (`sequence` DESC);\nCREATE INDEX `documentPayment_IX_state` ON `documentPayment` (`state` DESC);\n",
             "documentNotification" to "\nCREATE TABLE `documentNotification` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `documentId` VARCHAR,\n  `deviceId` VARCHAR,\n  `email` VARCHAR,\n  `sms` VARCHAR,\n  `message` VARCHAR,\n  `status` INTEGER,\n  `method` INTEGER,\n  `meta` VARCHAR,\n  `content` VARCHAR,\n  `notificationDate` REAL,\n  `date` REAL,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `documentNotification_IX_userId` ON `documentNotification` (`userId` DESC);\nCREATE INDEX `documentNotification_IX_created` ON `documentNotification` (`created` DESC);\nCREATE INDEX `documentNotification_IX_updated` ON `documentNotification` (`updated` DESC);\nCREATE INDEX `documentNotification_IX_timestamp` ON `documentNotification` (`timestamp` DESC);\nCREATE INDEX `documentNotification_IX_sequence` ON `documentNotification` (`sequence` DESC);\nCREATE INDEX `documentNotification_IX_state` ON `documentNotification` (`state` DESC);\nCREATE INDEX `documentNotification_IX_deviceId` ON `documentNotification` (`deviceId`);\n",
             "template" to "\nCREATE TABLE `template` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `name` VARCHAR,\n  `type` VARCHAR,\n  `content` VARCHAR,\n  `active` INTEGER,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `template_IX_created` ON `template` (`created` DESC);\nCREATE INDEX `template_IX_updated` ON `template` (`updated` DESC);\nCREATE INDEX `template_IX_timestamp` ON `template` (`timestamp` DESC);\nCREATE INDEX `template_IX_sequence` ON `template` (`sequence` DESC);\nCREATE INDEX `template_IX_state` ON `template` (`state` DESC);\n",
             "eventTag" to "\nCREATE TABLE `eventTag` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `name` VARCHAR,\n  `color` VARCHAR,\n  `system` INTEGER,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `eventTag_IX_userId` ON `eventTag` (`userId` DESC);\nCREATE INDEX `eventTag_IX_created` ON `eventTag` (`created` DESC);\nCREATE INDEX `eventTag_IX_updated` ON `eventTag` (`updated` DESC);\nCREATE INDEX `eventTag_IX_timestamp` ON `eventTag` (`timestamp` DESC);\nCREATE INDEX `eventTag_IX_sequence` ON `eventTag` (`sequence` DESC);\nCREATE INDEX `eventTag_IX_state` ON `eventTag` (`state` DESC);\n",
             "eventFilter" to "\nCREATE TABLE `eventFilter` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `name` VARCHAR,\n  `documentTypes` VARCHAR,\n  `tags` VARCHAR,\n  `valueRange` VARCHAR,\n  `search` VARCHAR,\n  `misc` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `eventFilter_IX_userId` ON `eventFilter` (`userId` DESC);\nCREATE INDEX `eventFilter_IX_created` ON `eventFilter` (`created` DESC);\nCREATE INDEX `eventFilter_IX_updated` ON `eventFilter` (`updated` DESC);\nCREATE INDEX `eventFilter_IX_timestamp` ON `eventFilter` (`timestamp` DESC);\nCREATE INDEX `eventFilter_IX_sequence` ON `eventFilter` (`sequence` DESC);\nCREATE INDEX `eventFilter_IX_state` ON `eventFilter` (`state` DESC);\n",
             "budget" to "\nCREATE TABLE `budget` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `name` VARCHAR,\n  `period` INTEGER,\n  `dateStart` REAL,\n  `dateEnd` REAL,\n  `amount` REAL,\n  `currency` VARCHAR,\n  `categories` VARCHAR,\n  `companies` VARCHAR,\n  `tags` VARCHAR,\n  `alert100` INTEGER,\n  `alert90` INTEGER,\n  `alert75` INTEGER,\n  `alertCustom` INTEGER,\n  `note` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `budget_IX_userId` ON `budget` (`userId` DESC);\nCREATE INDEX `budget_IX_created` ON `budget` (`created` DESC);\nCREATE INDEX `budget_IX_updated` ON `budget` (`updated` DESC);\nCREATE INDEX `budget_IX_timestamp` ON `budget` (`timestamp` DESC);\nCREATE INDEX `budget_IX_sequence` ON `budget` (`sequence` DESC);\nCREATE INDEX `budget_IX_state` ON `budget` (`state` DESC);\n",
             "currency" to "\nCREATE TABLE `currency` (\n  `id` VARCHAR(32) PRIMARY KEY NOT NULL,\n  `userId` VARCHAR(50) NOT NULL,\n  `symbol` VARCHAR,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1\n);\nCREATE INDEX `currency_IX_userId` ON `currency` (`userId` DESC);\nCREATE INDEX `currency_IX_created` ON `currency` (`created` DESC);\nCREATE INDEX `currency_IX_updated` ON `currency` (`updated` DESC);\nCREATE INDEX `currency_IX_timestamp` ON `currency` (`timestamp` DESC);\nCREATE INDEX `currency_IX_sequence` ON `currency` (`sequence` DESC);\nCREATE INDEX `currency_IX_state` ON `currency` (`state` DESC);\n",
             "subscription" to "\nCREATE TABLE `subscription` (\n  `userId` VARCHAR(50) NOT NULL,\n  `provider` VARCHAR,\n  `productId` VARCHAR,\n  `priceId` VARCHAR,\n  `subscriptionId` VARCHAR,\n  `email` VARCHAR,\n  `receipt` VARCHAR,\n  `subscriptionDate` REAL DEFAULT 0,\n  `expireDate` REAL DEFAULT 0,\n  `validateDate` REAL DEFAULT 0,\n  `sequence` REAL DEFAULT 0,\n  `created` REAL DEFAULT 0,\n  `updated` REAL DEFAULT 0,\n  `state` TINYINT(2) DEFAULT 1,\n  `timestamp` REAL DEFAULT 1,\n\n\tPRIMARY KEY (`userId`, `provider`, `productId`)\n);\nCREATE INDEX `subscription_IX_userId` ON `subscription` (`userId` DESC);\nCREATE INDEX `subscription_IX_created` ON `subscription` (`created` DESC);\nCREATE INDEX `subscription_IX_updated` ON `subscription` (`updated` DESC);\nCREATE INDEX `subscription_IX_timestamp` ON `subscription` (`timestamp` DESC);\nCREATE INDEX `subscription_IX_sequence` ON `subscription` (`sequence` DESC);\nCREATE INDEX `subscription_IX_state` ON `subscription` (`state` DESC);\n"
       )
  
        /**
         * Maps each setting name to one REPLACE INTO statement on the settings table, whose
         * primary key is the key column. REPLACE deletes any row with the same key before
         * inserting. Running a statement therefore overwrites whatever is stored under that key
         * with the listed default, and running it twice still leaves a single row. The key literal
         * inside each statement is not the map key's own text, so an added entry needs its own
         * literal written out here beside its name.
         */
        val initialSettingKeySqlDictionary: Map<String, String> = mapOf(
            "emailLoginUser" to "REPLACE INTO settings(key, value, cloud) VALUES('WfedlfMmUkQHUt97W2A0', '', '');",
            "currentUserToken" to "REPLACE INTO settings(key, value, cloud) VALUES('/h9FsL9+Qa97W2nrUkxtUT00', '', '');",
            "demoUserAllowed" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9xUe97W2nGUoM8Qk9C', 'Q4neWS00', '');",
            "demoUserEdit" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9xUe97W2naWot3', 'Q4neWS00', '');",
            "demoUserId" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9xUe97W2nnWB00', 'vN9GfgiYlCTFU9djKrnCrLQGU2m=Jrbz9t6NmT00', '');",
            "lastDownSyncVersionPrefix" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qgv8Qk=KJf=u9L9Fskt8UtGFWfWHJB00', 'Uoa7Qgv8Qk=KJf=u9um0', '');",
            "lastUpSyncVersionPrefix" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qa9Yrht+/eWtsN6HUk=SsL9Ll2T0', 'Uoa7Qa9Yrht+/e/7', '');",
            "lastLocalUpdateVersionPrefix" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgM8/kap92GC/2vt9L9Fskt8UtGFWfWHJB00', 'Uoa7QgM8/kap92GC/2vt9um0', '');",
            "forceMergeDataAfterSignIn" to "REPLACE INTO settings(key, value, cloud) VALUES('WLbF/k96W2nNWrvdQoaGWNvtst6HWk=nUT00', 'Q4neWS00', '');",
            "ydataparam" to "REPLACE INTO settings(key, value, cloud) VALUES('JfvdQoaY/2ndUS00', '', '');",
            "hasDoneInitialSetup" to "REPLACE INTO settings(key, value, cloud) VALUES('loa7vob+Wrt+l2vH/fMKW2vesB00', 'WLapskr0', '');",
            "currentCompanyId" to "REPLACE INTO settings(key, value, cloud) VALUES('/h9FsL9+Qg68U2GdUNtnWB00', '', '');",
            "currentEventFilterId" to "REPLACE INTO settings(key, value, cloud) VALUES('/h9FsL9+Qg9kWf=3vLtpQo9FDfS0', '', '');",
            "timelineWeekValueView" to "REPLACE INTO settings(key, value, cloud) VALUES('QotxWfMHUL92Wf9Z9LapQf9flf9h', 'Q4neWS00', '');",
            "timelineShowDetail" to "REPLACE INTO settings(key, value, cloud) VALUES('QotxWfMHUL9Klobhvo93/ftp', 'Q4neWS00', '');",
            "timelineAggregateType" to "REPLACE INTO settings(key, value, cloud) VALUES('QotxWfMHUL9GWkQFWfQdQo9rJ2Gt', 'Q4neWS00', '');",
            "frequentlyUsedCategoryDictionary" to "REPLACE INTO settings(key, value, cloud) VALUES('WNnts29tUNvpJ997Wfvq/2vtWkbFJrvH/hvHUk=dsNC0', '', '');",
            "defaultCurrency" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9L/29pQg6esNntUL6=', '', '');",
            "reportCurrency" to "REPLACE INTO settings(key, value, cloud) VALUES('sL9YUhn3Sh9FsL9+/hC0', '', '');",
            "currencyRateMapping" to "REPLACE INTO settings(key, value, cloud) VALUES('/h9FsL9+/htD/2vtKfaYsot+WY00', '', '');",
            "adRequestIDFA" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvDW2aeW263DrvoSS00', 'Q4neWS00', '');",
            "enableInHouseAd" to "REPLACE INTO settings(key, value, cloud) VALUES('Wf=d/LMtDf=AUh97WraC', 'WLapskr0', '');",
            "fallbackBannerAdHighToInHouse" to "REPLACE INTO settings(key, value, cloud) VALUES('WLapUond/kxw/f=+W2nGWgdHWkdrU3t+Dobeskr0', 'WLapskr0', '');",
            "admobBannerHighInterval" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknw/f=+W2nAlfQPDf=3W2nk/fY0', 'mKr0', '');",
            "admobBannerHighLastDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknw/f=+W2nAlfQPKoa7QgvdQor0', 'mB00', '');",
            "adRectangleTableFooter" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvDWf63/f=NUo9r/fnpWrW8UhvtsT00', 'Q4neWS00', '');",
            "adRectangleTableFooterAmazonRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvDWf63/f=NUo9r/fnpWrW8UhvtsCax/2H8UtndQot8', 'mB00', '');",
            "adBannerTableFooter" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nr/fnpWrW8UhvtsT00', 'WLapskr0', '');",
            "adBannerTableFooterAmazonRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nr/fnpWrW8UhvtsCax/2H8UtndQot8', 'mB00', '');",
            "adNativeTableFooter" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvz/2vHQL9r/fnpWrW8UhvtsT00', 'WLapskr0', '');",
            "adNativeTableFooterSmall" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvz/2vHQL9r/fnpWrW8Uhvtst6x/fMp', 'Q4neWS00', '');",
            "adBannerTableCell" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nr/fnpWr6tUoY0', 'WLapskr0', '');",
            "adBannerTableCellLarge" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nr/fnpWr6tUoMm/2nNWS00', 'Q4neWS00', '');",
            "adBannerTableCellAmazonRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nr/fnpWr6tUoMGUfaXUk=D/2vHUY00', 'mB00', '');",
            "admobInterstitial" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fY0', 'WLapskr0', '');",
            "admobInterstitialPageDelaySecond" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMS/fQtvo9p/2tKWf68ULS0', '6T00', '');",
            "admobInterstitialLimitHour" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMmlfeHQgd8Q2A0', 'mS00', '');",
            "admobInterstitialInitialDelayHour" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMnULt3lfapvo9p/2tAUh9F', 'muS0', '');",
            "admobInterstitialAppActiveInterval" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMGs4GG/hvHQL9nUNvtsNWdUB00', 'm7B0', '');",
            "admobInterstitialLastDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMm/263voa3WS00', 'mB00', '');",
            "admobInterstitialPreviousDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknnUNvtsN63l2vH/fMSsL9klfbes3vdQor0', 'mB00', '');",
            "admobAppOpenAd" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+SfS0', 'WLapskr0', '');",
            "admobAppOpenAdPageDelaySecond" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+SfvS/fQtvo9p/2tKWf68ULS0', 'mT00', '');",
            "admobAppOpenAdLimitHour" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+SfvmlfeHQgd8Q2A0', 'zB00', '');",
            "admobAppOpenAdInitialDelayHour" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+SfvnULt3lfapvo9p/2tAUh9F', 'muS0', '');",
            "admobAppOpenAdLastDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+Sfvm/263voa3WS00', 'mB00', '');",
            "admobAppOpenAdPreviousDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGs4GEso9+SfvSsL9klfbes3vdQor0', 'mB00', '');",
            "facebookBannerAdRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8Ukxw/f=+W2nGWandQot8', 'mwiY', '');",
            "facebookInterstitialAdRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fMGWandQot8', 'mwiY', '');",
            "facebookInterstitial" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fY0', 'Q4neWS00', '');",
            "facebookInterstitialLimitHour" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fMmlfeHQgd8Q2A0', '6T00', '');",
            "facebookInterstitialInitialDelayHour" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fMnULt3lfapvo9p/2tAUh9F', 'muS0', '');",
            "facebookInterstitialLastDate" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fMm/263voa3WS00', 'mB00', '');",
            "facebookInterstitialPreviousDate" to "REPLACE INTO settings(key, value, cloud) VALUES('WLauWfn8UkxnUNvtsN63l2vH/fMSsL9klfbes3vdQor0', 'mB00', '');",
            "admobAdAutoRefresh" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGWgaeQobDWfWFW26P', 'WLapskr0', '');",
            "admobAdAutoRefreshInterval" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknGWgaeQobDWfWFW26PDf=3W2nk/fY0', '6KB0', '');",
            "forceShowAds" to "REPLACE INTO settings(key, value, cloud) VALUES('WLbF/k9KlobhSfv7', 'WLapskr0', '');",
            "rewardedAdFundPerClick" to "REPLACE INTO settings(key, value, cloud) VALUES('sL9h/2nCWfvGWgWeULvSW2nqUotulY00', '6KBY', '');",
            "gateBottomPortfolioGainView" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3Wrn8Q4v8U9G8sNvLUkMHU3Qdlf=flf9h', 'Q4neWS00', '');",
            "gateAdRefreshVisibleOnly" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3WraCrL9LsL97laWHsktjUo9EULM=', 'WLapskr0', '');",
            "gateUniversalSubscription" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3W99+l2WtsN6dUa6e/N6usLtYQot8UT00', 'Q4neWS00', '');",
            "gateSaveSubsctiptionInfo" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3W96dQL9KQfn7/hvHs4vHUk=nULW8', 'Q4neWS00', '');",
            "gateTraditionalUniversalSubscription" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3W9vF/fvHQot8ULap9f=HQL9Fskaprh9jsk6Fl2G3lfb+', 'Q4neWS00', '');",
            "timelineDateAggregateType" to "REPLACE INTO settings(key, value, cloud) VALUES('QotxWfMHUL9g/2vtSfQNsL9N/2vt94tYWS00', '6S00', '');",
            "dateRangeTypeHomeStats" to "REPLACE INTO settings(key, value, cloud) VALUES('Woa3W9ndULQt94tYWrd8Uf9KQoa3sY00', 'mKB0', '');",
            "dateRangeTypeHomeChart" to "REPLACE INTO settings(key, value, cloud) VALUES('Woa3W9ndULQt94tYWrd8Uf9qloaFQB00', '6Y00', '');",
            "dateRangeTypeReport" to "REPLACE INTO settings(key, value, cloud) VALUES('Woa3W9ndULQt94tYW9ntsobFQB00', '6Y00', '');",
            "accountList" to "REPLACE INTO settings(key, value, cloud) VALUES('/f6uUh9+QgMHshS0', '', '');",
            "chartOverviewLocationId" to "REPLACE INTO settings(key, value, cloud) VALUES('/kddsNvEQL9FQLttQ3M8/ka3lfb+DfS0', 'mY00', '');",
            "chartImageWidth" to "REPLACE INTO settings(key, value, cloud) VALUES('/kddsNvnUfaNW9QHW4vP', 'mK/YmB00', '');",
            "chartImageFixedRatio" to "REPLACE INTO settings(key, value, cloud) VALUES('/kddsNvnUfaNWrWHJo9CrLa3lf50', 'Q4neWS00', '');",
            "lastDocumentId" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qgv8/h9xWf=3DfS0', '', '');",
            "lastTemplateOptionId" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QavtU2Gp/2vtKhG3lfb+DfS0', '', '');",
            "templateListViewMode" to "REPLACE INTO settings(key, value, cloud) VALUES('Qo9xsoMdQo9ml2639LttQ3e8Wor0', 'mY00', '');",
            "homeAddButton" to "REPLACE INTO settings(key, value, cloud) VALUES('lobxWraCWgneQ4v8UT00', 'Q4neWS00', '');",
            "darkModeType" to "REPLACE INTO settings(key, value, cloud) VALUES('WoaFl3e8Wo9rJ2Gt', 'mS00', '');",
            "darkModeBackground" to "REPLACE INTO settings(key, value, cloud) VALUES('WoaFl3e8Wo9w/f6ZWhn8Qf=C', 'mT00', '');",
            "initialLoginPromptted" to "REPLACE INTO settings(key, value, cloud) VALUES('lf=HQotdUgM8Wkt+r4n8U2G3Qo9C', 'WLapskr0', '');",
            "legacyUserId" to "REPLACE INTO settings(key, value, cloud) VALUES('Uo9N/f6=926tsCtC', '', '');",
            "gateHomeUpgradePanel" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3Wrd8Uf99soQF/fvtroa+WfY0', 'WLapskr0', '');",
            "gateDisableTextViewRestoreState" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3WrvHskajUo9rW2d39LttQentshv8sL9KQoa3WS00', 'Q4neWS00', '');",
            "gateSystemColor" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3W96=shvtUr68UobF', 'Q4neWS00', '');",
            "gateHideAppInOneInApp" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3WrdHWo9Gs4GnUCb+Wrt+S2GY', 'WLapskr0', '');",
            "gateUseSignalRecovery" to "REPLACE INTO settings(key, value, cloud) VALUES('Wka3W997W96HWk=dUant/kbkW2n=', 'Q4neWS00', '');",
            "httpProxyEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('l4v3saGFUhd=vf=d/LMtWB00', 'WLapskr0', '');",
            "httpProxyFailBackToDirectHttp" to "REPLACE INTO settings(key, value, cloud) VALUES('l4v3saGFUhd=vLaHUgnd/kxrU3vHsL9uQgd3Q4B0', 'Q4neWS00', '');",
            "serverSyncEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('sk9FQL9Frht+/39+/fnpWfS0', 'Q4neWS00', '');",
            "serverSyncLastDate" to "REPLACE INTO settings(key, value, cloud) VALUES('sk9FQL9Frht+/3Mdshvg/2vt', 'mB00', '');",
            "forceResetCacheBeforeDate" to "REPLACE INTO settings(key, value, cloud) VALUES('WLbF/k9DW26tQg6d/kdtSL9LUhntvoa3WS00', 'mB00', '');",
            "lastForceResetCacheDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgW8sL6trL97W2vq/f6PWrvdQor0', 'mB00', '');",
            "adInTableView" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvnUtvd/LMt9LttQY00', 'WLapskr0', '');",
            "dfpAdInTableViewRate" to "REPLACE INTO settings(key, value, cloud) VALUES('WoWYSfvnUtvd/LMt9LttQendQor0', 'mwiY', '');",
            "dfpAdDisplayRate" to "REPLACE INTO settings(key, value, cloud) VALUES('WoWYSfvgl26YUoa=rLa3WS00', 'mwiY', '');",
            "amazonAdDisplayRate" to "REPLACE INTO settings(key, value, cloud) VALUES('/fedJLb+Sfvgl26YUoa=rLa3WS00', 'mwiM', '');",
            "adBanneriPhoneXTop" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvw/f=+W2nHrod8UL9/9obY', 'Q4neWS00', '');",
            "showRealtimeInterval" to "REPLACE INTO settings(key, value, cloud) VALUES('skd8Qent/fM3lfetDf=3W2nk/fY0', 'WLapskr0', '');",
            "admobRewardedAmountPerClick" to "REPLACE INTO settings(key, value, cloud) VALUES('/fvxUknDW2QdsLvtWgaxUh9+QaGtsC6plf6Z', 'mKBYmB00', '');",
            "allowRating" to "REPLACE INTO settings(key, value, cloud) VALUES('/fMpUhQD/2vHULs0', 'Q4neWS00', '');",
            "ratingAppActiveInterval" to "REPLACE INTO settings(key, value, cloud) VALUES('sLa3lf=NS2GYSf63l2WtDf=3W2nk/fY0', 'm7T0', '');",
            "isInAppStore" to "REPLACE INTO settings(key, value, cloud) VALUES('l26nUCaYsa63Uhnt', 'WLapskr0', '');",
            "dailyRatingRemindDays" to "REPLACE INTO settings(key, value, cloud) VALUES('WoaHU4tD/2vHULQDWfeHULvg/2t7', 'mT00', '');",
            "ratingRemindOnce" to "REPLACE INTO settings(key, value, cloud) VALUES('sLa3lf=NrL9xlf=CKk=uWS00', 'WLapskr0', '');",
            "ratingRemindOnceForPremium" to "REPLACE INTO settings(key, value, cloud) VALUES('sLa3lf=NrL9xlf=CKk=uWrW8stGFWfeHQf30', 'Q4neWS00', '');",
            "allowAppPromotion" to "REPLACE INTO settings(key, value, cloud) VALUES('/fMpUhQGs4GSsLbxUhvHUki0', 'WLapskr0', '');",
            "appPasscodeEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GYroa7sk68Wo9aULajUo9C', 'WLapskr0', '');",
            "madeStoreRating" to "REPLACE INTO settings(key, value, cloud) VALUES('UfaCW963UhntrLa3lf=N', 'WLapskr0', '');",
            "madeRating" to "REPLACE INTO settings(key, value, cloud) VALUES('UfaCW9ndQot+WY00', 'WLapskr0', '');",
            "lastDailyRatingRemindDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgvdlfM=rLa3lf=NrL9xlf=Cvoa3WS00', 'mB00', '');",
            "apistampUser" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GHshvdU2G9sk9F', '', '');",
            "apistampStockAlert" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GHshvdU2GKQobul3apW2n3', '', '');",
            "apistampStockSentiment" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GHshvdU2GKQobule6tUNvHUf9+QB00', '', '');",
            "apistampNewsArticle" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GHshvdU2GzW2Q7S2n3lf6pWS00', '', '');",
            "stockUploadStatusList" to "REPLACE INTO settings(key, value, cloud) VALUES('shv8/kx9soM8/fvKQoa3Q26ml263', '', '');",
            "apiEncryptionSalt" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GHvf=usNtYQot8Ut6dU4S0', 'Kfa7Qo9FrkapQB00', '');",
            "webReaderViewEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('Qk9jrL9dWo9F9LttQ39+/fnpWfS0', 'Q4neWS00', '');",
            "hapticsEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('loaYQotus39+/fnpWfS0', 'Q4neWS00', '');",
            "homeSummaryHeatmap" to "REPLACE INTO settings(key, value, cloud) VALUES('lobxW96eUfedsNtAWfa3UfaY', 'Q4neWS00', '');",
            "swipeToTradeEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('shQHso9rUevF/fvtvf=d/LMtWB00', 'Q4neWS00', '');",
            "stockQuoteSymbolWatched" to "REPLACE INTO settings(key, value, cloud) VALUES('shv8/kxvQfb3W96=Ufn8UaQdQo6PWfS0', 'SraSKB00', '');",
            "portfolioNameWatched" to "REPLACE INTO settings(key, value, cloud) VALUES('sobFQoW8Uot8KLaxW9QdQo6PWfS0', 'rkaxsoMtAaG8sNvLUkMHUY00', '');",
            "lastMinutelyTaskDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgeHUN93WfM=9oa7l3vdQor0', 'mB00', '');",
            "lastHourlyTaskDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qgd8Q2npJ9vdskxg/2vt', 'mB00', '');",
            "lastDailyTaskDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgvdlfM=9oa7l3vdQor0', 'mB00', '');",
            "lastWeeklyTaskDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QaQtWfxpJ9vdskxg/2vt', 'mB00', '');",
            "lastMonthlyTaskDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qge8UNvPU4tr/26Zvoa3WS00', 'mB00', '');",
            "lastValidateInAppPurchaseDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QaWdUotC/2vtDf=Gs4GSQ2nuloa7WrvdQor0', 'mB00', '');",
            "serverRegistrationHash" to "REPLACE INTO settings(key, value, cloud) VALUES('sk9FQL9FrL9Nl263sLa3lfb+Doa7lB00', '', '');",
            "deviceToken" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9klf6t9obZWfi0', '', '');",
            "endpointArn" to "REPLACE INTO settings(key, value, cloud) VALUES('Wf=CsobHUNvGsLi0', '', '');",
            "lastServerRegistrationDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qa6tsNWtstntWkt7Q4ndQot8UCvdQor0', 'mB00', '');",
            "deviceUserHash" to "REPLACE INTO settings(key, value, cloud) VALUES('Wo9klf6t926tsCddskT0', '', '');",
            "databaseMigrated" to "REPLACE INTO settings(key, value, cloud) VALUES('Woa3/fndsk96lfQF/2vtWB00', 'WLapskr0', '');",
            "userLanguageCode" to "REPLACE INTO settings(key, value, cloud) VALUES('Q26tsCMdULQe/fQtSkbCWS00', 'Wfi0', '');",
            "currentBundleVersion" to "REPLACE INTO settings(key, value, cloud) VALUES('/h9FsL9+QgneULvpW9WtsN6HUki0', '', '');",
            "isUpdatedVersion" to "REPLACE INTO settings(key, value, cloud) VALUES('l269sovdQo9C9L9Fskt8UT00', 'WLapskr0', '');",
            "presentedNewFeatureView" to "REPLACE INTO settings(key, value, cloud) VALUES('s4ntsk9+Qo9CKL9hvL9dQ49FW9WHW2s0', 'WLapskr0', '');",
            "touchIdEnabled" to "REPLACE INTO settings(key, value, cloud) VALUES('Qobe/kdnWg9+/fnpWfS0', 'WLapskr0', '');",
            "appPasscode" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GYroa7sk68Wor0', '', '');",
            "menuBackgroundId" to "REPLACE INTO settings(key, value, cloud) VALUES('Uf9+Qrnd/kxNsLbeULvnWB00', 'mS00', '');",
            "idleTimerDisabled" to "REPLACE INTO settings(key, value, cloud) VALUES('lfvpW9vHUf9Fvot7/fnpWfS0', 'WLapskr0', '');",
            "showSectionNavigation" to "REPLACE INTO settings(key, value, cloud) VALUES('skd8Qe6t/hvHUk=z/2WHWka3lfb+', 'WLapskr0', '');",
            "showBottomPopup" to "REPLACE INTO settings(key, value, cloud) VALUES('skd8Q3n8Q4v8U9G8s49Y', 'Q4neWS00', '');",
            "bottomPopupList" to "REPLACE INTO settings(key, value, cloud) VALUES('/Lb3QobxrobYQ2Gml263', '', '');",
            "favoriteActionList" to "REPLACE INTO settings(key, value, cloud) VALUES('WLakUhnHQo9G/hvHUk=ml263', '', '');",
            "homeWidgetList" to "REPLACE INTO settings(key, value, cloud) VALUES('lobxW9QHWoQtQgMHshS0', '', '');",
            "appStartupView" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GYrhvdsNvesaWHW2s0', 'WLakUhnHQo9G/hvHUk=7', '');",
            "stockViewSections" to "REPLACE INTO settings(key, value, cloud) VALUES('shv8/kxflf9hrk9uQot8UNm0', '', '');",
            "backtestingViewSections" to "REPLACE INTO settings(key, value, cloud) VALUES('/LaulhvtshvHULQflf9hrk9uQot8UNm0', '', '');",
            "marketOverviewViewSections" to "REPLACE INTO settings(key, value, cloud) VALUES('UfaFlk93KhWtsNWHW2Qflf9hrk9uQot8UNm0', '', '');",
            "optInMarketNewsNotification" to "REPLACE INTO settings(key, value, cloud) VALUES('UhG3Df=6/2nZW2vzW2Q7KLb3lfWH/ka3lfb+', 'Q4neWS00', '');",
            "snsStockAppTopicSubscriptionArn" to "REPLACE INTO settings(key, value, cloud) VALUES('sk=7rhv8/kxGs4GrUhGH/e6e/N6usLtYQot8UCaFUT00', '', '');",
            "optInTtgNotification" to "REPLACE INTO settings(key, value, cloud) VALUES('UhG3Df=rQoQzUhvHWLtu/2vHUki0', 'Q4neWS00', '');",
            "snsStockTtgTopicSubscriptionArn" to "REPLACE INTO settings(key, value, cloud) VALUES('sk=7rhv8/kxrQoQrUhGH/e6e/N6usLtYQot8UCaFUT00', '', '');",
            "rewardedAdForLimitedPremium" to "REPLACE INTO settings(key, value, cloud) VALUES('sL9h/2nCWfvGWgW8sCMHUft3WfvSsL9xl29x', 'WLapskr0', '');",
            "rewardedAdPremiumTillDate" to "REPLACE INTO settings(key, value, cloud) VALUES('sL9h/2nCWfvGWaGFWfeHQferlfMpvoa3WS00', '', '');",
            "allowFreeTryout" to "REPLACE INTO settings(key, value, cloud) VALUES('/fMpUhQosL9t94n=Uh93', 'Q4neWS00', '');",
            "daysOfFreeTryout" to "REPLACE INTO settings(key, value, cloud) VALUES('Woa=s3bLvNntW9vFJfbeQB00', 'mS00', '');",
            "lastFreeTryoutDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgWFWf9rsNt8Q2vg/2vt', 'mB00', '');",
            "appInstallDate" to "REPLACE INTO settings(key, value, cloud) VALUES('/2GYDf=7QoapUgvdQor0', '', '');",
            "verifiedInstallDateOnServer" to "REPLACE INTO settings(key, value, cloud) VALUES('QL9FlfWHWfvnUN63/fMpvoa3Wrb+rk9FQL9F', 'WLapskr0', '');",
            "lastUpdateCheckDate" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7Qa9YWoa3Wr6PWf6Zvoa3WS00', '', '');",
            "countOfAdvancedFeatureTried" to "REPLACE INTO settings(key, value, cloud) VALUES('/kbeUNvEWCaCQLa+/k9CvL9dQ49FW9vFlf9C', 'mB00', '');",
            "lastDateAdvancedFeatureTried" to "REPLACE INTO settings(key, value, cloud) VALUES('Uoa7QgvdQo9GW4WdUL6tWgWt/2vesL9rsLttWB00', 'mB00', '');",
            "limitOfAdvancedFeatureTry" to "REPLACE INTO settings(key, value, cloud) VALUES('Uotxl2vEWCaCQLa+/k9CvL9dQ49FW9vFJS00', 'zB00', '');",
            "fontSizeId" to "REPLACE INTO settings(key, value, cloud) VALUES('WLb+Qa6HJL9nWB00', 'mS00', '');",
            "revertOrientationLandscape" to "REPLACE INTO settings(key, value, cloud) VALUES('sL9kW2n3KhnHWf=3/2vHUk=m/f=Csk6dsor0', 'WLapskr0', '');",
            "chartPortrait" to "REPLACE INTO settings(key, value, cloud) VALUES('/kddsNvSUhn3sLaHQB00', 'Q4neWS00', '');"
        )

        /**
         * Holds the names checked by settingKeyInCloud; an entry here affects only that method's
         * result.
         */
        val settingKeysInCloud: List<String> = listOf("")

        /**
         * Constructs a Setting and fills it through loadSettingDictionary before any caller can
         * see it; instance is the only caller shown.
         */
        fun buildSetting(): Setting {
            val setting = Setting()
            // The load runs before the return, so a property read through instance happens only
            // after loading has completed.
            setting.loadSettingDictionary()
            return setting
        }
        
        /// reload setting dictionary and reset setting observer
        fun reloadSetting() {
            // Loads into the same object held by instance rather than building a new one, so
            // references to Setting.instance kept elsewhere stay valid across a reload.
            instance.loadSettingDictionary()
            // The reset follows the load; in the other order, observers would be reset while the
            // old values are still loaded.
            SettingObserver.instanceListResetAll()
        }
        
        /**
         * List.contains uses String equality, so matching is exact and case-sensitive. Each call
         * scans the list from its start, and a name not listed gives false.
         */
        fun settingKeyInCloud(key: String): Boolean {
            return settingKeysInCloud.contains(key)
        }    
    }


    /// ----------------------------- BEGIN: Setting Property Implementation -----------------------------

  
    /// variable: emailLoginUser
    var emailLoginUser: String
        get() = textSettingValue("emailLoginUser")
        set(value) = saveSetting(textSettingItem("emailLoginUser", value))
  
    /// variable: currentUserToken
    var currentUserToken: String
        get() = textSettingValue("currentUserToken")
        set(value) = saveSetting(textSettingItem("currentUserToken", value))
  
    /// variable: demoUserAllowed
    var demoUserAllowed: Boolean
        get() = boolSettingValue("demoUserAllowed")
        set(value) = saveSetting(boolSettingItem("demoUserAllowed", value))
  
    /// variable: demoUserEdit
    var demoUserEdit: Boolean
        get() = boolSettingValue("demoUserEdit")
        set(value) = saveSetting(boolSettingItem("demoUserEdit", value))
  
    /// variable: demoUserId
    var demoUserId: String
        get() = textSettingValue("demoUserId")
        set(value) = saveSetting(textSettingItem("demoUserId", value))
  
    /// variable: lastDownSyncVersionPrefix
    var lastDownSyncVersionPrefix: String
        get() = textSettingValue("lastDownSyncVersionPrefix")
        set(value) = saveSetting(textSettingItem("lastDownSyncVersionPrefix", value))
  
    /// variable: lastUpSyncVersionPrefix
    var lastUpSyncVersionPrefix: String
        get() = textSettingValue("lastUpSyncVersionPrefix")
        set(value) = saveSetting(textSettingItem("lastUpSyncVersionPrefix", value))
  
    /// variable: lastLocalUpdateVersionPrefix
    var lastLocalUpdateVersionPrefix: String
        get() = textSettingValue("lastLocalUpdateVersionPrefix")
        set(value) = saveSetting(textSettingItem("lastLocalUpdateVersionPrefix", value))
  
    /// variable: forceMergeDataAfterSignIn
    var forceMergeDataAfterSignIn: Boolean
        get() = boolSettingValue("forceMergeDataAfterSignIn")
        set(value) = saveSetting(boolSettingItem("forceMergeDataAfterSignIn", value))
  
    /// variable: ydataparam
    var ydataparam: String
        get() = textSettingValue("ydataparam")
        set(value) = saveSetting(textSettingItem("ydataparam", value))
  
    /// variable: hasDoneInitialSetup
    var hasDoneInitialSetup: Boolean
        get() = boolSettingValue("hasDoneInitialSetup")
        set(value) = saveSetting(boolSettingItem("hasDoneInitialSetup", value))
  
    /// variable: currentCompanyId
    var currentCompanyId: String
        get() = textSettingValue("currentCompanyId")
        set(value) = saveSetting(textSettingItem("currentCompanyId", value))
  
    /// variable: currentEventFilterId
    var currentEventFilterId: String
        get() = textSettingValue("currentEventFilterId")
        set(value) = saveSetting(textSettingItem("currentEventFilterId", value))
  
    /// variable: timelineWeekValueView
    var timelineWeekValueView: Boolean
        get() = boolSettingValue("timelineWeekValueView")
        set(value) = saveSetting(boolSettingItem("timelineWeekValueView", value))
  
    /// variable: timelineShowDetail
    var timelineShowDetail: Boolean
        get() = boolSettingValue("timelineShowDetail")
        set(value) = saveSetting(boolSettingItem("timelineShowDetail", value))
  
    /// variable: timelineAggregateType
    var timelineAggregateType: Boolean
        get() = boolSettingValue("timelineAggregateType")
        set(value) = saveSetting(boolSettingItem("timelineAggregateType", value))
  
    /// variable: frequentlyUsedCategoryDictionary
    var frequentlyUsedCategoryDictionary: String
        get() = textSettingValue("frequentlyUsedCategoryDictionary")
        set(value) = saveSetting(textSettingItem("frequentlyUsedCategoryDictionary", value))
  
    /// variable: defaultCurrency
    var defaultCurrency: String
        get() = textSettingValue("defaultCurrency")
        set(value) = saveSetting(textSettingItem("defaultCurrency", value))
  
    /// variable: reportCurrency
    var reportCurrency: String
        get() = textSettingValue("reportCurrency")
        set(value) = saveSetting(textSettingItem("reportCurrency", value))
  
    /// variable: currencyRateMapping
    var currencyRateMapping: String
        get() = textSettingValue("currencyRateMapping")
        set(value) = saveSetting(textSettingItem("currencyRateMapping", value))
  
    /// variable: adRequestIDFA
    var adRequestIDFA: Boolean
        get() = boolSettingValue("adRequestIDFA")
        set(value) = saveSetting(boolSettingItem("adRequestIDFA", value))
  
    /// variable: enableInHouseAd
    var enableInHouseAd: Boolean
        get() = boolSettingValue("enableInHouseAd")
        set(value) = saveSetting(boolSettingItem("enableInHouseAd", value))
  
    /// variable: fallbackBannerAdHighToInHouse
    var fallbackBannerAdHighToInHouse: Boolean
        get() = boolSettingValue("fallbackBannerAdHighToInHouse")
        set(value) = saveSetting(boolSettingItem("fallbackBannerAdHighToInHouse", value))
  
    /// variable: admobBannerHighInterval
    var admobBannerHighInterval: Int
        get() = intSettingValue("admobBannerHighInterval")
        set(value) = saveSetting(intSettingItem("admobBannerHighInterval", value))
  
    /// variable: admobBannerHighLastDate
    var admobBannerHighLastDate: Date
        get() = dateSettingValue("admobBannerHighLastDate")
        set(value) = saveSetting(dateSettingItem("admobBannerHighLastDate", value))
  
    /// variable: adRectangleTableFooter
    var adRectangleTableFooter: Boolean
        get() = boolSettingValue("adRectangleTableFooter")
        set(value) = saveSetting(boolSettingItem("adRectangleTableFooter", value))
  
    /// variable: adRectangleTableFooterAmazonRatio
    var adRectangleTableFooterAmazonRatio: Double
        get() = floatSettingValue("adRectangleTableFooterAmazonRatio")
        set(value) = saveSetting(floatSettingItem("adRectangleTableFooterAmazonRatio", value))
  
    /// variable: adBannerTableFooter
    var adBannerTableFooter: Boolean
        get() = boolSettingValue("adBannerTableFooter")
        set(value) = saveSetting(boolSettingItem("adBannerTableFooter", value))
  
    /// variable: adBannerTableFooterAmazonRatio
    var adBannerTableFooterAmazonRatio: Double
        get() = floatSettingValue("adBannerTableFooterAmazonRatio")
        set(value) = saveSetting(floatSettingItem("adBannerTableFooterAmazonRatio", value))
  
    /// variable: adNativeTableFooter
    var adNativeTableFooter: Boolean
        get() = boolSettingValue("adNativeTableFooter")
        set(value) = saveSetting(boolSettingItem("adNativeTableFooter", value))
  
    /// variable: adNativeTableFooterSmall
    var adNativeTableFooterSmall: Boolean
        get() = boolSettingValue("adNativeTableFooterSmall")
        set(value) = saveSetting(boolSettingItem("adNativeTableFooterSmall", value))
  
    /// variable: adBannerTableCell
    var adBannerTableCell: Boolean
        get() = boolSettingValue("adBannerTableCell")
        set(value) = saveSetting(boolSettingItem("adBannerTableCell", value))
  
    /// variable: adBannerTableCellLarge
    var adBannerTableCellLarge: Boolean
        get() = boolSettingValue("adBannerTableCellLarge")
        set(value) = saveSetting(boolSettingItem("adBannerTableCellLarge", value))
  
    /// variable: adBannerTableCellAmazonRatio
    var adBannerTableCellAmazonRatio: Double
        get() = floatSettingValue("adBannerTableCellAmazonRatio")
        set(value) = saveSetting(floatSettingItem("adBannerTableCellAmazonRatio", value))
  
    /// variable: admobInterstitial
    var admobInterstitial: Boolean
        get() = boolSettingValue("admobInterstitial")
        set(value) = saveSetting(boolSettingItem("admobInterstitial", value))
  
    /// variable: admobInterstitialPageDelaySecond
    var admobInterstitialPageDelaySecond: Int
        get() = intSettingValue("admobInterstitialPageDelaySecond")
        set(value) = saveSetting(intSettingItem("admobInterstitialPageDelaySecond", value))
  
    /// variable: admobInterstitialLimitHour
    var admobInterstitialLimitHour: Int
        get() = intSettingValue("admobInterstitialLimitHour")
        set(value) = saveSetting(intSettingItem("admobInterstitialLimitHour", value))
  
    /// variable: admobInterstitialInitialDelayHour
    var admobInterstitialInitialDelayHour: Int
        get() = intSettingValue("admobInterstitialInitialDelayHour")
        set(value) = saveSetting(intSettingItem("admobInterstitialInitialDelayHour", value))
  
    /// variable: admobInterstitialAppActiveInterval
    var admobInterstitialAppActiveInterval: Int
        get() = intSettingValue("admobInterstitialAppActiveInterval")
        set(value) = saveSetting(intSettingItem("admobInterstitialAppActiveInterval", value))
  
    /// variable: admobInterstitialLastDate
    var admobInterstitialLastDate: Date
        get() = dateSettingValue("admobInterstitialLastDate")
        set(value) = saveSetting(dateSettingItem("admobInterstitialLastDate", value))
  
    /// variable: admobInterstitialPreviousDate
    var admobInterstitialPreviousDate: Date
        get() = dateSettingValue("admobInterstitialPreviousDate")
        set(value) = saveSetting(dateSettingItem("admobInterstitialPreviousDate", value))
  
    /// variable: admobAppOpenAd
    var admobAppOpenAd: Boolean
        get() = boolSettingValue("admobAppOpenAd")
        set(value) = saveSetting(boolSettingItem("admobAppOpenAd", value))
  
    /// variable: admobAppOpenAdPageDelaySecond
    var admobAppOpenAdPageDelaySecond: Int
        get() = intSettingValue("admobAppOpenAdPageDelaySecond")
        set(value) = saveSetting(intSettingItem("admobAppOpenAdPageDelaySecond", value))
  
    /// variable: admobAppOpenAdLimitHour
    var admobAppOpenAdLimitHour: Int
        get() = intSettingValue("admobAppOpenAdLimitHour")
        set(value) = saveSetting(intSettingItem("admobAppOpenAdLimitHour", value))
  
    /// variable: admobAppOpenAdInitialDelayHour
    var admobAppOpenAdInitialDelayHour: Int
        get() = intSettingValue("admobAppOpenAdInitialDelayHour")
        set(value) = saveSetting(intSettingItem("admobAppOpenAdInitialDelayHour", value))
  
    /// variable: admobAppOpenAdLastDate
    var admobAppOpenAdLastDate: Date
        get() = dateSettingValue("admobAppOpenAdLastDate")
        set(value) = saveSetting(dateSettingItem("admobAppOpenAdLastDate", value))
  
    /// variable: admobAppOpenAdPreviousDate
    var admobAppOpenAdPreviousDate: Date
        get() = dateSettingValue("admobAppOpenAdPreviousDate")
        set(value) = saveSetting(dateSettingItem("admobAppOpenAdPreviousDate", value))
  
    /// variable: facebookBannerAdRatio
    var facebookBannerAdRatio: Double
        get() = floatSettingValue("facebookBannerAdRatio")
        set(value) = saveSetting(floatSettingItem("facebookBannerAdRatio", value))
  
    /// variable: facebookInterstitialAdRatio
    var facebookInterstitialAdRatio: Double
        get() = floatSettingValue("facebookInterstitialAdRatio")
        set(value) = saveSetting(floatSettingItem("facebookInterstitialAdRatio", value))
  
    /// variable: facebookInterstitial
    var facebookInterstitial: Boolean
        get() = boolSettingValue("facebookInterstitial")
        set(value) = saveSetting(boolSettingItem("facebookInterstitial", value))
  
    /// variable: facebookInterstitialLimitHour
    var facebookInterstitialLimitHour: Int
        get() = intSettingValue("facebookInterstitialLimitHour")
        set(value) = saveSetting(intSettingItem("facebookInterstitialLimitHour", value))
  
    /// variable: facebookInterstitialInitialDelayHour
    var facebookInterstitialInitialDelayHour: Int
        get() = intSettingValue("facebookInterstitialInitialDelayHour")
        set(value) = saveSetting(intSettingItem("facebookInterstitialInitialDelayHour", value))
  
    /// variable: facebookInterstitialLastDate
    var facebookInterstitialLastDate: Date
        get() = dateSettingValue("facebookInterstitialLastDate")
        set(value) = saveSetting(dateSettingItem("facebookInterstitialLastDate", value))
  
    /// variable: facebookInterstitialPreviousDate
    var facebookInterstitialPreviousDate: Date
        get() = dateSettingValue("facebookInterstitialPreviousDate")
        set(value) = saveSetting(dateSettingItem("facebookInterstitialPreviousDate", value))
  
    /// variable: admobAdAutoRefresh
    var admobAdAutoRefresh: Boolean
        get() = boolSettingValue("admobAdAutoRefresh")
        set(value) = saveSetting(boolSettingItem("admobAdAutoRefresh", value))
  
    /// variable: admobAdAutoRefreshInterval
    var admobAdAutoRefreshInterval: Int
        get() = intSettingValue("admobAdAutoRefreshInterval")
        set(value) = saveSetting(intSettingItem("admobAdAutoRefreshInterval", value))
  
    /// variable: forceShowAds
    var forceShowAds: Boolean
        get() = boolSettingValue("forceShowAds")
        set(value) = saveSetting(boolSettingItem("forceShowAds", value))
  
    /// variable: rewardedAdFundPerClick
    var rewardedAdFundPerClick: Int
        get() = intSettingValue("rewardedAdFundPerClick")
        set(value) = saveSetting(intSettingItem("rewardedAdFundPerClick", value))
  
    /// variable: gateBottomPortfolioGainView
    var gateBottomPortfolioGainView: Boolean
        get() = boolSettingValue("gateBottomPortfolioGainView")
        set(value) = saveSetting(boolSettingItem("gateBottomPortfolioGainView", value))
  
    /// variable: gateAdRefreshVisibleOnly
    var gateAdRefreshVisibleOnly: Boolean
        get() = boolSettingValue("gateAdRefreshVisibleOnly")
        set(value) = saveSetting(boolSettingItem("gateAdRefreshVisibleOnly", value))
  
    /// variable: gateUniversalSubscription
    var gateUniversalSubscription: Boolean
        get() = boolSettingValue("gateUniversalSubscription")
        set(value) = saveSetting(boolSettingItem("gateUniversalSubscription", value))
  
    /// variable: gateSaveSubsctiptionInfo
    var gateSaveSubsctiptionInfo: Boolean
        get() = boolSettingValue("gateSaveSubsctiptionInfo")
        set(value) = saveSetting(boolSettingItem("gateSaveSubsctiptionInfo", value))
  
    /// variable: gateTraditionalUniversalSubscription
    var gateTraditionalUniversalSubscription: Boolean
        get() = boolSettingValue("gateTraditionalUniversalSubscription")
        set(value) = saveSetting(boolSettingItem("gateTraditionalUniversalSubscription", value))
  
    /// variable: timelineDateAggregateType
    var timelineDateAggregateType: Int
        get() = intSettingValue("timelineDateAggregateType")
        set(value) = saveSetting(intSettingItem("timelineDateAggregateType", value))
  
    /// variable: dateRangeTypeHomeStats
    var dateRangeTypeHomeStats: Int
        get() = intSettingValue("dateRangeTypeHomeStats")
        set(value) = saveSetting(intSettingItem("dateRangeTypeHomeStats", value))
  
    /// variable: dateRangeTypeHomeChart
    var dateRangeTypeHomeChart: Int
        get() = intSettingValue("dateRangeTypeHomeChart")
        set(value) = saveSetting(intSettingItem("dateRangeTypeHomeChart", value))
  
    /// variable: dateRangeTypeReport
    var dateRangeTypeReport: Int
        get() = intSettingValue("dateRangeTypeReport")
        set(value) = saveSetting(intSettingItem("dateRangeTypeReport", value))
  
    /// variable: accountList
    var accountList: String
        get() = textSettingValue("accountList")
        set(value) = saveSetting(textSettingItem("accountList", value))
  
    /// variable: chartOverviewLocationId
    var chartOverviewLocationId: Int
        get() = intSettingValue("chartOverviewLocationId")
        set(value) = saveSetting(intSettingItem("chartOverviewLocationId", value))
  
    /// variable: chartImageWidth
    var chartImageWidth: Double
        get() = floatSettingValue("chartImageWidth")
        set(value) = saveSetting(floatSettingItem("chartImageWidth", value))
  
    /// variable: chartImageFixedRatio
    var chartImageFixedRatio: Boolean
        get() = boolSettingValue("chartImageFixedRatio")
        set(value) = saveSetting(boolSettingItem("chartImageFixedRatio", value))
  
    /// variable: lastDocumentId
    var lastDocumentId: String
        get() = textSettingValue("lastDocumentId")
        set(value) = saveSetting(textSettingItem("lastDocumentId", value))
  
    /// variable: lastTemplateOptionId
    var lastTemplateOptionId: String
        get() = textSettingValue("lastTemplateOptionId")
        set(value) = saveSetting(textSettingItem("lastTemplateOptionId", value))
  
    /// variable: templateListViewMode
    var templateListViewMode: Int
        get() = intSettingValue("templateListViewMode")
        set(value) = saveSetting(intSettingItem("templateListViewMode", value))
  
    /// variable: homeAddButton
    var homeAddButton: Boolean
        get() = boolSettingValue("homeAddButton")
        set(value) = saveSetting(boolSettingItem("homeAddButton", value))
  
    /// variable: darkModeType
    var darkModeType: Int
        get() = intSettingValue("darkModeType")
        set(value) = saveSetting(intSettingItem("darkModeType", value))
  
    /// variable: darkModeBackground
    var darkModeBackground: Int
        get() = intSettingValue("darkModeBackground")
        set(value) = saveSetting(intSettingItem("darkModeBackground", value))
  
    /// variable: initialLoginPromptted
    var initialLoginPromptted: Boolean
        get() = boolSettingValue("initialLoginPromptted")
        set(value) = saveSetting(boolSettingItem("initialLoginPromptted", value))
  
    /// variable: legacyUserId
    var legacyUserId: String
        get() = textSettingValue("legacyUserId")
        set(value) = saveSetting(textSettingItem("legacyUserId", value))
  
    /// variable: gateHomeUpgradePanel
    var gateHomeUpgradePanel: Boolean
        get() = boolSettingValue("gateHomeUpgradePanel")
        set(value) = saveSetting(boolSettingItem("gateHomeUpgradePanel", value))
  
    /// variable: gateDisableTextViewRestoreState
    var gateDisableTextViewRestoreState: Boolean
        get() = boolSettingValue("gateDisableTextViewRestoreState")
        set(value) = saveSetting(boolSettingItem("gateDisableTextViewRestoreState", value))
  
    /// variable: gateSystemColor
    var gateSystemColor: Boolean
        get() = boolSettingValue("gateSystemColor")
        set(value) = saveSetting(boolSettingItem("gateSystemColor", value))
  
    /// variable: gateHideAppInOneInApp
    var gateHideAppInOneInApp: Boolean
        get() = boolSettingValue("gateHideAppInOneInApp")
        set(value) = saveSetting(boolSettingItem("gateHideAppInOneInApp", value))
  
    /// variable: gateUseSignalRecovery
    var gateUseSignalRecovery: Boolean
        get() = boolSettingValue("gateUseSignalRecovery")
        set(value) = saveSetting(boolSettingItem("gateUseSignalRecovery", value))
  
    /// variable: httpProxyEnabled
    var httpProxyEnabled: Boolean
        get() = boolSettingValue("httpProxyEnabled")
        set(value) = saveSetting(boolSettingItem("httpProxyEnabled", value))
  
    /// variable: httpProxyFailBackToDirectHttp
    var httpProxyFailBackToDirectHttp: Boolean
        get() = boolSettingValue("httpProxyFailBackToDirectHttp")
        set(value) = saveSetting(boolSettingItem("httpProxyFailBackToDirectHttp", value))
  
    /// variable: serverSyncEnabled
    var serverSyncEnabled: Boolean
        get() = boolSettingValue("serverSyncEnabled")
        set(value) = saveSetting(boolSettingItem("serverSyncEnabled", value))
  
    /// variable: serverSyncLastDate
    var serverSyncLastDate: Date
        get() = dateSettingValue("serverSyncLastDate")
        set(value) = saveSetting(dateSettingItem("serverSyncLastDate", value))
  
    /// variable: forceResetCacheBeforeDate
    var forceResetCacheBeforeDate: Date
        get() = dateSettingValue("forceResetCacheBeforeDate")
        set(value) = saveSetting(dateSettingItem("forceResetCacheBeforeDate", value))
  
    /// variable: lastForceResetCacheDate
    var lastForceResetCacheDate: Date
        get() = dateSettingValue("lastForceResetCacheDate")
        set(value) = saveSetting(dateSettingItem("lastForceResetCacheDate", value))
  
    /// variable: adInTableView
    var adInTableView: Boolean
        get() = boolSettingValue("adInTableView")
        set(value) = saveSetting(boolSettingItem("adInTableView", value))
  
    /// variable: dfpAdInTableViewRate
    var dfpAdInTableViewRate: Double
        get() = floatSettingValue("dfpAdInTableViewRate")
        set(value) = saveSetting(floatSettingItem("dfpAdInTableViewRate", value))
  
    /// variable: dfpAdDisplayRate
    var dfpAdDisplayRate: Double
        get() = floatSettingValue("dfpAdDisplayRate")
        set(value) = saveSetting(floatSettingItem("dfpAdDisplayRate", value))
  
    /// variable: amazonAdDisplayRate
    var amazonAdDisplayRate: Double
        get() = floatSettingValue("amazonAdDisplayRate")
        set(value) = saveSetting(floatSettingItem("amazonAdDisplayRate", value))
  
    /// variable: adBanneriPhoneXTop
    var adBanneriPhoneXTop: Boolean
        get() = boolSettingValue("adBanneriPhoneXTop")
        set(value) = saveSetting(boolSettingItem("adBanneriPhoneXTop", value))
  
    /// variable: showRealtimeInterval
    var showRealtimeInterval: Boolean
        get() = boolSettingValue("showRealtimeInterval")
        set(value) = saveSetting(boolSettingItem("showRealtimeInterval", value))
  
    /// variable: admobRewardedAmountPerClick
    var admobRewardedAmountPerClick: Int
        get() = intSettingValue("admobRewardedAmountPerClick")
        set(value) = saveSetting(intSettingItem("admobRewardedAmountPerClick", value))
  
    /// variable: allowRating
    var allowRating: Boolean
        get() = boolSettingValue("allowRating")
        set(value) = saveSetting(boolSettingItem("allowRating", value))
  
    /// variable: ratingAppActiveInterval
    var ratingAppActiveInterval: Int
        get() = intSettingValue("ratingAppActiveInterval")
        set(value) = saveSetting(intSettingItem("ratingAppActiveInterval", value))
  
    /// variable: isInAppStore
    var isInAppStore: Boolean
        get() = boolSettingValue("isInAppStore")
        set(value) = saveSetting(boolSettingItem("isInAppStore", value))
  
    /// variable: dailyRatingRemindDays
    var dailyRatingRemindDays: Int
        get() = intSettingValue("dailyRatingRemindDays")
        set(value) = saveSetting(intSettingItem("dailyRatingRemindDays", value))
  
    /// variable: ratingRemindOnce
    var ratingRemindOnce: Boolean
        get() = boolSettingValue("ratingRemindOnce")
        set(value) = saveSetting(boolSettingItem("ratingRemindOnce", value))
  
    /// variable: ratingRemindOnceForPremium
    var ratingRemindOnceForPremium: Boolean
        get() = boolSettingValue("ratingRemindOnceForPremium")
        set(value) = saveSetting(boolSettingItem("ratingRemindOnceForPremium", value))
  
    /// variable: allowAppPromotion
    var allowAppPromotion: Boolean
        get() = boolSettingValue("allowAppPromotion")
        set(value) = saveSetting(boolSettingItem("allowAppPromotion", value))
  
    /// variable: appPasscodeEnabled
    var appPasscodeEnabled: Boolean
        get() = boolSettingValue("appPasscodeEnabled")
        set(value) = saveSetting(boolSettingItem("appPasscodeEnabled", value))
  
    /// variable: madeStoreRating
    var madeStoreRating: Boolean
        get() = boolSettingValue("madeStoreRating")
        set(value) = saveSetting(boolSettingItem("madeStoreRating", value))
  
    /// variable: madeRating
    var madeRating: Boolean
        get() = boolSettingValue("madeRating")
        set(value) = saveSetting(boolSettingItem("madeRating", value))
  
    /// variable: lastDailyRatingRemindDate
    var lastDailyRatingRemindDate: Date
        get() = dateSettingValue("lastDailyRatingRemindDate")
        set(value) = saveSetting(dateSettingItem("lastDailyRatingRemindDate", value))
  
    /// variable: apistampUser
    var apistampUser: String
        get() = textSettingValue("apistampUser")
        set(value) = saveSetting(textSettingItem("apistampUser", value))
  
    /// variable: apistampStockAlert
    var apistampStockAlert: String
        get() = textSettingValue("apistampStockAlert")
        set(value) = saveSetting(textSettingItem("apistampStockAlert", value))
  
    /// variable: apistampStockSentiment
    var apistampStockSentiment: String
        get() = textSettingValue("apistampStockSentiment")
        set(value) = saveSetting(textSettingItem("apistampStockSentiment", value))
  
    /// variable: apistampNewsArticle
    var apistampNewsArticle: String
        get() = textSettingValue("apistampNewsArticle")
        set(value) = saveSetting(textSettingItem("apistampNewsArticle", value))
  
    /// variable: stockUploadStatusList
    var stockUploadStatusList: String
        get() = textSettingValue("stockUploadStatusList")
        set(value) = saveSetting(textSettingItem("stockUploadStatusList", value))
  
    /// variable: apiEncryptionSalt
    var apiEncryptionSalt: String
        get() = textSettingValue("apiEncryptionSalt")
        set(value) = saveSetting(textSettingItem("apiEncryptionSalt", value))
  
    /// variable: webReaderViewEnabled
    var webReaderViewEnabled: Boolean
        get() = boolSettingValue("webReaderViewEnabled")
        set(value) = saveSetting(boolSettingItem("webReaderViewEnabled", value))
  
    /// variable: hapticsEnabled
    var hapticsEnabled: Boolean
        get() = boolSettingValue("hapticsEnabled")
        set(value) = saveSetting(boolSettingItem("hapticsEnabled", value))
  
    /// variable: homeSummaryHeatmap
    var homeSummaryHeatmap: Boolean
        get() = boolSettingValue("homeSummaryHeatmap")
        set(value) = saveSetting(boolSettingItem("homeSummaryHeatmap", value))
  
    /// variable: swipeToTradeEnabled
    var swipeToTradeEnabled: Boolean
        get() = boolSettingValue("swipeToTradeEnabled")
        set(value) = saveSetting(boolSettingItem("swipeToTradeEnabled", value))
  
    /// variable: stockQuoteSymbolWatched
    var stockQuoteSymbolWatched: String
        get() = textSettingValue("stockQuoteSymbolWatched")
        set(value) = saveSetting(textSettingItem("stockQuoteSymbolWatched", value))
  
    /// variable: portfolioNameWatched
    var portfolioNameWatched: String
        get() = textSettingValue("portfolioNameWatched")
        set(value) = saveSetting(textSettingItem("portfolioNameWatched", value))
  
    /// variable: lastMinutelyTaskDate
    var lastMinutelyTaskDate: Date
        get() = dateSettingValue("lastMinutelyTaskDate")
        set(value) = saveSetting(dateSettingItem("lastMinutelyTaskDate", value))
  
    /// variable: lastHourlyTaskDate
    var lastHourlyTaskDate: Date
        get() = dateSettingValue("lastHourlyTaskDate")
        set(value) = saveSetting(dateSettingItem("lastHourlyTaskDate", value))
  
    /// variable: lastDailyTaskDate
    var lastDailyTaskDate: Date
        get() = dateSettingValue("lastDailyTaskDate")
        set(value) = saveSetting(dateSettingItem("lastDailyTaskDate", value))
  
    /// variable: lastWeeklyTaskDate
    var lastWeeklyTaskDate: Date
        get() = dateSettingValue("lastWeeklyTaskDate")
        set(value) = saveSetting(dateSettingItem("lastWeeklyTaskDate", value))
  
    /// variable: lastMonthlyTaskDate
    var lastMonthlyTaskDate: Date
        get() = dateSettingValue("lastMonthlyTaskDate")
        set(value) = saveSetting(dateSettingItem("lastMonthlyTaskDate", value))
  
    /// variable: lastValidateInAppPurchaseDate
    var lastValidateInAppPurchaseDate: Date
        get() = dateSettingValue("lastValidateInAppPurchaseDate")
        set(value) = saveSetting(dateSettingItem("lastValidateInAppPurchaseDate", value))
  
    /// variable: serverRegistrationHash
    var serverRegistrationHash: String
        get() = textSettingValue("serverRegistrationHash")
        set(value) = saveSetting(textSettingItem("serverRegistrationHash", value))
  
    /// variable: deviceToken
    var deviceToken: String
        get() = textSettingValue("deviceToken")
        set(value) = saveSetting(textSettingItem("deviceToken", value))
  
    /// variable: endpointArn
    var endpointArn: String
        get() = textSettingValue("endpointArn")
        set(value) = saveSetting(textSettingItem("endpointArn", value))
  
    /// variable: lastServerRegistrationDate
    var lastServerRegistrationDate: Date
        get() = dateSettingValue("lastServerRegistrationDate")
        set(value) = saveSetting(dateSettingItem("lastServerRegistrationDate", value))
  
    /// variable: deviceUserHash
    var deviceUserHash: String
        get() = textSettingValue("deviceUserHash")
        set(value) = saveSetting(textSettingItem("deviceUserHash", value))
  
    /// variable: databaseMigrated
    var databaseMigrated: Boolean
        get() = boolSettingValue("databaseMigrated")
        set(value) = saveSetting(boolSettingItem("databaseMigrated", value))
  
    /// variable: userLanguageCode
    var userLanguageCode: String
        get() = textSettingValue("userLanguageCode")
        set(value) = saveSetting(textSettingItem("userLanguageCode", value))
  
    /// variable: currentBundleVersion
    var currentBundleVersion: String
        get() = textSettingValue("currentBundleVersion")
        set(value) = saveSetting(textSettingItem("currentBundleVersion", value))
  
    /// variable: isUpdatedVersion
    var isUpdatedVersion: Boolean
        get() = boolSettingValue("isUpdatedVersion")
        set(value) = saveSetting(boolSettingItem("isUpdatedVersion", value))
  
    /// variable: presentedNewFeatureView
    var presentedNewFeatureView: Boolean
        get() = boolSettingValue("presentedNewFeatureView")
        set(value) = saveSetting(boolSettingItem("presentedNewFeatureView", value))
  
    /// variable: touchIdEnabled
    var touchIdEnabled: Boolean
        get() = boolSettingValue("touchIdEnabled")
        set(value) = saveSetting(boolSettingItem("touchIdEnabled", value))
  
    /// variable: appPasscode
    var appPasscode: String
        get() = textSettingValue("appPasscode")
        set(value) = saveSetting(textSettingItem("appPasscode", value))
  
    /// variable: menuBackgroundId
    var menuBackgroundId: Int
        get() = intSettingValue("menuBackgroundId")
        set(value) = saveSetting(intSettingItem("menuBackgroundId", value))
  
    /// variable: idleTimerDisabled
    var idleTimerDisabled: Boolean
        get() = boolSettingValue("idleTimerDisabled")
        set(value) = saveSetting(boolSettingItem("idleTimerDisabled", value))
  
    /// variable: showSectionNavigation
    var showSectionNavigation: Boolean
        get() = boolSettingValue("showSectionNavigation")
        set(value) = saveSetting(boolSettingItem("showSectionNavigation", value))
  
    /// variable: showBottomPopup
    var showBottomPopup: Boolean
        get() = boolSettingValue("showBottomPopup")
        set(value) = saveSetting(boolSettingItem("showBottomPopup", value))
  
    /// variable: bottomPopupList
    var bottomPopupList: String
        get() = textSettingValue("bottomPopupList")
        set(value) = saveSetting(textSettingItem("bottomPopupList", value))
  
    /// variable: favoriteActionList
    var favoriteActionList: String
        get() = textSettingValue("favoriteActionList")
        set(value) = saveSetting(textSettingItem("favoriteActionList", value))
  
    /// variable: homeWidgetList
    var homeWidgetList: String
        get() = textSettingValue("homeWidgetList")
        set(value) = saveSetting(textSettingItem("homeWidgetList", value))
  
    /// variable: appStartupView
    var appStartupView: String
        get() = textSettingValue("appStartupView")
        set(value) = saveSetting(textSettingItem("appStartupView", value))
  
    /// variable: stockViewSections
    var stockViewSections: String
        get() = textSettingValue("stockViewSections")
        set(value) = saveSetting(textSettingItem("stockViewSections", value))
  
    /// variable: backtestingViewSections
    var backtestingViewSections: String
        get() = textSettingValue("backtestingViewSections")
        set(value) = saveSetting(textSettingItem("backtestingViewSections", value))
  
    /// variable: marketOverviewViewSections
    var marketOverviewViewSections: String
        get() = textSettingValue("marketOverviewViewSections")
        set(value) = saveSetting(textSettingItem("marketOverviewViewSections", value))
  
    /// variable: optInMarketNewsNotification
    var optInMarketNewsNotification: Boolean
        get() = boolSettingValue("optInMarketNewsNotification")
        set(value) = saveSetting(boolSettingItem("optInMarketNewsNotification", value))
  
    /// variable: snsStockAppTopicSubscriptionArn
    var snsStockAppTopicSubscriptionArn: String
        get() = textSettingValue("snsStockAppTopicSubscriptionArn")
        set(value) = saveSetting(textSettingItem("snsStockAppTopicSubscriptionArn", value))
  
    /// variable: optInTtgNotification
    var optInTtgNotification: Boolean
        get() = boolSettingValue("optInTtgNotification")
        set(value) = saveSetting(boolSettingItem("optInTtgNotification", value))
  
    /// variable: snsStockTtgTopicSubscriptionArn
    var snsStockTtgTopicSubscriptionArn: String
        get() = textSettingValue("snsStockTtgTopicSubscriptionArn")
        set(value) = saveSetting(textSettingItem("snsStockTtgTopicSubscriptionArn", value))
  
    /// variable: rewardedAdForLimitedPremium
    var rewardedAdForLimitedPremium: Boolean
        get() = boolSettingValue("rewardedAdForLimitedPremium")
        set(value) = saveSetting(boolSettingItem("rewardedAdForLimitedPremium", value))
  
    /// variable: rewardedAdPremiumTillDate
    var rewardedAdPremiumTillDate: Date
        get() = dateSettingValue("rewardedAdPremiumTillDate")
        set(value) = saveSetting(dateSettingItem("rewardedAdPremiumTillDate", value))
  
    /// variable: allowFreeTryout
    var allowFreeTryout: Boolean
        get() = boolSettingValue("allowFreeTryout")
        set(value) = saveSetting(boolSettingItem("allowFreeTryout", value))
  
    /// variable: daysOfFreeTryout
    var daysOfFreeTryout: Int
        get() = intSettingValue("daysOfFreeTryout")
        set(value) = saveSetting(intSettingItem("daysOfFreeTryout", value))
  
    /// variable: lastFreeTryoutDate
    var lastFreeTryoutDate: Date
        get() = dateSettingValue("lastFreeTryoutDate")
        set(value) = saveSetting(dateSettingItem("lastFreeTryoutDate", value))
  
    /// variable: appInstallDate
    var appInstallDate: Date
        get() = dateSettingValue("appInstallDate")
        set(value) = saveSetting(dateSettingItem("appInstallDate", value))
  
    /// variable: verifiedInstallDateOnServer
    var verifiedInstallDateOnServer: Boolean
        get() = boolSettingValue("verifiedInstallDateOnServer")
        set(value) = saveSetting(boolSettingItem("verifiedInstallDateOnServer", value))
  
    /// variable: lastUpdateCheckDate
    var lastUpdateCheckDate: Date
        get() = dateSettingValue("lastUpdateCheckDate")
        set(value) = saveSetting(dateSettingItem("lastUpdateCheckDate", value))
  
    /// variable: countOfAdvancedFeatureTried
    var countOfAdvancedFeatureTried: Int
        get() = intSettingValue("countOfAdvancedFeatureTried")
        set(value) = saveSetting(intSettingItem("countOfAdvancedFeatureTried", value))
  
    /// variable: lastDateAdvancedFeatureTried
    var lastDateAdvancedFeatureTried: Date
        get() = dateSettingValue("lastDateAdvancedFeatureTried")
        set(value) = saveSetting(dateSettingItem("lastDateAdvancedFeatureTried", value))
  
    /// variable: limitOfAdvancedFeatureTry
    var limitOfAdvancedFeatureTry: Int
        get() = intSettingValue("limitOfAdvancedFeatureTry")
        set(value) = saveSetting(intSettingItem("limitOfAdvancedFeatureTry", value))
  
    /// variable: fontSizeId
    var fontSizeId: Int
        get() = intSettingValue("fontSizeId")
        set(value) = saveSetting(intSettingItem("fontSizeId", value))
  
    /// variable: revertOrientationLandscape
    var revertOrientationLandscape: Boolean
        get() = boolSettingValue("revertOrientationLandscape")
        set(value) = saveSetting(boolSettingItem("revertOrientationLandscape", value))
  
    /// variable: chartPortrait
    var chartPortrait: Boolean
        get() = boolSettingValue("chartPortrait")
        set(value) = saveSetting(boolSettingItem("chartPortrait", value))
  
}
