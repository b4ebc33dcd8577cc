/*
 * Applies a page-size tab pick to the layout option, its label and the preview.
 */
package com.velrivo.invoice

internal class ScrollTabPageSizeAction(
    private val tabTitleList: List<String>,
    private val controller: DocumentTemplateOptionViewController
) : (Int, Int, Int) -> Unit {
    override fun invoke(index: Int, ignored1: Int, ignored2: Int) {
        val newValue = tabTitleList[index]
        // Picking the size already set does nothing, so the entity is not marked updated and no
        // re-render happens.
        if (newValue != controller.layoutOption.pageSize) {
            controller.layoutOption.pageSize = newValue
            controller.labelPageSize.text = controller.layoutOption.pageSize
            controller.entityUpdated()
            controller.updateLayoutRenderView()
        }
    }
}
