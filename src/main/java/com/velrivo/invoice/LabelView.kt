/*
 * Extends TextView with optional shrink-to-fit text, end ellipsis and a write-only spannable text
 * setter. When adjustsFontSizeToFitWidth is on, onMeasure, onTextChanged and onSizeChanged can
 * each call refitText. refitText tries font sizes on a private copy of the view's paint, so the
 * drawn text only changes through setTextSize. Each measure pass also recomputes additionalPadding
 * from the text size, and onDraw shifts the canvas up by that amount before drawing.
 */
package com.velrivo.invoice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

///
/// TextViewに対して以下の機能を追加する
/// １．textFit: テキストエリア幅に文字を合わせる
/// ２．ellipsis: 末尾をEllipsisにする
/// ３．attributedText: Spannableに変換を受け付ける
/// 
open class LabelView : TextView {

	var adjustsFontSizeToFitWidth = false
	var additionalPadding = 0f

	var mTestPaint: Paint? = null

	/**
	 * Reads true only when the flag is set and gravity is exactly CENTER_VERTICAL; setting false
	 * also resets gravity to NO_GRAVITY.
	 */
	var textFit: Boolean
		get() = adjustsFontSizeToFitWidth &&
				(gravity == Gravity.CENTER_VERTICAL)
		set(textFit) {
			if (textFit) {
				adjustsFontSizeToFitWidth = true
				gravity = Gravity.CENTER_VERTICAL
			} else {
				adjustsFontSizeToFitWidth = false
				gravity = Gravity.NO_GRAVITY
			}
		}

	var ellipsis: Boolean
		get() = ellipsize === TextUtils.TruncateAt.END
		set(ellipsis) {
			if (ellipsis) {
				isSingleLine = true
				ellipsize = TextUtils.TruncateAt.END
			}
		}

	/**
	 * Reading this is a compile error, and the getter throws if it is reached anyway.
	 */
	@Deprecated("Property can only be written.", level = DeprecationLevel.ERROR)
	var attributedText: SpannableString
		get() {
			throw NotImplementedError()
		}
		set(attributedText) {
			setText(attributedText, TextView.BufferType.SPANNABLE)
		}

	constructor() : this(UiUtil.ctx) {}

	constructor(context: Context?) : super(context) {
		init()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	private fun init() {
		isSaveEnabled = false
		includeFontPadding = false
		mTestPaint = Paint()
		mTestPaint!!.set(paint)
	}

	override fun onDraw(canvas: Canvas) {
		// Moves drawing up by additionalPadding, for example 2px for 20px text.
		canvas.translate(0f, -additionalPadding)
		super.onDraw(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		calcAdditionalPadding()
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Keeps the normally measured height but reports the full spec width.
		if (adjustsFontSizeToFitWidth) {
			val  finderWidth = View.MeasureSpec.getSize(widthMeasureSpec)
			if (finderWidth > 0) {
				val finderHeight = measuredHeight
				refitText(getText().toString(), finderWidth)
				setMeasuredDimension(finderWidth, finderHeight)
			}
		}
	}

	// 幅に収まる最大の文字サイズを二分探索で求める
	private fun refitText(text: String, textWidth: Int) {
		if (textWidth <= 0) {
			return
		}
		// The range 10–300 is halved until the bounds are under 0.5 apart, which takes 10 rounds.
		// Any size whose text reaches the padded width becomes the new upper bound.
		val ableWidth = textWidth - paddingLeft - paddingRight
		mTestPaint?.set(paint)
		var hightTextSize = 300f
		var lowTextSize = 10f
		val threshould = 0.5f

		while (hightTextSize - lowTextSize > threshould) {
			val  size = (hightTextSize + lowTextSize) / 2
			mTestPaint?.setTextSize(size)
			val testWidth = mTestPaint!!.measureText(text)
			if (testWidth >= ableWidth) {
				hightTextSize = size
			} else {
				lowTextSize = size
			}
		}
		// Only shrinks: a fitting size larger than the current one is ignored.
		if (lowTextSize < textSize) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, lowTextSize)
		}
	}

	override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
		if (adjustsFontSizeToFitWidth) {
			// width is 0 before the first layout, so refitText returns without change then.
			refitText(text.toString(), width)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		if (adjustsFontSizeToFitWidth) {
			if (w != oldw) {
				refitText(getText().toString(), w)
			}
		}
	}

	open fun calcAdditionalPadding() {
		additionalPadding = textSize * 0.1f
	}
}
