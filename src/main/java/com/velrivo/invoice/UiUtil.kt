/*
 * Static helpers resting on the one activity context in ctx: view factories, typefaces,
 * point-to-pixel conversion, delayed and animated main-thread work, ConstraintLayout tiling and
 * colour tweaks. Factories and conversions read ctx at each call. Each lazy typeface reads ctx
 * once, on first use, and keeps the result. All three tiling functions call addViewList first.
 */
package com.velrivo.invoice

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.Layout
import android.text.StaticLayout
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class UiUtil {

    companion object {

        /**
         * Set by MainActivity before anything else runs. Views, settings and the database all read
         * it, so it must be the activity.
         */
        lateinit var ctx: Context

        /**
         * The property's own getter already has the JVM name getCtx, so JvmName renames this
         * function; the same pattern repeats for the Function-named accessors below.
         */
        @JvmName("ctxFunction")
        fun getCtx(): Context = ctx

        //-------------------------------------------------------------------------//
        // View factories: every read makes a new view
        //-------------------------------------------------------------------------//

        val labelView: LabelView
            get() = LabelView().apply { setTextColor(Color.black) }

        @JvmName("labelViewFunction")
        fun getLabelView(): LabelView = labelView

        val view: LayoutView
            get() = LayoutView()

        @JvmName("viewFunction")
        fun getView(): LayoutView = view

        val imageView: ImageView
            get() = ImageView(ctx).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

        @JvmName("imageViewFunction")
        fun getImageView(): ImageView = imageView

        val textField: TextField
            get() = TextField()

        @JvmName("textFieldFunction")
        fun getTextField(): TextField = textField

        /**
         * A multi-line text field, text from the top left.
         */
        val textView: TextField
            get() = TextField().apply {
                // setSingleLine(false) lets the text wrap. Top-start gravity keeps the first line
                // at the top of a tall box instead of centred. CAP_SENTENCES asks the keyboard to
                // capitalise each sentence start.
                setSingleLine(false)
                gravity = Gravity.TOP or Gravity.START
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

        val iconLabelView: IconLabelView
            get() = IconLabelView()

        @JvmName("iconLabelViewFunction")
        fun getIconLabelView(): IconLabelView = iconLabelView

        val switch: Switch
            get() = Switch(ctx)

        //-------------------------------------------------------------------------//
        // Typefaces
        //-------------------------------------------------------------------------//

        val typefaceRegular: Typeface by lazy { Typeface.create("sans-serif", Typeface.NORMAL) }

        /**
         * Loaded from the app's assets on first access and reused afterwards, so ctx must already
         * be set the first time any asset typeface is read.
         */
        val typefaceHelveticaRegular: Typeface by lazy { Typeface.createFromAsset(ctx.assets, "fonts/helvetica.ttf") }

        val typefaceIconMoney: Typeface by lazy { Typeface.createFromAsset(ctx.assets, "fonts/iconmoney.ttf") }

        private val icoMoonTypeface: Typeface by lazy { Typeface.createFromAsset(ctx.assets, "fonts/icomoon.ttf") }

        fun getTypefaceIcoMoon(): Typeface = icoMoonTypeface

        //-------------------------------------------------------------------------//
        // Screen and unit conversion (points are dp)
        //-------------------------------------------------------------------------//

        val screenDensity: Float
            get() = ctx.resources.displayMetrics.density

        // screen width in points
        val width: Int
            get() = (ctx.resources.displayMetrics.widthPixels / screenDensity).toInt()

        // one device pixel, used to shift separators by a hairline
        val singleLineWidth: Float
            get() = 1f

        @JvmName("singleLineWidthFunction")
        fun getSingleLineWidth(): Float = singleLineWidth

        /**
         * Pixels to points without rounding: 300 px at density 3.0 gives 100.0.
         */
        fun toPointDouble(px: Int): Double = px / screenDensity.toDouble()

        fun toPointDouble(px: Double): Double = px / screenDensity.toDouble()

        /**
         * Rounded to the nearest point: 250 px at density 3.0 is 83.33, which becomes 83.
         */
        fun toPoint(px: Int): Int = Math.round(px / screenDensity)

        fun toPoint(px: Double): Int = Math.round(px / screenDensity).toInt()

        /**
         * Points to whole pixels, with halves rounding up: 30 points at density 2.75 is 82.5,
         * which gives 83.
         */
        fun toPixelInt(point: Int): Int = Math.round(point * screenDensity)

        fun toPixelFloat(point: Int): Float = point * screenDensity

        fun toPixelFloat(point: Double): Float = (point * screenDensity).toFloat()

        fun isTablet(): Boolean {
            // smallestScreenWidthDp is the shorter screen side in dp, so rotating the device does
            // not change the answer; 600 dp or more counts as a tablet.
            return ctx.resources.configuration.smallestScreenWidthDp >= 600
        }

        val isPhone: Boolean
            get() = !isTablet()

        //-------------------------------------------------------------------------//
        // Timing and animation
        //-------------------------------------------------------------------------//

        fun delay(milliseconds: Long, closure: () -> Unit) {
            // The closure runs on the main thread, whatever thread calls this, after at least the
            // given delay. Nothing is returned that could cancel it.
            Handler(Looper.getMainLooper()).postDelayed(closure, milliseconds)
        }

        fun showAnimatedView(view: View?, milliseconds: Long) {
            if (view == null) return
            // The view is made visible before the fade starts. The fade runs from the view's
            // current alpha, so a view already at alpha 1 shows no animation.
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(milliseconds).start()
        }

        fun hideAnimatedView(view: View?, milliseconds: Long, completion: () -> Unit = {}) {
            if (view == null) {
                // With no view, completion still runs, at once, so the caller's follow-up steps
                // happen either way.
                completion()
                return
            }
            // Only alpha changes; visibility stays as it was. withEndAction runs completion when
            // the fade ends, but not if the animation is cancelled first.
            view.animate().alpha(0f).setDuration(milliseconds).withEndAction(completion).start()
        }

        fun beginTransitionAccelerateDecelerate(viewGroup: ViewGroup, milliseconds: Long) {
            val transition = AutoTransition()
            transition.duration = milliseconds
            transition.interpolator = AccelerateDecelerateInterpolator()
            // Layout changes made to viewGroup after this call, up to its next layout pass, are
            // animated with this duration and easing. Call it just before changing sizes or
            // constraints.
            TransitionManager.beginDelayedTransition(viewGroup, transition)
        }

        //-------------------------------------------------------------------------//
        // Layout helpers
        //-------------------------------------------------------------------------//

        /**
         * The view takes the height of its content.
         */
        fun adaptiveHeight(view: View) {
            val layoutParams = view.layoutParams
            // A view with no layout params yet also gets full width; a view that has params keeps
            // its existing width.
            if (layoutParams == null) {
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = layoutParams
            }
        }

        // height in pixels of the label's text wrapped at widthPx
        fun labelTextHeight(label: TextView, widthPx: Int): Int {
            val text = label.text ?: ""
            // Text wraps at the width inside the horizontal padding, floored at 1. A label 300 px
            // wide with 10 px padding on each side wraps at 280.
            val available = Math.max(1, widthPx - label.paddingLeft - label.paddingRight)
            // The label's own paint, line spacing and font padding are used, so the measured
            // height matches how the label lays out its text.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, label.paint, available)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(label.lineSpacingExtra, label.lineSpacingMultiplier)
                .setIncludePad(label.includeFontPadding)
                .build()
            return layout.height + label.paddingTop + label.paddingBottom
        }

        /**
         * Adds the views to the container side by side with equal widths, each filling the
         * container's height, gap points apart.
         */
        fun tileHorizontalViewList(viewList: MutableList<View>, container: ConstraintLayout, gap: Int = 0) {
            // Runs first so every view has an id and sits in the container before any constraint
            // names a neighbour by id.
            addViewList(viewList, container)
            val gapPx = toPixelInt(gap)
            for (i in viewList.indices) {
                val view = viewList[i]
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // Width and height 0 mean match-constraint. Equal weights split the row evenly: 3
                // views in 320 px with a 10 px gap get (320 - 20) / 3 = 100 px each.
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.horizontalWeight = 1f
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // The end views anchor to the parent and each inner edge to its neighbour, forming
                // one chain. A single view anchors to both sides of the parent.
                if (i == 0) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.leftToRight = viewList[i - 1].id
                    // Gaps are the left margins of every view after the first, so n views have n -
                    // 1 gaps and the outer edges have none.
                    layoutParams.leftMargin = gapPx
                }
                if (i == viewList.size - 1) {
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.rightToLeft = viewList[i + 1].id
                }
                view.layoutParams = layoutParams
            }
        }

        /**
         * Adds the views to the container one under the other with equal heights, each filling
         * the container's width.
         */
        fun tileVerticalViewList(viewList: MutableList<View>, container: ConstraintLayout) {
            addViewList(viewList, container)
            for (i in viewList.indices) {
                val view = viewList[i]
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.height = 0
                // Same chain as the horizontal tiling, top to bottom, with no gaps: 4 views in 400
                // px are 100 px tall each.
                layoutParams.verticalWeight = 1f
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                if (i == 0) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.topToBottom = viewList[i - 1].id
                }
                if (i == viewList.size - 1) {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.bottomToTop = viewList[i + 1].id
                }
                view.layoutParams = layoutParams
            }
        }

        /**
         * Adds the views in one row from the top, equal widths, hGap points apart and vGap points
         * from the top and bottom. Heights are left to the caller.
         */
        fun tileHorizontalTopViewList(viewList: MutableList<View>, container: ConstraintLayout, hGap: Int, vGap: Int) {
            addViewList(viewList, container)
            val hGapPx = toPixelInt(hGap)
            val vGapPx = toPixelInt(vGap)
            for (i in viewList.indices) {
                val view = viewList[i]
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.horizontalWeight = 1f
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topMargin = vGapPx
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomMargin = vGapPx
                // Bias 0 pins each view at vGap below the top instead of centring it between its
                // top and bottom constraints.
                layoutParams.verticalBias = 0f
                if (i == 0) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.leftToRight = viewList[i - 1].id
                    layoutParams.leftMargin = hGapPx
                }
                if (i == viewList.size - 1) {
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.rightToLeft = viewList[i + 1].id
                }
                view.layoutParams = layoutParams
            }
        }

        private fun addViewList(viewList: List<View>, container: ConstraintLayout) {
            for (view in viewList) {
                if (view.id == View.NO_ID) {
                    view.id = View.generateViewId()
                }
                // A view already in the container stays where it is, with its current params,
                // which the tiling then edits. Any other view goes through removeFromParent and is
                // added with wrap-content params.
                if (view.parent !== container) {
                    view.removeFromParent()
                    container.addView(
                        view,
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
        }

        //-------------------------------------------------------------------------//
        // Colors
        //-------------------------------------------------------------------------//

        fun colorWithAlpha(color: Int, alpha: Double): Int {
            // Alpha is clamped to 0..1 and scaled to a byte: 0.5 gives 127.5, which rounds to 128
            // (0x80).
            val a = Math.round(Math.min(1.0, Math.max(0.0, alpha)) * 255).toInt()
            // Only the alpha byte is replaced and red, green and blue are kept, so 0xFF336699 with
            // alpha 0.5 becomes 0x80336699.
            return (color and 0x00FFFFFF) or (a shl 24)
        }

        /**
         * Gray icons would vanish on a dark background, so in dark mode they are drawn inverted.
         */
        fun adaptDarkMode(imageView: ImageView) {
            if (Color.isDarkMode()) {
                // Red, green and blue each become 255 minus themselves and alpha is unchanged, so
                // a gray of 0x99 is drawn as 0x66.
                val invert = ColorMatrix(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                imageView.colorFilter = ColorMatrixColorFilter(invert)
            } else {
                imageView.clearColorFilter()
            }
        }
    }
}
