package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A keypad calculator: a display above a 5 x 4 grid of keys. Operators are applied left to right
 * as they are entered, so 2 + 3 x 4 = gives 20.
 */
class CalculatorView : LayoutView() {

    val labelDisplay = UiUtil.labelView
    val keyContainerView = LinearLayout(UiUtil.ctx)

    var displayText = "0"
    var accumulator = 0.0
    var pendingOperator = stringEmpty
    /**
     * True after an operator or "=", so the next digit starts a new number.
     */
    var startNewNumber = true

    init {
        subviews(labelDisplay, keyContainerView)
        layout(
            0,
            I - 13 - labelDisplay - 13 - I,
            5,
            I - 5 - keyContainerView - 5 - I,
            5
        )
        labelDisplay.height(80)

        labelDisplay.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        labelDisplay.setFontSize(40.0)
        labelDisplay.maxLines = 1
        labelDisplay.setTextColor(Color.black)

        keyContainerView.orientation = LinearLayout.VERTICAL
        val keyRowList = listOf(
            listOf(KEY_CLEAR, KEY_SIGN, KEY_PERCENT, KEY_DIVIDE),
            listOf("7", "8", "9", KEY_MULTIPLY),
            listOf("4", "5", "6", KEY_SUBTRACT),
            listOf("1", "2", "3", KEY_ADD),
            listOf("0", ".", KEY_BACKSPACE, KEY_EQUAL)
        )
        for (keyRow in keyRowList) {
            val rowView = LinearLayout(UiUtil.ctx)
            rowView.orientation = LinearLayout.HORIZONTAL
            for (key in keyRow) {
                rowView.addView(createKeyLabel(key), createKeyLayoutParams())
            }
            keyContainerView.addView(rowView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        updateView()
    }

    fun createKeyLabel(key: String): View {
        val label = UiUtil.labelView
        label.text = key
        label.gravity = Gravity.CENTER
        label.setFontSize(24.0)
        val isOperator = key in listOf(KEY_DIVIDE, KEY_MULTIPLY, KEY_SUBTRACT, KEY_ADD, KEY_EQUAL)
        label.setTextColor(if (isOperator) Color.whiteColor else Color.black)
        label.background = DrawableUtil.roundBackground(if (isOperator) colorAction else Color.ultraLightGray, 8)
        label.setOnClickListener { keyClicked(key) }
        return label
    }

    fun createKeyLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        val margin = UiUtil.toPixelInt(3)
        layoutParams.setMargins(margin, margin, margin, margin)
        return layoutParams
    }

    fun keyClicked(key: String) {
        when (key) {
            KEY_CLEAR -> {
                displayText = "0"
                accumulator = 0.0
                pendingOperator = stringEmpty
                startNewNumber = true
            }
            KEY_SIGN -> {
                displayText = formatValue(-displayValue())
            }
            KEY_PERCENT -> {
                displayText = formatValue(displayValue() / 100)
                startNewNumber = true
            }
            KEY_BACKSPACE -> {
                if (!startNewNumber) {
                    displayText = displayText.dropLast(1)
                    if (displayText.isEmpty() || displayText == "-") {
                        displayText = "0"
                        startNewNumber = true
                    }
                }
            }
            KEY_DIVIDE, KEY_MULTIPLY, KEY_SUBTRACT, KEY_ADD -> {
                // Repeated operator taps only replace the pending operator.
                if (!startNewNumber) {
                    calculate()
                }
                accumulator = displayValue()
                pendingOperator = key
                startNewNumber = true
            }
            KEY_EQUAL -> {
                calculate()
                pendingOperator = stringEmpty
                startNewNumber = true
            }
            "." -> {
                if (startNewNumber) {
                    displayText = "0."
                    startNewNumber = false
                } else if (!displayText.contains(".")) {
                    displayText += "."
                }
            }
            else -> {
                if (startNewNumber || displayText == "0") {
                    displayText = key
                    startNewNumber = false
                } else if (displayText.length < MAX_DIGIT_COUNT) {
                    displayText += key
                }
            }
        }
        updateView()
    }

    /**
     * Applies the pending operator to the accumulator and the display. Dividing by zero shows an
     * error and clears the calculation.
     */
    fun calculate() {
        val value = displayValue()
        val result = when (pendingOperator) {
            KEY_ADD -> accumulator + value
            KEY_SUBTRACT -> accumulator - value
            KEY_MULTIPLY -> accumulator * value
            KEY_DIVIDE -> if (value == 0.0) Double.NaN else accumulator / value
            else -> value
        }
        if (result.isNaN() || result.isInfinite()) {
            displayText = Language.error
            accumulator = 0.0
            pendingOperator = stringEmpty
        } else {
            displayText = formatValue(result)
            accumulator = result
        }
    }

    fun displayValue(): Double {
        return displayText.toDoubleOrNull() ?: 0.0
    }

    fun formatValue(value: Double): String {
        return Util.trimmedNumberFormat(value)
    }

    fun updateView() {
        labelDisplay.text = displayText
    }

    companion object {
        const val KEY_CLEAR = "C"
        const val KEY_SIGN = "\u00B1"
        const val KEY_PERCENT = "%"
        const val KEY_DIVIDE = "\u00F7"
        const val KEY_MULTIPLY = "\u00D7"
        const val KEY_SUBTRACT = "\u2212"
        const val KEY_ADD = "+"
        const val KEY_EQUAL = "="
        const val KEY_BACKSPACE = "\u232B"
        const val MAX_DIGIT_COUNT = 15
    }
}
