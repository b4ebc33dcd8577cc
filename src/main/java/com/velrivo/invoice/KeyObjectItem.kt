/*
 * Pairs a text key with any value, and filters such pairs by matching the words of a filter text
 * against the words of each key.
 */
package com.velrivo.invoice

class KeyObjectItem {
    var key: String = stringEmpty
    var value: Any = stringEmpty

    companion object {
        fun createWithKey(key: String, value: Any): KeyObjectItem {
            val obj = KeyObjectItem()
            obj.key = key
            obj.value = value
            return obj
        }

        /**
         * Returns the values, not the items, in input order. If the filter gives an empty word
         * list, every value is kept, because all over no words is true.
         */
        fun filteredTextObjectList(textObjectList: List<KeyObjectItem>, filterText: String): List<Any> {
            val resultList = mutableListOf<Any>()
            val wordList = TextUtil.normalizedLowercaseWordList(filterText)

            for (eachTextObj in textObjectList) {
                val objectKey = eachTextObj.key
                val objectKeyWordList = TextUtil.normalizedLowercaseWordList(objectKey)

                // every filter word must be the prefix of some word of the key
                if (wordList.all { wordItem -> objectKeyWordList.any { it.startsWith(wordItem) } }) {
                    resultList.add(eachTextObj.value)
                }
            }

            return resultList
        }
    }
}
