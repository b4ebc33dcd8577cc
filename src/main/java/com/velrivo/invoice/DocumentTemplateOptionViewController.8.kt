package com.velrivo.invoice

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.SeekBar
import android.widget.Switch
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

// Builds the header and footer image rows of the template options, wires their controls and
// changes the layout option when the user edits them.
//
// Members of the class used here but declared in its other parts:
//   val cellImageHeader: CellExpandLabelImage
//   var imageHorizontalViewHeader: ImageHorizontalView
//   var labelImageAlphaHeader: LabelView
//   var labelImageHeightHeader: LabelView
//   var switchImageGradientHeader: Switch
//   var switchImageInsetMarginHeader: Switch
//   val cellImageFooter: CellExpandLabelImage
//   var imageHorizontalViewFooter: ImageHorizontalView
//   var labelImageAlphaFooter: LabelView
//   var labelImageHeightFooter: LabelView
//   var switchImageGradientFooter: Switch
//   var switchImageInsetMarginFooter: Switch
//   fun updateLayoutRenderView()
//   fun createImageLeftRightLabel(): LeftRightLabel
//   fun createImageImageHorizontalView(): ImageHorizontalView
//   fun boolText(value: Boolean): String
class DocumentTemplateOptionViewController : EntityEditViewController() {
    var layoutOption: DocumentLayoutOption = DocumentLayoutOption()

    fun createImageHorizontalViewHeader(inView: LayoutView) {
        val popularHeaderImageUrlList = LayoutOptionUtil.getPopularHeaderImageUrlList()
        // Start on the tab of the current header image in the popular list. indexOf gives -1 when
        // the image is not in that list, so the first tab is highlighted instead. The stored
        // headerImage is left as it is.
        var selectedIndex = popularHeaderImageUrlList.indexOf(layoutOption.headerImage)
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        val labelView = createImageLeftRightLabel()

        imageHorizontalViewHeader = createImageImageHorizontalView()
        imageHorizontalViewHeader.setSelectedIndex(selectedIndex)
        // The index here points into the popular list captured at build time, so it has to stay
        // within that list's bounds.
        imageHorizontalViewHeader.tabSelectedBlock = {index, sectionIndex, sectionItemIndex ->
            layoutOption.headerImage = popularHeaderImageUrlList[index]
            cellImageHeader.updateImageUrl(layoutOption.headerImage)
            entityUpdated()
            updateLayoutRenderView()
        }
        imageHorizontalViewHeader.setImageUrlList(popularHeaderImageUrlList)


        // This button opens the full header image list. The tab strip beside it shows only the
        // popular ones.
        val seeMoreButton = FloatCircleImageView()
        seeMoreButton.setImageMargin(5)
        seeMoreButton.circleView.setColor(Color.TRANSPARENT)
        seeMoreButton.imageView.setImage(R.drawable.icon_gray_actions)
        seeMoreButton.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        seeMoreButton.setOnClickListener {
            showHeaderImageSelectViewController()
        }

        val imageAlphaSlider = LeftRightSlider()
        imageAlphaSlider.labelLeft.text = Language.templateOptionImageAlpha
        imageAlphaSlider.slider.setMax(100)
        // The alpha is stored as a fraction string and the slider runs from 0 to 100. For example,
        // "0.35" gives 35. toInt truncates, so "0.357" gives 35.
        imageAlphaSlider.slider.setProgress((TextUtil.doubleValue(layoutOption.headerImageAlpha) * 100).toInt())
        labelImageAlphaHeader = imageAlphaSlider.labelRight
        // The listener is attached after setProgress. Because of this, the initial value does not
        // call entityUpdated.
        imageAlphaSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // isFromUser is ignored, so programmatic progress changes also rewrite the option and
            // re-render.
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                headerImageAlphaChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageHeightSlider = LeftRightSlider()
        imageHeightSlider.labelLeft.text = Language.templateOptionImageHeight
        // The height is a whole number from 0 to 200, stored as a string and parsed with
        // TextUtil.intValue.
        imageHeightSlider.slider.setMax(200)
        imageHeightSlider.slider.setProgress(TextUtil.intValue(layoutOption.headerImageHeight))
        labelImageHeightHeader = imageHeightSlider.labelRight
        imageHeightSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                headerImageHeightChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageGradientItem = LabelSwitchField()
        imageGradientItem.label.text = Language.templateOptionImageGradient
        switchImageGradientHeader = imageGradientItem.switchField
        // A Switch toggles before its click listener runs, so isChecked already holds the new
        // state.
        switchImageGradientHeader.setOnClickListener {
            changeHeaderImageGradientEnabled(switchImageGradientHeader)
        }

        val imageInsetMarginItem = LabelSwitchField()
        imageInsetMarginItem.label.text = Language.templateOptionImageInsetMargin
        switchImageInsetMarginHeader = imageInsetMarginItem.switchField
        switchImageInsetMarginHeader.setOnClickListener {
            changeHeaderImageInsetMarginEnabled(switchImageInsetMarginHeader)
        }

        inView.subviews(labelView, imageHorizontalViewHeader, seeMoreButton, imageAlphaSlider, imageHeightSlider, imageGradientItem, imageInsetMarginItem)
        // The rows are stacked top to bottom in this order, 3 below the top. The label row has 13
        // on the left and 21 on the right.
        layout(
            3,
            I - 13 - labelView - 21 - I,
            I - imageHorizontalViewHeader - seeMoreButton - I,
            I - imageAlphaSlider - I,
            I - imageHeightSlider - I,
            I - imageGradientItem - I,
            I - imageInsetMarginItem - I
        )

        labelView.height(15)
        imageHorizontalViewHeader.height(50)
        seeMoreButton.width(40)
        seeMoreButton.height(50)
        seeMoreButton.right(3)
        imageAlphaSlider.height(38)
        imageHeightSlider.height(38)
        imageGradientItem.height(30)
        imageInsetMarginItem.height(30)
    }

