/*
 * DiffUtil callback for ProfileItemAnswer2 that uses equals for both checks. Any change to an item
 * therefore counts as a removal plus an insertion, not an update.
 */
package com.cylarix.cylarix.view3.account

import androidx.recyclerview.widget.DiffUtil
import com.cylarix.cylarix.network2.ProfileItemAnswer2

class SomethingDiffCallback : DiffUtil.ItemCallback<ProfileItemAnswer2>() {
    override fun areItemsTheSame(oldItem: ProfileItemAnswer2, newItem: ProfileItemAnswer2): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ProfileItemAnswer2, newItem: ProfileItemAnswer2): Boolean {
        return oldItem == newItem
    }
}
