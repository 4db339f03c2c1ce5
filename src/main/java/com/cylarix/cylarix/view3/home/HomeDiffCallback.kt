/*
 * DiffUtil callback for home DataItem rows. The same id means the same row, and a row is redrawn
 * only when equals reports a difference.
 */
package com.cylarix.cylarix.view3.home

import androidx.recyclerview.widget.DiffUtil

class HomeDiffCallback : DiffUtil.ItemCallback<DataItem>() {
    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem == newItem
    }
}
