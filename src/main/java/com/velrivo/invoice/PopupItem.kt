/*
 * Keeps the user's ordered list of popup menu entries, chosen from a fixed catalogue of twenty
 * built-in entries, and persists it as a JSON list of identifiers in
 * Setting.instance.bottomPopupList. The companion's fields are built in declaration order: the
 * catalogue, a map from identifier to catalogue entry, the default identifiers and entries, then
 * instanceAll from the setting, then a map over instanceAll. Loading resolves each stored
 * identifier against the catalogue map to get the name and icon back. The mutators change
 * instanceAll in place, then write the whole list back through saveAll.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

/**
 * Only identifier is persisted; name, icon and iconText are display data taken from the catalogue.
 */
class PopupItem {

    var identifier = stringEmpty
    var name = stringEmpty
    var icon = 0
    var iconText = stringEmpty

    // Storage
    fun isInStorage() : Boolean {
        // Compares by identity, since PopupItem does not override equals, so a separate object
        // with the same identifier does not count.
        for (popupItem in PopupItem.instanceAll) {
            if (popupItem == this) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the first stored entry with the same identifier, which may be this very object, or
     * null when none matches.
     */
    fun counterpartInStorage() : PopupItem? {
        for (popupItem in PopupItem.instanceAll) {
            if (popupItem.identifier == identifier) {
                return popupItem
            }
        }

        return null
    }

    /**
     * Prefers this exact object, then falls back to the identifier match, so delete works with
     * either a stored reference or a fresh copy.
     */
    fun popupItemInStorage(): PopupItem? {
        if (isInStorage()) {
            return this
        } else {
            return counterpartInStorage()
        }
    }

    /**
     * Writes only the identifier; loading restores the rest from the catalogue, so an identifier
     * missing from the catalogue comes back with its default name and icon 0.
     */
    fun toDictionary(): JsonObject {
        var dictionary = JsonObject()
        dictionary.put("identifier", identifier)

        return dictionary
    }

    /**
     * Initializers run top to bottom and each reads the ones above it: the default list needs the
     * catalogue map, and loadAll needs both the defaults and the catalogue map, so reordering
     * these fields would make them see null.
     */
    companion object {
        var allPopupItemList: List<PopupItem> = buildAllPopupItemList()
        var sharedAllPopupItemDictionary = buildSharedAllPopupItemDictionary()
        var defaultPopupItemIdentifierList = buildDefaultPopupItemIdentifierList()
        var defaultPopupItemList = buildDefaultPopupItemList()
        var instanceAll = loadAll()
        var sharedPopupItemDictionary = buildSharedPopupItemDictionary()

        /**
         * The catalogue order is the order getUnusedPopupItemList returns. Each call passes an Int
         * second, so the icon overload of create is used and iconText is filled.
         */
        fun buildAllPopupItemList(): List<PopupItem> {
            var popupItemList = mutableListOf<PopupItem>()
            popupItemList.add(create("favoriteActions", R.drawable.icon_gray_home, Language.homePage))
            popupItemList.add(create("invoices", R.drawable.icon_gray_invoice, Language.invoiceInvoices))
            popupItemList.add(create("estimates", R.drawable.icon_gray_checklist, Language.invoiceEstimates))
            popupItemList.add(create("purchaseOrders", R.drawable.icon_gray_shopping, Language.invoicePurchaseOrders))
            popupItemList.add(create("creditMemos", R.drawable.icon_gray_credit_memo, Language.invoiceCreditMemos))
            popupItemList.add(create("timeline", R.drawable.icon_gray_expand, Language.timeline))
            popupItemList.add(create("templates", R.drawable.icon_gray_textfield, Language.invoiceTemplates))
            popupItemList.add(create("documentTemplates", R.drawable.icon_gray_invoice, Language.invoiceDocumentTemplates))
            popupItemList.add(create("documentRecurrences", R.drawable.icon_gray_comparison, Language.invoiceDocumentRecurrences))
            popupItemList.add(create("items", R.drawable.icon_gray_barcode, Language.invoiceItems))
            popupItemList.add(create("clients", R.drawable.icon_gray_user_two, Language.invoiceClients))
            popupItemList.add(create("expenses", R.drawable.icon_gray_expense, Language.invoiceExpenses))
            popupItemList.add(create("times", R.drawable.icon_gray_stopwatch, Language.invoiceTime))
            popupItemList.add(create("signatures", R.drawable.icon_gray_signature, Language.invoiceSignatures))
            popupItemList.add(create("reports", R.drawable.icon_gray_reports, Language.invoiceReports))
            popupItemList.add(create("tagged", R.drawable.icon_gray_tag, Language.tagged))
            popupItemList.add(create("profile", R.drawable.icon_gray_user, Language.account))
            popupItemList.add(create("website", R.drawable.icon_gray_world, "Website: https://app-site.example"))
            popupItemList.add(create("datasync", R.drawable.icon_gray_refresh, Language.dataSync))
            popupItemList.add(create("settings", R.drawable.icon_gray_setting, Language.settings))

            return popupItemList
        }

        /**
         * Rebuilds every companion field in the same order as the initializers, so instanceAll is
         * reread from the current setting.
         */
        fun instanceReset() {
            allPopupItemList = buildAllPopupItemList()
            sharedAllPopupItemDictionary = buildSharedAllPopupItemDictionary()
            defaultPopupItemIdentifierList = buildDefaultPopupItemIdentifierList()
            defaultPopupItemList = buildDefaultPopupItemList()
            instanceAll = loadAll()
            sharedPopupItemDictionary = buildSharedPopupItemDictionary()
        }

        /**
         * Identifiers shown when nothing has been saved; each must exist in the catalogue or
         * buildDefaultPopupItemList drops it.
         */
        fun buildDefaultPopupItemIdentifierList(): List<String> {
            return arrayListOf("timeline", "invoices", "items", "signatures", "reports", "clients")
        }

        /**
         * Keeps the default order and skips any identifier missing from the catalogue map; the
         * entries are the catalogue objects themselves.
         */
        fun buildDefaultPopupItemList(): List<PopupItem> {
            var popupItemList = mutableListOf<PopupItem>()

            for (popupItemIdentifier in defaultPopupItemIdentifierList) {
                var popupItem = sharedAllPopupItemDictionary[popupItemIdentifier]

                if (popupItem != null) {
                    popupItemList.add(popupItem!!)
                }
            }
            return popupItemList
        }

        /**
         * With duplicate identifiers, the later catalogue entry would win.
         */
        fun buildSharedAllPopupItemDictionary() : MutableMap<String, PopupItem> {
            var popupItemDictionary = mutableMapOf<String, PopupItem>()
            for (item in allPopupItemList) {
                popupItemDictionary[item.identifier] = item
            }
            return popupItemDictionary
        }

        /**
         * Catalogue entries whose identifier is absent from sharedPopupItemDictionary, in
         * catalogue order; for example, with the six defaults in that map, 14 of the 20 entries
         * are returned.
         */
        fun getUnusedPopupItemList(): List<PopupItem> {
            var unusedPopupItem = mutableListOf<PopupItem>()

            for (item in allPopupItemList) {
                if (sharedPopupItemDictionary[item.identifier] == null) {
                    unusedPopupItem.add(item)
                }
            }
            return unusedPopupItem
        }

        fun buildSharedPopupItemDictionary(): MutableMap<String, PopupItem> {
            return toPopupItemDictionary()
        }

        /**
         * Blanking the setting first makes loadAll inside instanceReset fall back to the default
         * entries.
         */
        fun resetToDefault() {
            Setting.instance.bottomPopupList = stringEmpty

            instanceReset()
            resetSharedDictionary()
        }

        /**
         * Both maps stay empty until instanceReset rebuilds them; meanwhile fromDictionary finds
         * no catalogue entry and getUnusedPopupItemList returns the whole catalogue.
         */
        fun resetSharedDictionary() {
            sharedPopupItemDictionary.clear()
            sharedAllPopupItemDictionary.clear()
        }

        val hasPopupItem: Boolean
            get() {
                return instanceAll.isNotEmpty()
            }

        /**
         * True when no stored entry uses the identifier.
         */
        fun isIdentifierUniqueInStorage(identifier: String): Boolean {
            return (popupItemInStorageWithIdentifier(identifier) == null)
        }

        fun popupItemInStorageWithIdentifier(identifier: String): PopupItem? {
            for (popupItem in instanceAll) {
                if (popupItem.identifier == identifier) {
                    return popupItem
                }
            }
            return null
        }

        /**
         * Sets icon to 0 and leaves iconText at its default.
         */
        fun create(
            identifier: String,
            name: String = stringEmpty
        ): PopupItem {
            val popupItem = PopupItem()
            popupItem.identifier = identifier
            popupItem.name = name
            popupItem.icon = 0
            return popupItem
        }

        /**
         * iconText is derived from the drawable id through AppIcon.iconTextByImageId.
         */
        fun create(
            identifier: String,
            icon: Int = 0,
            name: String = stringEmpty
        ): PopupItem {
            val popupItem = PopupItem()
            popupItem.identifier = identifier
            popupItem.icon = icon
            popupItem.name = name
            popupItem.iconText = AppIcon.iconTextByImageId(icon)
            return popupItem
        }

        /**
         * Three cases: the same object already stored is just persisted; an entry with the same
         * identifier is replaced at its position, keeping the order; otherwise the item is
         * appended. The result is true in every case.
         */
        fun save(popupItem: PopupItem): Boolean {
            if (popupItem.isInStorage()) {
                saveInstanceAll()
            } else {
                var counterpart: PopupItem? = popupItem.counterpartInStorage()
                if (counterpart != null) {
                    var index: Int = instanceAll.indexOf(counterpart)
                    if (index != -1) {
                        instanceAll[index] = popupItem
                        saveInstanceAll()
                    }
                } else {
                    instanceAll.add(popupItem)
                    saveInstanceAll()
                }
            }

            return true;
        }

        /**
         * Removes either the object itself or the first stored entry with its identifier; returns
         * false without saving when neither exists.
         */
        fun delete(popupItem: PopupItem): Boolean {
            var popupItemInStorage: PopupItem? = popupItem.popupItemInStorage()
            if (popupItemInStorage != null) {
                instanceAll.remove(popupItemInStorage)
                saveInstanceAll()

                return true
            }

            return false
        }

        /**
         * Out-of-range indexes, negative ones included, return false and leave storage untouched.
         */
        fun deleteAtIndex(index: Int): Boolean {
            if (index >= 0 && index < instanceAll.size) {
                instanceAll.removeAt(index)
                saveInstanceAll()

                return true
            }

            return false
        }

        /**
         * Both indexes are checked against the size before removal, and toIndex then applies to
         * the shortened list: moving index 0 to 2 in [a, b, c, d] gives [b, c, a, d].
         */
        fun move(fromIndex: Int, toIndex: Int): Boolean {
            if (fromIndex >= 0 && fromIndex < instanceAll.size && toIndex >= 0 && toIndex < instanceAll.size) {
                var element: PopupItem = instanceAll[fromIndex]
                instanceAll.removeAt(fromIndex)
                instanceAll.add(toIndex, element)
                saveInstanceAll()

                return true
            }

            return false
        }

        /**
         * Each map goes through fromDictionary, so names and icons are filled only while the
         * catalogue map is populated.
         */
        fun fromDictionaryList(popupItemItemList: List<Map<String, Any>>): List<PopupItem> {
            var popupItemList = mutableListOf<PopupItem>()

            for (popupItemItem in popupItemItemList) {
                popupItemList.add(fromDictionary(popupItemItem))
            }

            return popupItemList
        }

        /**
         * Only the identifier is read from the map; name and icon come from the catalogue entry
         * when one exists.
         */
        fun fromDictionary(dictionary: Map<String, Any>): PopupItem {
            val popupItem = PopupItem()
            popupItem.identifier =
                Util.dictionaryString(dictionary, "identifier")

            // A null lookup, for an unknown identifier or after resetSharedDictionary, leaves name
            // at its default and icon at 0.
            var sharedPopupItem = sharedAllPopupItemDictionary[popupItem.identifier]

            if (sharedPopupItem != null) {
                popupItem.name = sharedPopupItem!!.name
                popupItem.icon = sharedPopupItem!!.icon
            }

            return popupItem
        }

        fun toDictionaryList(popupItemList: List<PopupItem>): JsonArray<JsonObject> {
            var popupItemDictionaryList = JsonArray<JsonObject>()

            for (popupItem in popupItemList) {
                var popupItemDictionary: JsonObject = popupItem.toDictionary()
                popupItemDictionaryList.add(popupItemDictionary)
            }

            return popupItemDictionaryList
        }

        /**
         * A later entry with a repeated identifier overwrites the earlier one in the map.
         */
        fun toPopupItemDictionary(): MutableMap<String, PopupItem> {
            var dictionary = mutableMapOf<String, PopupItem>()
            for (popupItem in instanceAll) {
                dictionary[popupItem.identifier] = popupItem
            }

            return dictionary
        }

        fun saveInstanceAll() {
            saveAll(instanceAll)
        }

        /**
         * An empty setting means nothing has been saved yet, so the default entries are used;
         * otherwise each decoded map becomes one entry, in saved order.
         */
        fun loadAll(): MutableList<PopupItem> {
            var itemList = mutableListOf<PopupItem>()

            if (Setting.instance.bottomPopupList.isEmpty()) {
                itemList.addAll(defaultPopupItemList)
            } else {
                var dictionaryItemList =
                    Util.jsonListDecode(Setting.instance.bottomPopupList)

                for (dictionaryItem in dictionaryItemList) {
                    val popupItem = fromDictionary(dictionaryItem)
                    itemList.add(popupItem)
                }
            }

            return itemList
        }

        /**
         * Serialises identifiers only, replaces the whole stored setting, then clears the derived
         * maps.
         */
        fun saveAll(allPopupItem: List<PopupItem>) {
            var popupItemDictionaryList = toDictionaryList(allPopupItem)
            Setting.instance.bottomPopupList = Util.jsonEncode(popupItemDictionaryList)
            resetSharedDictionary()
        }
    }
}
