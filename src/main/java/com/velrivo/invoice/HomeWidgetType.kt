package com.velrivo.invoice

/**
 * value is the table-section typeId of the widget and is stored with the user's widget list, so it
 * must never be 99 (HomeViewController.SectionType.FavoriteActionList) and must not be renumbered.
 */
enum class HomeWidgetType(val value: Int) {
    TimelineChart(1),
    SalesChart(2),
    SalesStat(3),
    RecentDocument(4);

    companion object {
        /**
         * An unknown value gives null.
         */
        fun fromInt(value: Int): HomeWidgetType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
