/*
 * Maps the document table for Room. Each stored property names its short column through
 * @ColumnInfo, and the entity declares seven named indexes. Everything marked @Ignore stays out of
 * the schema: the child lists, the currency symbol and the two layout-option caches live only in
 * memory. The company, client, template option and signature properties are filled on each read
 * from current app state rather than from stored columns. The companion holds shared lookup
 * tables, most of them lateinit and needing assignment before first read, and a document-id to
 * DocumentUtil map built when the companion starts.
 */
package com.velrivo.invoice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.coroutines.DelicateCoroutinesApi
import java.util.Date

/**
 * docid is already the primary key. The document_id index pairs it with company, and the other
 * indexes each cover one column: state, seq, doctp, util, company and userid.
 */
@Entity(tableName = "document",
    indices = [Index(value = ["docid", "company"], name = "document_id"), Index(value = ["state"], name = "document_state"), Index(value = ["seq"], name = "document_seq"), Index(value = ["doctp"], name = "document_type"), Index(value = ["util"], name = "document_util"), Index(value = ["company"], name = "document_company"), Index(value = ["userid"], name = "document_user")])
class Document {

    /**
     * Companion members are static rather than instance fields, so Room never maps them. label and
     * l are read from Company.currentCompany once, when the companion is first initialized, and do
     * not follow a later change of current company.
     */
    companion object {

        @Ignore private val label: LabelMapping = Company.currentCompany.label

        // Maps document ids to the DocumentUtil they belong to
        @Ignore var utilDocumentIdTypeMapping: Map<String, DocumentUtil> = buildUtilDocumentIdTypeMapping()

        @Ignore private val LEFT = 0

        @Ignore private val RIGHT = 0

        @Ignore val l: LabelMapping = Company.currentCompany.label

        /**
         * Reading any of these lateinit tables before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        @Ignore lateinit var columnIdDictionary: Map<String, Any>

        @Ignore lateinit var sumFieldTextDictionary: Map<DocumentSumField, String>

        @Ignore lateinit var termTextDictionary: Map<Int, String>

        @Ignore lateinit var invoicePaidStatusTextDictionary: Map<InvoicePaidStatus, String>

        @Ignore lateinit var documentTypeTextDictionary: Map<DocumentType, String>

        @Ignore lateinit var documentTypeListTextDictionary: Map<DocumentType, String>

        @Ignore lateinit var documentStatusTextDictionary: Map<DocumentStatus, String>

        @Ignore lateinit var emailStatusTextDictionary: Map<EmailStatus, String>
    }

    @ColumnInfo(name="credit")
    var credit: Double = 0.0

    @ColumnInfo(name="damo")
    var discountAmount: Double = 0.0

    @ColumnInfo(name="dper")
    var discountPercent: Double = 0.0

    /**
     * Stored in seq, which the document_seq index covers.
     */
    @ColumnInfo(name="seq")
    var sequence: Double = 0.0

    @ColumnInfo(name="shfee")
    var shippingFee: Double = 0.0

    @ColumnInfo(name="trat1")
    var taxRate1: Double = 0.0

    @ColumnInfo(name="trat2")
    var taxRate2: Double = 0.0

    @ColumnInfo(name="term")
    var terms: Int = 0

    @ColumnInfo(name="timestamp")
    var timestamp: Double = 0.0

    @ColumnInfo(name="wrtax")
    var withholdingTaxRate: Double = 0.0

    @Ignore var documentItemList: MutableList<DocumentItem> = mutableListOf()

    @Ignore var documentAttachmentList: MutableList<DocumentAttachment> = mutableListOf()

    @Ignore var documentPaymentList: MutableList<DocumentPayment> = mutableListOf()

    @Ignore var documentNotificationList: MutableList<DocumentNotification> = mutableListOf()

    @Ignore var currencySymbol: String = stringEmpty

    /**
     * New instances start with state 1; the state column is indexed as document_state.
     */
    @ColumnInfo(name="state")
    var state: Int = 1

    @ColumnInfo(name = "created")
    var created: Date = dateEmpty

    @ColumnInfo(name = "updated")
    var updated: Date = dateEmpty


    @ColumnInfo(name="userid")
    var userId: String = stringEmpty

    /**
     * docid is the primary key, so a second row with the same id collides with the stored one.
     */
    @PrimaryKey
    @ColumnInfo(name="docid")
    var documentId: String = stringEmpty

    @ColumnInfo(name="docnr")
    var documentNumber: String = stringEmpty

    @ColumnInfo(name="doctp")
    var documentType: DocumentType = DocumentType.Invoice

    @ColumnInfo(name="docst")
    var documentStatus: DocumentStatus = DocumentStatus.Issued

    @ColumnInfo(name="dcurr")
    var currency: String = stringEmpty

    @ColumnInfo(name="company")
    var companyId: String = stringEmpty

    @ColumnInfo(name="opt")
    var templateOptionId: String = stringEmpty

    @ColumnInfo(name="client")
    var clientId: String = stringEmpty

    /**
     * Starts as DocumentUtil.None; the util column is indexed as document_util.
     */
    @ColumnInfo(name="util")
    var util: DocumentUtil = DocumentUtil.None

    @ColumnInfo(name="tpl")
    var templateId: String = stringEmpty

    @ColumnInfo(name="ponr")
    var purchaseOrderNumber: String = stringEmpty


    @ColumnInfo(name="sid")
    var signatureId: String = stringEmpty


    @ColumnInfo(name="sdate")
    var shippingDate: Date = dateEmpty

    @ColumnInfo(name="snr")
    var shippingNumber: String = stringEmpty

    @ColumnInfo(name="svia")
    var shippingVia: String = stringEmpty

    @ColumnInfo(name="sfob")
    var shippingFob: String = stringEmpty

    @ColumnInfo(name="sadd1")
    var shippingAddress1: String = stringEmpty

    @ColumnInfo(name="sadd2")
    var shippingAddress2: String = stringEmpty

    @ColumnInfo(name="sadd3")
    var shippingAddress3: String = stringEmpty

    /**
     * Defaults to true, so a new document reads its discount as a percentage until this is
     * cleared.
     */
    @ColumnInfo(name="dperc")
    var discountPercentage: Boolean = true

    @ColumnInfo(name="tal1")
    var taxLabel1: String = stringEmpty

    @ColumnInfo(name="tt1")
    var taxType1: TaxType = TaxType.Exclusive

    @ColumnInfo(name="tal2")
    var taxLabel2: String = stringEmpty

    @ColumnInfo(name="tt2")
    var taxType2: TaxType = TaxType.Exclusive

    @ColumnInfo(name = "data")
    var data: String = stringEmpty

    @ColumnInfo(name = "dtddate")
    var date: Date = dateEmpty

    @ColumnInfo(name = "ddudate")
    var dueDate: Date = dateEmpty

    @ColumnInfo(name = "tags")
    var tags: String = stringEmpty

    @ColumnInfo(name = "payin")
    var paymentInfo: String = stringEmpty

    @ColumnInfo(name = "term1")
    var termCondition: String = stringEmpty

    @ColumnInfo(name = "comm")
    var comment: String = stringEmpty

    @ColumnInfo(name = "note")
    var note: String = stringEmpty

    /**
     * Every read returns Company.currentCompany. The setter stores into the backing field, which
     * the getter never reads back.
     */
    @DelicateCoroutinesApi
    @Ignore
    var company = Company()
        get() = Company.currentCompany
        set(value) {
            field = value
        }

    /**
     * Every read returns Client.currentClient. An assigned value only reaches the backing field,
     * which the getter ignores.
     */
    @DelicateCoroutinesApi
    @Ignore
    var client = Client()
        get() = Client.currentClient
        set(value) {
            field = value
        }

    /**
     * Each read builds a new TemplateOptionViewModel and fetches by the current templateOptionId.
     * The result therefore follows that id, and every access costs one fetch.
     */
    @DelicateCoroutinesApi
    @Ignore
    var templateOption = TemplateOption()
        get() {
            val templateOptionVaiable = TemplateOptionViewModel().fetchTemplateOptionById(
                this.templateOptionId
            )
            return templateOptionVaiable
        }
        set(value) {
            field = value
        }

    @DelicateCoroutinesApi
    @Ignore
    var signature = Signature()
        get() {
            // The getter overwrites the backing field with SignatureViewModel().currentSignature
            // before returning it, so a value given to the setter lasts only until the next read.
            field = SignatureViewModel().currentSignature
            return field
        }
        set(value) {
            field = value
        }

    @Ignore
    val layoutOptionDictionary = mutableMapOf<String, DocumentLayoutOption>()

    @Ignore
    val optinCachedDictionary = mutableMapOf<String, DocumentLayoutOption>()

}
