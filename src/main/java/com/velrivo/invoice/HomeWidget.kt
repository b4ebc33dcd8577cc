/*
 * Reads and writes the user's home widget list as a JSON array of type/enabled pairs. Each stored
 * entry is turned back into a HomeWidget through create, which recomputes the name from the type.
 * A list of a different length or order is written back unchanged.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

/**
 * A section of the home screen. The user's list (order and enabled flags) is stored as JSON in
 * Setting.homeWidgetList; an empty setting means the default list.
 */
class HomeWidget {
    var type: HomeWidgetType = HomeWidgetType.TimelineChart
    var name: String = stringEmpty
    var enabled: Boolean = true

    /**
     * Only the type value and the enabled flag are stored. The name is rebuilt from the type when
     * the list is read, so it follows the current language.
     */
    private fun toDictionary(): JsonObject {
        val dic = JsonObject()
        dic["type"] = type.value
        dic["enabled"] = enabled
        return dic
    }

    companion object {

        private fun create(type: HomeWidgetType, enabled: Boolean = true): HomeWidget {
            val homeWidget = HomeWidget()
            homeWidget.type = type
            homeWidget.name = nameOfType(type)
            homeWidget.enabled = enabled
            return homeWidget
        }

        private fun nameOfType(type: HomeWidgetType): String {
            return when (type) {
                HomeWidgetType.TimelineChart -> Language.dailySummary
                HomeWidgetType.SalesChart -> Language.invoiceSalesByDay
                HomeWidgetType.SalesStat -> Language.invoiceSales
                HomeWidgetType.RecentDocument -> TextUtil.textConcatSpace(Language.recent, Language.invoiceInvoice)
                else -> stringEmpty
            }
        }

        /**
         * The default order is the declaration order of HomeWidgetType, with every widget enabled.
         */
        private fun buildDefaultHomeWidgetList(): MutableList<HomeWidget> {
            return mutableListOf(
                create(HomeWidgetType.TimelineChart),
                create(HomeWidgetType.SalesChart),
                create(HomeWidgetType.SalesStat),
                create(HomeWidgetType.RecentDocument)
            )
        }

        /**
         * Every widget in the user's order, enabled or not. Stored entries of an unknown type are
         * skipped.
         */
        fun getSharedUserHomeWidgetList(): MutableList<HomeWidget> {
            val json = Setting.instance.homeWidgetList
            if (json.isEmpty()) {
                return buildDefaultHomeWidgetList()
            }
            val homeWidgetList = mutableListOf<HomeWidget>()
            // Entries keep their stored order, so the home screen shows sections in the order the
            // user set.
            for (dictionary in Util.jsonListDecode(json)) {
                val typeValue = Util.dictionaryInt(dictionary, "type")
                val type = HomeWidgetType.values().firstOrNull { it.value == typeValue } ?: continue
                homeWidgetList.add(create(type, Util.dictionaryBoolean(dictionary, "enabled")))
            }
            return homeWidgetList
        }

        fun getSharedEnabledHomeWidgetList(): MutableList<HomeWidget> {
            // Filtering keeps the user's order. For example, if only SalesStat is disabled, the
            // list is TimelineChart, SalesChart, RecentDocument.
            return getSharedUserHomeWidgetList().filter { it.enabled }.toMutableList()
        }

        fun saveUserHomeWidgetList(homeWidgetList: List<HomeWidget>) {
            val dicList = JsonArray<JsonObject>()
            for (homeWidget in homeWidgetList) {
                dicList.add(homeWidget.toDictionary())
            }
            // The whole setting is replaced, so the saved list becomes the complete list on the
            // next read.
            Setting.instance.homeWidgetList = Util.jsonEncode(dicList)
        }

        fun resetToDefault() {
            // With the setting empty, the next read falls back to buildDefaultHomeWidgetList.
            Setting.instance.homeWidgetList = stringEmpty
        }
    }
}
