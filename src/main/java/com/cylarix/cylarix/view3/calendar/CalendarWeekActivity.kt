/*
 * Shows one week of calendar items in a list, and opens a program's detail screen when an event
 * row is tapped. onCreate reads the week start, the selected day, the API date range and the first
 * event, tracker and session lists from the launching Intent. It then asks CalendarViewModel for
 * the auth result and fresh week data. Each LiveData update stores its value and calls
 * displayWeek, which builds the list only once an auth result is present. Event taps arrive
 * through EventBus as OpenCalendarEvent, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixreria.cylarix.databinding.View3ActivityCalendarWeekBinding
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.network1.CallbackWithRetry
import com.cylarix.cylarix.network1.RetryUtil
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.CalendarEventStub
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view1.program.ProgramDetailArgs
import com.cylarix.cylarix.view3.BaseView2Activity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class CalendarWeekActivity : BaseView2Activity() {
    private lateinit var binding: View3ActivityCalendarWeekBinding

    companion object {
        val EXTRA_START_DATE = "EXTRA_START_DATE"
        val EXTRA_SELECTED_DATE = "EXTRA_SELECTED_DATE"
        val EXTRA_API_START_DATE = "EXTRA_API_START_DATE"
        val EXTRA_API_END_DATE = "EXTRA_API_END_DATE"
        /**
         * Pattern used to parse both EXTRA_START_DATE and EXTRA_SELECTED_DATE. Single letters let
         * the month and day be one or two digits, so strings without leading zeros also parse.
         */
        val EXTRA_START_DATE_FORMAT = "M/d/y"
    }

    private val mainScope = MainScope()
    val viewModel: CalendarViewModel by viewModel()
    /**
     * Stays null until the view model's authResult emits, and displayWeek renders nothing while it
     * is null.
     */
    var authenticateV3Result: AuthenticateV3Result? = null
    /**
     * These three lists start with the Intent's values. dataLoaded later replaces events and
     * trackerEntries, while sessions keeps its Intent value.
     */
    var events = ArrayList<CalenderAPIRefactorEvent>()
    var trackerEntries = ArrayList<CalendarTrackerEntryDate>()
    var sessions = ArrayList<CalenderAPIRefactorCoachingSession>()
    var weekStartDate: LocalDate = LocalDate.now()
    var selectedDate: LocalDate = LocalDate.now()
    var apiStartDateString = ""
    var apiEndDateString = ""
    lateinit var service: CylaRixService
    var didScroll = false

    fun setupViewModelListeners() {
        // The observed value is asserted non-null with !!, so a null emission throws here.
        viewModel.calendarWeekData.observe(this) { event ->
            dataLoaded(event!!)
        }
        viewModel.authResult.observe(this) { event ->
            authLoaded(event)
        }
    }

    override fun setupViewsAndBindings() {
        binding = View3ActivityCalendarWeekBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title =
            getString(com.meritain.CylaRix.R.string.general_calendar)
    }

    @Override
    override fun onResume() {
        super.onResume()
    }

    @Override
    override fun onStart() {
        super.onStart()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupToolBar, which reads binding.toolbar and would hit an uninitialized
        // lateinit binding otherwise.
        setupViewsAndBindings()
        setupViewModelListeners()
        setupToolBar()
        EventBus.getDefault().register(this);

        // The service is used only by onMessageEvent for the challenge-detail request.
        service = FakeDaggerNetworking.getCylaRixService()

        val strWeekStartDate = intent.getStringExtra(EXTRA_START_DATE)
        val strSelectedDate = intent.getStringExtra(EXTRA_SELECTED_DATE)
        // These two extras and the three list extras below are asserted with !!, so starting the
        // activity without any of them throws in onCreate.
        apiStartDateString = intent.getStringExtra(EXTRA_API_START_DATE)!!
        apiEndDateString = intent.getStringExtra(EXTRA_API_END_DATE)!!
        val formatter = DateTimeFormatter.ofPattern(EXTRA_START_DATE_FORMAT)
        // LocalDate.parse throws if the string is missing or does not match the pattern, so the
        // caller must format both dates with EXTRA_START_DATE_FORMAT.
        weekStartDate = LocalDate.parse(strWeekStartDate, formatter)
        selectedDate = LocalDate.parse(strSelectedDate, formatter)

        events =
            intent.getParcelableArrayListExtra<CalenderAPIRefactorEvent>("EXTRA_CALENDAR_EVENTS")!!
        trackerEntries =
            intent.getParcelableArrayListExtra<CalendarTrackerEntryDate>("EXTRA_CALENDAR_TRACKER_ENTRIES")!!
        sessions =
            intent.getParcelableArrayListExtra<CalenderAPIRefactorCoachingSession>("EXTRA_COACHING_SESSION")!!

        // Both results come back through the observers registered above. Their arrival order does
        // not matter, because displayWeek waits for the auth result and renders whatever lists are
        // current.
        viewModel.getAuthResult()
        viewModel.getWeekData(apiStartDateString, apiEndDateString)
    }


    fun authLoaded(authenticateV3Result: AuthenticateV3Result) {
        this.authenticateV3Result = authenticateV3Result
        displayWeek()
    }

    /**
     * Only events and trackers are replaced. Trackers arrive wrapped, so their list is taken from
     * trackers.data.
     */
    fun dataLoaded(calendarWeekData: CalendarViewModel.CalendarWeekData) {
        this.events = calendarWeekData.events
        this.trackerEntries = calendarWeekData.trackers.data
        displayWeek()
    }

    /**
     * A new adapter and layout manager are set on every call, so each auth or week-data update
     * rebuilds the whole list instead of diffing against the previous adapter's rows.
     */
    fun displayWeek() {
        if (authenticateV3Result != null) {
            val adapter = CalendarWeekAdapter(selectedDate)
            adapter.addData(
                weekStartDate,
                selectedDate,
                events,
                trackerEntries,
                sessions,
            )
            binding.recyclerViewCalendar.layoutManager = LinearLayoutManager(this)
            binding.recyclerViewCalendar.adapter = adapter
        }
    }

    @Override
    override fun onStop() {
        super.onStop()
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so EventBus stops delivering OpenCalendarEvent
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        mainScope.cancel()
    }

    /**
     * Runs on the main thread for each OpenCalendarEvent posted by
     * CalendarWeekAdapter.EventViewHolder. It fetches the challenge detail for the tapped event's
     * id and opens ProgramDetailActivity with the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenCalendarEvent) {
        try {
            val id = event.event.id
            // The entity id comes from the auth result and is null if a tap arrives before
            // authLoaded has run.
            val call = service.getChallengeDetail(
                id,
                authenticateV3Result?.data?.entity?.id
            )
            RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<V3DetailResponse>(call) {
                override fun onResponse(call: Call<V3DetailResponse>, response: Response<V3DetailResponse>) {
                    // A response without a body, such as a Retrofit non-2xx response, opens
                    // nothing. The detail screen receives the program args and the banner as
                    // Parceler-wrapped extras.
                    if (response.body() != null) {
                        val program = response.body()!!.program
                        val args = Bundle()
                        args.putParcelable(
                            "EXTRA_PROGRAM_ARGS",
                            Parcels.wrap(
                                ProgramDetailArgs(
                                    program.challengeId,
                                    program.ownerId,
                                    program.name,
                                    program.isPersonal
                                )
                            )
                        )
                        args.putParcelable(
                            "EXTRA_PROGRAM_BANNER",
                            Parcels.wrap(
                                program.banner
                            )
                        )
                        val intent = Intent(this@CalendarWeekActivity, ProgramDetailActivity::class.java)
                        intent.putExtras(args)
                        startActivity(intent)
                    }
                }
                override fun onFailure(call: Call<V3DetailResponse>, t: Throwable) {

                }

            })
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueuing the call reach this catch.
            // Failures reported later go to the callback's onFailure.
            Timber.d("Exception in onMessageEvent: ${e.message}")
        }
    }

    /**
     * Wraps the tapped event so EventBus can route it by type to onMessageEvent.
     */
    data class OpenCalendarEvent(val event: CalendarEventStub)
}
