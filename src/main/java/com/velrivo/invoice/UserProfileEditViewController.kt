package com.velrivo.invoice

/**
 * Edits the signed-in user's name and biography. Edits go to a clone; saving copies them to
 * User.currentUser and sends them to the server.
 */
class UserProfileEditViewController : EntityEditViewController() {
    var userUpdatedBlock: (() -> Unit)? = null

    var user: User = User.currentUser
    var originalUser: User = User()

    /**
     * Hash of the clone at the last load or save; hasUnsavedChange compares against it.
     */
    var hashText = stringEmpty

    lateinit var textFieldName: TextField
    lateinit var textFieldBiography: TextField

    override val entityName: String
        get() = Language.userEditProfile

    override val focusedFieldIfNewCreated: TextField?
        get() = textFieldName

    override fun getSubtitleText(): String {
        return Language.account
    }

    override fun prepareData() {
        originalUser = user
        user = originalUser.getClone()
        hashText = user.getHashText()
    }

    override val hasUnsavedChange: Boolean
        get() {
            // Field text is applied to a throwaway clone, so asking never changes user.
            val userCopy = user.getClone()
            applyChangesToEntity(userCopy)
            return userCopy.getHashText() != hashText
        }

    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldName.txt = Util.trimText(textFieldName.txt)
        textFieldBiography.txt = Util.trimText(textFieldBiography.txt)
        // The server keeps the old name when sent an empty one, so a name is required.
        if (textFieldName.txt.isEmpty()) {
            if (alert) {
                textFieldName.showKeyboard()
                showSimpleAlertMessage(Language.messageInputValidData)
            }
            return false
        }
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(user)
    }

    fun applyChangesToEntity(entity: User = user) {
        if (isInputValid()) {
            entity.name = Util.trimText(textFieldName.txt)
            entity.biography = Util.trimText(textFieldBiography.txt)
        }
    }

    override fun applyChangesToOriginal() {
        originalUser.name = user.name
        originalUser.biography = user.biography
    }

    /**
     * The local user changes at once; the server requests report back through userUpdatedBlock
     * when they finish.
     */
    override fun saveEntity() {
        applyChangesToEntity()
        hashText = user.getHashText()
        val nameChanged = user.name != originalUser.name
        val biographyChanged = user.biography != originalUser.biography
        if (nameChanged) {
            originalUser.updateName(user.name) { invokeUpdatedBlock(EditType.Updated) }
        }
        if (biographyChanged) {
            originalUser.updateBiography(user.biography) { invokeUpdatedBlock(EditType.Updated) }
        }
        applyChangesToOriginal()
        invokeUpdatedBlock(EditType.Updated)
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        userUpdatedBlock?.invoke()
    }

    /**
     * Only the current user's profile is edited here, so there is no delete.
     */
    override fun buildActionItemList(): List<ActionItem>? {
        return null
    }

    override fun updateSingletonCells() {
        textFieldName.txt = user.name
        textFieldBiography.txt = user.biography
    }

    override fun buildSectionList() {
        super.buildSectionList()

        val cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = Language.displayName
        cell.textField.hint = Language.displayName
        textFieldName = cell.textField
        addSingleCellSection(cell)

        val cellBiography = createCellAdaptiveTextView { changedText -> user.biography = changedText }
        cellBiography.labelTitle.text = Language.description
        textFieldBiography = cellBiography.textView
        addSingleCellSection(cellBiography)
    }
}
