package com.velrivo.invoice

/**
 * Shared by action cells. The height is used as an Int, the text size as a font size.
 */
val ACTION_CELL_PREFERRED_HEIGHT = 36.0
val ACTION_CELL_TEXT_SIZE = 15.0
