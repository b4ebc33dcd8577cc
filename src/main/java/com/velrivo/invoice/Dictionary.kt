/*
 * Gives Map the name Dictionary, with no added behaviour.
 */
package com.velrivo.invoice

typealias Dictionary<K, V> = Map<K, V>
