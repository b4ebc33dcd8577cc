package com.velrivo.invoice

import java.util.Date

/**
 * The "no date" value, stored as timestamp 0. A new Date on every read, since Date is mutable.
 */
val dateEmpty: Date
    get() = Date(0)
