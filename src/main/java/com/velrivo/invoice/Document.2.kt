package com.velrivo.invoice

// Lookup tables that map column layouts, sum fields, term days, paid states, document types,
// statuses and email states to their display text.
class Document {
    /**
     * Everything in this companion is built once, when Document's companion is first accessed, so
     * every table holds the values current at that moment.
     */
    companion object {
        /**
         * The label object is read from Company.currentCompany only once. Assigning a different
         * current company later does not change any text already copied into the tables below.
         */
        private val label = Company.currentCompany.label
        /**
         * These are alignment codes written into every "align" list below. Changing one value
         * changes the alignment of every layout that uses it. It must stay declared above
         * columnIdDictionary because companion initializers run top to bottom.
         */
        private val LEFT = 2
        /**
         * This is the second alignment code. It is used for every column after the description in
         * most layouts, so numeric columns line up to one side.
         */
        private val RIGHT = 3

        /**
         * This reads the same source as label. columnIdDictionary reads it during initialization,
         * so it has to be declared before that table.
         */
        private val labels = Company.currentCompany.label


        // Keyed by the enabled optional columns; each entry holds the header titles, width ratios and alignments.
        val columnIdDictionary : MutableMap<String, Any> = mutableMapOf(
            "line-code-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.33, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.4, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.54, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.40, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-code-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-code" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT)
            ),
            "line-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.35, 0.11, 0.11, 0.11, 0.11, 0.11),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.amount),
                "ratio" to mutableListOf(0.10, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, RIGHT)
            ),
            "code-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.33, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "code-discount" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "code-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "code" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.amount),
                "ratio" to mutableListOf(0.10, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, RIGHT)
            ),
            "quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.43, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.50, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.50, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.50, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.50, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "discount" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.64, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT)
            ),
            "tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.64, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT)
            ),
            "" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.amount),
                "ratio" to mutableListOf(0.82, 0.18),
                "align" to mutableListOf(LEFT, RIGHT)
            )
        )


        /**
         * This maps each sum field to its caption from the company label set. A field missing from
         * this map gives null on get.
         */
        private val sumFieldTextDictionary = mutableMapOf(
            DocumentSumField.Total to label.total,
            DocumentSumField.Tax to label.tax,
            DocumentSumField.Paid to label.paid,
            DocumentSumField.Unpaid to label.unpaid)

        /**
         * Keys are term lengths in days. -1 stands for no term and 0 uses the shared "due on
         * receipt" text; the other values are fixed English strings. mutableMapOf keeps insertion
         * order, so iterating yields -1, then 0, then ascending day counts. A day count not listed
         * here gives null on get, so adding a new term means adding its key here.
         */
        val termTextDictionary = mutableMapOf(
            -1 to "None",
            0 to Language.invoiceDueOnReceipt,
            7 to "7 days",
            14 to "14 days",
            21 to "21 days",
            30 to "30 days",
            45 to "45 days",
            60 to "60 days",
            90 to "90 days",
            180 to "180 days")

        /**
         * These filter names are fixed English literals and are not taken from the company label
         * set, so they stay the same whichever company is current.
         */
        val invoicePaidStatusTextDictionary = mutableMapOf(
            InvoicePaidStatus.All to "All",
            InvoicePaidStatus.Outstanding to "Outstanding",
            InvoicePaidStatus.Paid to "Paid")

        /**
         * This holds the singular name of each document type, taken from the company label set.
         * Every DocumentType case listed here needs an entry, or a lookup returns null.
         */
        val documentTypeTextDictionary = mutableMapOf(
            DocumentType.Invoice to label.invoice,
            DocumentType.Estimate to label.estimate,
            DocumentType.PurchaseOrder to label.purchaseOrder,
            DocumentType.CreditMemo to label.creditMemo)

        /**
         * This holds plural names for list headings. Unlike documentTypeTextDictionary these are
         * fixed English strings, so a custom label for a type does not change its plural. Keep the
         * keys in step with documentTypeTextDictionary.
         */
        val documentTypeListTextDictionary = mutableMapOf(
            DocumentType.Invoice to "Invoices",
            DocumentType.Estimate to "Estimates",
            DocumentType.PurchaseOrder to "Purchase Orders",
            DocumentType.CreditMemo to "Credit Memos")

        /**
         * This holds the display text for each document status, as fixed English strings.
         * Insertion order gives Issued, Approved, Pending, Withdrawn when the map is iterated.
         */
        private val documentStatusTextDictionary = mutableMapOf(
            DocumentStatus.Issued to "Issued",
            DocumentStatus.Approved to "Approved",
            DocumentStatus.Pending to "Pending",
            DocumentStatus.Withdrawn to "Withdrawn")

        /**
         * This holds the display text for each email state. Only Unsent and Sent are mapped, so
         * any other EmailStatus gives null on get.
         */
        private val emailStatusTextDictionary = mutableMapOf(
            EmailStatus.Unsent to "Unsent",
            EmailStatus.Sent to "Sent")

    }

}
