package com.velrivo.invoice

import android.util.Log
import java.util.Locale

// The companion object builds SQL text and runs inserts, updates, deletes and syncs for documents.
open class Document {
    companion object {
        val tableName: String
            get() = "document"

        fun instanceResetExtra() {

        }

        fun loadByIdExtra(document: Document) {
        }

        fun updateExtra() {
        }

        /**
         * Values must follow the same order as sqlColumnText, and the same timestamp flag must be
         * passed to both, or values land in the wrong columns.
         */
        fun sqlValueText(
            document: Document, timestamp: Boolean = true
        ): String {
            val values = ArrayList<String>()

            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.userId)))

            if (timestamp) {
                values.add(Util.doubleValueText(document.timestamp))
            }

            values.add(Util.doubleValueText(document.sequence))
            values.add("%d".format(Locale.ROOT, document.state))

            values.add(Util.doubleValueText(Util.timestampDouble(document.created)))

            values.add(Util.doubleValueText(Util.timestampDouble(document.updated)))
            // documentId is written to the `id` column, which delete also matches on.
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.documentId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.documentNumber)))
            values.add("%d".format(Locale.ROOT, document.documentType.value))
            values.add("%d".format(Locale.ROOT, document.documentStatus.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.currency)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.companyId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.templateOptionId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.clientId)))
            values.add("%d".format(Locale.ROOT, document.util.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.templateId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.purchaseOrderNumber)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.signatureId)))
            values.add(Util.doubleValueText(document.shippingFee))
            values.add(Util.doubleValueText(Util.timestampDouble(document.shippingDate)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingNumber)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingVia)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingFob)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress1)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress2)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress3)))
            // The boolean is stored as 1 or 0.
            values.add("%d".format(Locale.ROOT, if (document.discountPercentage) 1 else 0))
            values.add(Util.doubleValueText(document.discountAmount))
            values.add(Util.doubleValueText(document.discountPercent))
            values.add(Util.doubleValueText(document.credit))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.taxLabel1)))
            values.add(Util.doubleValueText(document.taxRate1))
            values.add("%d".format(Locale.ROOT, document.taxType1.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.taxLabel2)))
            values.add(Util.doubleValueText(document.taxRate2))
            values.add("%d".format(Locale.ROOT, document.taxType2.value))
            values.add(Util.doubleValueText(document.withholdingTaxRate))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.data)))
            values.add(Util.doubleValueText(Util.timestampDouble(document.date)))
            values.add("%d".format(Locale.ROOT, document.terms))
            values.add(Util.doubleValueText(Util.timestampDouble(document.dueDate)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.tags)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.paymentInfo)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.termCondition)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.comment)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.note)))
            return "(%s)".format(Locale.ROOT, values.joinToString(", "))
        }

        @JvmOverloads
        fun sqlColumnText(
            timestamp: Boolean = true
        ): String {
            // Both lists differ only by `timestamp`. Keep them in step with sqlValueText whenever
            // a column is added or moved.
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `documentNumber`, `documentType`, `documentStatus`, `currency`, `companyId`, `templateOptionId`, `clientId`, `util`, `templateId`, `purchaseOrderNumber`, `signatureId`, `shippingFee`, `shippingDate`, `shippingNumber`, `shippingVia`, `shippingFob`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `discountPercentage`, `discountAmount`, `discountPercent`, `credit`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `data`, `date`, `terms`, `dueDate`, `tags`, `paymentInfo`, `termCondition`, `comment`, `note`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `documentNumber`, `documentType`, `documentStatus`, `currency`, `companyId`, `templateOptionId`, `clientId`, `util`, `templateId`, `purchaseOrderNumber`, `signatureId`, `shippingFee`, `shippingDate`, `shippingNumber`, `shippingVia`, `shippingFob`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `discountPercentage`, `discountAmount`, `discountPercent`, `credit`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `data`, `date`, `terms`, `dueDate`, `tags`, `paymentInfo`, `termCondition`, `comment`, `note`"
            }
        }

        @JvmOverloads
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            // INSERT OR REPLACE replaces any row that conflicts on a unique key, so one statement
            // covers both insert and update.
            return "INSERT OR REPLACE INTO `%s` (%s) VALUES %s".format(
                Locale.ROOT,
                tableName,
                Document.Companion.sqlColumnText(timestamp),
                valuesText
            )
        }

        fun updatePrepare(document: Document) {
        }

        /**
         * Marks the row live with state 1 and stamps it. The sequence defaults to the new
         * timestamp only while it is 0.0, and `created` is set only when empty, so both stay fixed
         * on later saves. `updated` is refreshed on every save.
         */
        fun updateRequiredFields(document: Document) {
            document.state = 1
            document.timestamp = Util.timestampDouble()
            if (document.sequence == 0.0) {
                document.sequence = document.timestamp
            }
            if (Util.isDateEmpty(document.created)) {
                document.created = Util.time()
            }
            document.updated =  Util.time()
            updateRequiredFieldsExtra(document)
        }

        /**
         * After the swap, both rows are saved in one statement. updateRequiredFields keeps the
         * swapped sequences unless one of them was 0.0.
         */
        fun exchangeSequenceWith(
            document: Document,
            documentWith: Document
        ) {
            val sequenceTemp = document.sequence
            document.sequence = documentWith.sequence
            documentWith.sequence = sequenceTemp
            updateList(arrayListOf(document, documentWith))
        }

        fun update(
            document: Document
        ) {
            // Required fields are filled before sqlValueText runs, so the written row carries the
            // fresh timestamp and state.
            Document.Companion.updateRequiredFields(document)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            Document.Companion.updatePrepare(document)
            Document.Companion.execSqlUpdate(Document.Companion.sqlUpdate(Document.Companion.sqlValueText(document)))
            Document.Companion.updateExtra(document)
        }

        fun updateList(
            documentList: List<Document>
        ) {
            // An empty list returns early rather than building an INSERT with no value rows.
            if (documentList.isEmpty()) return
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (document in documentList) {
                Document.Companion.updateRequiredFields(document)
            }
            Document.Companion.execSqlUpdate(Document.Companion.sqlUpdate(Document.Companion.sqlValueListText(documentList)))
            Document.Companion.updateExtra()
        }

        fun syncUpdateList(
            documentList: List<Document>
        ) {
            if (documentList.isEmpty()) return
            // Writes in batches of at most 300 rows per statement.
            val listList = documentList.chunked(300).map { it.toMutableList() }
            for (list in listList) {
                syncUpdateListBatch(list)
            }
            Document.Companion.updateExtra()
        }

        /**
         * Rows are written as given: no required fields are filled, the `timestamp` column is not
         * written, and startUpSync is not triggered.
         */
        fun syncUpdateListBatch(
            documentList: List<Document>
        ) {
            val sql = sqlUpdate(sqlValueListText(documentList, false), false)
            SqliteUtil.getSharedSqliteDatabase().execSQL(sql)
        }

        fun delete(
            document: Document
        ) {
            // This is a soft delete. The row stays with state 2, and its timestamp is refreshed so
            // the change is sent up on the next sync.
            DatabaseUtil.ensureMajorPlaceholderSaved()
            val sql =
                "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?".format(Locale.ROOT, tableName)
            Document.Companion.execSqlUpdate(sql, Util.timestampDouble(), document.documentId)
            Document.Companion.deleteExtra(document)
        }

        fun execSqlUpdate(
            sql: String,
            vararg bindArgs: Any?
        ) {
            try {
                // The overload without bind arguments is used when the first bind argument is null
                // or absent.
                when (bindArgs.firstOrNull()) {
                    null -> SqliteUtil.getSharedSqliteDatabase().execSQL(sql)
                    else -> SqliteUtil.getSharedSqliteDatabase().execSQL(sql, bindArgs)
                }
                // This is reached only when execSQL did not throw. A failed write is logged and
                // swallowed, and no sync starts.
                Document.Companion.startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        fun startUpSync() {
            // The local update time is recorded before the push starts.
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {}
        }

        /**
         * Pulls first, then pushes.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync {
                Document.Companion.upSync(completionBlock)
            }
        }

        /**
         * Pushes first, then pulls.
         */
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                Document.Companion.downSync(completionBlock)
            }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Downloaded rows get no extra per-row handling here.
            val syncUpdateBlock: (List<Map<String, Any>>) -> Unit = {}
            DatabaseSync.userDownSync(
                tableName,
                syncUpdateBlock,
                completionBlock
            )
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }
}
