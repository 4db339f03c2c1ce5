/*
 * Shows a list of challenge stubs in a RecyclerView, one title row per stub. addData wraps each
 * stub in a data item on a background coroutine, then submits the list on the main thread, where
 * ListAdapter diffs it using the diff callback. onCreateViewHolder inflates a row through
 * ViewHolder.from, and bind writes the stub's name and picks a text color from its color key.
 */
package com.cylarix.cylarix.view3.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowCalendarChallengeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarChallengeAdapter : ListAdapter<ChallengePickerStubDataItem, RecyclerView.ViewHolder>(
        ChallengePickerStubDataItemDiffCallback()) {


    /**
     * Define launch scope for coroutines
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun addData(list: List<ChallengePickerStub>?) {
        adapterScope.launch {
            // A null input list gives null items, and submitting null clears the adapter's current
            // list.
            val items = list?.map { ChallengePickerStubDataItem(it) }
            // submitList is called on the main thread, so the mapped list is handed back from the
            // Default dispatcher.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bind(getItem(position))
        }
    }

    class ViewHolder private constructor(val binding: View3RowCalendarChallengeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChallengePickerStubDataItem) {
            val view = binding.txtTitle!!
            view.text = item.item.name
            // Only the three listed color keys get their matching color resource; any other key
            // falls back to black.
            when (item.item.color) {
                "fitness_purple" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.fitness_purple))
                "count_teal" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.count_teal))
                "yesNo_navy" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.yesNo_navy))
                else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
            }
        }

        companion object {
            /**
             * Inflate the binding into the View
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarChallengeBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
