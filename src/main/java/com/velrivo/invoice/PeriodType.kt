/*
 * Lists the period kinds, each with a fixed integer code, and maps codes to kinds and kinds to
 * localized labels.
 */
package com.velrivo.invoice

enum class PeriodType(val value: Int) {
    Range(1),
    Daily(2),
    Weekly(3),
    Monthly(4),
    Quarterly(5),
    Yearly(6),
    Biweekly(7);

    companion object {
        fun fromInt(typeNum: Int): PeriodType {
            // An unknown code falls back to Range, so fromInt(9) returns Range.
            return PeriodType.values().find { it.value == typeNum } ?: Range
        }
        fun text(dateType: PeriodType): String {
            // A kind missing from textDictionary yields stringEmpty.
            return textDictionary[dateType] ?: stringEmpty
        }

        val textDictionary = mapOf(
            Range to Language.dateRangeTypeRange,
            Daily to Language.dateRangeTypeDaily,
            Weekly to Language.dateRangeTypeWeekly,
            Monthly to Language.dateRangeTypeMonthly,
            Quarterly to Language.dateRangeTypeQuarterly,
            Yearly to Language.dateRangeTypeYearly,
            Biweekly to Language.dateRangeTypeBiweekly
        )
    }
}
