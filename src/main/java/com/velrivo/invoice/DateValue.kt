/*
 * Pairs a date with a numeric value; both fields stay mutable.
 */
package com.velrivo.invoice

import java.util.Date

class DateValue(var date: Date, var value: Double)
