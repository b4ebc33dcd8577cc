/*
 * A string key-value pair, with a lookup by key.
 */
package com.velrivo.invoice

class KeyValuePair(var key: String, var value: String) {
    companion object {
        /**
         * A key with no match falls back to the first pair's value, and an empty list yields
         * stringEmpty.
         */
        fun valueOf(key: String, list: List<KeyValuePair>): String {
            return list.firstOrNull { it.key == key }?.value
                ?: list.firstOrNull()?.value
                ?: stringEmpty
        }
    }
}
