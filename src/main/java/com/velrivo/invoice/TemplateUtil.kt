package com.velrivo.invoice

import kotlin.math.roundToInt

class TemplateUtil {

    companion object {

        /**
         * The colour names of the style colour list, with the values of the app's colour constants.
         */
        val colorByName = mapOf(
            "white" to colorWhite, "black" to colorBlack, "darkGray" to colorDarkGray, "lightGray" to colorLightGray,
            "gray" to colorGray, "red" to colorRed, "green" to colorGreen, "blue" to colorBlue, "cyan" to colorCyan,
            "yellow" to colorYellow, "magenta" to colorMagenta, "orange" to colorOrange, "purple" to colorPurple,
            "brown" to colorBrown
        )

        /**
         * "#RRGGBB", a colour name of colorByName, or "red|green|blue|alpha" with each part from 0 to
         * 1 (as "0.98|0.84|0.37|1.0"), to a colour; an empty text gives 0.
         */
        fun parseColor(colorText: String): Int {
            val partList = colorText.split("|")
            if (partList.size == 4) {
                val (red, green, blue, alpha) = partList.map { (TextUtil.toDouble(it.trim()) * 255).roundToInt() }
                return android.graphics.Color.argb(alpha, red, green, blue)
            }
            return colorByName[colorText] ?: Color.parseColor(colorText)
        }

        /**
         * "top, left, bottom, right", the form LayoutOptionUtil.insetToText writes. Missing or
         * unreadable parts are 0.
         */
        fun parseEdgeInset(text: String): UIEdgeInsets {
            val valueList = text.split(",").map { TextUtil.toDouble(it.trim()) }
            return UIEdgeInsetsMake(
                valueList.getOrElse(0) { 0.0 },
                valueList.getOrElse(1) { 0.0 },
                valueList.getOrElse(2) { 0.0 },
                valueList.getOrElse(3) { 0.0 }
            )
        }

        /**
         * dictionary[key] names a flag of objectDictionary (the data source writes flags as "true" and
         * "false"); a name that is not there is read as the flag itself.
         */
        fun evaluateBool(key: String, dictionary: Map<String, Any?>, objectDictionary: Map<String, Any?>): Boolean {
            val name = dictionary[key]?.toString() ?: return false
            return (objectDictionary[name] ?: name).toString() == "true"
        }
    }
}
