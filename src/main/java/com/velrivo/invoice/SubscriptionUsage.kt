/*
 * SubscriptionUsage counts what a user has used so far, by running two SQLite COUNT queries built
 * from the escaped user id. The companion loader fills a fresh instance and returns it, so each
 * call queries again rather than caching.
 */
package com.velrivo.invoice

class SubscriptionUsage {
    var company: Int = 0
    var invoice: Int = 0
    var photo: Int = 0
    var storage: Double = 0.0

    companion object {
        /**
         * Only company and invoice are assigned here. Photo and storage keep their defaults of 0
         * and 0.0.
         */
        fun loadUserUsageCurrentMonth(userId: String): SubscriptionUsage {
            val subscriptionUsage = SubscriptionUsage()

            // Quotes are doubled so the id stays inside the SQL string literal
            val escapedUserId = userId.replace("'", "''")

            // Retrieve company count
            val sqlCompany = "SELECT COUNT(*) as count FROM company WHERE userId='%s' AND state=1".format(escapedUserId)
            // Only companies with state=1 are counted, across all time rather than per month.
            val companyCount = SqliteUtil.intForQuery(sqlCompany)

            // Retrieve invoices for the current month
            val now = Util.getNow()
            // Counts only invoice-type documents with state=1 whose created value is strictly
            // greater than the timestamp of Util.dateMonth(now). An invoice stamped exactly at
            // that boundary is excluded.
            val sqlInvoice = "SELECT COUNT(*) as count FROM document WHERE userId='%s' AND documentType=%d AND state=1 AND created>%d".format(escapedUserId, DocumentType.Invoice.value, Util.timestamp(Util.dateMonth(now)))
            val invoiceCount = SqliteUtil.intForQuery(sqlInvoice)

            subscriptionUsage.company = companyCount
            subscriptionUsage.invoice = invoiceCount
            return subscriptionUsage
        }
    }
}
