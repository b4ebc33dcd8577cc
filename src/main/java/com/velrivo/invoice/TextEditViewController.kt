package com.velrivo.invoice

/**
 * Edits one piece of text. Saving, or leaving with a changed text, reports it through
 * textChangedBlock; empty text is never reported.
 */
class TextEditViewController : TableViewController() {
    var text: String = stringEmpty
    var textChangedBlock: ((String) -> Unit)? = null

    val cellTextView = CellTextView()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(title, subtitle)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        cellTextView.textField.txt = text
        tableFooterView.createButton(Language.save) { saveButtonClicked() }
        cellTextView.textField.showKeyboard()
    }

    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(ToolbarItem(R.drawable.icon_gray_save) { saveButtonClicked() }))
    }

    override fun buildSectionList() {
        super.buildSectionList()
        cellTextView.cellHeight = 240
        cellTextView.separatorBottom.isHidden = true
        addSingleCellSection(cellTextView)
    }

    fun saveButtonClicked() {
        popViewController()
    }

    /**
     * The text is reported once, here, so both save and back report it the same way.
     */
    override fun popViewController() {
        val newText = Util.trimText(cellTextView.textField.txt)
        if (newText.isNotEmpty() && newText != text) {
            text = newText
            textChangedBlock?.invoke(newText)
        }
        super.popViewController()
    }
}
