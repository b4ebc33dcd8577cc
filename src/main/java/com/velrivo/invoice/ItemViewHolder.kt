/*
 * Holds one row view for RecyclerView, exposed as view for cell binding.
 */
package com.velrivo.invoice

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
}
