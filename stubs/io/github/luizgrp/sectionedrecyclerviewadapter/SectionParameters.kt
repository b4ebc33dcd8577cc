// Small replacement for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters, written from this project's call sites.
package io.github.luizgrp.sectionedrecyclerviewadapter

/**
 * How a Section is built. Views are always supplied in code here; the flags say whether a
 * section has a header and a footer row.
 */
class SectionParameters private constructor(builder: Builder) {

    internal val headerViewWillBeProvided: Boolean = builder.headerViewWillBeProvided
    internal val footerViewWillBeProvided: Boolean = builder.footerViewWillBeProvided

    class Builder internal constructor() {
        internal var headerViewWillBeProvided = false
        internal var footerViewWillBeProvided = false

        /** Item views are always supplied in code here. */
        fun itemViewWillBeProvided(): Builder = this

        fun headerViewWillBeProvided(): Builder {
            headerViewWillBeProvided = true
            return this
        }

        fun footerViewWillBeProvided(): Builder {
            footerViewWillBeProvided = true
            return this
        }

        fun build(): SectionParameters = SectionParameters(this)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
