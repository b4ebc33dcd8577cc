/*
 * Three selection kinds, None, Single and Multiple, with no data or behaviour of their own.
 */
package com.velrivo.invoice

enum class ListViewSelectionType {
    None,
    Single,
    Multiple
}
