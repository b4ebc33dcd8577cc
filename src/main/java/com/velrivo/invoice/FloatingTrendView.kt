package com.velrivo.invoice

/**
 * Overlay of InteractiveChart. InteractiveChart is used by no screen, so nothing is shown here.
 */
class FloatingTrendView : LayoutView()
