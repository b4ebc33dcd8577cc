package com.velrivo.invoice

class TemplateUtil {

    companion object {

        /**
         * "#RRGGBB" to a colour; an empty text gives 0.
         */
        fun parseColor(colorText: String): Int {
            return Color.parseColor(colorText)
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
