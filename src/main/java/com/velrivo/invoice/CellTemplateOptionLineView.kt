/*
 * Adapts template options to the parent line view. updateView rebuilds layoutRenderList in the
 * same order as templateOptionList and marks the render whose option id matches the selected
 * option. It then maps clicks back to options by position before letting the parent redraw.
 */
package com.velrivo.invoice

class CellTemplateOptionLineView : CellLayoutRenderLineView() {
    var templateOptionClickedBlock: ((TemplateOption) -> Unit)? = null
    var templateOptionList: List<TemplateOption> = ArrayList()
    var selectedTemplateOption = TemplateOption()

    override fun updateView() {
        layoutRenderList = ArrayList()
        templateOptionList.forEach { option ->
            val layoutRender = option.layoutRender
            layoutRenderList.add(layoutRender)
            if (option.templateOptionId == selectedTemplateOption.templateOptionId) {
                // When no id matches, selectedLayoutRender keeps whatever value it already had.
                selectedLayoutRender = layoutRender
            }
        }
        layoutRenderClicked = { clickedLayoutRender ->
            val option = templateOptionList[layoutRenderList.indexOf(clickedLayoutRender)]
            templateOptionClickedBlock?.invoke(option)
        }

        // The parent is called last so that it sees the rebuilt list, the selection and the click
        // handler.
        super.updateView()
    }
}
