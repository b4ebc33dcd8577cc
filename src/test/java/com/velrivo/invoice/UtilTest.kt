/*
 * Checks, for one fixed afternoon date and a few amounts, the texts Util and Currency give for
 * dates, times and numbers. UiUtil's context and the database are set up before any formatting
 * call.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.GregorianCalendar

// Dates and numbers as the list and report cells show them (CellDocument, CellDocumentPayment, DocumentItem reports).
@RunWith(RobolectricTestRunner::class)
class UtilTest {
    @Test
    fun formatsDatesAndNumbersAsCellsShowThem() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        // GregorianCalendar counts months from 0, so month 2 is March. The date is 5 March 2024 at
        // 14:07, which the next line expects as 03/05/2024 2:07 PM.
        val date = GregorianCalendar(2024, 2, 5, 14, 7).time
        assertEquals("03/05/2024 2:07 PM", Util.abbrDateTimeText(date))
        assertEquals("2:07 PM", Util.timeText(date))
        assertEquals("", Util.abbrDateTimeText(dateEmpty))
        assertEquals(Language.today, Util.dayAgoText(Util.time()))
        assertEquals("-$1,234.57", Currency.currencyText(-1234.567, "USD"))
        assertEquals("1,234.50", Util.groupingNumberFormat(1234.5))
        assertEquals("2.5", Util.trimmedNumberFormat(2.50))
        assertEquals("10", Util.trimmedNumberFormat(10.0))
        assertEquals(2.35, Util.round(2.345), 0.0)
    }
}
