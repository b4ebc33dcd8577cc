/*
 * Supplies the sort choices for expenses, each pairing a lowercase key with its label, through one
 * shared instance.
 */
package com.velrivo.invoice

class ExpenseJournal : SortingObject() {
    override val sortingIndexFieldText: MutableList<MutableList<String>> = mutableListOf(
        mutableListOf("total", "Total"),
        mutableListOf("tax", "Tax"),
        mutableListOf("tip", "Tip")
    )

    companion object {
        val instance = ExpenseJournal()
    }
}
