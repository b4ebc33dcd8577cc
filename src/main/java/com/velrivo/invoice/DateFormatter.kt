package com.velrivo.invoice

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A new formatter on every call (SimpleDateFormat is not thread-safe), in the device locale.
 */
fun dateFormatterByFormat(format: String): SimpleDateFormat {
    return SimpleDateFormat(format, Locale.getDefault())
}
