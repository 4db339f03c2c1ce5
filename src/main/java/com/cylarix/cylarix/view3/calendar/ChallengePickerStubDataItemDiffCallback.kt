/*
 * Tells DiffUtil how to compare challenge picker rows: rows are matched by the wrapped stub's
 * name.
 */
package com.cylarix.cylarix.view3.calendar

import androidx.recyclerview.widget.DiffUtil

class ChallengePickerStubDataItemDiffCallback : DiffUtil.ItemCallback<ChallengePickerStubDataItem>() {
    override fun areItemsTheSame(oldItem: ChallengePickerStubDataItem, newItem: ChallengePickerStubDataItem): Boolean {
        // Only names are compared, so two stubs with the same name count as the same row.
        return oldItem.item.name == newItem.item.name
    }

    override fun areContentsTheSame(oldItem: ChallengePickerStubDataItem, newItem: ChallengePickerStubDataItem): Boolean {
        // Always false, so DiffUtil reports every matched row as changed and it is rebound on each
        // update.
        return false
    }
}
