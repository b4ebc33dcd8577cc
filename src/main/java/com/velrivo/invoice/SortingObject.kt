/*
 * Maps a sort index to a field key and its display label, and builds one sort menu action for each
 * entry; subclasses supply the entries.
 */
package com.velrivo.invoice

open class SortingObject {

    open val sortingIndexFieldText: List<List<String>> = mutableListOf()

    /**
     * Rebuilt on every read, so each action's id equals its index in sortingIndexFieldText.
     */
    val sortModalViewActionList: MutableList<ActionItem>
        get() {
        val actionList: MutableList<ActionItem> = mutableListOf()
        for (index in sortingIndexFieldText.indices) { // 是[0 until sortingIndexFieldText.size]的缩写，.size取集合的大小，.indices 取集合的角标值（[0 until size]）
        actionList.add(ActionItem.create(index, sortFieldText(index), R.drawable.icon_gray_sort) { selectedActionIndex ->

        })
        }
        return actionList
    }

    fun sortField(index: Int): String {
        return fieldTextAtIndex(sortingIndexFieldText, index).first()
    }

    fun sortFieldText(index: Int): String {
        return fieldTextAtIndex(sortingIndexFieldText, index).last()
    }

    /**
     * An index past the end falls back to the first entry, e.g. index 9 on the eight-entry
     * document list returns the date pair.
     */
    fun fieldTextAtIndex(fieldTextList: List<List<String>>, index: Int): List<String> {
        val defaultFieldText: MutableList<MutableList<String>> = mutableListOf()
        return if (index < fieldTextList.size) fieldTextList[index] else fieldTextList.first() // .first() 返回集合中的第一个元素。如果集合为空，将抛出 NoSuchElementException
    }

}
