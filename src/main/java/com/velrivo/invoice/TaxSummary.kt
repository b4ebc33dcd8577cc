/*
 * Mutable holder of one date's tax rate, label and totals.
 */
package com.velrivo.invoice

class TaxSummary {
    var date = dateEmpty
    var taxRate = 0.0
    var taxLabel = stringEmpty
    var preTaxSales = 0.0
    var totalTax = 0.0
    var postTaxTotal = 0.0
}
