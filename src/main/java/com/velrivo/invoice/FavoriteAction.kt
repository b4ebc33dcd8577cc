/*
 * Keeps the user's ordered list of favorite actions in the companion's instanceAll and persists it
 * as JSON text in Setting.instance.favoriteActionList. Only identifiers are written; names and
 * icons are looked up again from PopupItem.sharedAllPopupItemDictionary on load. Fixed identifier
 * lists define a catalogue of every offered action and a default selection, and the defaults are
 * used while the setting is empty. Every change goes through saveAll, which writes the setting and
 * then rebuilds all companion state from it, so instanceAll holds newly decoded objects after each
 * save.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

/**
 * No equals is declared, so == and indexOf compare FavoriteAction objects by reference, not by
 * identifier.
 */
class FavoriteAction {

    var name = stringEmpty
    var identifier = stringEmpty
    /**
     * Zero is left in place when fromDictionary finds no popup item for the identifier.
     */
    var icon = 0



    /**
     * Asks whether this exact object is in instanceAll. A copy with the same identifier gives
     * false. Any object kept from before a save also gives false, because saving reloads
     * instanceAll with new objects.
     */
    fun isInStorage(): Boolean {
        var favoriteAction: FavoriteAction?
        instanceAll.forEach {
            favoriteAction = it
            if (favoriteAction == this) {
                return true
            }
        }

        return false
    }
    /**
     * Returns the first stored entry whose identifier matches, which may be this object itself.
     * Later duplicates are never reached.
     */
    fun counterpartInStorage(): FavoriteAction? {
        var favoriteAction: FavoriteAction?
        instanceAll.forEach {
            favoriteAction = it
            if (favoriteAction!!.identifier == this.identifier) {
                return favoriteAction
            }
        }

        return null
    }
    /**
     * Prefers the identical stored object and falls back to an identifier match. It is null only
     * when no stored entry shares the identifier.
     */
    fun favoriteActionInStorage(): FavoriteAction? {
        return if (isInStorage()) {
            this
        } else {
            counterpartInStorage()
        }
    }
    /**
     * Only the identifier is serialized. Name and icon are rebuilt by fromDictionary, so an action
     * with no popup item reloads with an empty name and icon 0.
     */
    fun toDictionary(): JsonObject {
        val d = JsonObject()
        d["identifier"] = this.identifier

        return d
    }



