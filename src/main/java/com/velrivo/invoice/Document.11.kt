package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.ArrayList
import java.util.Date
import java.util.Locale

// The companion object holds the batch helpers for Document: building lookup maps
// keyed by id for lists of documents, expanding each document with its related records,
// loading and converting documents, and the finders and user-scoped SQL updates.
open class Document {
    var documentId = ""
    var documentNumber = ""
    var documentType = DocumentType.DocumentTypeTransaction
    var documentStatus = DocumentStatus.DocumentStatusNormal
    var currency = ""
    /**
     * Derived from currency in expandDocumentList. It is not stored or read by fromDictionary.
     */
    var currencySymbol = ""
    var companyId = ""
    var templateOptionId = ""
    var clientId = ""
    open var util = DocumentUtil.DocumentUtilNone
    open var templateId = ""
    var purchaseOrderNumber = ""
    var signatureId = ""
    var shippingFee = 0.0
    var shippingDate = Date()
    var shippingNumber = ""
    var shippingVia = ""
    var shippingFob = ""
    var shippingAddress1 = ""
    var shippingAddress2 = ""
    var shippingAddress3 = ""
    var discountPercentage = false
    var discountAmount = 0.0
    var discountPercent = 0.0
    var credit = 0.0
    var taxLabel1 = ""
    var taxRate1 = 0.0
    var taxType1 = TaxType.TaxTypeInclusive
    var taxLabel2 = ""
    var taxRate2 = 0.0
    var taxType2 = TaxType.TaxTypeInclusive
    open var withholdingTaxRate = 0.0
    var data = ""
    var date = Date()
    open var terms = 0
    var dueDate = Date()
    var tags = ""
    var paymentInfo = ""
    open var termCondition = ""
    var comment = ""
    var note = ""
    
    /**
     * These stay empty until expandDocumentList assigns the lists fetched for this documentId.
     */
    var documentItemList: List<DocumentItem> = ArrayList()
    var documentAttachmentList: List<DocumentAttachment> = ArrayList()
    var documentPaymentList: List<DocumentPayment> = ArrayList()
    var documentNotificationList: List<DocumentNotification> = ArrayList()
    
    /**
     * Default blank instances keep these non-null. They are replaced only when the matching id is
     * non-empty during expansion.
     */
    var company: Company = Company()
    var client: Client = Client()
    var templateOption: TemplateOption = TemplateOption()
    var signature: Signature = Signature()
    
    companion object {
        // Moves every row of this table owned by the local placeholder id "DefaultUserId" to the
        // signed-in user. The next function does the reverse for a given user.
        fun changeToCurrentUserFromLocalUser() { changeUserId("DefaultUserId", User.currentUserId) }
        fun changeToLocalUserFromUser(userId: String) { changeUserId(userId, "DefaultUserId") }
        
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // Only the table name is formatted into the text. Both user ids are bound as
            // parameters, so they need no quote doubling.
            val format = "UPDATE `%s` SET `userId`=? WHERE `userId`=?"
            // Locale.ROOT keeps the formatted SQL independent of the device locale.
            val sql = String.format(Locale.ROOT, format, tableName)
            // The arguments follow placeholder order: the new id fills the SET clause and the old
            // id fills the WHERE clause.
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }
        
        fun deleteLocalUserData() { deleteUserData("DefaultUserId") }
        
        // Removes every row of this table for the user, whatever the document's state.
        fun deleteUserData(userId: String) {
            val format = "DELETE FROM `%s` WHERE `userId`=?"
            val sql = String.format(Locale.ROOT, format, tableName)
            execSqlUpdate(sql, userId)
        }
        