    fun showHeaderImageSelectViewController() {
        val imageSelectViewController = ImageSelectViewController()
        imageSelectViewController.setImageUrlList(LayoutOptionUtil.getHeaderImageUrlList())
        imageSelectViewController.setSelectedImageUrl(layoutOption.headerImage)
        imageSelectViewController.setImageSelectedBlock { imageUrl ->
            layoutOption.headerImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
            cellImageHeader.updateImageUrl(layoutOption.headerImage)
            // Move the tab strip only when the chosen image is also a popular one. Otherwise the
            // previous tab stays highlighted.
            val popularIndex = LayoutOptionUtil.getPopularHeaderImageUrlList().indexOf(imageUrl)
            if (popularIndex != -1) {
                imageHorizontalViewHeader.changeTabToIndex(popularIndex)
            }
            entityUpdated()
            updateLayoutRenderView()
        }
        // The block runs after this controller is pushed and the user picks an image. Nothing is
        // saved if no image is picked.
        pushViewController(imageSelectViewController)
    }

    fun headerImageAlphaChanged(sender: SeekBar) {
        // Two decimals: progress 35 gives "0.35" and progress 100 gives "1.00". The label shows
        // the same string that is stored.
        layoutOption.headerImageAlpha = String.format("%.2f", sender.progress / 100.0)
        labelImageAlphaHeader.text = layoutOption.headerImageAlpha
        entityUpdated()
        updateLayoutRenderView()
    }

