package com.velrivo.invoice

import android.graphics.PorterDuff
import android.view.View
import android.widget.SeekBar
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.layout
import yummypets.com.stevia.width

/**
 * Edits the first-page, background and watermark image options of layoutOption. Every handler
 * stores the new value, refreshes the matching cell or label, then calls entityUpdated() and
 * updateLayoutRenderView().
 */
class DocumentTemplateOptionViewController : EntityEditViewController() {
    val cellImageFirstPage = CellExpandLabelImage()
    /**
     * Replaced by the carousel that the create...HorizontalView builders make, so the image picker
     * can move that carousel later.
     */
    var imageHorizontalViewFirstPage = createImageImageHorizontalView()
    val labelImageAlphaFirstPage = LabelView()

    val cellImageBackground = CellExpandLabelImage()
    var imageHorizontalViewBackground = createImageImageHorizontalView()
    var labelImageAlphaBackground = LabelView()

    val cellImageWatermark = CellExpandLabelImage()
    var imageHorizontalViewWatermark = createImageImageHorizontalView()
    var labelImageAlphaWatermark = LabelView()
    var labelImageHeightWatermark = LabelView()

    var layoutOption = DocumentLayoutOption()

    fun showFirstPageImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.firstPageImageUrlList
        vc.selectedImageUrl = layoutOption.firstPageImage
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.firstPageImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageFirstPage.updateImageUrl(layoutOption.firstPageImage)
            // Images outside the popular list return -1 and leave the carousel on its current tab.
            var flayoutIndex = LayoutOptionUtil.popularFirstPageImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewFirstPage.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    fun firstPageImageAlphaChanged(sender: SeekBar) {
        // Progress runs 0..100 and is stored as a two-decimal string, e.g. 37 -> "0.37", 100 ->
        // "1.00".
        layoutOption.firstPageImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaFirstPage.text = layoutOption.firstPageImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    fun createImageHorizontalViewBackground(inView: LayoutView) {
        inView.apply {

            val layoutPopularBackgroundUrlList = LayoutOptionUtil.popularBackgroundImageUrlList
            // When the current background is not a popular image, the carousel starts on the first
            // tab.
            var flayoutPopularBackgroundIndex = layoutPopularBackgroundUrlList.indexOf(layoutOption.backgroundImage)
            if (flayoutPopularBackgroundIndex == -1) {
                flayoutPopularBackgroundIndex = 0
            }

            val titleLabel = createImageLeftRightLabel()
            val imageCarousel = createImageImageHorizontalView().apply {
                setSelectedIndex(flayoutPopularBackgroundIndex)
                setTabSelectedBlock { index, _, _ ->
                    layoutOption.backgroundImage = layoutPopularBackgroundUrlList[index]
                    cellImageBackground.updateImageUrl(layoutOption.backgroundImage)

                    entityUpdated()
                    updateLayoutRenderView()
                }

                setImageUrlList(layoutPopularBackgroundUrlList)
                // Keeps this instance so showBackgroundImageSelectViewController can call
                // changeTabToIndex on the carousel that is on screen.
                imageHorizontalViewBackground = this
            }

            val browseButton = FloatCircleImageView().apply {
                setImageMargin(5)
                circleView.color = 0
                imageView.setImage(R.drawable.icon_gray_actions)
                imageView.setColorFilter(-0x777778, PorterDuff.Mode.SRC_IN)
                this.setOnClickListener {
                    showBackgroundImageSelectViewController()
                }
            }

            val alphaControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageAlpha
                slider.max = 100
                // Reads the stored string back into 0..100, e.g. "0.37" -> 37. The progress is set
                // before the listener is attached, so the initial value doesn't call
                // backgroundImageAlphaChanged.
                slider.progress = (TextUtil.doubleValue(layoutOption.backgroundImageAlpha) * 100).toInt()
                // Kept so backgroundImageAlphaChanged can write the formatted value into this
                // label.
                labelImageAlphaBackground = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // fromUser is ignored, so a progress change made in code also rewrites the
                    // option and re-renders.
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { backgroundImageAlphaChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            subviews(
                titleLabel,
                imageCarousel,
                browseButton,
                alphaControl,
            )
            layout(
                3,
                I - 13 - titleLabel - 21 - I,
                I - imageCarousel - browseButton - I,
                I - alphaControl - I
            )
            titleLabel.height(15)
            imageCarousel.height(50)
            browseButton.width(40)
            browseButton.height(50)
            browseButton.right(3)
            alphaControl.height(38)
        }
    }

    fun showBackgroundImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.backgroundImageUrlList
        vc.selectedImageUrl = layoutOption.backgroundImage
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.backgroundImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageBackground.updateImageUrl(layoutOption.backgroundImage)
            // Images outside the popular list return -1 and leave the carousel on its current tab.
            var flayoutIndex = LayoutOptionUtil.popularBackgroundImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewBackground.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    fun backgroundImageAlphaChanged(sender: SeekBar) {
        layoutOption.backgroundImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaBackground.text = layoutOption.backgroundImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Header above each carousel, with the popular caption on the left and the all caption on the
     * right.
     */
    fun createImageLeftRightLabel() = LeftRightLabel().apply {
        setFontSize(this.labelLeft, 11.0)
        setFontSize(this.labelRight, 11.0)
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        this.labelLeft.setTextColor(Color.gray)
        this.labelRight.setTextColor(Color.gray)
        labelLeft.text = Language.popular
        labelRight.text = Language.all
    }

    /**
     * The same item size and padding is used by every image carousel in this screen.
     */
    fun createImageImageHorizontalView() = ImageHorizontalView().apply {
        itemWidth = 60
        itemHeight = 32
        itemPadding = 5
    }
    fun createImageHorizontalViewWatermark(inView: LayoutView) {
        inView.apply {
            val layoutPopularWatermarkUrlList = LayoutOptionUtil.popularWatermarkImageUrlList
            // The same fallback as the background carousel: an image that is not popular selects
            // tab 0.
            val flayoutPopularWatermarkIndex = layoutPopularWatermarkUrlList.indexOf(layoutOption.watermarkImage).let { if (it == -1) 0 else it }
            val titleLabel = createImageLeftRightLabel()
            val imageCarousel = createImageImageHorizontalView().apply {
                setSelectedIndex(flayoutPopularWatermarkIndex)
                setTabSelectedBlock { index, _, _ ->
                    layoutOption.watermarkImage = layoutPopularWatermarkUrlList[index]
                    cellImageWatermark.updateImageUrl(layoutOption.watermarkImage)

                    entityUpdated()
                    updateLayoutRenderView()
                }

                setImageUrlList(layoutPopularWatermarkUrlList)
                // Keeps this instance so the watermark picker can move the carousel that is on
                // screen.
                imageHorizontalViewWatermark = this
            }

            val browseButton = FloatCircleImageView().apply {
                setImageMargin(5)
                circleView.color = 0
                imageView.setImage(R.drawable.icon_gray_actions)
                imageView.setColorFilter(-0x777778, PorterDuff.Mode.SRC_IN)
                this.setOnClickListener { showWatermarkImageSelectViewController() }
            }

            val alphaControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageAlpha
                slider.max = 100
                // Like the background slider, the progress is set before the listener, so opening
                // the screen doesn't write the option.
                slider.progress = (TextUtil.doubleValue(layoutOption.watermarkImageAlpha) * 100).toInt()
                labelImageAlphaWatermark = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { watermarkImageAlphaChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            val heightControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageHeight
                // Height runs 0..200, while alpha runs 0..100.
                slider.max = 200
                // The stored height string is read straight back as the slider position.
                slider.progress = TextUtil.intValue(layoutOption.watermarkImageHeight)
                labelImageHeightWatermark = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { watermarkImageHeightChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            subviews(
                titleLabel,
                imageCarousel,
                browseButton,
                alphaControl,
                heightControl,
            )
            layout(
                3,
                I - 13 - titleLabel - 21 - I,
                I - imageCarousel - browseButton - I,
                I - alphaControl - I,
                I - heightControl - I
            )
            titleLabel.height(15)
            imageCarousel.height(50)
            browseButton.width(40)
            browseButton.height(50)
            browseButton.right(3)
            alphaControl.height(38)
            heightControl.height(38)
        }
    }

    fun showWatermarkImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.watermarkImageUrlList
        vc.selectedImageUrl = layoutOption.watermarkImage
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.watermarkImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageWatermark.updateImageUrl(layoutOption.watermarkImage)
            // Images outside the popular list return -1 and leave the carousel on its current tab.
            var flayoutIndex = LayoutOptionUtil.popularWatermarkImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewWatermark.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    fun watermarkImageAlphaChanged(sender: SeekBar) {
        layoutOption.watermarkImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaWatermark.text = layoutOption.watermarkImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    fun watermarkImageHeightChanged(sender: SeekBar) {
        // Stored as a whole-number string, e.g. progress 120 -> "120".
        layoutOption.watermarkImageHeight = "%d".format(sender.progress)
        labelImageHeightWatermark.text = layoutOption.watermarkImageHeight

        entityUpdated()
        updateLayoutRenderView()
    }

}
