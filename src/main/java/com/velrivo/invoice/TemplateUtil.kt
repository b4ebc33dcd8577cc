package com.velrivo.invoice

class TemplateUtil {

    companion object {

        /**
         * "#RRGGBB", a colour name ("darkGray", "orange") or "red|green|blue|alpha" in 0...1, as the
         * layout settings write them, to a colour; an empty text gives 0.
         */
        fun parseColor(colorText: String): Int {
            val rgba = colorText.split("|").map { (TextUtil.toDouble(it.trim()) * 255).toInt() }
            return when {
                rgba.size == 4 -> android.graphics.Color.argb(rgba[3], rgba[0], rgba[1], rgba[2])
                colorText == "orange" -> 0xFFFF8000.toInt()
                colorText == "brown" -> 0xFF996633.toInt()
                else -> Color.parseColor(colorText)
            }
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
