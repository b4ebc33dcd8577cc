/*
 * Maps stored integers 1 to 9 to moving-average kinds, with fromInt turning a number back into its
 * constant.
 */
package com.velrivo.invoice

enum class MovingAverageType(val value: Int)
{
    Sma(1),
    Ema(2),
    Wma(3),
    Dema(4),
    Tema(5),
    Trima(6),
    Kama(7),
    Mama(8),
    T3(9);

    companion object
    {
        fun fromInt(value: Int): MovingAverageType
        {
            // An unmatched value, such as 0, falls back to Sma.
            var setting = Sma
            for (action in values()) {
                if (action.value == value)
                    setting = action
            }
            return setting
        }
    }
}
