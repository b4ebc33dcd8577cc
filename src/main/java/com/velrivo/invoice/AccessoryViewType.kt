/*
 * Row accessory kinds, each tagged with an integer code from 1 to 5.
 */
package com.velrivo.invoice

enum class AccessoryViewType(val value: Int) {
    None (1),
    Disclosure (2),
    CheckBox (3),
    More (4),
    Add (5),
}
