package com.velrivo.invoice

import java.util.Date

/**
 * Accessor-style form of DateRangeView.dateRangeSelectedBlock, for callers that use it.
 */
fun DateRangeView.setDateRangeSelectedBlock(block: ((dateStart: Date, dateEnd: Date, dateRangeType: DateRangeType) -> Unit)?) {
    dateRangeSelectedBlock = block
}
