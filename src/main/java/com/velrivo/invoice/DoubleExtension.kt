package com.velrivo.invoice

import kotlin.math.abs

// neither NaN nor infinite
val Double.isValidFloat: Boolean
    get() = !isNaN() && !isInfinite()

// finite and farther from zero than the float epsilon (about 1.2e-7)
val Double.isSignificantFloat: Boolean
    get() = isValidFloat && abs(this) > Math.ulp(1.0f)
