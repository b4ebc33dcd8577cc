package com.velrivo.invoice

/**
 * This is the identifier of the default event filter.
 */
const val eventFilterIdDefault = "default"
