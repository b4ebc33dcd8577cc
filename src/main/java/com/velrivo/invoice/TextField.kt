/*
 * An AppCompatEditText built on the shared UiUtil.ctx, with no background or padding and black
 * text over a light-gray hint; screens call showKeyboard and setTextViewChanged after creating it.
 */
package com.velrivo.invoice

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Borderless text input used by the edit screens.
 */
open class TextField : AppCompatEditText(UiUtil.ctx) {

    init {
        // The view neither saves nor restores its own state, so its text comes only from what a
        // screen assigns.
        isSaveEnabled = false
        background = null
        setPadding(0, 0, 0, 0)
        setTextColor(Color.black)
        setHintTextColor(Color.lightGray)
    }

    fun showKeyboard() {
        requestFocus()
        setSelection(text?.length ?: 0)
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    // the block runs after every change of the text
    fun setTextViewChanged(block: () -> Unit) {
        // Each call adds one more watcher, and earlier ones stay.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                block()
            }
        })
    }
}
