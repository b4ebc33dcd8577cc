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

/**
 * Edits the image options of one DocumentLayoutOption. Every handler writes the new value into
 * layoutOption as text, calls entityUpdated() and then redraws the layout preview.
 */
class DocumentTemplateOptionViewController : EntityEditViewController() {
	var layoutOption = DocumentLayoutOption()
	
	fun footerImageAlphaChanged(sender: SeekBar) {
		// Slider progress 0–100 maps to a two-decimal fraction, e.g. 37 becomes "0.37". The same
		// string is shown in the label.
		layoutOption.footerImageAlpha = String.format("%.2f", (sender.progress / 100.0))
		labelImageAlphaFooter.setText(layoutOption.footerImageAlpha)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun footerImageHeightChanged(sender: SeekBar) {
		// Stored as a whole-number string of the raw progress, e.g. 120 becomes "120".
		layoutOption.footerImageHeight = String.format("%d", (sender.progress))
		labelImageHeightFooter.setText(layoutOption.footerImageHeight)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun changeFooterImageGradientEnabled(sender: Switch) {
		layoutOption.footerImageGradient = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun changeFooterImageInsetMarginEnabled(sender: Switch) {
		layoutOption.footerImageInsetMargin = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Builds the left-image section: a popular-image strip, a button that opens the full picker,
	 * an alpha slider, a width slider and two switches.
	 */
	fun createImageHorizontalViewLeft(inView: LayoutView) {
		val imageUrlList = LayoutOptionUtil.popularLeftImageUrlList
		// Select the first popular image when the current one is not among them
		var selectedIndex = imageUrlList.indexOf(layoutOption.leftImage)
		if (selectedIndex == -1) {
			selectedIndex = 0
		}
		
		val imageLabel = createImageLeftRightLabel()
		val horizontalView = createImageImageHorizontalView().apply {
			setSelectedIndex(selectedIndex)
			setTabSelectedBlock { index, indexRight, style ->
				layoutOption.leftImage = imageUrlList[index]
				cellImageLeft.updateImageUrl(layoutOption.leftImage)
				
				entityUpdated()
				updateLayoutRenderView()
			}
			setImageUrlList(imageUrlList)
			
			// Kept so the picker callback can move this strip's tab to the chosen image.
			imageHorizontalViewLeft = this
		}
		
		val actionView = FloatCircleImageView().apply {
			setImageMargin(5)
			circleView.setColor(Color.TRANSPARENT)
			imageView.setImage(R.drawable.icon_gray_actions)
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
			setOnClickListener {
				showLeftImageSelectViewController()
			}
		}
		
		val alphaSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageAlpha)
			slider.setMax(100)
			// Reverses the stored fraction into progress, e.g. "0.37" becomes 37. setProgress runs
			// before the listener is attached, so the initial value does not mark the entity as
			// updated.
			slider.setProgress((TextUtil.doubleValue(layoutOption.leftImageAlpha) * 100.0).toInt())
			labelImageAlphaLeft = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				// Runs for programmatic progress changes as well as user changes, because fromUser
				// is not checked.
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					leftImageAlphaChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val widthSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageHeight)
			slider.setMax(200)
			// Width is stored as an integer string. The slider caps it at 200.
			slider.setProgress(TextUtil.intValue(layoutOption.leftImageWidth))
			labelImageWidthLeft = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					leftImageWidthChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val gradientField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageGradient)
			switchImageGradientLeft = switchField
			// A click listener fires only on user taps. By then the switch has already toggled, so
			// isChecked holds the new state.
			switchImageGradientLeft.setOnClickListener { view ->
				changeLeftImageGradientEnabled(switchImageGradientLeft)
			}
		}
		
		val insetMarginField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageInsetMargin)
			switchImageInsetMarginLeft = switchField
			switchImageInsetMarginLeft.setOnClickListener { view ->
				changeLeftImageInsetMarginEnabled(switchImageInsetMarginLeft)
			}
		}
		
		inView.subviews(imageLabel, horizontalView, actionView, alphaSlider, widthSlider, gradientField, insetMarginField)
		// Rows stack with a spacing of 3. The label is inset 13 on the left and 21 on the right.
		layout(
			3,
			I - 13 - imageLabel - 21 - I,
			I - horizontalView - actionView - I,
			I - alphaSlider - I,
			I - widthSlider - I,
			I - gradientField - I,
			I - insetMarginField - I
		)
		imageLabel.height(15)
		horizontalView.height(50)
		actionView.width(40)
		actionView.height(50)
		actionView.right(3)
		alphaSlider.height(38)
		widthSlider.height(38)
		gradientField.height(30)
		insetMarginField.height(30)
	}
	
	/**
	 * Opens the picker over the full left-image list, not only the popular subset.
	 */
	fun showLeftImageSelectViewController() {
		ImageSelectViewController().apply {
			setImageUrlList(LayoutOptionUtil.leftImageUrlList)
			setSelectedImageUrl(layoutOption.leftImage)
			setImageSelectedBlock { imageUrl ->
				layoutOption.leftImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
				cellImageLeft.updateImageUrl(layoutOption.leftImage)
				
				val imageUrlList = LayoutOptionUtil.popularLeftImageUrlList
				val index = imageUrlList.indexOf(imageUrl)
				// The strip's tab moves only when the picked image is also a popular one.
				// Otherwise the strip keeps its current selection.
				if (index != -1) {
					imageHorizontalViewLeft.changeTabToIndex(index)
				}
				
				entityUpdated()
				updateLayoutRenderView()
			}
		}.also {
			pushViewController(it)
		}
	}
	
	fun leftImageAlphaChanged(sender: SeekBar) {
		layoutOption.leftImageAlpha = String.format("%.2f", (sender.progress / 100.0))
		labelImageAlphaLeft.setText(layoutOption.leftImageAlpha)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun leftImageWidthChanged(sender: SeekBar) {
		layoutOption.leftImageWidth = String.format("%d", (sender.progress))
		labelImageWidthLeft.setText(layoutOption.leftImageWidth)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun changeLeftImageGradientEnabled(sender: Switch) {
		layoutOption.leftImageGradient = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	fun changeLeftImageInsetMarginEnabled(sender: Switch) {
		layoutOption.leftImageInsetMargin = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Same structure as the left-image section, bound to the right-image fields.
	 */
	fun createImageHorizontalViewRight(inView: LayoutView) {
		val imageUrlList = LayoutOptionUtil.popularRightImageUrlList
		// Select the first popular image when the current one is not among them
		var selectedIndex = imageUrlList.indexOf(layoutOption.rightImage)
		if (selectedIndex == -1) {
			selectedIndex = 0
		}
		
		val imageLabel = createImageLeftRightLabel()
		val horizontalView = createImageImageHorizontalView().apply {
			setSelectedIndex(selectedIndex)
			setTabSelectedBlock { index, indexRight, style ->
				layoutOption.rightImage = imageUrlList[index]
				cellImageRight.updateImageUrl(layoutOption.rightImage)
				
				entityUpdated()
				updateLayoutRenderView()
			}
			setImageUrlList(imageUrlList)
			imageHorizontalViewRight = this
		}
		
		val actionView = FloatCircleImageView().apply {
			setImageMargin(5)
			circleView.setColor(Color.TRANSPARENT)
			imageView.setImage(R.drawable.icon_gray_actions)
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
			setOnClickListener {
				showRightImageSelectViewController()
			}
		}
		
		val alphaSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageAlpha)
			slider.setMax(100)
			slider.setProgress((TextUtil.doubleValue(layoutOption.rightImageAlpha) * 100.0).toInt())
			labelImageAlphaRight = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					rightImageAlphaChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val widthSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageHeight)
			slider.setMax(200)
			slider.setProgress(TextUtil.intValue(layoutOption.rightImageWidth))
			labelImageWidthRight = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					rightImageWidthChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val gradientField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageGradient)
			switchImageGradientRight = switchField
			switchImageGradientRight.setOnClickListener { view ->
				changeRightImageGradientEnabled(switchImageGradientRight)
			}
		}
		
		val insetMarginField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageInsetMargin)
			switchImageInsetMarginRight = switchField
			switchImageInsetMarginRight.setOnClickListener { view ->
				changeRightImageInsetMarginEnabled(switchImageInsetMarginRight)
			}
		}
		
		inView.subviews(imageLabel, horizontalView, actionView, alphaSlider, widthSlider, gradientField, insetMarginField)
		layout(
			3,
			I - 13 - imageLabel - 21 - I,
			I - horizontalView - actionView - I,
			I - alphaSlider - I,
			I - widthSlider - I,
			I - gradientField - I,
			I - insetMarginField - I
		)
		imageLabel.height(15)
		horizontalView.height(50)
		actionView.width(40)
		actionView.height(50)
		actionView.right(3)
		alphaSlider.height(38)
		widthSlider.height(38)
		gradientField.height(30)
		insetMarginField.height(30)
	}
	
}
