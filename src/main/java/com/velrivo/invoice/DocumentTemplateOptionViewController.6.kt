package com.velrivo.invoice

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.SeekBar
import com.azeesoft.lib.colorpicker.ColorPickerDialog
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top
import yummypets.com.stevia.width

/*
 * Builds the text size, colour, content margin and first page image controls of the template
 * options and handles their changes.
 * Members of this class used here and declared elsewhere:
 *   val labelTextSize: LabelView
 *   val labelContentMargin: LabelView
 *   var labelContentMarginHeader: LabelView
 *   var labelContentMarginFooter: LabelView
 *   var labelContentMarginLeft: LabelView
 *   var labelContentMarginRight: LabelView
 *   val cellImageFirstPage: CellExpandLabelImage
 *   var imageHorizontalViewFirstPage: ImageHorizontalView
 *   var labelImageAlphaFirstPage: LabelView
 *   fun updateLayoutRenderView()
 *   fun showFirstPageImageSelectViewController()
 *   fun firstPageImageAlphaChanged(sender: SeekBar)
 *   fun createImageLeftRightLabel(): LeftRightLabel
 *   fun createImageImageHorizontalView(): ImageHorizontalView
 */
class DocumentTemplateOptionViewController : EntityEditViewController() {

    var layoutOption = DocumentLayoutOption()

    var cellExpandLabelColor = CellExpandLabelColor()

    fun createScrollTabViewTextSize(): AutoScrollTabView {
        val textSizeDictionary = LayoutOptionUtil.textFontScaleDisplayDictionary()
        val textSizeList = LayoutOptionUtil.textFontScaleDisplayTextList()
        val selectedText = LayoutOptionUtil.textFontScaleDisplayText(layoutOption.textFontScale)
        // indexOf gives -1 when the current scale's display text is not in the list, and that -1
        // is passed on unchanged. The first page image list instead falls back to 0.
        val selectedIndex = textSizeList.indexOf(selectedText)

        return AutoScrollTabView().apply {
            // A title with no entry in the dictionary stores stringEmpty as the scale. The label
            // is then refreshed from the stored value, not from the tapped title.
            tabSelectedBlock = { tabIndex, _, _ ->
                val theTextSize = textSizeDictionary[textSizeList[tabIndex]]
                layoutOption.textFontScale = theTextSize ?: stringEmpty
                labelTextSize.text = LayoutOptionUtil.textFontScaleDisplayText(layoutOption.textFontScale)

                entityUpdated()
                updateLayoutRenderView()
            }
            // Here the selection block is already assigned when the index is set. In the colour
            // view it is assigned afterwards.
            setSelectedIndex(selectedIndex)
            tabTitleList = textSizeList
        }
    }

    fun createColorSelectionView(inView : LayoutView) {
        val colorList = LayoutOptionUtil.styleColorList()

        val selectedColor = TemplateUtil.parseColor(layoutOption.styleColor)
        // Colours are compared by their string form, so a colour that differs only in ways lost by
        // colorToString still matches. A colour chosen in the picker that is not in the list gives
        // -1.
        val selectedIndex = colorList.indexOfFirst {
            colorToString(it) == colorToString(selectedColor)
        }

        val colorSelection = ColorSelectionView().apply {
            // The index is set before tabSelectedBlock is assigned, so any callback raised here
            // cannot reach the block below.
            setSelectedIndex(selectedIndex)
            tabSelectedBlock = { tabIndex, _, _ ->
                layoutOption.styleColor = colorToString(colorList[tabIndex])
                cellExpandLabelColor.color = TemplateUtil.parseColor(layoutOption.styleColor)
                cellExpandLabelColor.applyViewColor()
                entityUpdated()
                updateLayoutRenderView()
            }
            setColorList(colorList)
        }
        val buttonColorPicker = FloatCircleImageView().apply {
            imageMargin = 5
            // Alpha 0 in ARGB makes the circle fully transparent, so only the tinted icon shows.
            circleView.color = 0x00000000
            imageView.setImage(R.drawable.icon_gray_actions)
            // SRC_IN keeps the icon's shape and paints its opaque pixels gray.
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            setOnClickListener {
                showColorPickerView()
            }
        }

        inView.subviews(colorSelection, buttonColorPicker)
        layout(
            I - colorSelection - buttonColorPicker - I
        )
        colorSelection.top(2) height 36
        buttonColorPicker.top(2) width 40 height 40 right 3
    }

    fun showColorPickerView() {
        val colorPicker = ColorPickerDialog.createColorPickerDialog(ctx)
        // hexVal is not used. The picked colour goes through colorToString and parseColor, so the
        // swatch shows what was stored, not the raw picker value.
        colorPicker.setOnColorPickedListener { color, hexVal ->
            layoutOption.styleColor = colorToString(color)
            cellExpandLabelColor.color = TemplateUtil.parseColor(layoutOption.styleColor)
            cellExpandLabelColor.applyViewColor()
            entityUpdated()
            updateLayoutRenderView()
        }
        // The hex text takes the current style colour, so the dialog opens showing it.
        colorPicker.setHexaDecimalTextColor(TemplateUtil.parseColor(layoutOption.styleColor))
        colorPicker.show()
    }

