/*
 * A string key-value holder; addKey appends a new entry without checking for a duplicate key.
 */
package com.velrivo.invoice

class KeyValue(var key: String, var value: String) {

    companion object {
        fun addKey(key: String, value: String, list: MutableList<KeyValue>) {
            list.add(KeyValue(key = key, value = value))
        }
    }
}
