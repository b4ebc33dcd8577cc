/*
 * Holds a key and a Double value together with a DoubleValueType describing the value. The
 * companion builds instances and finds the largest or smallest value across a list. Both finders
 * return 0.0 when the list is empty.
 */
package com.velrivo.invoice

class KeyDoubleTypeItem {
    var key: String = stringEmpty
    var value: Double = 0.0
    /**
     * Instances made without create keep ValueFloat.
     */
    var valueType: DoubleValueType = DoubleValueType.ValueFloat;

    companion object {
        fun create(key: String, value: Double, valueType: DoubleValueType): KeyDoubleTypeItem {
            val keyDoubleTypeItem = KeyDoubleTypeItem()
            keyDoubleTypeItem.key = key
            keyDoubleTypeItem.value = value
            keyDoubleTypeItem.valueType = valueType

            return keyDoubleTypeItem
        }
        /**
         * Starts from a very low sentinel and keeps the larger value; for values 3.5, -2.0 and 7.0
         * it returns 7.0.
         */
        fun listMaxValue(list: List<KeyDoubleTypeItem>): Double {
            var highestVal = -999999999999.0;
            for (item in list) {
                if (item.value.toDouble() > highestVal) {
                    highestVal = item.value.toDouble()
                }
            }

            // Still equal to the sentinel when no value replaced it, as with an empty list, so 0.0
            // is returned.
            if (highestVal == -999999999999.0) {
                return 0.0;
            }
            return highestVal;
        }
        /**
         * Mirror of listMaxValue: it starts from a very high sentinel, and for 3.5, -2.0 and 7.0
         * it returns -2.0.
         */
        fun listMinValue(list: List<KeyDoubleTypeItem>): Double {
            var lowestVal = 999999999999.0;
            for (item in list) {
                if (item.value.toDouble() < lowestVal) {
                    lowestVal = item.value.toDouble()
                }
            }

            if (lowestVal == 999999999999.0) {
                return 0.0;
            }
            return lowestVal;
        }
    }
}