    /**
     * The properties are set up in declaration order, and each one reads those above it. The
     * all-action list needs the identifier list, and loadAll needs defaultFavoriteActionList when
     * the setting is empty. sharedFavoriteActionDictionary needs instanceAll, so moving a line
     * changes what the builders see.
     */
    companion object {

        var favoriteActionIdentifierList = buildFavoriteActionIdentifierList()
        var allFavoriteActionList = buildAllFavoriteActionList()
        var sharedAllFavoriteActionDictionary = buildSharedAllFavoriteActionDictionary()
        var defaultFavoriteActionIdentifierList = buildDefaultFavoriteActionIdentifierList()
        var defaultFavoriteActionList = buildDefaultFavoriteActionList()
        var instanceAll = loadAll()
        var sharedFavoriteActionDictionary = buildSharedFavoriteActionDictionary()



        /**
         * Rebuilds in the same dependency order as the declarations, so loadAll here sees the
         * freshly built default list.
         */
        fun instanceReset() {
            favoriteActionIdentifierList = buildFavoriteActionIdentifierList()
            allFavoriteActionList = buildAllFavoriteActionList()
            sharedAllFavoriteActionDictionary = buildSharedAllFavoriteActionDictionary()
            defaultFavoriteActionIdentifierList = buildDefaultFavoriteActionIdentifierList()
            defaultFavoriteActionList = buildDefaultFavoriteActionList()
            instanceAll = loadAll()
            sharedFavoriteActionDictionary = buildSharedFavoriteActionDictionary()
        }
        
        
        
        /**
         * Does nothing while the setting is empty or already contains the name. The contains check
         * is a substring test on the encoded JSON text, not a comparison per entry. The name must
         * also be a catalogue identifier.
         */
        fun addFavoriteAction(
                newFavoriteActionName: String,
                afterPrimaryFavoriteActionName: String,
                secondaryFavoriteActionName: String
        ) {
            var favoriteAction: FavoriteAction? = null
            
            if (Setting.instance.favoriteActionList.length > 0) {
                if (!Setting.instance.favoriteActionList.contains(newFavoriteActionName)) {
                    
                    if (sharedAllFavoriteActionDictionary[newFavoriteActionName] != null) {
                        // The anchor is the first stored entry with the primary identifier, or
                        // else the secondary one. If neither is found the index stays -1.
                        var primaryIndex = -1
                        for (i in 0 until instanceAll.size) {
                            val obj = instanceAll[i]
                            if (obj.identifier == afterPrimaryFavoriteActionName) {
                                primaryIndex = i
                                break
                            }
                        }

                        // Fall back to the secondary action as insertion anchor
                        if (primaryIndex == -1) {
                            for (i in 0 until instanceAll.size) {
                                val obj = instanceAll[i]
                                if (obj.identifier == secondaryFavoriteActionName) {
                                    primaryIndex = i
                                    break
                                }
                            }
                        }

                        // Maps catalogue identifiers to catalogue objects, so the inserted object
                        // is the same instance held in allFavoriteActionList.
                        val favoriteActionItemDictionary = linkedMapOf<String, FavoriteAction>()
                        for (item in allFavoriteActionList) {
                            favoriteActionItemDictionary[item.identifier] = item
                        }

                        val obj = favoriteActionItemDictionary[newFavoriteActionName]
                        if (obj is FavoriteAction) {
                            favoriteAction = obj
                        }

                        if (favoriteAction != null) {
                            // With five stored entries and the anchor at index 2, the new action
                            // goes to index 3. An anchor at index 4, the last one, or a missing
                            // anchor (-1) appends at the end instead.
                            if (primaryIndex != -1 && primaryIndex < instanceAll.size - 1) {
                                instanceAll.add((primaryIndex + 1), favoriteAction!!)
                            } else {
                                instanceAll.add(favoriteAction!!)
                            }
                        }

                        // saveInstanceAll already rebuilds shared state through saveAll, so the
                        // next reset reloads the same data a second time.
                        saveInstanceAll()

                        resetSharedDictionary()
                    }
                }
            }
        }

        
        
        /**
         * Skipped while the setting is empty, so entries that come only from the default list
         * cannot be removed this way. The contains test is again a substring test on the encoded
         * text.
         */
        fun removeFavoriteAction(favoriteActionName: String) {
            if (Setting.instance.favoriteActionList.length > 0) {
                if (Setting.instance.favoriteActionList.contains(favoriteActionName)) {
                    for (item in instanceAll) {
                        if (item.identifier == favoriteActionName) {
                            instanceAll.remove(item)

                            // Only the first match is removed. Stopping right after remove also
                            // ends the for loop before its iterator is used again on the changed
                            // list.
                            break
                        }
                    }

                    saveInstanceAll()

                    resetSharedDictionary()
                }
            }
        }
        

        
        /**
         * The order here is the order of the default favorites. Identifiers with no usable popup
         * item are dropped later by buildDefaultFavoriteActionList.
         */
        fun buildDefaultFavoriteActionIdentifierList(): MutableList<String> {
            return arrayListOf(
                "invoices",
                "clients",
                "items",
                "timeline",
                "reports",
                "templates",
                "tagged",
                "profile",
                "settings"
            )
        }
        /**
         * The catalogue order used by buildAllFavoriteActionList, and through it by
         * unusedFavoriteActionList.
         */
        fun buildFavoriteActionIdentifierList(): MutableList<String> {
            return arrayListOf(
                "invoices",
                "estimates",
                "purchaseOrders",
                "creditMemos",
                "timeline",
                "templates",
                "documentTemplates",
                "documentRecurrences",
                "tagged",
                "items",
                "clients",
                "expenses",
                "times",
                "signatures",
                "reports",
                "website",
                "datasync",
                "profile",
                "settings"
            )
        }



        fun create(identifier: String, icon: Int, name: String) : FavoriteAction {
            val favoriteAction = FavoriteAction()

            favoriteAction.identifier = identifier
            favoriteAction.icon = icon
            favoriteAction.name = name

            return favoriteAction
        }
        /**
         * Turns each default identifier into an action from its popup item. An identifier is
         * skipped when no popup item exists or the item's identifier or name is empty, so the
         * result can be shorter than the identifier list.
         */
        fun buildDefaultFavoriteActionList(): MutableList<FavoriteAction> {
            val dictionary = mutableListOf<FavoriteAction>()

            val dict = PopupItem.sharedAllPopupItemDictionary
            for (identifier in defaultFavoriteActionIdentifierList) {
                val popupItem = dict[identifier]

                if (popupItem != null) {
                    if (popupItem.identifier.length > 0) {
                        if (popupItem.name.length > 0) {
                            val favoriteAction = create(
                                    popupItem.identifier,
                                    popupItem.icon,
                                    popupItem.name
                            )

                            dictionary.add(favoriteAction)
                        }
                    }
                }
            }

            return dictionary
        }
        /**
         * Same filtering as the default list, applied to every catalogue identifier. The result
         * keeps catalogue order.
         */
        fun buildAllFavoriteActionList(): MutableList<FavoriteAction> {
            val dictionary = mutableListOf<FavoriteAction>()

            val dict = PopupItem.sharedAllPopupItemDictionary
            for (identifier in favoriteActionIdentifierList) {
                val popupItem = dict[identifier]

                if (popupItem != null) {
                    if (popupItem.identifier.length > 0) {
                        if (popupItem.name.length > 0) {
                            val favoriteAction = create(
                                    popupItem.identifier,
                                    popupItem.icon,
                                    popupItem.name
                            )

                            dictionary.add(favoriteAction)
                        }
                    }
                }
            }

            return dictionary
        }
        /**
         * linkedMapOf keeps catalogue order. A repeated identifier would keep its first position
         * but map to the last object.
         */
        fun buildSharedAllFavoriteActionDictionary(): MutableMap<String, FavoriteAction> {
            val dictionary = linkedMapOf<String, FavoriteAction>()
            for (item in allFavoriteActionList) {
                dictionary[item.identifier] = item
            }

            return dictionary
        }
        /**
         * Catalogue entries whose identifier is not stored, in catalogue order. These are the
         * actions that could still be added.
         */
        fun unusedFavoriteActionList() : MutableList<FavoriteAction> {
            val unusedFavoriteActionList = mutableListOf<FavoriteAction>()
            for (item in allFavoriteActionList) {
                if (sharedFavoriteActionDictionary[item.identifier] == null) {
                    unusedFavoriteActionList.add(item)
                }
            }

            return unusedFavoriteActionList
        }



        fun buildSharedFavoriteActionDictionary(): MutableMap<String, FavoriteAction> {
            return toFavoriteActionDictionary()
        }
        /**
         * Keys follow stored order. If two stored entries share an identifier, the key keeps the
         * first position and its value is the later object.
         */
        fun toFavoriteActionDictionary() : MutableMap<String, FavoriteAction> {
            val dictionary = linkedMapOf<String, FavoriteAction>()

            for (item in instanceAll) {
                dictionary[item.identifier] = item
            }

            return dictionary
        }



        /**
         * Clearing the setting makes loadAll fall back to the defaults. Nothing is written back,
         * so the setting stays empty until the next save.
         */
        fun resetToDefault() {
            Setting.instance.favoriteActionList = stringEmpty
            instanceReset()

            resetSharedDictionary()
        }
        /**
         * loadAll runs before the default list is rebuilt. When the setting is empty, it copies
         * the default list as it stood before this call.
         */
        fun resetSharedDictionary() {
            instanceAll = loadAll()

            favoriteActionIdentifierList = buildFavoriteActionIdentifierList()
            allFavoriteActionList = buildAllFavoriteActionList()
            sharedAllFavoriteActionDictionary = buildSharedAllFavoriteActionDictionary()
            defaultFavoriteActionIdentifierList = buildDefaultFavoriteActionIdentifierList()
            defaultFavoriteActionList = buildDefaultFavoriteActionList()
            sharedFavoriteActionDictionary = buildSharedFavoriteActionDictionary()
        }



        /**
         * The identifier comes from the map even when no popup item matches. In that case name and
         * icon keep their initial values.
         */
        fun fromDictionary(dictionary: MutableMap<String, Any>): FavoriteAction {
            val favoriteActionItem = FavoriteAction()

            val id = Util.dictionaryString(dictionary, "identifier")

            favoriteActionItem.identifier = id

            val popupItem = PopupItem.sharedAllPopupItemDictionary[id]
            if (popupItem != null) {
                favoriteActionItem.name = popupItem.name
                favoriteActionItem.icon = popupItem.icon
            }

            return favoriteActionItem
        }
        fun toDictionaryList(favoriteActionList: MutableList<FavoriteAction>): JsonArray<JsonObject> {
            val list = JsonArray<JsonObject>()

            for (item in favoriteActionList) {
                list.add(item.toDictionary())
            }

            return list
        }
        fun fromDictionaryList(favoriteActionItemList: MutableList<MutableMap<String, Any>>): MutableList<FavoriteAction> {
            val list = mutableListOf<FavoriteAction>()

            for (dictionary in favoriteActionItemList) {
                val item = fromDictionary(dictionary)
                list.add(item)
            }

            return list
        }



        fun saveInstanceAll() {
            saveAll(instanceAll)
        }
        /**
         * With an empty setting, the returned list is new but holds the same objects as
         * defaultFavoriteActionList. Those objects therefore count as isInStorage until the next
         * save.
         */
        fun loadAll() : MutableList<FavoriteAction> {
            val list = mutableListOf<FavoriteAction>()

            if (Setting.instance.favoriteActionList.length == 0) {
                list.addAll(defaultFavoriteActionList)
            } else {
                val decoded = Util.jsonListDecode(Setting.instance.favoriteActionList)

                for (dict in decoded) {
                    val favoriteAction = fromDictionary(dict)
                    list.add(favoriteAction)
                }
            }

            return list
        }
        /**
         * Writes the setting first and then reloads everything from it. Callers must look up
         * stored objects again afterwards rather than keep older references.
         */
        fun saveAll(allFavoriteAction : MutableList<FavoriteAction>) {
            Setting.instance.favoriteActionList = Util.jsonEncode(
                    toDictionaryList(allFavoriteAction)
            )

            resetSharedDictionary()
        }



        /**
         * True when no stored entry uses the identifier. An empty stored list makes every
         * identifier unique.
         */
        fun isIdentifierUniqueInStorage(identifier: String): Boolean {
            return (favoriteActionInStorageWithIdentifier(identifier) == null)
        }
        fun favoriteActionInStorageWithIdentifier(identifier: String): FavoriteAction? {
            return instanceAll.find { it.identifier == identifier }
        }
        /**
         * Name and icon stay at their initial values. Only the identifier is needed to match or
         * persist an entry.
         */
        fun create(identifier: String) : FavoriteAction {
            val favoriteAction = FavoriteAction()

            favoriteAction.identifier = identifier

            return favoriteAction
        }



        /**
         * An identical stored object is simply re-saved. Otherwise the first identifier match is
         * replaced in place, keeping its position, and with no match the action is appended. The
         * result is always true.
         */
        fun save(favoriteAction : FavoriteAction) : Boolean {
            if (favoriteAction.isInStorage()) {
                saveInstanceAll()
            } else {
                val counterpartInStorage = favoriteAction.counterpartInStorage()

                if (counterpartInStorage != null) {
                    val index = instanceAll.indexOf(counterpartInStorage)

                    if (index != -1) {
                        instanceAll.set(index, favoriteAction)

                        saveInstanceAll()
                    }
                } else {
                    instanceAll.add(favoriteAction)

                    saveInstanceAll()
                }
            }

            return true
        }
        /**
         * Removes the identical object, or else the first stored entry with the same identifier.
         * Returns false, without saving, when neither exists.
         */
        fun delete(favoriteAction : FavoriteAction) : Boolean {
            favoriteAction.favoriteActionInStorage()?.also { fav ->
                instanceAll.remove(fav)

                saveInstanceAll()

                return true
            }

            return false
        }
        /**
         * Out-of-range indexes, including any index on an empty list, return false without saving.
         */
        fun deleteAtIndex(index:Int) : Boolean {
            if (index in 0 until instanceAll.size) {
                instanceAll.removeAt(index)

                saveInstanceAll()

                return true
            }

            return false
        }

        /**
         * toIndex counts positions after the removal. In [A,B,C,D], move(0,2) gives [B,C,A,D], and
         * move(0,3) inserts at the new end to give [B,C,D,A].
         */
        fun move(fromIndex:Int, toIndex:Int) : Boolean {
            if (fromIndex in 0 until instanceAll.size && toIndex in 0 until instanceAll.size) {
                val moved = instanceAll[fromIndex]
                instanceAll.removeAt(fromIndex)

                instanceAll.add(toIndex, moved)

                saveInstanceAll()

                return true
            }

            return false
        }
    }
}
