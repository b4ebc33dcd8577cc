package com.velrivo.invoice

/** One entry of a MenuSection. */
class MenuAction
