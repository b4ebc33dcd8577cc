/*
 * Holds one company's contact, currency, tax and media settings as a mutable data class, where
 * each field falls back to a shared default when omitted. The id and timestamps are filled from
 * generators on the companion. Deletion runs in two steps: the local record goes first, and then a
 * delete message is handed to the sync layer.
 */
package com.velrivo.invoice

/**
 * Company model. Its defaults come from the top-level values below; companion
 * extension functions provide the factory and sync API.
 */
data class Company(
    var id           : String?        = Company.generateId,
    var name         : String         = defaultCompanyName,
    var address1     : String         = defaultCompanyAddress1,
    var address2     : String         = defaultCompanyAddress2,
    var contact      : String         = defaultCompanyContact,
    var phone        : String         = defaultCompanyPhone,
    var email        : String?        = defaultCompanyEmail,
    var website      : String?        = defaultCompanyWebsite,
    var currency     : String         = defaultCompanyCurrency,
    var taxRate1     : Double?        = defaultCompanyTaxRate1,
    var taxType1     : TaxType        = defaultCompanyTaxType1,
    var taxLabel1    : String?        = defaultCompanyTaxLabel1,
    var taxRate2     : Double?        = defaultCompanyTaxRate2,
    var taxType2     : TaxType        = defaultCompanyTaxType2,
    var taxLabel2    : String?        = defaultCompanyTaxLabel2,
    var taxYearStart : String?        = defaultCompanyTaxYearStart,
    var symbolURL    : String?        = null,
    var homeURL      : String?        = null,
    var symbolData   : MediaData?     = null,
    var homeData     : MediaData?     = null,
    var createdAt    : Instant?       = Company.generateCreatedAt,
    var updatedAt    : Instant?       = Company.generateUpdatedAt
) {
    fun syncDelete() {
        // A company without an id is skipped entirely, so neither the local nor the cloud deletion
        // runs.
        id?.let { cloudId ->
            PersistentManager.removeCompanyFromDB(cloudId)
            // The delete message carries the id and the creation time, and the same
            // StartUpSyncBlock goes into both trailing arguments.
            PersistentManager.syncDelete(CompanyDelete(cloudId, createdAt), StartUpSyncBlock, StartUpSyncBlock)
        }
    }

    /**
     * Left empty so that generators such as generateId and generateCreatedAt can be attached to it
     * as extensions.
     */
    companion object
}
