/*
 * Plain holder of profit and loss totals, all starting at zero.
 */
package com.velrivo.invoice

class ProfitLoss {
    var cash = 0.0
    var accrued = 0.0
    var accountsReceivables = 0.0
    var totalExpenses = 0.0
    var cashProfit = 0.0
}
