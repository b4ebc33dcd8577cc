/*
 * A one-cell table screen for renaming an option. setValues must run before viewDidLoad, which
 * copies the option's name into the text field. Saving trims the input, refuses an empty name by
 * showing the keyboard again, and pops the screen after handlerSaved.
 */
package com.velrivo.invoice

/**
 * Edits the name of one template option. Saving writes the name to the item and runs
 * handlerSaved; storing the option is left to the caller.
 */
class DocumentTemplateOptionEditNameViewController : TableViewController() {
    /**
     * Typed Any. Only a TemplateOption is read or renamed; any other item shows an empty field,
     * and saving then changes nothing.
     */
    var item: Any? = null
    var handlerSaved: (() -> Unit)? = null

    val cellLabelText = CellLabelText()

    fun setValues(item: Any) {
        this.item = item
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(TextUtil.textPrefixEdit(Language.name), Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        cellLabelText.textField.txt = (item as? TemplateOption)?.name ?: stringEmpty
        tableFooterView.createButton(Language.save) { saveButtonClicked() }
    }

    override fun buildSectionList() {
        super.buildSectionList()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.label.text = Language.name
        cellLabelText.textField.hint = Language.name
        addSingleCellSection(cellLabelText)
    }

    fun saveButtonClicked() {
        val name = Util.trimText(cellLabelText.textField.txt)
        if (name.isEmpty()) {
            cellLabelText.textField.showKeyboard()
            return
        }
        (item as? TemplateOption)?.name = name
        // The callback runs before the pop, while this screen is still on the stack.
        handlerSaved?.invoke()
        popViewController()
    }
}
