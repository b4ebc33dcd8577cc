// Small replacement for yummypets.com.stevia (layout chains), written from this project's call sites.
package yummypets.com.stevia

import android.view.View

/**
 * One horizontal row of a layout call: the parent edges (I), gaps in dp (Int) and views, in the
 * order they were written.
 */
class Chain internal constructor(internal val elements: List<Any>) {

    internal val views: List<View>
        get() = elements.filterIsInstance<View>()

    internal operator fun plus(element: Any): Chain = Chain(elements + element)
}

operator fun I.minus(view: View): Chain = Chain(listOf(I, view))

operator fun I.minus(margin: Int): Chain = Chain(listOf(I, margin))

operator fun View.minus(margin: Int): Chain = Chain(listOf(this, margin))

operator fun View.minus(i: I): Chain = Chain(listOf(this, i))

operator fun Chain.minus(view: View): Chain = this + view

operator fun Chain.minus(margin: Int): Chain = this + margin

operator fun Chain.minus(i: I): Chain = this + i

/**
 * `-view` starts a chain at the view, with no left anchor.
 */
operator fun View.unaryMinus(): Chain = Chain(listOf(this))
