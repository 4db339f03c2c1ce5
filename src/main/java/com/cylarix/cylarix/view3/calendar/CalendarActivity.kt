/*
 * Shows one month of calendar days in a seven-column grid and hands that month's events, tracker
 * entries and coaching sessions to an adapter for display. Month navigation, the jump-to-today
 * button and onResume each set displayDate and call viewModel.getData. The view model's LiveData
 * then calls haveEventData, which stores the result and redraws the header, the filter row and the
 * grid. displayDate is the shared state that the header, the filter visibility, the today button
 * and the picker all read. EventBus messages bring in filter changes and booking notices between
 * the register call in onCreate and the unregister call in onDestroy.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityCalendarBinding
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view1.calendar.CalendarDayGenerator
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.SnackBarHelper
import com.cylarix.cylarix.view4.coachScheduling.CalendarComponents
import com.cylarix.cylarix.view4.coachScheduling.CoachSchedulingActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CalendarActivity : BaseView2Activity() {

    /**********  general  **********/

    val viewModel: CalendarViewModel by viewModel()

    /**
     * Cancelled in onDestroy so that any coroutine started on this scope ends with the activity.
     */
    private val mainScope = MainScope()

    /**
     * Set by setupViewsAndBindings, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: View3ActivityCalendarBinding

    /**
     * Created on the first displayMonthB call and then reused, so later months only replace its
     * data.
     */
    var calendarAdaptor: CalendarAdaptor2? = null

    /*****  display data  *****/

    var displayDate: LocalDate = LocalDate.now()

    /**
     * Holds the last view model emission and stays null until the first one, so onFilterUpdated
     * has nothing to redraw before that.
     */
    var calendarData: CalendarActivityUIData? = null

    /**
     * Replaced on each emission and read by the filter visibility check, the challenge picker and
     * getRecentTrackerIds.
     */
    var trackerEntries = ArrayList<CalendarTrackerEntryDate>()

    var trackerStubs = ArrayList<TrackerStub>()

    /*****  initialize   *****/

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString( R.string.general_calendar)
    }

    override fun setupViewsAndBindings() {
        binding = View3ActivityCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs on every return to the foreground, including the first, so the placeholder grid built
     * in onCreate is replaced by loaded data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getData(displayDate)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be inflated first, because the toolbar, the click listeners and the
        // observer callbacks all use it.
        setupViewsAndBindings()
        setupViewModelListeners()
        setupToolBar()

        EventBus.getDefault().register(this)

        binding.btnNext.setOnClickListener { showNextMonth() }
        binding.btnPrevious.setOnClickListener { showPreviousMonth() }

        initShowTrackers()

        displayTopLeftCalendarIcon()

        binding.layoutTrackerSelect.setOnClickListener {
            showChallengePickerPopup()
        }

        // Builds a grid for the current month from CalendarDayGenerator with null extras, so the
        // grid shows before any data loads.
        val days = CalendarDayGenerator.getDays(displayDate.year, displayDate.monthValue, null,
                                                null, null)
        val data = CalendarActivityUIData(days)
        displayMonthA()
        displayMonthB(data)
    }

    fun setupViewModelListeners() {
        // Each observer uses !!, so a null value posted to any of these LiveData objects throws.
        viewModel.calendarActivityUIData.observe(this) { haveEventData(it!!) }
        viewModel.trackerStubList.observe(this) { trackerStubsLoaded(it!!) }
        viewModel.isParticipantScheduled.observe(this) { isParticipantScheduledLoaded(it!!) }
    }

    fun haveEventData(data: CalendarActivityUIData) {

        trackerEntries = data.trackerEntries
        calendarData = data

        showHideFilter()
        displayMonthA()

        // An emission with no days updates the header and filter but keeps the previous grid.
        if (data.days.size > 0) {
            displayMonthB(data)
        }
    }

    fun initShowTrackers() {
    }

    fun getRecentTrackerIds(): ArrayList<String> {
        // The set drops duplicate ids: two entries that both contain tracker id "a" give a single
        // "a" in the result.
        val trackerIds = ArraySet<String>()
        for (trackerEntry in trackerEntries) {
            for (tracker in trackerEntry.combinedTrackers) {
                trackerIds.add(tracker.id)
            }
        }
        return ArrayList(trackerIds)
    }

    /*****   challenge picker   *****/

    fun showChallengePickerPopup() {
        if (trackerStubs != null) {
            CalendarChallengeDropDownHelper.displayDropDown(
                supportFragmentManager, this,
                trackerEntries, displayDate, trackerStubs
            )
        }
    }

    fun trackerStubsLoaded(newTrackerStubs: ArrayList<TrackerStub>) {
        trackerStubs = newTrackerStubs
    }

    private fun isParticipantScheduledLoaded(isEnabled: Boolean) {
        if (isEnabled) {
            // Only a true value builds the coaching button, and a false value leaves the view
            // unchanged.
            CalendarComponents.initCoachingCalendarView(binding.composeCoachingButton, ::openCoachSchedulingActivity)
        }
    }

    private fun openCoachSchedulingActivity() {
        val intent = Intent(this, CoachSchedulingActivity::class.java)
        startActivity(intent)
    }

    fun showHideFilter() {
        // The helper decides from the current entries and the shown month whether the tracker
        // filter row is worth showing.
        val show = CalendarChallengeDropDownHelper.showDropDown(trackerEntries, displayDate)
        binding.layoutTrackerSelect.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun displayMonthA() {
        // Spanish month names come from the device default locale, and every other language uses
        // English names.
        val monthYear = if (MultiLingualHelper.getCurrentLanguage() == MultiLingualHelper.Language.Spanish) {
            displayDate.month.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            ) + " " + displayDate.year
        } else {
            displayDate.month.getDisplayName(
                TextStyle.FULL,
                Locale.ENGLISH
            ) + " " + displayDate.year
        }
        // capitalize only uppercases the first character, so a lowercase Spanish name such as
        // "enero" is shown as "Enero".
        binding.txtMonthYear.text = monthYear.capitalize()
    }

    fun displayMonthB(data: CalendarActivityUIData) {

        val events = data.events

        // set the layout manager
        binding.recyclerViewCalendar.layoutManager =
            GridLayoutManager(this, 7)

        // set the adaptor
        if (calendarAdaptor == null) {
            calendarAdaptor = CalendarAdaptor2()
            binding.recyclerViewCalendar.adapter = calendarAdaptor
        }
        // The whole grid is rebound, with notifyDataSetChanged after setData, rather than updating
        // only the changed cells.
        calendarAdaptor?.setData(
            displayDate, data.days,
            events, data.trackerEntries, data.coachingSessions)
        calendarAdaptor?.notifyDataSetChanged()

    }

    fun showPreviousMonth() {
        // Only the date changes here; the grid and header redraw when the view model emits for the
        // new month.
        displayDate = displayDate.minusMonths(1)
        viewModel.getData(displayDate)
        displayTopLeftCalendarIcon()
    }

    fun showNextMonth() {
        displayDate = displayDate.plusMonths(1)
        viewModel.getData(displayDate)
        displayTopLeftCalendarIcon()
    }

    /*****   top left button to jump to today   *****/

    fun displayTopLeftCalendarIcon() {

        val showMonth = displayDate.monthValue
        val todayMonth = LocalDate.now().monthValue
        // Month and year must both match, so the same month of another year still shows the
        // jump-to-today button.
        if ((showMonth == todayMonth) && (displayDate.year == LocalDate.now().year)) {
            binding.layoutTopLeft.visibility = View.INVISIBLE
            // Clears the listener so the hidden button cannot be tapped.
            binding.layoutTopLeft.setOnClickListener(null)

        } else {
            binding.layoutTopLeft.visibility = View.VISIBLE
            // The button's label is today's day-of-month number.
            binding.txtToday.text = LocalDate.now().getDayOfMonth().toString()
            binding.layoutTopLeft.setOnClickListener {
                displayDate = LocalDate.now()
                viewModel.getData(displayDate)
                // Calling this again after the jump hides the button, because the shown month is
                // now the current month.
                displayTopLeftCalendarIcon()
            }
        }

    }

    /**********  clean up  **********/

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so that the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        PendoHelper.trackEvent(PendoEvent.Leave_Calendar)
        mainScope.cancel()
    }

    /**********  event bus  **********/


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        // Any exception thrown while handling a message is logged instead of crashing the
        // activity.
        try {
            if( basicEvent.eventType ==  EventType.EVENT_CALENDAR_FILTER_CHANGED) {
                onFilterUpdated()
            } else if (basicEvent.eventType == EventType.Coaching_Session_booked) {
                val mssg = resources.getString(R.string.coaching_session_booked)
                SnackBarHelper.showLongSnackBar(binding.recyclerViewCalendar, mssg, false)
            }
        } catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }

    }

    fun onFilterUpdated() {

        // Update the challenge summary text
        if (CalendarChallengeDropDownHelper.challengeFilter == null) {
            binding.txtFilter.text = getString(R.string.calendar_all_trackers)
            binding.txtFilter.setTextColor(Color.BLACK)
        } else {
            binding.txtFilter.text = CalendarChallengeDropDownHelper.challengeFilter

            // The helper's color key is matched against fixed strings, and any unknown key falls
            // back to the black resource.
            when (CalendarChallengeDropDownHelper.challengeFilterColor) {

                "yesNo_navy" -> {
                    binding.txtFilter.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.yesNo_navy
                        )
                    )
                }
                "count_teal" -> {
                    binding.txtFilter.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.count_teal
                        )
                    )
                }
                "fitness_purple" -> {
                    binding.txtFilter.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.fitness_purple
                        )
                    )
                }
                else ->  {
                    binding.txtFilter.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.black
                        )
                    )
                }
            }
        }

        // reload the calendar
        calendarData?.let { displayMonthB(it) }
    }





}
