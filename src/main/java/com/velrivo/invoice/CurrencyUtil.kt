package com.velrivo.invoice

class CurrencyUtil {

    companion object {

        /**
         * ISO code to symbol, in the order of the bundled json/currency.json.
         */
        val currencyCodeSymbolMapping: Map<String, String> = buildCurrencyCodeSymbolMapping()

        val currencySymbolList: List<String>
            get() = currencyCodeSymbolMapping.keys.toList()

        /**
         * Keys are ISO codes, as stored in Setting.defaultCurrency and reportCurrency.
         */
        val currencyKeyValueOptionList: List<KeyValuePair>
            get() = currencyCodeSymbolMapping.map { (code, symbol) ->
                KeyValuePair(code, String.format("%s (%s)", code, symbol))
            }

        private fun buildCurrencyCodeSymbolMapping(): Map<String, String> {
            val mapping = linkedMapOf<String, String>()
            val json = AppUtil.loadJsonFromAsset("json/currency.json")
            for (dictionary in Util.jsonListDecode(json)) {
                val code = Util.dictionaryString(dictionary, "id")
                if (code.isNotEmpty()) {
                    mapping[code] = Util.dictionaryString(dictionary, "symbol")
                }
            }
            return mapping
        }

        /**
         * Fills an empty default or report currency with the currency of the device's locale.
         */
        fun initCurrencySettingIfNeeded() {
            if (Setting.instance.defaultCurrency.isEmpty()) {
                Setting.instance.defaultCurrency = Currency.getDefaultCurrencySymbol()
            }
            if (Setting.instance.reportCurrency.isEmpty()) {
                Setting.instance.reportCurrency = Currency.getDefaultCurrencySymbol()
            }
        }
    }
}
