package com.velrivo.invoice

import android.graphics.Bitmap
import java.util.Date

/**
 * One point of a chart series. open starts at FLOAT_MIN, which callers read as "no open value".
 */
class ChartItem {
    var date: Date = dateEmpty
    var index = 0
    var count = 0
    var value = 0.0
    var currentValue = 0.0
    var open = FLOAT_MIN
    var high = 0.0
    var low = 0.0
    var close = 0.0
    var volume = 0.0
    var trend = 0.0
    var p = 0.0
    var r1 = 0.0
    var r2 = 0.0
    var r3 = 0.0
    var s1 = 0.0
    var s2 = 0.0
    var s3 = 0.0
    var text = stringEmpty
    var char = stringEmpty
    var color = 0
    var bitmap: Bitmap? = null
    var chartItemList: List<ChartItem> = ArrayList()
}
