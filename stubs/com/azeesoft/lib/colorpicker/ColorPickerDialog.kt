// Small replacement for com.azeesoft.lib.colorpicker.ColorPickerDialog, written from this project's call sites.
package com.azeesoft.lib.colorpicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * A dialog with a colour swatch, its hex value and one slider each for red, green and blue. OK
 * hands the colour to the listener; Cancel closes without a pick.
 */
class ColorPickerDialog private constructor(context: Context) : Dialog(context) {

    fun interface OnColorPickedListener {
        fun onColorPicked(color: Int, hexVal: String)
    }

    private var listener: OnColorPickedListener? = null
    private var color = Color.BLACK
    private val swatch = View(context)
    private val hexLabel = TextView(context)
    private val sliders = List(3) { SeekBar(context).apply { max = 255 } }

    init {
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(swatch, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (60 * density).toInt()))
        hexLabel.gravity = Gravity.CENTER
        hexLabel.setPadding(0, padding / 2, 0, padding / 2)
        content.addView(hexLabel)
        for (slider in sliders) {
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) showColor(Color.rgb(sliders[0].progress, sliders[1].progress, sliders[2].progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            content.addView(slider)
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        buttons.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                listener?.onColorPicked(color, hexString(color))
                dismiss()
            }
        })
        content.addView(buttons)
        setContentView(content)
        showColor(color)
    }

    fun setOnColorPickedListener(listener: OnColorPickedListener) {
        this.listener = listener
    }

    /** Colours the hex text; the picker also starts from this colour. */
    fun setHexaDecimalTextColor(color: Int) {
        showColor(color)
    }

    private fun showColor(color: Int) {
        this.color = color or 0xFF000000.toInt()
        swatch.setBackgroundColor(this.color)
        hexLabel.text = hexString(this.color)
        hexLabel.setTextColor(this.color)
        sliders[0].progress = Color.red(this.color)
        sliders[1].progress = Color.green(this.color)
        sliders[2].progress = Color.blue(this.color)
    }

    private fun hexString(color: Int): String = String.format("#%06X", color and 0xFFFFFF)

    companion object {
        @JvmStatic
        fun createColorPickerDialog(context: Context): ColorPickerDialog = ColorPickerDialog(context)
    }
}
