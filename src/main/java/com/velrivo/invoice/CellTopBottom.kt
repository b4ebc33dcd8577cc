package com.velrivo.invoice

/**
 * A 30-high top line over a 12-high bottom line, without a selection mark.
 */
class CellTopBottom : CellTopBottomSelection()
