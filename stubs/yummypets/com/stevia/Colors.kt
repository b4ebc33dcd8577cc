// Small replacement for yummypets.com.stevia (colour helpers), written from this project's call sites.
package yummypets.com.stevia

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** 0 makes the background transparent. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

fun <T : TextView> T.setTextColor(color: Int): T {
    (this as TextView).setTextColor(color)
    return this
}

/** Sets the text colour when the view shows text. */
@JvmName("setTextColorY")
fun <T : View> T.setTextColor(y: Int): T {
    (this as? TextView)?.setTextColor(y)
    return this
}

fun <T : View> T.setBackgroundColor(color: Int): T {
    (this as View).setBackgroundColor(color)
    return this
}

@JvmName("setBackgroundColorOf")
fun setBackgroundColor(view: View, color: Int) {
    view.setBackgroundColor(color)
}