    fun createContentMarginViewHeader(inView : LayoutView) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)

        val labelHeader = LeftRightSlider().apply {
            labelLeft.text = Language.marginHeader
            // All four margin sliders run from 0 to 200. toInt drops any fraction, so a stored
            // 12.5 starts the slider at 12.
            slider.max = 200
            slider.progress = insets.top.toInt()
            labelContentMarginHeader = labelRight
            // The listener is attached after progress is set, so the initial value does not call
            // the change handler. Later programmatic changes do, because fromUser is ignored.
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginHeaderChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelFooter = LeftRightSlider().apply {
            labelLeft.text = Language.marginFooter
            slider.max = 200
            slider.progress = insets.bottom.toInt()
            labelContentMarginFooter = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginFooterChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelMarginLeft = LeftRightSlider().apply {
            labelLeft.text = Language.marginLeft
            slider.max = 200
            slider.progress = insets.left.toInt()
            labelContentMarginLeft = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginLeftChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelMarginRight = LeftRightSlider().apply {
            labelLeft.text = Language.marginRight
            slider.max = 200
            slider.progress = insets.right.toInt()
            labelContentMarginRight = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginRightChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }

        // Each slider's right label was captured in a member above, so the change handlers can
        // update it.
        inView.subviews(labelHeader, labelFooter, labelMarginLeft, labelMarginRight)
        layout(
            3,
            I - labelHeader - I,
            I - labelFooter - I,
            I - labelMarginLeft - I,
            I - labelMarginRight - I
        )
        labelHeader height 40
        labelFooter height 40
        labelMarginLeft height 40
        labelMarginRight height 40
    }

    fun contentMarginHeaderChanged(sender: SeekBar) {
        // The stored margin text is re-parsed on every change, so only the side moved is replaced.
        // With a stored top of 10, moving the header slider to 30 leaves bottom, left and right as
        // they were.
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.top = sender.progress.toDouble()
        // contentMargin is rewritten as text before the summary label reads it, so the label shows
        // the newly formatted value.
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        // The side label shows whole numbers only, because progress is an Int.
        labelContentMarginHeader.text = String.format("%d", insets.top.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    fun contentMarginFooterChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.bottom = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginFooter.text = String.format("%d", insets.bottom.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    fun contentMarginLeftChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.left = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginLeft.text = String.format("%d", insets.left.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    fun contentMarginRightChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.right = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginRight.text = String.format("%d", insets.right.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    fun createImageHorizontalViewFirstPage(inView : LayoutView) {
        val imageListFirstPage = LayoutOptionUtil.popularFirstPageImageUrlList
        // An image not in the list selects the first entry
        val selectedIndex = imageListFirstPage.indexOf(layoutOption.firstPageImage).takeIf { it != -1 } ?: 0

        val leftLabel = createImageLeftRightLabel()
        val imageHorizontalView = createImageImageHorizontalView().apply {
            // The index is set before imageUrlList is filled, matching the order used in the
            // colour view.
            setSelectedIndex(selectedIndex)
            tabSelectedBlock = { tabIndex, _, _ ->
                layoutOption.firstPageImage = imageListFirstPage[tabIndex]
                cellImageFirstPage.updateImageUrl(layoutOption.firstPageImage)
                entityUpdated()
                updateLayoutRenderView()
            }
            imageUrlList = imageListFirstPage
        }
        // The view is kept in a member so other methods of this class can reach it after this one
        // returns.
        imageHorizontalViewFirstPage = imageHorizontalView

        val buttonImagePicker = FloatCircleImageView().apply {
            imageMargin = 5
            circleView.color = 0x00000000
            imageView.setImage(R.drawable.icon_gray_actions)
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            setOnClickListener {
                showFirstPageImageSelectViewController()
            }
        }
        val imageAlpha = LeftRightSlider().apply {
            labelLeft.text = Language.templateOptionImageAlpha
            slider.max = 100
            // Alpha is stored as a fraction in text and the slider works in hundredths. For
            // example, "0.35" becomes 35, and toInt truncates anything finer.
            slider.progress = (TextUtil.doubleValue(layoutOption.firstPageImageAlpha) * 100).toInt()
            labelImageAlphaFirstPage = labelRight
            // As with the margins, the listener comes after the initial progress, so building the
            // view does not call firstPageImageAlphaChanged.
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    firstPageImageAlphaChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }

        inView.subviews(leftLabel, imageHorizontalView, buttonImagePicker, imageAlpha)
        layout(
            3,
            I - 13 - leftLabel - 21 - I,
            I - imageHorizontalView - buttonImagePicker - I,
            I - imageAlpha - I
        )

        leftLabel height 15
        imageHorizontalView height 50
        buttonImagePicker width 40 height 50 right 3
        imageAlpha height 38
    }
}
