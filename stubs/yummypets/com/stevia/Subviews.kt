// Small replacement for yummypets.com.stevia (subviews), written from this project's call sites.
package yummypets.com.stevia

import android.view.View
import android.view.ViewGroup

/**
 * Adds the views to the receiver in order and gives each one (and the receiver) an id, so that
 * constraints can name them. Views already in the receiver, and the receiver itself, are skipped,
 * so calling it again is harmless; a view inside another parent is moved here.
 */
fun <T : ViewGroup> T.subviews(vararg views: View): T {
    addSubviews(this, views)
    return this
}

/**
 * The same for a container named as the first argument, from code that is not itself a ViewGroup.
 */
@JvmName("subviewsOf")
fun subviews(parent: ViewGroup, vararg views: View): ViewGroup {
    addSubviews(parent, views)
    return parent
}

private fun addSubviews(parent: ViewGroup, views: Array<out View>) {
    if (parent.id == View.NO_ID) parent.id = View.generateViewId()
    for (view in views) {
        if (view === parent) continue
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        if (view.parent === parent) continue
        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view)
    }
}