        // The "id" key fills documentId. currencySymbol and the related objects and lists are not
        // read here; they stay at their defaults until expandDocumentList fills them. Integer
        // codes go through the enums' fromInt, and date fields are built from long timestamps.
        fun fromDictionary(dictionary: Map<String, Any>): Document {
            val instance = Document()
            instance.userId = Util.dictionaryString(dictionary, "userId")
            instance.state = Util.dictionaryInt(dictionary, "state")
            instance.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            instance.sequence = Util.dictionaryDouble(dictionary, "sequence")
            instance.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            instance.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            instance.documentId = Util.dictionaryString(dictionary, "id")
            instance.documentNumber = Util.dictionaryString(dictionary, "documentNumber")
            instance.documentType = DocumentType.fromInt(Util.dictionaryInt(dictionary, "documentType"))
            instance.documentStatus = DocumentStatus.fromInt(Util.dictionaryInt(dictionary, "documentStatus"))
            instance.currency = Util.dictionaryString(dictionary, "currency")
            instance.companyId = Util.dictionaryString(dictionary, "companyId")
            instance.templateOptionId = Util.dictionaryString(dictionary, "templateOptionId")
            instance.clientId = Util.dictionaryString(dictionary, "clientId")
            instance.util = DocumentUtil.fromInt(Util.dictionaryInt(dictionary, "util"))
            instance.templateId = Util.dictionaryString(dictionary, "templateId")
            instance.purchaseOrderNumber = Util.dictionaryString(dictionary, "purchaseOrderNumber")
            instance.signatureId = Util.dictionaryString(dictionary, "signatureId")
            instance.shippingFee = Util.dictionaryDouble(dictionary, "shippingFee")
            instance.shippingDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "shippingDate"))
            instance.shippingNumber = Util.dictionaryString(dictionary, "shippingNumber")
            instance.shippingVia = Util.dictionaryString(dictionary, "shippingVia")
            instance.shippingFob = Util.dictionaryString(dictionary, "shippingFob")
            instance.shippingAddress1 = Util.dictionaryString(dictionary, "shippingAddress1")
            instance.shippingAddress2 = Util.dictionaryString(dictionary, "shippingAddress2")
            instance.shippingAddress3 = Util.dictionaryString(dictionary, "shippingAddress3")
            instance.discountPercentage = Util.dictionaryBoolean(dictionary, "discountPercentage")
            instance.discountAmount = Util.dictionaryDouble(dictionary, "discountAmount")
            instance.discountPercent = Util.dictionaryDouble(dictionary, "discountPercent")
            instance.credit = Util.dictionaryDouble(dictionary, "credit")
            instance.taxLabel1 = Util.dictionaryString(dictionary, "taxLabel1")
            instance.taxRate1 = Util.dictionaryDouble(dictionary, "taxRate1")
            instance.taxType1 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType1"))
            instance.taxLabel2 = Util.dictionaryString(dictionary, "taxLabel2")
            instance.taxRate2 = Util.dictionaryDouble(dictionary, "taxRate2")
            instance.taxType2 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType2"))
            instance.withholdingTaxRate = Util.dictionaryDouble(dictionary, "withholdingTaxRate")
            instance.data = Util.dictionaryString(dictionary, "data")
            instance.date = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "date"))
            instance.terms = Util.dictionaryInt(dictionary, "terms")
            instance.dueDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dueDate"))
            instance.tags = Util.dictionaryString(dictionary, "tags")
            instance.paymentInfo = Util.dictionaryString(dictionary, "paymentInfo")
            instance.termCondition = Util.dictionaryString(dictionary, "termCondition")
            instance.comment = Util.dictionaryString(dictionary, "comment")
            instance.note = Util.dictionaryString(dictionary, "note")
            return instance
        }
        
        // Output order matches input order, one JSON object per document.
        fun toDictionaryList(documentList: List<Document>): JsonArray<JsonObject> {
            val array = JsonArray<JsonObject>()
            for (instance in documentList) {
                array.add(instance.toDictionary())
            }
            return array
        }
        
        // Each map becomes one Document, in the same order; an empty input gives an empty list.
        fun fromDictionaryList(documentItemList: List<Map<String, Any>>): List<Document> {
            val array : MutableList<Document> = ArrayList()
            for (dictionary in documentItemList) {
                array.add(fromDictionary(dictionary))
            }
            return array
        }
        
        fun fromJson(json: String): Document {
            val dictionary = Util.jsonDecode(json)
            return fromDictionary(dictionary)
        }
        
        fun findByUserId(userId: String): List<Document> {
            val format = "`userId`='%s'"
            // Quotes are doubled so the value stays inside the SQL string literal
            val where = String.format(Locale.ROOT, format, userId.replace("'", "''"))
            return find(where)
        }
        
        fun findById(documentId: String): Document? {
            val format = "`id`='%s'"
            val where = String.format(Locale.ROOT, format, documentId.replace("'", "''"))
            // Asks for at most one row, so at most one row can come back. An empty result maps to
            // null.
            val documentList = find(where, null, false, 1)
            return if (documentList.isNotEmpty()) documentList.first() else null
        }
        
        fun findByIdList(idList: List<String>): List<Document> {
            // Each id has its quotes doubled before joining, e.g. ["a", "b'c"] gives `id` IN ('a',
            // 'b''c').
            val listString = idList.joinToString("', '") { it.replace("'", "''") }
            val format = "`id` IN ('%s')"
            val where = String.format(Locale.ROOT, format, listString)
            return find(where)
        }
        
        // Each distinct non-empty signatureId is queried once. If the result holds two signatures
        // with the same id, the later one overwrites the earlier in the map.
        fun signatureIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Signature> {
            val dictionary : MutableMap<String, Signature> = mutableMapOf()
            val signatureIdList : MutableList<String> = mutableListOf()
            // The loop variable iterates documents, not signatures; only their signatureId is
            // read.
            for (signature in documentList) {
                if (signature.signatureId.isNotEmpty() && !signatureIdList.contains(signature.signatureId)) {
                    signatureIdList.add(signature.signatureId)
                }
            }
            val signatureList = Signature.findByIdList(signatureIdList)
            for (signature in signatureList) {
                if (signature.signatureId.isNotEmpty()) {
                    dictionary[signature.signatureId] = signature
                }
            }
            return dictionary
        }
        
        // Groups items by their documentId, keeping the order findByDocumentIdList returns. A
        // document with no items has no key here, and expandDocumentList substitutes an empty
        // list. Documents with an empty id are not queried.
        fun documentIdDocumentItemListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentItem>> {
            val dictionary : MutableMap<String, MutableList<DocumentItem>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentItemList = DocumentItem.findByDocumentIdList(documentIdList)
            for (instance in documentItemList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        fun documentIdDocumentAttachmentListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentAttachment>> {
            val dictionary : MutableMap<String, MutableList<DocumentAttachment>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentAttachmentList = DocumentAttachment.findByDocumentIdList(documentIdList)
            for (instance in documentAttachmentList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        fun documentIdDocumentPaymentListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentPayment>> {
            val dictionary : MutableMap<String, MutableList<DocumentPayment>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentPaymentList = DocumentPayment.findByDocumentIdList(documentIdList)
            for (instance in documentPaymentList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        fun documentIdDocumentNotificationListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentNotification>> {
            val dictionary : MutableMap<String, MutableList<DocumentNotification>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentNotificationList = DocumentNotification.findByDocumentIdList(documentIdList)
            for (instance in documentNotificationList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        // Each related kind is fetched once for the whole list rather than once per document. A
        // document whose reference is missing from the results gets an empty placeholder object
        // instead of null. A document with no child records gets an empty list.
        fun expandDocumentList(documentList: List<Document>) {
            val companyDictionary = companyIdDictionaryOfDocumentList(documentList)
            val clientDictionary = clientIdDictionaryOfDocumentList(documentList)
            val templateOptionDictionary = templateOptionIdDictionaryOfDocumentList(documentList)
            val signatureDictionary = signatureIdDictionaryOfDocumentList(documentList)
            
            val documentItemDictionary = documentIdDocumentItemListDictionaryOfDocumentList(documentList)
            val documentAttachmentDictionary = documentIdDocumentAttachmentListDictionaryOfDocumentList(documentList)
            val documentPaymentDictionary = documentIdDocumentPaymentListDictionaryOfDocumentList(documentList)
            val documentNotificationDictionary = documentIdDocumentNotificationListDictionaryOfDocumentList(documentList)
            
            for (instance in documentList) {
                instance.currencySymbol = Currency.currencySymbolById(instance.currency)
                if (instance.companyId.isNotEmpty()) {
                    var value = companyDictionary[instance.companyId]
                    if (value == null) {
                        // A non-empty companyId with no matching Company still replaces the
                        // default with a fresh blank Company, so the currency fallback below then
                        // reads that blank company's currency.
                        value = Company()
                    }
                    instance.company = value
                    // The document's own currency wins; the company's currency is used only when
                    // the document has none or its code gives no symbol, and the symbol is then
                    // looked up again for it.
                    if (instance.currency.isEmpty() || instance.currencySymbol.isEmpty()) {
                        instance.currency = instance.company.currency
                        instance.currencySymbol = Currency.currencySymbolById(instance.currency)
                    }
                }
                if (instance.clientId.isNotEmpty()) {
                    var value = clientDictionary[instance.clientId]
                    if (value == null) {
                        value = Client()
                    }
                    instance.client = value
                }
                if (instance.templateOptionId.isNotEmpty()) {
                    var value = templateOptionDictionary[instance.templateOptionId]
                    if (value == null) {
                        value = TemplateOption()
                    }
                    instance.templateOption = value
                }
                if (instance.signatureId.isNotEmpty()) {
                    var value = signatureDictionary[instance.signatureId]
                    if (value == null) {
                        value = Signature()
                    }
                    instance.signature = value
                }
                
                var value = documentItemDictionary[instance.documentId]
                if (value == null) {
                    value = mutableListOf()
                }
                instance.documentItemList = value
                
                var value1 = documentAttachmentDictionary[instance.documentId]
                if (value1 == null) {
                    value1 = mutableListOf()
                }
                instance.documentAttachmentList = value1
                
                var value2 = documentPaymentDictionary[instance.documentId]
                if (value2 == null) {
                    value2 = mutableListOf()
                }
                instance.documentPaymentList = value2
                
                var value3 = documentNotificationDictionary[instance.documentId]
                if (value3 == null) {
                    value3 = mutableListOf()
                }
                instance.documentNotificationList = value3
                
                // Child records point at a copy of the document, not the document itself
                val instanceClone = instance.clone
                
                for (instance1 in instance.documentItemList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentAttachmentList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentPaymentList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentNotificationList) {
                    instance1.document = instanceClone
                }
            }
        }
        
        // This never returns null. When no row matches, it returns a new Document whose documentId
        // is empty, with nothing expanded. loadByIdExtra runs only after expand, so it sees the
        // related records.
        fun loadById(documentId: String): Document {
            val instance = findById(documentId)
            if (instance != null) {
                instance.expand()
                loadByIdExtra(instance)
                return instance
            }
            return Document()
        }
        
        // The document row is deleted before cascadeDeleteExtra runs, and both get the same
        // in-memory instance.
        fun cascadeDelete(document: Document) {
            Document.delete(document)
            cascadeDeleteExtra(document)
        }
    }
}
