// Small replacement for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter, written from this project's call sites.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of sections; the rows are each section's header, items and
 * footer, section after section. Every section keeps its own view types (also when it is added
 * again), so a view holder is never shared between sections.
 */
open class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = mutableListOf<Section>()

    fun addSection(section: Section) {
        sections.add(section)
        if (section.viewTypeBase < 0) {
            section.viewTypeBase = nextViewTypeBase
            nextViewTypeBase += VIEW_TYPE_COUNT
        }
    }

    fun removeAllSections() {
        sections.clear()
    }

    /** The section the adapter position falls in. */
    fun getSectionForPosition(position: Int): Section {
        return sections[locate(position).first]
    }

    /**
     * The position among the section's items (the header is not counted): -1 on its header,
     * getContentItemsTotal() on its footer.
     */
    fun getPositionInSection(position: Int): Int {
        val (index, offset) = locate(position)
        return offset - if (sections[index].hasHeader) 1 else 0
    }

    /** The adapter position of the section's item at position (the header is not counted). */
    fun getPositionInAdapter(section: Section, position: Int): Int {
        val start = sections.takeWhile { it !== section }.sumOf { it.getSectionItemsTotal() }
        return start + (if (section.hasHeader) 1 else 0) + position
    }

    override fun getItemCount(): Int = sections.sumOf { it.getSectionItemsTotal() }

    override fun getItemViewType(position: Int): Int {
        val (index, offset) = locate(position)
        val section = sections[index]
        val base = section.viewTypeBase
        return when {
            section.hasHeader && offset == 0 -> base + VIEW_TYPE_HEADER
            section.hasFooter && offset == section.getSectionItemsTotal() - 1 -> base + VIEW_TYPE_FOOTER
            else -> base + VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val base = viewType - viewType % VIEW_TYPE_COUNT
        val section = sections.first { it.viewTypeBase == base }
        return when (viewType % VIEW_TYPE_COUNT) {
            VIEW_TYPE_HEADER -> section.getHeaderViewHolder(section.getHeaderView(parent))
            VIEW_TYPE_FOOTER -> section.getFooterViewHolder(section.getFooterView(parent))
            else -> section.getItemViewHolder(section.getItemView(parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, offset) = locate(position)
        val section = sections[index]
        when {
            section.hasHeader && offset == 0 -> section.onBindHeaderViewHolder(holder)
            section.hasFooter && offset == section.getSectionItemsTotal() - 1 -> section.onBindFooterViewHolder(holder)
            else -> section.onBindItemViewHolder(holder, offset - if (section.hasHeader) 1 else 0)
        }
    }

    /** Index of the section holding the adapter position, and the position's offset inside it. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for ((index, section) in sections.withIndex()) {
            val total = section.getSectionItemsTotal()
            if (position < start + total) return Pair(index, position - start)
            start += total
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    companion object {
        private const val VIEW_TYPE_COUNT = 3
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2

        private var nextViewTypeBase = 0
    }
}
