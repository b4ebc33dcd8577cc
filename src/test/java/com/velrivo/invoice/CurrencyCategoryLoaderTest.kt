/*
 * Checks that the app's default currency and category lists match the bundled JSON assets row for
 * row and in the same order. The test reads each asset itself with org.json and reduces it to ids,
 * with symbols or sub-category ids. It compares these with what the loaders return, after setting
 * the context and preparing the database.
 */
package com.velrivo.invoice

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CurrencyCategoryLoaderTest {
    @Test
    fun loadersReturnTheRowsOfTheBundledFiles() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()

        // Kept as an ordered list of pairs, so a reordered loader fails; toMap keeps the last
        // symbol if an id repeats.
        val currencies = rows("json/currency.json").map { it.getString("id") to it.getString("symbol") }
        assertTrue(currencies.size > 10)
        assertEquals(currencies, Currency.buildDefaultCurrencyList().map { it.currencyId to it.symbol })
        assertEquals(currencies.toMap(), CurrencyUtil.currencyCodeSymbolMapping)

        val categories = rows("json/category.json").map { root ->
            val subs = root.optJSONArray("subCategoryList") ?: JSONArray()
            root.getString("id") to (0 until subs.length()).map { subs.getJSONObject(it).getString("id") }
        }
        assertTrue(categories.size > 5)
        val loaded = EventCategory.buildDefaultCategoryList()
        assertEquals(categories, loaded.map { root -> root.eventCategoryId to root.subCategoryList.map { it.eventCategoryId } })
        // Names of system categories come from the language dictionary by id.
        val nameless = loaded.flatMap { listOf(it) + it.subCategoryList }.filter { it.name.isEmpty() }
        // Comparing the ids with an empty list, rather than asserting emptiness, makes a failure
        // name the categories left without a name.
        assertEquals(listOf<String>(), nameless.map { it.eventCategoryId })
    }

    private fun rows(path: String): List<JSONObject> {
        val array = JSONArray(UiUtil.ctx.assets.open(path).bufferedReader().use { it.readText() })
        return (0 until array.length()).map { array.getJSONObject(it) }
    }
}
