/*
 * Fixed heights for bar and pie charts and an off switch for printing table lines.
 */
@file:JvmName("LayoutDrawingKt")

package com.velrivo.invoice

const val BAR_CHART_HEIGHT = 150.0

const val PIE_CHART_HEIGHT = 150.0

const val DEBUG_PRINT_TABLE_LINES = false
