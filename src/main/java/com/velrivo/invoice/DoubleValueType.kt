/*
 * Value kinds for doubles; ValueFloat is the only entry.
 */
package com.velrivo.invoice

enum class DoubleValueType {
    ValueFloat
}
