/*
 * Companion-object stock helpers; loadCurrencyDictionaryFromServer calls its completion block
 * synchronously before returning, and chartRangeListShortTextList returns a new empty list for any
 * input.
 */
package com.velrivo.invoice

class StockUtil {

    companion object {

        fun loadCurrencyDictionaryFromServer(completionBlock: () -> Unit) {
            completionBlock.invoke()
        }

        fun chartRangeListShortTextList(chartRangeList: List<StockChartRangeType>): List<String> {
            return ArrayList()
        }

        fun updateAttributedLabel(label: LabelView, text: String) {
        }

    }
}
