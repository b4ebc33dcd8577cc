/*
 * SwipeView is a ConstraintLayout whose touch interception can be replaced by a caller-supplied
 * block. When a block is set, its result alone decides whether the gesture is taken from the
 * children.
 */
package com.velrivo.invoice

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

open class SwipeView: ConstraintLayout(UiUtil.getCtx()) {

    public var interceptTouchEventBlock: ((motion:MotionEvent)->Boolean)? = null

    override fun onInterceptTouchEvent(motion: MotionEvent): Boolean {

        // When the block is set, its return value is used and the default interception is skipped
        // entirely.
        interceptTouchEventBlock?.let {
            return it.invoke(motion)
        }

        return super.onInterceptTouchEvent(motion)

    }
}
