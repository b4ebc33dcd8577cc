/*
 * A plain mutable holder that links a key and its display text to any item.
 */
package com.velrivo.invoice

class KeyTextItem{
    var key: String = stringEmpty
    var text: String = stringEmpty
    var item: Any = stringEmpty
}
