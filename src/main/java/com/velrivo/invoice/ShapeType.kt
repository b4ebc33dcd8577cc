/*
 * Gives each drawable shape kind a fixed integer code from 1 to 14, and fromInt returns Text for
 * any other code.
 */
package com.velrivo.invoice

enum class ShapeType(val value: Int) {
    Text(1), CalloutText(2), ValueText(3), Sketch(4), Line(5), Arrow(6), FibonacciRetracement(7),
    FibonacciFan(8), Triangle(9), Rectangle(10), ParallelChannel(11), DisjoinAngle(12), RegressionTrend(13), Ellipse(14);
    companion object {
        fun fromInt(value: Int) = values()
            .firstOrNull { it.value == value } ?: Text
    }
}
