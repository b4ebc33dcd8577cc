package com.velrivo.invoice

/**
 * Exactly these three entries: callers use it in a when expression without else.
 */
enum class LeftRightAlignment {
    Even,
    LongLeft,
    LongRight
}
