package com.velrivo.invoice

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The view is public so binding code can cast it back to its header cell type.
 */
class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
}
