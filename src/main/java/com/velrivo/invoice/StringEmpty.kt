/*
 * Three names for the same empty string: two constants and a getter.
 */
package com.velrivo.invoice

const val stringEmpty = ""

const val StringEmpty = stringEmpty

fun getStringEmpty(): String = stringEmpty
