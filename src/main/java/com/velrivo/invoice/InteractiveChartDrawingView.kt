/*
 * Shared constants for the size and background opacity of floating views.
 */
package com.velrivo.invoice

const val FLOATING_VIEW_HEIGHT_RATIO = 0.0316
const val FLOATING_VIEW_BACKGROUND_ALPHA = 0.78f
