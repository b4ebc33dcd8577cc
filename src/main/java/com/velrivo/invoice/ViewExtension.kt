package com.velrivo.invoice

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import java.io.File

// UIKit-style helpers on Android views. Property and function forms of the same name share a JVM
// name, so the function forms carry their own.

//-------------------------------------------------------------------------//
// Text
//-------------------------------------------------------------------------//

// font size in points
var TextView.fontSize: Double
    get() = (textSize / UiUtil.screenDensity).toDouble()
    set(value) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, value.toFloat())
    }

@JvmName("setFontSizeFunction")
fun TextView.setFontSize(points: Double) {
    fontSize = points
}

@JvmName("setFontSizeOfView")
fun setFontSize(view: TextView, points: Double) {
    view.fontSize = points
}

var TextView.textBold: Boolean
    get() = typeface?.isBold == true
    set(value) {
        setTextBold(value)
    }

@JvmName("setTextBoldFunction")
fun TextView.setTextBold(bold: Boolean) {
    typeface = Typeface.create(typeface ?: Typeface.DEFAULT, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

var TextView.txt: String
    get() = text?.toString() ?: ""
    set(value) {
        text = value
    }

@JvmName("getTxtFunction")
fun TextView.getTxt(): String = txt

@JvmName("setTxtFunction")
fun TextView.setTxt(text: String) {
    txt = text
}

@JvmName("getTxtOfView")
fun getTxt(view: TextView): String = view.txt

@JvmName("setTxtOfView")
fun setTxt(view: TextView, text: String) {
    view.txt = text
}

fun TextView.setAttributedText(text: SpannableString) {
    setText(text, TextView.BufferType.SPANNABLE)
}

//-------------------------------------------------------------------------//
// Images
//-------------------------------------------------------------------------//

// drawables are density-aware, so the iOS image scale is not needed here
fun ImageView.setImage(resId: Int, scale: Double = 1.0) {
    setImageResource(resId)
}

/**
 * Shows the placeholder, then the image when the url names a local file or an image already in
 * the image cache. Nothing is downloaded here.
 */
fun ImageView.loadImage(url: String, scale: Double = 1.0, circle: Boolean = false, placeholder: Int = 0) {
    if (placeholder != 0) {
        setImageResource(placeholder)
    }
    if (url.isEmpty()) return

    val path = if (url.startsWith("file:")) Uri.parse(url).path ?: "" else url
    var file = File(path)
    if (!file.isFile) {
        file = File(AppUtil.cachedImagePath(url))
    }
    if (!file.isFile) return

    val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
    if (circle) {
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.isCircular = true
        setImageDrawable(drawable)
    } else {
        setImageBitmap(bitmap)
    }
}

//-------------------------------------------------------------------------//
// Visibility and state
//-------------------------------------------------------------------------//

// a hidden view keeps its place in the layout
var View.isHidden: Boolean
    get() = visibility != View.VISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

var View.hidden: Boolean
    @JvmName("getHiddenProperty")
    get() = isHidden
    @JvmName("setHiddenProperty")
    set(value) {
        isHidden = value
    }

@JvmName("setHiddenFunction")
infix fun View.setHidden(hidden: Boolean) {
    isHidden = hidden
}

var View.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.addBottomSeparator() {
    background = DrawableUtil.bottomSeparator(Color.lightGray)
}

fun View.addRightSeparator() {
    background = DrawableUtil.rightSeparator(Color.lightGray)
}

// width and radius in points; replaces the background
fun View.border(width: Int, radius: Int, color: Int) {
    background = DrawableUtil.roundBorder(color, radius, width)
}

// the whole parent: all four edges, width and height stretched
fun <T : View> T.fill(): T {
    return fillVertically().fillHorizontally()
}

// size and position in points
fun getFrame(view: View): CGRect {
    return CGRectMake(
        UiUtil.toPointDouble(view.left),
        UiUtil.toPointDouble(view.top),
        UiUtil.toPointDouble(view.width),
        UiUtil.toPointDouble(view.height)
    )
}

// centre in points, in the parent's coordinates
var View.center: CGPoint
    get() = CGPointMake(UiUtil.toPointDouble(left + width / 2.0 + translationX), UiUtil.toPointDouble(top + height / 2.0 + translationY))
    set(value) {
        translationX = UiUtil.toPixelFloat(value.x) - (left + width / 2f)
        translationY = UiUtil.toPixelFloat(value.y) - (top + height / 2f)
    }
