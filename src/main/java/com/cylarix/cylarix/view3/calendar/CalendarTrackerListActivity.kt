/*
 * Displays the user's trackers in two collapsible three-column grids, "current" and "additional",
 * filled from the view model's tracker stub list. onCreate inflates the binding, registers the
 * observer, sets up the toolbar, reads recent tracker ids from the intent, wires the header
 * toggles and then requests the list. Each time the list arrives, gotTrackers filters it, reveals
 * the headers and hands it to setupTrackers. setupTrackers builds a fresh adapter for each grid
 * from the same stubs and id set.
 */
package com.cylarix.cylarix.view3.calendar

import android.os.Bundle
import android.view.View
import androidx.collection.ArraySet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityCalendarTrackerListBinding
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view3.BaseView2Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarTrackerListActivity : BaseView2Activity() {

    lateinit var additionalTrackersAdapter: CalendarTrackerStubAdapter
    lateinit var currentTrackersAdapter: CalendarTrackerStubAdapter
    private lateinit var binding: View3ActivityCalendarTrackerListBinding
    private val mainScope = MainScope()
    val viewModel: CalendarViewModel by viewModel()
    /**
     * Stays empty unless the launching intent carries EXTRA_RECENT_TRACKER_IDS. Its ids are later
     * passed to both adapters.
     */
    var recentTrackerIds: ArrayList<String> = arrayListOf()

    companion object {
        // Intent key under which the caller supplies an ArrayList of tracker id strings.
        val EXTRA_RECENT_TRACKER_IDS = "EXTRA_RECENT_TRACKER_IDS"
    }

    fun setupViewModelListeners() {
        // The !! assumes the view model never posts null. Every new list rebuilds both grids
        // through gotTrackers.
        viewModel.trackerStubList.observe(this, Observer { trackerStubList ->
            gotTrackers(trackerStubList!!)
        })
    }

    override fun setupViewsAndBindings() {
        binding = View3ActivityCalendarTrackerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.general_trackers)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because setupToolBar and the header listeners below read binding.
        setupViewsAndBindings()
        setupViewModelListeners()
        setupToolBar()

        if (intent.hasExtra(EXTRA_RECENT_TRACKER_IDS)) {
            recentTrackerIds = intent.getStringArrayListExtra(EXTRA_RECENT_TRACKER_IDS)!!
        }
        // Headers stay hidden until gotTrackers has data, so neither grid can be toggled before
        // its adapter exists.
        binding.relativeCurrentHeader.visibility = View.GONE
        binding.relativeAdditionalHeader.visibility = View.GONE
        binding.relativeCurrentHeader.setOnClickListener {
            toggleVisibility(binding.recyclerViewCurrentTrackers)
            // The icon is picked after the toggle: an expanded grid shows expand_more and a
            // collapsed one shows expand_less.
            if (binding.recyclerViewCurrentTrackers.visibility == View.VISIBLE) {
                binding.imgOpenCloseCurrent.setImageResource(R.drawable.svg_expand_more_black)
            } else {
                binding.imgOpenCloseCurrent.setImageResource(R.drawable.svg_expand_less_black)
            }
        }


        binding.relativeAdditionalHeader.setOnClickListener {
            toggleVisibility(binding.recyclerViewAdditionalTrackers)
            if (binding.recyclerViewAdditionalTrackers.visibility == View.VISIBLE) {
                binding.imgOpenCloseAdditional.setImageResource(R.drawable.svg_expand_more_black)
            } else {
                binding.imgOpenCloseAdditional.setImageResource(R.drawable.svg_expand_less_black)
            }
        }

        // Flips the additional grid once from the visibility set in its layout. The current grid
        // keeps the visibility it was given there.
        toggleVisibility(binding.recyclerViewAdditionalTrackers)

        viewModel.getTrackerStubList()
    }

    fun gotTrackers(trackerStubs: List<TrackerStub>) {

        // Measurement trackers are left out, except the global weight tracker
        val shownTrackerStubs: MutableList<TrackerStub> = arrayListOf()
        trackerStubs.forEach {
            // Example: a Measurement stub with id "global-weight-tracker" is kept, any other
            // Measurement stub is dropped, and every non-Measurement stub is kept.
            if (it.type != TrackerEntry.TrackerEntryTypeEnum.Measurement || it.trackerId == "global-weight-tracker") {
                shownTrackerStubs.add(it)
            }
        }
        binding.relativeCurrentHeader.visibility = View.VISIBLE
        binding.relativeAdditionalHeader.visibility = View.VISIBLE
        setupTrackers(shownTrackerStubs)
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    fun toggleVisibility(recyclerView: RecyclerView) {
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
    }

    fun setupTrackers(trackerStubs: List<TrackerStub>) {
        // The union turns the list into a set, so duplicate ids collapse. For example,
        // ["a","a","b"] becomes {a,b}.
        val calendarTrackerIds = ArraySet<String>().union(recentTrackerIds)
        binding.recyclerViewCurrentTrackers.layoutManager =
            GridLayoutManager(this@CalendarTrackerListActivity, 3)
        binding.recyclerViewCurrentTrackers.isFocusable = false
        binding.recyclerViewCurrentTrackers.isNestedScrollingEnabled = false
        currentTrackersAdapter = CalendarTrackerStubAdapter()
        // Both adapters receive the same filtered stubs and id set. The boolean, true here and
        // false for the additional grid, is the only argument that differs.
        currentTrackersAdapter.addData(true, trackerStubs, calendarTrackerIds)
        binding.recyclerViewCurrentTrackers.adapter = currentTrackersAdapter

        binding.recyclerViewAdditionalTrackers.layoutManager =
            GridLayoutManager(this@CalendarTrackerListActivity, 3)
        binding.recyclerViewAdditionalTrackers.isFocusable = false
        binding.recyclerViewAdditionalTrackers.isNestedScrollingEnabled = false
        additionalTrackersAdapter = CalendarTrackerStubAdapter()
        additionalTrackersAdapter.addData(false, trackerStubs, calendarTrackerIds)
        binding.recyclerViewAdditionalTrackers.adapter = additionalTrackersAdapter
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()

    }

}
