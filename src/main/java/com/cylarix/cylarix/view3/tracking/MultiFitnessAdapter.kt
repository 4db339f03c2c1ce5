package com.cylarix.cylarix.view3.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixreria.cylarix.databinding.View3RowQuickTrackMultiFitnessBinding
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view1.FontHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MultiFitnessAdapter : ListAdapter<MultiFitnessAdapter.DataItem,
        RecyclerView.ViewHolder>(MultiFitnessDiffCallback()) {

    private val adapterScope = CoroutineScope(Dispatchers.Default)

    //Here we turn the list of trackers into datasource for our DiffUtil.
    fun addData(trackerList: ArrayList<TrackerStub>, program: StubProgram) {
        // The coroutine starts on Dispatchers.Default but switches to Main, because submitList
        // must be called on the main thread. Every tracker in the list is paired with the same
        // program.
        adapterScope.launch {
            withContext(Dispatchers.Main) {
                submitList(trackerList.toMutableList().map {
                    DataItem.MultiFitnessDataItem(program, it)
                })
            }
        }
    }


    //Were our viewType is checked and the appropriate holder is returned
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one row type, so viewType is ignored.
        return ViewHolder.from(parent)

    }


    //Where we bind the datasource to the appropriate holder and feeds data to the views in it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // This cast always succeeds, since MultiFitnessDataItem is the only subclass of
                // the sealed DataItem.
                val dataItem = getItem(position) as DataItem.MultiFitnessDataItem
                holder.bind(dataItem)
            }
        }
    }

    /**
     * DataItem is used to construct the adapter's data. It pairs a TrackerStub with a StubProgram
     * and gives DiffUtil a unified source to compare.
     */
    sealed class DataItem {
        abstract val trackerDataItem: TrackerStub
        abstract val stubProgram: StubProgram

        data class MultiFitnessDataItem(
            val program: StubProgram,
            val trackerStub: TrackerStub
        ) : DataItem() {
            override val trackerDataItem = trackerStub
            override val stubProgram: StubProgram = program

        }
    }

    /**
     * The MultiFitnessdiffCallback tells the RecyclerView how to make decisions, like whether
     * something is the same or changed.
     */
    class MultiFitnessDiffCallback : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Rows are matched by trackerId, so each tracker in one list should have its own id
            // for the diff to pair rows correctly.
            return oldItem.trackerDataItem.trackerId == newItem.trackerDataItem.trackerId
        }

        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Only trackerName is compared, so a change to displayIcon, imageCode or program alone
            // does not rebind a row whose trackerId is unchanged.
            return oldItem.trackerDataItem.trackerName == newItem.trackerDataItem.trackerName
        }


    }

    class ViewHolder private constructor(val binding: View3RowQuickTrackMultiFitnessBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            tracker: DataItem.MultiFitnessDataItem
        ) {
            binding.multiFitnessName.text = tracker.trackerStub.trackerName
            //Set the icon
            FontHelper.setText(
                tracker.trackerStub.displayIcon,
                tracker.trackerStub.imageCode,
                binding.multiFitnessIcon
            )
            //Opens the correct tracker depending on which one has been clicked.


            binding.multiFitnessLayout.setOnClickListener {
                val eventBus = EventBus.getDefault()

                val openFitnessFromMulti = BottomNavActivity.OpenFitnessFromMulti(
                    tracker.program,
                    tracker.trackerStub.trackerId
                )

                // Subscribers to OpenFitnessFromMulti on the default EventBus receive the row's
                // program and trackerId.
                eventBus.post(openFitnessFromMulti)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the row itself.
                val binding = View3RowQuickTrackMultiFitnessBinding
                    .inflate(layoutInflater, parent, false)


                return ViewHolder(binding)
            }
        }
    }
}
