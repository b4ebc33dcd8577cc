/*
 * Lists imageUrlList as one table section of CellImage rows, each 120 tall. Binding a row sets its
 * highlight from isSelected. It also installs a tap handler that stores the url, passes it to
 * imageSelectedBlock and pops this screen. The setters only assign the values, so callers set them
 * before the table builds its sections.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.backgroundColor

/**
 * Picks one image from imageUrlList, one image per row. The row of selectedImageUrl is
 * highlighted; a pick is reported through imageSelectedBlock and the screen closes.
 */
class ImageSelectViewController : TableViewController() {
    var imageUrlList: List<String> = arrayListOf()
    /**
     * A full url, or the asset file name the url ends with.
     */
    var selectedImageUrl: String = stringEmpty
    var imageSelectedBlock: ((String) -> Unit)? = null

    @JvmName("setImageUrlListValue")
    fun setImageUrlList(list: List<String>) {
        imageUrlList = list
    }

    @JvmName("setSelectedImageUrlValue")
    fun setSelectedImageUrl(url: String) {
        selectedImageUrl = url
    }

    @JvmName("setImageSelectedBlockValue")
    fun setImageSelectedBlock(block: (String) -> Unit) {
        imageSelectedBlock = block
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.select, Company.currentCompany.name)
    }

    override fun buildSectionList() {
        super.buildSectionList()
        // Copies the list so the table holds its own mutable list. The cast only widens the
        // element type.
        buildSingleSection(imageUrlList.toMutableList() as MutableList<Any>)
    }

    fun isSelected(imageUrl: String): Boolean {
        // Without this check, an empty selection would match every url ending in a slash through
        // the endsWith test.
        if (selectedImageUrl.isEmpty()) {
            return false
        }
        // For example, the selection "logo.png" matches ".../img/logo.png" but not
        // ".../mylogo.png", because the slash is required.
        return imageUrl == selectedImageUrl || imageUrl.endsWith("/" + selectedImageUrl)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        val cell = CellImage()
        cell.cellHeight = 120
        return cell
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val imageUrl = item as? String ?: return
        val cell = viewHolder.view as CellImage
        cell.updateView(imageUrl)
        // Both cases are set, so a bound cell never keeps a highlight from a url it showed
        // earlier.
        cell.backgroundColor = if (isSelected(imageUrl)) Color.lightGray else 0
        cell.cellSelectedBlock = {
            selectedImageUrl = imageUrl
            imageSelectedBlock?.invoke(imageUrl)
            popViewController()
        }
    }
}
