/*
 * Lists fixed payment-term choices and reports the one the user taps. buildSectionList rebuilds
 * optionList each time the table is built. Each row shows the term text for its day count, and a
 * check box marks the row whose key equals selectedKey. A tap passes that key string to
 * keySelectedBlock and pops back.
 */
package com.velrivo.invoice

import android.view.View

class TermsSelectionViewController : TableViewController() {

    var optionList: List<KeyValuePair> = mutableListOf()
    var keySelectedBlock: ((String) -> Unit)? = null
    /**
     * Holds a key as text, such as "30", and is compared by string equality with each option key;
     * a value that matches no key leaves every row unchecked.
     */
    var selectedKey: String = stringEmpty

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(TextUtil.textPrefixSelect(Language.invoiceLabelTerms),
                Company.currentCompany.name)
    }

    override fun buildSectionList() {
        super.buildSectionList()
        optionList = buildOptionList()
        buildSingleSection(optionList as MutableList<Any>)
    }

    fun buildOptionList(): List<KeyValuePair> {
        // Keys are the day counts written as strings, from "-1" to "180". Each is paired with
        // Document.termText of the same number, so the caller gets the count back as text.
        return mutableListOf(
                KeyValuePair("-1", Document.termText(-1)),
                KeyValuePair("0", Document.termText(0)),
                KeyValuePair("7", Document.termText(7)),
                KeyValuePair("14", Document.termText(14)),
                KeyValuePair("21", Document.termText(21)),
                KeyValuePair("30", Document.termText(30)),
                KeyValuePair("45", Document.termText(45)),
                KeyValuePair("60", Document.termText(60)),
                KeyValuePair("90", Document.termText(90)),
                KeyValuePair("180", Document.termText(180)))
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellLabel()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        (item as? KeyValuePair)?.let { keyValuePair ->
            val cellLabel: CellLabel = viewHolder.view as CellLabel

            cellLabel.label.text = keyValuePair.value
            if (keyValuePair.key == selectedKey) {
                cellLabel.accessoryViewType = AccessoryViewType.CheckBox
            } else {
                cellLabel.accessoryViewType = AccessoryViewType.None
            }
            cellLabel.updateAccessoryView()
            cellLabel.setOnClickListener {
                keySelectedBlock?.invoke(keyValuePair.key)
                popViewController()
            }
        }
    }

}
