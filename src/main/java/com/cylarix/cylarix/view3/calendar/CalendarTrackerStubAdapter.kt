/*
 * Shows tracker stubs as RecyclerView rows, keeping either the stubs whose ids are in a given set
 * or the stubs whose ids are not. addData filters the list and wraps each stub in a
 * TrackerDataItem on a background coroutine. It then submits the items on the main thread, where
 * ListAdapter diffs them with SomethingDiffCallback. Each bound row shows the tracker's name and
 * icon and a circle tinted by tracker type. A tap opens an entry-list screen for that tracker. The
 * currentTrackers flag stored by addData is read at bind time, so it affects every row bound after
 * the call.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowTrackerStubCalendarBinding
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view1.FontHelper
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewFitnessV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewStandardV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.parceler.Parcels
import timber.log.Timber

class CalendarTrackerStubAdapter : ListAdapter<TrackerDataItem, RecyclerView.ViewHolder>(SomethingDiffCallback()) {
    class ViewHolder private constructor(val binding: View3RowTrackerStubCalendarBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowTrackerStubCalendarBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        /**
         * For current trackers the circle is teal for Count, navy for YesNo and purple for
         * Fitness. Any other type leaves the drawable's existing color. Non-current trackers are
         * always dark grey.
         */
        fun bind(item: TrackerDataItem, currentTrackers: Boolean) {
            binding.txtTitle.text = item.trackerStub.trackerName
            binding.txtIcon.text = item.trackerStub.imageCode
            FontHelper.setText(item.trackerStub.displayIcon, item.trackerStub.imageCode, binding.txtIcon)

            with(binding.viewCircle) {
                (background as? GradientDrawable)?.apply {
                    if (currentTrackers) {
                        when (item.trackerStub.type) {
                            TrackerEntry.TrackerEntryTypeEnum.Count -> setColor(
                                ContextCompat.getColor(binding.txtIcon.context, R.color.count_teal)
                            )
                            TrackerEntry.TrackerEntryTypeEnum.YesNo -> setColor(
                                ContextCompat.getColor(binding.txtIcon.context, R.color.yesNo_navy)
                            )
                            TrackerEntry.TrackerEntryTypeEnum.Fitness -> setColor(
                                ContextCompat.getColor(binding.txtIcon.context, R.color.fitness_purple)
                            )
                            else -> {}
                        }
                    } else {
                        setColor(ContextCompat.getColor(binding.txtIcon.context, R.color.darkGrey))
                    }
                }
            }

            // The listener is set again on every bind, so a recycled row opens the item it shows
            // now.
            binding.row.setOnClickListener {
                openTrackerEntryListView(item)
            }

        }

        @Suppress("LocalVariableName")
        fun openTrackerEntryListView(item: TrackerDataItem) {
            try {
                val EXTRA_TRACKER_STUB = "EXTRA_TRACKER_STUB"

                val bundle = Bundle()

                bundle.putParcelable(EXTRA_TRACKER_STUB, Parcels.wrap<TrackerStub>(item.trackerStub))

                val intent = when (item.trackerStub?.type) {
                    TrackerEntry.TrackerEntryTypeEnum.Fitness -> {
                        Intent(CylaRixApplication.applicationContext, TrackerEntryListViewFitnessV3::class.java)
                    }
                    else -> {
                        Intent(CylaRixApplication.applicationContext, TrackerEntryListViewStandardV3::class.java)
                    }
                }

                intent.putExtras(bundle)
                // The intent is started from the row's context. A non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK, which is not set here.
                binding.row.context.startActivity(intent)
            } catch (e: Exception) {
                Timber.d("Error opening tracker: ${e.message}")
            }
        }

    }

    /**
     * Runs the item mapping from addData off the main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)
    var currentTrackers = true
    /**
     * Set by addData; reading it before the first addData call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTrackerIds: Set<String>

    /**
     * The flags are stored before filtering so later binds use them. For example, ids A, B and C
     * with the set {A} keep only A when currentTrackers is true, and B and C when it is false.
     */
    fun addData(currentTrackers: Boolean, list: List<TrackerStub>, currentTrackerIds: Set<String>) {
        this.currentTrackers = currentTrackers
        this.currentTrackerIds = currentTrackerIds
        val filteredData = if (currentTrackers) {
            list.filter { currentTrackerIds.contains(it.trackerId) }
        } else {
            list.filter { !currentTrackerIds.contains(it.trackerId) }
        }
        adapterScope.launch {
            val items = filteredData.map { TrackerDataItem(it) }
            // submitList is called back on the main thread, where the adapter's list updates are
            // delivered.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * Only this adapter's own ViewHolder type is bound; any other holder is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarTrackerStubAdapter.ViewHolder -> {
                val item = getItem(position)
                holder.bind(item, currentTrackers)
            }
        }
    }

}
