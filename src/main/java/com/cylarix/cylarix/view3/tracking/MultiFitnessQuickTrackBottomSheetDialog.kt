/*
 * Shows the current program's fitness trackers as a list in a bottom sheet for quick tracking.
 * When the view is created, it restores a remembered tracker id and asks the view model for
 * tracker stubs. It also registers on EventBus, tells the single fitness dialog to dismiss, and
 * posts an event to reopen the remembered tracker if there is one. When stubs arrive, they are
 * filtered to the program's trackers and handed to a MultiFitnessAdapter. The dialog closes itself
 * when a DismissMultiFitnessQuickTrackDialog event arrives and unregisters from EventBus in
 * onDestroy.
 */
package com.cylarix.cylarix.view3.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MultiFitnessQuickTrackBottomSheetDialog : BaseQuickTrackBottomSheetDialog() {
    lateinit var multiFitnessList: RecyclerView
    /**
     * Id of the fitness tracker to reopen after the dialog is recreated; it stays null when
     * neither the arguments nor the saved state hold it.
     */
    private var savedMultiFitnessTrackerId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view3_dialog_quick_track_multi_fitness, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        try {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Info,
                    LocalDateTime.now(),
                    "MultiFitnessQuickTrackBottomSheetDialog" + ".onViewCreated.start:",
                    ""
                )
            )
            // Arguments take precedence over savedInstanceState, so a saved id is read only when
            // the arguments lack the key.
            if (arguments != null && requireArguments().containsKey(
                    EXTRA_SAVED_MULT_FITNESS_TRACKER_ID
                )
            ) {
                savedMultiFitnessTrackerId = requireArguments().getString(
                    EXTRA_SAVED_MULT_FITNESS_TRACKER_ID
                )
            } else if (savedInstanceState != null && savedInstanceState.containsKey(
                    EXTRA_SAVED_MULT_FITNESS_TRACKER_ID
                )
            ) {
                savedMultiFitnessTrackerId =
                    savedInstanceState.getString(EXTRA_SAVED_MULT_FITNESS_TRACKER_ID)
            }

            // The observer is tied to this fragment's lifecycle, and each emission replaces the
            // list's adapter with a new one.
            viewModel.trackerStubList.observe(this) { trackerStubList ->
                onTrackerStubListLoaded(trackerStubList)
            }
            viewModel.getTrackerStubList()

            // Registration is paired with the unregister in onDestroy. The dismiss event posted
            // next is ignored by this dialog's handler, which reacts only to
            // DismissMultiFitnessQuickTrackDialog.
            EventBus.getDefault().register(this)
            EventBus.getDefault().post(BasicEvent(EventType.DismissFitnessQuickTrackDialog))

            // Reopen the fitness tracker that was open before the dialog was recreated
            if (program != null && savedMultiFitnessTrackerId != null && savedMultiFitnessTrackerId!!.isNotEmpty()) {
                EventBus.getDefault().post(
                    BottomNavActivity.OpenFitnessFromMulti(
                        program!!,
                        savedMultiFitnessTrackerId!!
                    )
                )
            }
            pullup()
        } catch (e: Exception) {
            // Any setup failure is only logged, so the dialog stays open with whatever steps
            // completed before the exception.
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "MultiFitnessQuickTrackBottomSheetDialog" + ".onViewCreated.Error:",
                    e.message
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onTrackerLoaded(trackerInfo: Tracker) {
        tracker = trackerInfo
    }

    fun onTrackerStubListLoaded(trackerStubList: ArrayList<TrackerStub>) {
        val adapter = MultiFitnessAdapter()
        multiFitnessList.adapter = adapter
        // The order follows program.trackerIds, not the stub list, and ids are matched ignoring
        // case. Ids with no stub are skipped. For example, ids [A, B, C] with stubs [c, a] give
        // [a, c]. Program and its trackerIds must be non-null here.
        val filteredTrackerStubList = ArrayList<TrackerStub>()
        for (trackerId in program?.trackerIds!!) {
            // If several stubs match one id, find keeps only the first.
            val trackerStub = trackerStubList.find { it.trackerId.equals(trackerId, true) }
            if (trackerStub != null) {
                filteredTrackerStubList.add(trackerStub)
            }
        }
        adapter.addData(filteredTrackerStubList, program!!)
    }

    /**
     * Tracker entries are ignored by this dialog.
     */
    override fun onTrackerEntries(listOfTrackerEntries: java.util.ArrayList<GetTrackerEntriesResponseData>) {
        return
    }

    override fun displayValueForDate(date: LocalDate) {
        // Only stores the date; nothing on screen is refreshed.
        this.dialogDate = date
    }

    override fun setupViews(view: View) {
        multiFitnessList = view.findViewById(R.id.multiFitnessList)
    }

    /**
     * MAIN thread mode makes dismiss run on the UI thread. Exceptions are logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            if (basicEvent.eventType == EventType.DismissMultiFitnessQuickTrackDialog) {
                dismiss()
            }
        } catch (ex: Exception) {
            Timber.d("Exception in MultiFitnessQuickTrackBottomSheetDialog.onMessageEvent: ${ex.message}")
        }
    }

    override fun bookmarksEnabled(): Boolean = true
}
