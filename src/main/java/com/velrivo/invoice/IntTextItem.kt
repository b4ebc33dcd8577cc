/*
 * Mutable pairing of an integer key with display text.
 */
package com.velrivo.invoice

class IntTextItem(
        var key : Int,
        var text : String
)
