/*
 * Holds a date, a count and a DateType unit; create sets all three at once, otherwise they stay
 * dateEmpty, zero and Minute.
 */
package com.velrivo.invoice

import java.util.Date

class DateCount {
    var date = dateEmpty
    var count = 0
    var dateType = DateType.Minute

    companion object {

        fun create(date: Date, count: Int, dateType: DateType): DateCount {
            val dateCount = DateCount()
            dateCount.date = date
            dateCount.count = count
            dateCount.dateType = dateType
            return dateCount
        }
    }
}
