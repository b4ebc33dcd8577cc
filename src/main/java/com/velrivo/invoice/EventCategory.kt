package com.velrivo.invoice

/**
 * This is one shared instance, so every use refers to the same object.
 */
val eventCategoryEmpty = EventCategory()
