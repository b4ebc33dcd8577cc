/*
 * Lets a format string build its own formatter with the same rules.
 */
package com.velrivo.invoice

import java.text.SimpleDateFormat

fun String.dateFormatterByFormat(): SimpleDateFormat {
    return dateFormatterByFormat(this)
}
