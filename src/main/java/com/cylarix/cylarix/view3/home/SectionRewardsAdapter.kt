/*
 * Shows a section's rewards as a list. addData sorts them by programMinimum on a background
 * coroutine, then hands them to the ListAdapter on the main thread. DiffUtil compares the new list
 * with the shown one through SectionRewardsDiffCallback, and ViewHolder binds each row against the
 * StubSection given to the constructor. A row counts as earned when the section's completed
 * programs reach the reward's programMinimum. An earned row shows a brand-tinted trophy and a
 * bold, brand-coloured status; any other row shows a requirement message with the minimum.
 */
package com.cylarix.cylarix.view3.home

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowHomeSectionRewardBinding
import com.cylarix.cylarix.network2.SectionRewardV3
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view1.BrandHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SectionRewardsAdapter(val stubSection: StubSection) :
        ListAdapter<SectionRewardsAdapter.DataItem, RecyclerView.ViewHolder>(
                SectionRewardsDiffCallback()) {

    /**
     * Sorting and wrapping run on adapterScope, off the main thread. submitList is switched back
     * to Main because ListAdapter expects to be called there. Rewards with the same programMinimum
     * keep their incoming order, since sortedBy is stable.
     */
    fun addData(reward: List<SectionRewardV3>?) {
        adapterScope.launch {
            val mappedData = reward
                    ?.sortedBy { it.programMinimum }!!
                    .toMutableList()
                    .map { DataItem.SectionRewardDataItem(it) }
            withContext(Dispatchers.Main) {
                submitList(mappedData)
            }
        }
    }

    /**
     * Scope on the Default dispatcher that runs the sort in addData; it is created once per
     * adapter.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder.from(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // SectionRewardDataItem is the only subclass under DataItem, so this cast holds
                // for every position.
                val sectionRewardItem = getItem(position) as DataItem.SectionRewardDataItem
                holder.bind(stubSection, sectionRewardItem.mySectionRewardItem)
            }
        }
    }

    /**
     * Identity is judged by rewardString alone. Content is judged by rewardString and
     * programMinimum.
     */
    class SectionRewardsDiffCallback : DiffUtil.ItemCallback<DataItem>() {
        /**
         * Two rewards with the same rewardString are treated as one row, so DiffUtil updates that
         * row in place instead of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
                oldItem.sectionRewardItem.rewardString == newItem.sectionRewardItem.rewardString &&
                        oldItem.sectionRewardItem.programMinimum ==
                        newItem.sectionRewardItem.programMinimum
    }

    class ViewHolder private constructor(val binding: View3RowHomeSectionRewardBinding) :
            RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Inflates without attaching to parent, since RecyclerView attaches row views itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowHomeSectionRewardBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(stubSection: StubSection, item: SectionRewardV3) {
            binding.txtRewardTitle.text = item.rewardString
            binding.imgTrophyIcon.setImageResource(R.drawable.svg_bottom_nav_trophy_icon)
            // A null program list counts as zero completed. Example: 2 completed programs against
            // a programMinimum of 3 gives the requirement text, while 3 or more gives the earned
            // state.
            if ((stubSection.getPrograms(ProgramState.Completed)?.size ?: 0) >=
                    item.programMinimum) {
                // SRC_IN paints the trophy's opaque pixels in the brand colour and keeps its
                // transparent areas.
                binding.imgTrophyIcon.setColorFilter(
                        BrandHelper.getBrandColor(),
                        PorterDuff.Mode.SRC_IN
                        )
                val text = binding.txtRewardStatus.context.getString(
                        R.string.homepage_section_rewards_completed
                        )

                val completedText = SpannableString(text)
                completedText.setSpan(
                        StyleSpan(Typeface.BOLD), // Span to add
                        0, // Start of the span (inclusive)
                        text.length, // End of the span (exclusive)
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
                        )
                completedText.setSpan(
                        ForegroundColorSpan(BrandHelper.getBrandColor()),
                        0, // Start of the span
                        text.length, // End of the span
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                binding.txtRewardStatus.text = completedText
            } else {
                // The string resource takes programMinimum as its format argument.
                binding.txtRewardStatus.text =
                        binding.txtRewardStatus.context.getString(
                                R.string.homepage_section_rewards_requirement,
                                item.programMinimum
                                )
            }
        }
    }

    sealed class DataItem {
        data class SectionRewardDataItem(val mySectionRewardItem: SectionRewardV3) : DataItem() {
            /**
             * rewardString doubles as the DiffUtil identity, so it should be unique within one
             * submitted list.
             */
            override val id: String = mySectionRewardItem.rewardString
            override val sectionRewardItem: SectionRewardV3 = mySectionRewardItem
        }

        abstract val id: String
        abstract val sectionRewardItem: SectionRewardV3
    }
}