    fun headerImageHeightChanged(sender: SeekBar) {
        // Progress 120 is stored and shown as "120".
        layoutOption.headerImageHeight = String.format("%d", sender.progress)
        labelImageHeightHeader.text = layoutOption.headerImageHeight
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Store the switch state as boolean text, mark the entity as changed, then redraw the preview.
     */
    fun changeHeaderImageGradientEnabled(sender: Switch) {
        layoutOption.headerImageGradient = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Store the switch state as boolean text, mark the entity as changed, then redraw the preview.
     */
    fun changeHeaderImageInsetMarginEnabled(sender: Switch) {
        layoutOption.headerImageInsetMargin = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * This mirrors the header rows but reads and writes the footer fields of layoutOption.
     */
    fun createImageHorizontalViewFooter(inView: LayoutView) {
        val popularFooterImageUrlList = LayoutOptionUtil.getPopularFooterImageUrlList()
        // indexOf gives -1 when the current footer image is not popular. In that case the first
        // tab is highlighted and footerImage is left unchanged.
        var selectedIndex = popularFooterImageUrlList.indexOf(layoutOption.footerImage)
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        val labelView = createImageLeftRightLabel()

        imageHorizontalViewFooter = createImageImageHorizontalView()
        imageHorizontalViewFooter.setSelectedIndex(selectedIndex)
        // The index points into the popular footer list captured at build time.
        imageHorizontalViewFooter.tabSelectedBlock = {index, sectionIndex, sectionItemIndex ->
            layoutOption.footerImage = popularFooterImageUrlList[index]
            cellImageFooter.updateImageUrl(layoutOption.footerImage)
            entityUpdated()
            updateLayoutRenderView()
        }
        imageHorizontalViewFooter.setImageUrlList(popularFooterImageUrlList)


        val seeMoreButton = FloatCircleImageView()
        seeMoreButton.setImageMargin(5)
        seeMoreButton.circleView.setColor(Color.TRANSPARENT)
        seeMoreButton.imageView.setImage(R.drawable.icon_gray_actions)
        seeMoreButton.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        seeMoreButton.setOnClickListener {
            showFooterImageSelectViewController()
        }

        val imageAlphaSlider = LeftRightSlider()
        imageAlphaSlider.labelLeft.text = Language.templateOptionImageAlpha
        imageAlphaSlider.slider.setMax(100)
        // For example, a stored "0.5" sets the slider to 50. The listener is attached afterwards,
        // so loading does not mark the entity as changed.
        imageAlphaSlider.slider.setProgress((TextUtil.doubleValue(layoutOption.footerImageAlpha) * 100).toInt())
        labelImageAlphaFooter = imageAlphaSlider.labelRight
        imageAlphaSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                footerImageAlphaChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageHeightSlider = LeftRightSlider()
        imageHeightSlider.labelLeft.text = Language.templateOptionImageHeight
        imageHeightSlider.slider.setMax(200)
        // The footer height is a whole number from 0 to 200, like the header height.
        imageHeightSlider.slider.setProgress(TextUtil.intValue(layoutOption.footerImageHeight))
        labelImageHeightFooter = imageHeightSlider.labelRight
        imageHeightSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                footerImageHeightChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageGradientItem = LabelSwitchField()
        imageGradientItem.label.text = Language.templateOptionImageGradient
        switchImageGradientFooter = imageGradientItem.switchField
        // isChecked already holds the toggled state when this runs.
        switchImageGradientFooter.setOnClickListener {
            changeFooterImageGradientEnabled(switchImageGradientFooter)
        }

        val imageInsetMarginItem = LabelSwitchField()
        imageInsetMarginItem.label.text = Language.templateOptionImageInsetMargin
        switchImageInsetMarginFooter = imageInsetMarginItem.switchField
        switchImageInsetMarginFooter.setOnClickListener {
            changeFooterImageInsetMarginEnabled(switchImageInsetMarginFooter)
        }

        inView.subviews(labelView, imageHorizontalViewFooter, seeMoreButton, imageAlphaSlider, imageHeightSlider, imageGradientItem, imageInsetMarginItem)
        layout(
            3,
            I - 13 - labelView - 21 - I,
            I - imageHorizontalViewFooter - seeMoreButton - I,
            I - imageAlphaSlider - I,
            I - imageHeightSlider - I,
            I - imageGradientItem - I,
            I - imageInsetMarginItem - I
        )

        labelView.height(15)
        imageHorizontalViewFooter.height(50)
        seeMoreButton.width(40)
        seeMoreButton.height(50)
        seeMoreButton.right(3)
        imageAlphaSlider.height(38)
        imageHeightSlider.height(38)
        imageGradientItem.height(30)
        imageInsetMarginItem.height(30)
    }

    fun showFooterImageSelectViewController() {
        val imageSelectViewController = ImageSelectViewController()
        imageSelectViewController.setImageUrlList(LayoutOptionUtil.getFooterImageUrlList())
        imageSelectViewController.setSelectedImageUrl(layoutOption.footerImage)
        imageSelectViewController.setImageSelectedBlock { imageUrl ->
            layoutOption.footerImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
            cellImageFooter.updateImageUrl(layoutOption.footerImage)
            // Only a popular footer image moves the tab strip. Any other image leaves the previous
            // tab highlighted.
            val popularIndex = LayoutOptionUtil.getPopularFooterImageUrlList().indexOf(imageUrl)
            if (popularIndex != -1) {
                imageHorizontalViewFooter.changeTabToIndex(popularIndex)
            }
            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(imageSelectViewController)
    }

}
