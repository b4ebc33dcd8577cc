/*
 * Holds one category's expenses together with their summed total, tax and tip and their count, and
 * lists which of those fields can sort such rows.
 */
package com.velrivo.invoice

import java.util.ArrayList

class CategoryExpenseList : SortingObject() {
    var category: EventCategory = EventCategory()
    var categoryName: String = stringEmpty
    var expenseList: MutableList<Expense> = ArrayList()
    var total = 0.0
    var tax = 0.0
    var tip = 0.0
    var count = 0

    companion object {

        val instance: CategoryExpenseList = CategoryExpenseList()
    }

    /**
     * Each pair names a property of this class first, then the text shown for it.
     */
    override val sortingIndexFieldText: MutableList<MutableList<String>> =
        mutableListOf(mutableListOf("total", "Total"), mutableListOf("tax", "Tax"), mutableListOf("tip", "Tip"), mutableListOf("count", "Count"), mutableListOf("categoryName", "Category"))
}
