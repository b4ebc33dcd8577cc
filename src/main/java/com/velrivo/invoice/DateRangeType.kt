package com.velrivo.invoice

/**
 * value is the stored integer code (Setting.dateRangeTypeReport, dateRangeTypeHomeChart,
 * dateRangeTypeHomeStats); fromInt maps it back. The period entries share their codes with
 * PeriodType. Codes are stored, so they must never be renumbered.
 */
enum class DateRangeType(val value: Int) {
    Range(1),
    Daily(2),
    Weekly(3),
    Monthly(4),
    Quarterly(5),
    Yearly(6),
    Last30Days(7),
    Last7Days(8),
    Last90Days(9),
    All(10),
    ThisMonth(11),
    LastMonth(12),
    ThisQuarter(13),
    LastQuarter(14),
    ThisYear(15),
    LastYear(16),
    Biweekly(17),
    Custom(18);

    companion object {
        fun fromInt(typeNum: Int): DateRangeType {
            // Unknown codes fall back to ThisYear instead of failing.
            return DateRangeType.values().find { it.value == typeNum } ?: ThisYear
        }

        fun text(dateRangeType: DateRangeType): String {
            val dictionary = textDictionary ?: buildTextDictionary()
            textDictionary = dictionary
            return dictionary[dateRangeType] ?: stringEmpty
        }

        /**
         * Built on first use and rebuilt by reloadDictionary when the language changes.
         */
        private var textDictionary: Map<DateRangeType, String>? = null

        fun reloadDictionary() {
            textDictionary = buildTextDictionary()
        }

        private fun buildTextDictionary(): Map<DateRangeType, String> {
            return mapOf(
                Range to Language.dateRangeTypeRange,
                Daily to Language.dateRangeTypeDaily,
                Weekly to Language.dateRangeTypeWeekly,
                Monthly to Language.dateRangeTypeMonthly,
                Quarterly to Language.dateRangeTypeQuarterly,
                Yearly to Language.dateRangeTypeYearly,
                Last30Days to Language.dateRangeTypeLast30Days,
                Last7Days to Language.dateRangeTypeLast7Days,
                Last90Days to Language.dateRangeTypeLast90Days,
                All to Language.dateRangeTypeAll,
                ThisMonth to Language.dateRangeTypeThisMonth,
                LastMonth to Language.dateRangeTypeLastMonth,
                ThisQuarter to Language.dateRangeTypeThisQuarter,
                LastQuarter to Language.dateRangeTypeLastQuarter,
                ThisYear to Language.dateRangeTypeThisYear,
                LastYear to Language.dateRangeTypeLastYear,
                Biweekly to Language.dateRangeTypeBiweekly,
                Custom to Language.dateRangeTypeCustom
            )
        }
    }
}
