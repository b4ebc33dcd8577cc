/*
 * Pairs an index with a count and the DateType they refer to. create sets all three in one call,
 * and Month is the type when no create is used.
 */
package com.velrivo.invoice

class IndexCount {
    var index: Int = 0
    var count: Int = 0
    var dateType: DateType = DateType.Month
    companion object {
        fun create(index: Int, count: Int, dateType: DateType): IndexCount {
            val summary = IndexCount()
            summary.index = index
            summary.count = count
            summary.dateType = dateType

            return summary
        }
    }
}
