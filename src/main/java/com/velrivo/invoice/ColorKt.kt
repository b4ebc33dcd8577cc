/*
 * Declares the app's color constants as compile-time Int values, which Java code reaches through
 * the class name ColorKt set by the JvmName annotation. These values do not change with dark mode;
 * Color's getters choose between them at each read.
 */
@file:JvmName("ColorKt")

package com.velrivo.invoice

/**
 * Zero, the same value Color.parseColor returns for empty text.
 */
const val colorTransparent = 0

const val colorBlack = -0x1000000
const val colorWhite = -0x1
const val colorRed = -0x10000
const val colorGreen = -0xff0100
const val colorBlue = -0xffff01
const val colorYellow = -0x100
const val colorGray = -0x777778
const val colorLightGray = -0x333334
const val colorDarkGray = -0xbbbbbc
const val colorMagenta = -0xff01
const val colorCyan = -0xff0001
const val colorPurple = -0x7fff80
const val colorOrange = -0x1276c9
const val colorDarkModeGray = -0x7f7f80
const val colorDarkModeLightGray = -0xa7a7a8
const val colorDarkModeDarkGray = -0x232324
const val colorDarkModeCellText = -0x70708
const val colorDown = -0x4e0000
const val colorUp = -0xdb8bec
const val colorBrown = -0x5ad5d6
const val colorUltraLightGray = -0x111112
const val colorNavTitle = -0xc8c8c9
const val colorHeader = -0x80809
const val colorSection = -0xa9a9aa
const val colorTint = -0x824e07
const val colorAction = -0xb16b30
const val colorMenu = -0x7c5f44
const val colorActionHome = -0xa55f01
const val colorSegment = -0xa97a33

const val colorRoyalBlue = -0xbe961f
/**
 * Holds the same value as colorNavTitle.
 */
const val colorTitle = -0xc8c8c9
const val darkYellowColor = -0x5a00
const val lightGreenColor = -0x2c072d
