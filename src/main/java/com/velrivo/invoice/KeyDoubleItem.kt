/*
 * Pairs a string key with a Double value and an optional attached object. Each create function
 * fills some fields on a fresh instance. Any field it skips keeps its default: stringEmpty for key
 * and item, and 0.0 for value.
 */
package com.velrivo.invoice

class KeyDoubleItem {
    var key: String = stringEmpty
    var value: Double = 0.0
    /**
     * Defaults to stringEmpty rather than null, so item is never null.
     */
    var item: Any = stringEmpty

    companion object {
        fun create(key: String, value: Double, item: Any): KeyDoubleItem {
            val keyDoubleItem = KeyDoubleItem()
            keyDoubleItem.key = key
            keyDoubleItem.value = value
            keyDoubleItem.item = item

            return keyDoubleItem
        }
        fun createWithKey(key: String, value: Double): KeyDoubleItem {
            val keyDoubleItem = KeyDoubleItem()
            keyDoubleItem.key = key
            keyDoubleItem.value = value

            return keyDoubleItem
        }
        /**
         * The key is set to stringEmpty, the same as its default.
         */
        fun create(value: Double): KeyDoubleItem {
            val keyDoubleItem = KeyDoubleItem()
            keyDoubleItem.key = stringEmpty
            keyDoubleItem.value = value

            return keyDoubleItem
        }
    }
}
