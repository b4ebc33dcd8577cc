/*
 * Turns a picked color index into the template's style color, refreshes the expand-cell swatch,
 * marks the entity changed and redraws the preview.
 */
package com.velrivo.invoice

internal class ColorSelectionAction(
    private val colorList: List<Int>,
    private val controller: DocumentTemplateOptionViewController
) : (Int, Int, Int) -> Unit {
    override fun invoke(index: Int, ignored1: Int, ignored2: Int) {
        // The index must lie within colorList; the other two arguments are ignored.
        val newColor = colorList[index]
        controller.layoutOption.styleColor = colorToString(newColor)
        // The swatch color is parsed back from the stored string, so it shows the value just
        // saved.
        controller.cellExpandLabelColor.color = TemplateUtil.parseColor(controller.layoutOption.styleColor)
        controller.cellExpandLabelColor.applyViewColor()
        controller.entityUpdated()
        controller.updateLayoutRenderView()
    }
}
