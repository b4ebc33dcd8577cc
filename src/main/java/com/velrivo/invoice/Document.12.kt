package com.velrivo.invoice

import android.database.Cursor
import java.util.Locale

open class Document {

    companion object {
        // Only rows with `state`=1 are returned; `sequence` breaks ties in the ordering.
        fun find(
            where: String,
            orderBy: String?,
            desc: Boolean,
            limit: Int
        ): MutableList<Document> {
            // Locale.ROOT keeps the %d in LIMIT written with ASCII digits whatever the device
            // locale. For example, find("clientId='c1'", "date", true, 10) builds SELECT * FROM
            // <table> WHERE `state`=1 AND clientId='c1' ORDER BY date DESC, `sequence` LIMIT 10.
            var query = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)

            // `where` is pasted in as raw SQL after the state filter, without parentheses; an
            // empty string means only the state filter applies.
            query = if (where.isNotEmpty()) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", query, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", query)
            }

            // A null or empty orderBy falls back to ordering by `sequence` alone, and then `desc`
            // reverses `sequence` itself.
            query = if (orderBy?.isNotEmpty() == true) {
                if (desc) {
                    // DESC applies only to orderBy; the `sequence` tie-break stays ascending.
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", query, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", query, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", query)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", query)
                }
            }

            // Zero or a negative limit adds no LIMIT clause, so every matching row is returned.
            if (limit > 0) {
                query = String.format(Locale.ROOT, "%s LIMIT %d", query, limit)
            }

            return findSql(query)
        }

        /**
         * Runs `sql` as given, with no bind arguments, on the shared database.
         */
        fun findSql(sql: String): MutableList<Document> {
            val cursor = SqliteUtil.getSharedSqliteDatabase().rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        /**
         * Column indexes are looked up once per cursor, not per row. A column missing from the
         * result gives -1 and leaves that field at its Document() default, so a query may select
         * only some columns.
         */
        fun populateList(cursor: Cursor): MutableList<Document> {
            val list = mutableListOf<Document>()

            val columnUserId = cursor.getColumnIndex("userId")
            val columnState = cursor.getColumnIndex("state")
            val columnTimestamp = cursor.getColumnIndex("timestamp")
            val columnSequence = cursor.getColumnIndex("sequence")
            val columnCreated = cursor.getColumnIndex("created")
            val columnUpdated = cursor.getColumnIndex("updated")
            val columnDocumentId = cursor.getColumnIndex("id")
            val columnDocumentNumber = cursor.getColumnIndex("documentNumber")
            val columnDocumentType = cursor.getColumnIndex("documentType")
            val columnDocumentStatus = cursor.getColumnIndex("documentStatus")
            val columnCurrency = cursor.getColumnIndex("currency")
            val columnCompanyId = cursor.getColumnIndex("companyId")
            val columnTemplateOptionId = cursor.getColumnIndex("templateOptionId")
            val columnClientId = cursor.getColumnIndex("clientId")
            val columnUtil = cursor.getColumnIndex("util")
            val columnTemplateId = cursor.getColumnIndex("templateId")
            val columnPurchaseOrderNumber = cursor.getColumnIndex("purchaseOrderNumber")
            val columnSignatureId = cursor.getColumnIndex("signatureId")
            val columnShippingFee = cursor.getColumnIndex("shippingFee")
            val columnShippingDate = cursor.getColumnIndex("shippingDate")
            val columnShippingNumber = cursor.getColumnIndex("shippingNumber")
            val columnShippingVia = cursor.getColumnIndex("shippingVia")
            val columnShippingFob = cursor.getColumnIndex("shippingFob")
            val columnShippingAddress1 = cursor.getColumnIndex("shippingAddress1")
            val columnShippingAddress2 = cursor.getColumnIndex("shippingAddress2")
            val columnShippingAddress3 = cursor.getColumnIndex("shippingAddress3")
            val columnDiscountPercentage = cursor.getColumnIndex("discountPercentage")
            val columnDiscountAmount = cursor.getColumnIndex("discountAmount")
            val columnDiscountPercent = cursor.getColumnIndex("discountPercent")
            val columnCredit = cursor.getColumnIndex("credit")
            val columnTaxLabel1 = cursor.getColumnIndex("taxLabel1")
            val columnTaxRate1 = cursor.getColumnIndex("taxRate1")
            val columnTaxType1 = cursor.getColumnIndex("taxType1")
            val columnTaxLabel2 = cursor.getColumnIndex("taxLabel2")
            val columnTaxRate2 = cursor.getColumnIndex("taxRate2")
            val columnTaxType2 = cursor.getColumnIndex("taxType2")
            val columnWithholdingTaxRate = cursor.getColumnIndex("withholdingTaxRate")
            val columnData = cursor.getColumnIndex("data")
            val columnDate = cursor.getColumnIndex("date")
            val columnTerms = cursor.getColumnIndex("terms")
            val columnDueDate = cursor.getColumnIndex("dueDate")
            val columnTags = cursor.getColumnIndex("tags")
            val columnPaymentInfo = cursor.getColumnIndex("paymentInfo")
            val columnTermCondition = cursor.getColumnIndex("termCondition")
            val columnComment = cursor.getColumnIndex("comment")
            val columnNote = cursor.getColumnIndex("note")

            // An empty result returns an empty list, and the cursor is closed here too.
            if (!cursor.moveToFirst()) {
                cursor.close()
                return list
            }

            while (!cursor.isAfterLast) {
                var document = Document()

                // A NULL text column becomes stringEmpty, so string fields are never set to null
                // from the cursor.
                if (columnUserId >= 0) document.userId = cursor.getString(columnUserId) ?: stringEmpty
                if (columnState >= 0) document.state = cursor.getInt(columnState)
                if (columnTimestamp >= 0) document.timestamp = cursor.getDouble(columnTimestamp)
                if (columnSequence >= 0) document.sequence = cursor.getDouble(columnSequence)
                // created and updated are read with getInt, while shippingDate, date and dueDate
                // below are read with getLong.
                if (columnCreated >= 0) document.created = Util.dateFromTimestamp(cursor.getInt(columnCreated))
                if (columnUpdated >= 0) document.updated = Util.dateFromTimestamp(cursor.getInt(columnUpdated))

                if (columnDocumentId >= 0) document.documentId = cursor.getString(columnDocumentId) ?: stringEmpty
                if (columnDocumentNumber >= 0) document.documentNumber = cursor.getString(columnDocumentNumber) ?: stringEmpty
                // Integer codes go through fromInt, so the stored numbers must match what
                // DocumentType, DocumentStatus, DocumentUtil and TaxType expect.
                if (columnDocumentType >= 0) document.documentType = DocumentType.fromInt(cursor.getInt(columnDocumentType))
                if (columnDocumentStatus >= 0) document.documentStatus = DocumentStatus.fromInt(cursor.getInt(columnDocumentStatus))
                if (columnCurrency >= 0) document.currency = cursor.getString(columnCurrency) ?: stringEmpty
                if (columnCompanyId >= 0) document.companyId = cursor.getString(columnCompanyId) ?: stringEmpty
                if (columnTemplateOptionId >= 0) document.templateOptionId = cursor.getString(columnTemplateOptionId) ?: stringEmpty
                if (columnClientId >= 0) document.clientId = cursor.getString(columnClientId) ?: stringEmpty
                if (columnUtil >= 0) document.util = DocumentUtil.fromInt(cursor.getInt(columnUtil))
                if (columnTemplateId >= 0) document.templateId = cursor.getString(columnTemplateId) ?: stringEmpty
                if (columnPurchaseOrderNumber >= 0) document.purchaseOrderNumber = cursor.getString(columnPurchaseOrderNumber) ?: stringEmpty
                if (columnSignatureId >= 0) document.signatureId = cursor.getString(columnSignatureId) ?: stringEmpty
                if (columnShippingFee >= 0) document.shippingFee = cursor.getDouble(columnShippingFee)
                if (columnShippingDate >= 0) document.shippingDate = Util.dateFromTimestamp(cursor.getLong(columnShippingDate))
                if (columnShippingNumber >= 0) document.shippingNumber = cursor.getString(columnShippingNumber) ?: stringEmpty
                if (columnShippingVia >= 0) document.shippingVia = cursor.getString(columnShippingVia) ?: stringEmpty
                if (columnShippingFob >= 0) document.shippingFob = cursor.getString(columnShippingFob) ?: stringEmpty
                if (columnShippingAddress1 >= 0) document.shippingAddress1 = cursor.getString(columnShippingAddress1) ?: stringEmpty
                if (columnShippingAddress2 >= 0) document.shippingAddress2 = cursor.getString(columnShippingAddress2) ?: stringEmpty
                if (columnShippingAddress3 >= 0) document.shippingAddress3 = cursor.getString(columnShippingAddress3) ?: stringEmpty
                // Stored as an integer flag: only 1 gives true, and any other value, including
                // NULL read as 0, gives false.
                if (columnDiscountPercentage >= 0) document.discountPercentage = cursor.getInt(columnDiscountPercentage) == 1
                if (columnDiscountAmount >= 0) document.discountAmount = cursor.getDouble(columnDiscountAmount)
                if (columnDiscountPercent >= 0) document.discountPercent = cursor.getDouble(columnDiscountPercent)
                if (columnCredit >= 0) document.credit = cursor.getDouble(columnCredit)
                if (columnTaxLabel1 >= 0) document.taxLabel1 = cursor.getString(columnTaxLabel1) ?: stringEmpty
                if (columnTaxRate1 >= 0) document.taxRate1 = cursor.getDouble(columnTaxRate1)
                if (columnTaxType1 >= 0) document.taxType1 = TaxType.fromInt(cursor.getInt(columnTaxType1))
                if (columnTaxLabel2 >= 0) document.taxLabel2 = cursor.getString(columnTaxLabel2) ?: stringEmpty
                if (columnTaxRate2 >= 0) document.taxRate2 = cursor.getDouble(columnTaxRate2)
                if (columnTaxType2 >= 0) document.taxType2 = TaxType.fromInt(cursor.getInt(columnTaxType2))
                if (columnWithholdingTaxRate >= 0) document.withholdingTaxRate = cursor.getDouble(columnWithholdingTaxRate)
                if (columnData >= 0) document.data = cursor.getString(columnData) ?: stringEmpty
                if (columnDate >= 0) document.date = Util.dateFromTimestamp(cursor.getLong(columnDate))
                if (columnTerms >= 0) document.terms = cursor.getInt(columnTerms)
                if (columnDueDate >= 0) document.dueDate = Util.dateFromTimestamp(cursor.getLong(columnDueDate))
                if (columnTags >= 0) document.tags = cursor.getString(columnTags) ?: stringEmpty
                if (columnPaymentInfo >= 0) document.paymentInfo = cursor.getString(columnPaymentInfo) ?: stringEmpty
                if (columnTermCondition >= 0) document.termCondition = cursor.getString(columnTermCondition) ?: stringEmpty
                if (columnComment >= 0) document.comment = cursor.getString(columnComment) ?: stringEmpty
                if (columnNote >= 0) document.note = cursor.getString(columnNote) ?: stringEmpty

                // populateExtra returns the object that is added to the list, which may not be the
                // one filled in above.
                document = populateExtra(document)
                list.add(document)

                cursor.moveToNext()
            }

            // populateList closes the cursor it was given, so callers must not read from it
            // afterwards.
            cursor.close()
            return list
        }

        /**
         * Same as the two-argument overload with timestamp = true.
         */
        fun sqlValueListText(documentList: List<Document>): String {
            return sqlValueListText(documentList, true)
        }

        /**
         * Each document's value text comes from sqlValueText in the order of documentList, and the
         * results are joined with ", ". An empty list gives an empty string.
         */
        fun sqlValueListText(documentList: List<Document>, timestamp: Boolean): String {
            val list = mutableListOf<String>()
            for (document in documentList) {
                list.add(sqlValueText(document, timestamp))
            }
            return list.joinToString(", ")
        }
    }
}
