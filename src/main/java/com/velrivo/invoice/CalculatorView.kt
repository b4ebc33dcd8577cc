/*
 * Lays out a display label above a keypad built from keyRowList, and sends every key tap through
 * keyClicked, which changes the shared state (inputText, storedValue, pendingOperator,
 * isTypingNumber) and then refreshes the display. An operator does not compute when pressed. It is
 * stored, and the arithmetic runs at the next operator or "=" through applyPendingOperator. So 2 +
 * 3 × 4 = gives 20, not 14. numberText formats each result for the label.
 */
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
 * A keypad calculator: a display line over five rows of keys. Operators work left to right, as on
 * a pocket calculator.
 */
class CalculatorView : LayoutView() {
    val labelDisplay = UiUtil.labelView
    val keypadView = LinearLayout(UiUtil.ctx)

    /**
     * The number being typed, as text, and the result held before the pending operator.
     */
    var inputText = "0"
    var storedValue = 0.0
    var pendingOperator = stringEmpty
    /**
     * True while digits are being entered. After an operator or a result it is false, so the next
     * digit replaces the display instead of appending to it.
     */
    var isTypingNumber = false

    init {
        subviews(labelDisplay, keypadView)
        layout(
                8,
                I - 12 - labelDisplay - 12 - I,
                8,
                I - 4 - keypadView - 4 - I,
                4)
        labelDisplay.height(70)
        labelDisplay.setFontSize(40.0)
        labelDisplay.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDisplay.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        labelDisplay.maxLines = 1

        keypadView.orientation = LinearLayout.VERTICAL
        for (row in keyRowList) {
            val rowView = LinearLayout(UiUtil.ctx)
            rowView.orientation = LinearLayout.HORIZONTAL
            for (key in row) {
                val button = BorderButton()
                button.text = key
                button.textSize = 22f
                button.setOnClickListener {
                    keyClicked(key)
                }
                // "0" gets weight 2, so the three-key last row spans the same width as the
                // four-key rows (2 + 1 + 1 = 4).
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, if (key == "0") 2f else 1f)
                layoutParams.setMargins(4, 4, 4, 4)
                rowView.addView(button, layoutParams)
            }
            keypadView.addView(rowView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        updateDisplay()
    }

    fun keyClicked(key: String) {
        when (key) {
            "C" -> {
                inputText = "0"
                storedValue = 0.0
                pendingOperator = stringEmpty
                isTypingNumber = false
            }
            "±" -> {
                // The sign is toggled on the text itself, so typing can go on after it. For
                // example, "12" becomes "-12".
                inputText = if (inputText.startsWith("-")) inputText.substring(1) else "-$inputText"
            }
            "%" -> {
                // Divides the displayed number by 100; for example, 50 becomes 0.5.
                inputText = numberText(currentValue() / 100)
            }
            "+", "−", "×", "÷" -> {
                // A second operator pressed right after another only replaces it. For example, 5 +
                // × 2 = gives 10 because the + is never applied. After "=" nothing is pending, so
                // an operator takes the shown result as the stored value.
                if (isTypingNumber || pendingOperator.isEmpty()) {
                    applyPendingOperator()
                }
                pendingOperator = key
            }
            "=" -> {
                applyPendingOperator()
                // Clearing the operator makes a repeated "=" just re-store the displayed value.
                pendingOperator = stringEmpty
            }
            "." -> {
                // A "." after an operator or a result starts a fresh "0.". A second "." in the
                // same number is ignored.
                if (!isTypingNumber) {
                    inputText = "0"
                    isTypingNumber = true
                }
                if (!inputText.contains(".")) {
                    inputText += "."
                }
            }
            else -> {
                // digit
                inputText = if (!isTypingNumber || inputText == "0") key else inputText + key
                isTypingNumber = true
            }
        }
        updateDisplay()
    }

    /**
     * Combines the stored result with the number on display; with no operator pending the number
     * on display becomes the stored result.
     */
    fun applyPendingOperator() {
        val value = currentValue()
        // With "−" pending, 8 then 3 gives 5. Division by zero yields 0 instead of Infinity.
        storedValue = when (pendingOperator) {
            "+" -> storedValue + value
            "−" -> storedValue - value
            "×" -> storedValue * value
            "÷" -> if (value == 0.0) 0.0 else storedValue / value
            else -> value
        }
        inputText = numberText(storedValue)
        isTypingNumber = false
    }

    fun currentValue(): Double {
        // Text that does not parse counts as 0.
        return inputText.toDoubleOrNull() ?: 0.0
    }

    /**
     * Whole numbers are shown without a decimal part.
     */
    fun numberText(value: Double): String {
        // Whole values under 1e15 in magnitude print without ".0", so 20.0 shows "20". Below that
        // bound toLong is exact. NaN fails the floor test, and NaN, infinities and larger values
        // use Double.toString, as does 2.5, which shows "2.5".
        return if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < 1e15) {
            value.toLong().toString()
        } else {
            value.toString()
        }
    }

    fun updateDisplay() {
        labelDisplay.text = inputText
    }

    companion object {
        /**
         * The key strings are also the tokens matched in keyClicked, so "−" and "×" must stay
         * these exact characters.
         */
        val keyRowList = listOf(
                listOf("C", "±", "%", "÷"),
                listOf("7", "8", "9", "×"),
                listOf("4", "5", "6", "−"),
                listOf("1", "2", "3", "+"),
                listOf("0", ".", "="))
    }
}
