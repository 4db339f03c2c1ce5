/*
 * Renders a month grid of calendar day cells in a RecyclerView and opens a week view when a cell
 * is tapped. Callers pass in the days plus the month's events, tracker entries and coaching
 * sessions through setData. setData stores the extra lists on the adapter, wraps the days on a
 * single-threaded background scope, then submits them on the main thread. onBindViewHolder passes
 * those stored lists and the current list into ViewHolder.bind, which shows each cell's day
 * number, tracker markers, calories and event rows. setData has to run before any cell binds,
 * since binding reads its lateinit fields.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowCalendarDayBinding
import com.cylarix.cylarix.network2.CalendarSessionStub
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalendarTrackerEntryType
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.network2.CombinedTrackerEntry
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.calendar.CalendarDay
import com.cylarix.cylarix.view1.calendar.CalendarDayTrackerEntry

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Diffing against the previous list goes through CalendarDataItemDiffCallback, so submitList only
 * rebinds the cells that DiffUtil reports as changed.
 */
class CalendarAdaptor2:
    ListAdapter<CalendarDataItem, RecyclerView.ViewHolder>(CalendarDataItemDiffCallback()) {
    // One list at a time, so lists reach submitList in the order they were set (the empty month
    // shown first could otherwise land after the month with its events).
    private val adapterScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
    /**
     * The month being shown. handleClickDay derives the first and last day of this month for the
     * week view's API range, whichever cell was tapped.
     */
    lateinit var displayDate : LocalDate
    /**
     * Month-wide list kept unchanged and forwarded to every bound cell, which puts it into the
     * week view intent on tap.
     */
    lateinit var events : List<CalenderAPIRefactorEvent>
    /**
     * Same role as events: read only at tap time and copied into the intent extras.
     */
    lateinit var trackerEntries : ArrayList<CalendarTrackerEntryDate>
    /**
     * Same role as events; this list is sent to the week view as coaching sessions.
     */
    lateinit var sessions : ArrayList<CalenderAPIRefactorCoachingSession>

    /**
     * Stores the month-wide data synchronously, then maps each CalendarDay to a CalendarDataItem
     * off the main thread. submitList then runs on Main, as ListAdapter requires. Because the
     * fields are assigned before the launch, a cell bound before the new list arrives already sees
     * the new month and lists alongside the old days. displayDate defaults to the current date
     * when omitted.
     */
    fun setData(newDisplayDate: LocalDate = LocalDate.now(), items: ArrayList<CalendarDay>, newEvents : List<CalenderAPIRefactorEvent>, newTrackerEntries : ArrayList<CalendarTrackerEntryDate>, newSessions : ArrayList<CalenderAPIRefactorCoachingSession>) {
        this.displayDate = newDisplayDate
        this.events = newEvents
        this.trackerEntries = newTrackerEntries
        this.sessions = newSessions
        adapterScope.launch {
            val list = items.map { CalendarDataItem(it) }
            withContext(Dispatchers.Main) {
                submitList(list)
            }
        }
    }

    /**
     * Replaces only the shown days; the stored display date and lists stay from the last setData.
     * A null list maps to null, and submitList(null) clears the grid.
     */
    fun addData(list: List<CalendarDay>?) {
        adapterScope.launch {
            val items = list?.map { CalendarDataItem(it) }
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }

    }

    /**
     * Only holders of the nested ViewHolder type are bound, and onCreateViewHolder creates only
     * that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // getItem reads from the list last committed by submitList. currentList, passed
                // below, is that same list and is used later to pick a fallback date for padding
                // cells.
                val calendarItem = getItem(position)
                holder.bind(calendarItem, displayDate, events, trackerEntries, currentList, sessions)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }
    /**
     * The constructor is private, so holders come from from(). from() inflates the row without
     * attaching it to the parent, letting RecyclerView add it itself.
     */
    class ViewHolder private constructor(val binding: View3RowCalendarDayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CalendarDataItem, displayDate : LocalDate, events: List<CalenderAPIRefactorEvent>, trackerEntries: ArrayList<CalendarTrackerEntryDate>, items: List<CalendarDataItem>, sessions : ArrayList<CalenderAPIRefactorCoachingSession>) {
            // The listener is replaced on every bind, so it captures the item and lists of the
            // current position rather than those of the day a recycled holder showed before.
            binding.linearLayoutDay.setOnClickListener {
                handleClickDay(item.calendarDay, binding, displayDate, events, trackerEntries, items, sessions)
            }
            // A day with a null month is a padding cell outside the month; the else branch below
            // hides every section for it.
            item.calendarDay.let { calendarDay ->
                if(calendarDay.month != null) {
                        // isToday compares only month and day, so this year check completes the
                        // match. For example, the same month and day a year later does not get the
                        // today highlight.
                        if(calendarDay.year == LocalDate.now().year && isToday(calendarDay.month!!, calendarDay.day)) {
                            binding.txtDayNum.visibility = View.GONE
                            binding.linearLayoutTodayNum.visibility = View.VISIBLE
                            binding.txtTodayNum.text = calendarDay.day.toString()
                        } else {
                            binding.linearLayoutTodayNum.visibility = View.GONE
                            binding.txtDayNum.visibility = View.VISIBLE
                            binding.txtDayNum.text = calendarDay.day.toString()
                        }

                    // Three marker views show which tracker kinds have entries that day. Misc and
                    // MiscMeasurement share one marker.
                    if (calendarDay.trackerEntries.size > 0) {
                        binding.linearLayoutTrackers.visibility = View.VISIBLE

                        //First check if the app has active tracker filters, if so, filter out any un-tracked tracker entries
                        //If not, just show right now for all trackers, no filtering
                        if(CalendarChallengeDropDownHelper.challengeFilter != null) {
                            // The filter list is read with !!, so a non-null challengeFilter must
                            // come with a non-null trackerList or binding throws.
                            val trackerList = CalendarChallengeDropDownHelper.trackerList
                            binding.trackerYesNo.visibility = if(calendarDay.trackerEntries.any { te -> trackerList!!.contains(te.trackerId) && te.type == CalendarTrackerEntryType.YesNo }) View.VISIBLE else View.GONE
                            binding.trackerCount.visibility = if(calendarDay.trackerEntries.any { te -> trackerList!!.contains(te.trackerId) && te.type == CalendarTrackerEntryType.Count }) View.VISIBLE else View.GONE
                            binding.trackerMisc.visibility = if(calendarDay.trackerEntries.any { te -> trackerList!!.contains(te.trackerId) && (te.type == CalendarTrackerEntryType.Misc || te.type == CalendarTrackerEntryType.MiscMeasurement) }) View.VISIBLE else View.GONE

                            // Only the filtered case fills in the detail row for one tracker; the
                            // unfiltered branch hides the detail area.
                            initTrackerEntries(binding, calendarDay)
                        } else {
                            binding.trackerYesNo.visibility = if(calendarDay.trackerEntries.any { te -> te.type == CalendarTrackerEntryType.YesNo }) View.VISIBLE else View.GONE
                            binding.trackerCount.visibility = if(calendarDay.trackerEntries.any { te -> te.type == CalendarTrackerEntryType.Count }) View.VISIBLE else View.GONE
                            binding.trackerMisc.visibility = if(calendarDay.trackerEntries.any { te -> te.type == CalendarTrackerEntryType.Misc || te.type == CalendarTrackerEntryType.MiscMeasurement }) View.VISIBLE else View.GONE

                            binding.linearLayoutTrackerEntries.visibility = View.GONE
                        }
                    } else {
                        binding.linearLayoutTrackers.visibility = View.GONE
                        binding.linearLayoutTrackerEntries.visibility = View.GONE
                    }
                    // Calories show only when positive. The label is the localized tracker
                    // calories string lowercased in the device locale, so 350 with a label of
                    // "Calories" gives "350 calories".
                    if(calendarDay.calories > 0) {
                        val caloriesWord = binding.txtCalories.resources.getString(R.string.view_tracker_calories).lowercase(Locale.getDefault())
                        binding.txtCalories.text = "${calendarDay.calories} $caloriesWord"
                        binding.txtCalories.visibility = View.VISIBLE
                    } else {
                        binding.txtCalories.visibility = View.GONE
                    }

                    // Events and sessions share one container, events first and then sessions.
                    // removeAllViews clears the rows a recycled holder added for an earlier day
                    // before this day's rows are appended.
                    if(calendarDay.events.size > 0 || calendarDay.sessions.size > 0) {
                        binding.linearLayoutEvents2?.visibility = View.VISIBLE
                        binding.linearLayoutEvents2.removeAllViews()

                        for(event in calendarDay.events) {
                            addEvent(binding.linearLayoutEvents2, event.title, event.date, event.registered)
                        }

                        for(session in calendarDay.sessions) {
                            // Entries in the day's session list are nullable, and !! requires each
                            // one to be present.
                            addSession(binding.linearLayoutEvents2, session!!)
                        }
                    } else {
                        binding.linearLayoutEvents2?.visibility = View.GONE
                    }
                } else {
                    // Padding cells hide every section, so nothing from the day a recycled holder
                    // last showed stays visible.
                    binding.txtDayNum.visibility = View.GONE
                    binding.linearLayoutTodayNum.visibility = View.GONE
                    binding.linearLayoutTrackers.visibility = View.GONE
                    binding.txtCalories.visibility = View.GONE
                    binding.linearLayoutEvents2.visibility = View.GONE
                    binding.linearLayoutTrackerEntries.visibility = View.GONE
                }
            }
        }
        /**
         * Picks the first tracker entry of the day whose trackerId is in the filter list and
         * renders it into the single detail row. Other matching entries are not shown.
         */
        fun initTrackerEntries(binding: View3RowCalendarDayBinding, item: CalendarDay) {

            if (item.trackerEntries.any { te -> CalendarChallengeDropDownHelper.trackerList!!.contains(te.trackerId) }) {
                binding.linearLayoutTrackerEntries.visibility = View.VISIBLE
                // The row starts hidden and only initTrackerEntry makes it visible. An entry with
                // no combined values therefore leaves the container visible with the row hidden.
                binding.linearLayoutTrackerEntry1.visibility = View.GONE

                val trackerEntry =
                    item.trackerEntries.first { te -> CalendarChallengeDropDownHelper.trackerList!!.contains(te.trackerId) }
                var v1: CombinedTrackerEntry? = null
                var v2: CombinedTrackerEntry? = null
                var v3: CombinedTrackerEntry? = null
                var v4: CombinedTrackerEntry? = null
                // v1 to v4 fill up as the index advances, and initTrackerEntry re-renders after
                // each step. The final call carries the first four combined values; with three
                // values, the last call gets v1, v2 and v3 set and v4 null. Values past index 3
                // leave v1 to v4 unchanged.
                for ((index, element) in trackerEntry.combinedTrackerEntries.withIndex()) {
                    when (index) {
                        0 -> v1 = element
                        1 -> v2 = element
                        2 -> v3 = element
                        3 -> v4 = element
                    }
                    initTrackerEntry(
                        trackerEntry,
                        v1,
                        v2,
                        v3,
                        v4,
                        binding.linearLayoutTrackerEntry1,
                        binding.textViewTrackerEntry1TrackerName,
                        binding.textViewTrackerEntry1TrackerValue1,
                        binding.textViewTrackerEntry1TrackerValue2,
                        binding.textViewTrackerEntry1TrackerValue3,
                        binding.textViewTrackerEntry1TrackerValue4
                    )
                }
            } else {
                binding.linearLayoutTrackerEntries.visibility = View.GONE
            }
        }

        /**
         * Colours the name and values by tracker type. YesNo, Count and MiscMeasurement show one
         * value, while Misc shows up to four; any other type leaves the row as the last bind left
         * it. Colours are resolved from the context of this holder's own txtCalories, not from the
         * passed views.
         */
        fun initTrackerEntry(
            entry: CalendarDayTrackerEntry,
            entryDate1: CombinedTrackerEntry?,
            entryDate2: CombinedTrackerEntry?,
            entryDate3: CombinedTrackerEntry?,
            entryDate4: CombinedTrackerEntry?,
            linearLayoutTrackerEntry1: LinearLayout,
            textViewTrackerEntry1TrackerName: TextView,
            textViewTrackerEntry1TrackerValue1: TextView,
            textViewTrackerEntry1TrackerValue2: TextView,
            textViewTrackerEntry1TrackerValue3: TextView,
            textViewTrackerEntry1TrackerValue4: TextView
        ) {
            linearLayoutTrackerEntry1.visibility = View.VISIBLE
            textViewTrackerEntry1TrackerName.text = entry.trackerName
            when (entry.type) {
                CalendarTrackerEntryType.YesNo -> {
                    textViewTrackerEntry1TrackerName.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.yesNo_navy
                        )
                    )
                    // A null first value sets empty text rather than hiding the view.
                    textViewTrackerEntry1TrackerValue1.text = entryDate1?.stringValue
                    textViewTrackerEntry1TrackerValue1.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.yesNo_navy
                        )
                    )
                    textViewTrackerEntry1TrackerValue2.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue3.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue4.visibility = View.GONE
                }
                CalendarTrackerEntryType.Count -> {
                    textViewTrackerEntry1TrackerName.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.count_teal
                        )
                    )
                    textViewTrackerEntry1TrackerValue1.text = entryDate1?.stringValue
                    textViewTrackerEntry1TrackerValue1.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.count_teal
                        )
                    )
                    textViewTrackerEntry1TrackerValue2.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue3.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue4.visibility = View.GONE
                }
                CalendarTrackerEntryType.MiscMeasurement -> {
                    textViewTrackerEntry1TrackerName.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.fitness_purple
                        )
                    )
                    textViewTrackerEntry1TrackerValue1.text = entryDate1?.stringValue
                    textViewTrackerEntry1TrackerValue1.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.fitness_purple
                        )
                    )
                    textViewTrackerEntry1TrackerValue2.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue3.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue4.visibility = View.GONE
                }
                CalendarTrackerEntryType.Misc -> {
                    textViewTrackerEntry1TrackerName.setTextColor(
                        ContextCompat.getColor(
                            binding.txtCalories.context,
                            R.color.fitness_purple
                        )
                    )
                    // All four value views are hidden first and only the non-null values are shown
                    // again, so a recycled row keeps no values from a previous day.
                    textViewTrackerEntry1TrackerValue1.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue2.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue3.visibility = View.GONE
                    textViewTrackerEntry1TrackerValue4.visibility = View.GONE
                    if (entryDate1 != null) {
                        textViewTrackerEntry1TrackerValue1.visibility = View.VISIBLE
                        textViewTrackerEntry1TrackerValue1.text = entryDate1.stringValue
                        textViewTrackerEntry1TrackerValue1.setTextColor(
                            ContextCompat.getColor(
                                binding.txtCalories.context,
                                R.color.fitness_purple
                            )
                        )
                    }
                    if (entryDate2 != null) {
                        textViewTrackerEntry1TrackerValue2.visibility = View.VISIBLE
                        textViewTrackerEntry1TrackerValue2.text = entryDate2.stringValue
                        textViewTrackerEntry1TrackerValue2.setTextColor(
                            ContextCompat.getColor(
                                binding.txtCalories.context,
                                R.color.fitness_purple
                            )
                        )
                    }
                    if (entryDate3 != null) {
                        textViewTrackerEntry1TrackerValue3.visibility = View.VISIBLE
                        textViewTrackerEntry1TrackerValue3.text = entryDate3.stringValue
                        textViewTrackerEntry1TrackerValue3.setTextColor(
                            ContextCompat.getColor(
                                binding.txtCalories.context,
                                R.color.fitness_purple
                            )
                        )
                    }
                    if (entryDate4 != null) {
                        textViewTrackerEntry1TrackerValue4.visibility = View.VISIBLE
                        textViewTrackerEntry1TrackerValue4.text = entryDate4.stringValue
                        textViewTrackerEntry1TrackerValue4.setTextColor(
                            ContextCompat.getColor(
                                binding.txtCalories.context,
                                R.color.fitness_purple
                            )
                        )
                    }
                }
                else -> {}
            }
        }

        /**
         * Opens CalendarWeekActivity for the tapped date, or for a padding cell the date of the
         * first in-month item. The intent carries the week start, the selection, the month's API
         * range and the three month-wide lists.
         */
        fun handleClickDay( item: CalendarDay, binding: View3RowCalendarDayBinding, displayDate : LocalDate, events: List<CalenderAPIRefactorEvent>, trackerEntries: ArrayList<CalendarTrackerEntryDate>, items: List<CalendarDataItem>, sessions : ArrayList<CalenderAPIRefactorCoachingSession>) {
            val defaultDate = if (item.month != null) {
                // LocalDate.of throws if the stored year, month and day do not form a real date.
                LocalDate.of(item.year, item.month!!, item.day)
            } else {
                getDefaultDate(items).let {
                    LocalDate.of(it.year, it.month, it.day)
                }
            }

            val selectedDate = defaultDate
            // with(SUNDAY) moves within the ISO week, which starts on Monday, so it lands on the
            // following Sunday, and minusWeeks(1) brings it back. A Wednesday goes forward four
            // days, then back seven, giving the Sunday three days earlier, so weeks run Sunday to
            // Saturday.
            val startDate = if (selectedDate.dayOfWeek == DayOfWeek.SUNDAY)
                selectedDate
            else
                selectedDate.with(DayOfWeek.SUNDAY).minusWeeks(1)

            // Start and selected date out for pager
            val internalFormatter = DateTimeFormatter.ofPattern(CalendarWeekActivity.EXTRA_START_DATE_FORMAT)
            // Both dates use the activity's own pattern constant, so the receiver can parse them
            // back with the same pattern.
            val startDateString = startDate.format(internalFormatter)
            val selectedDateString = selectedDate.format(internalFormatter)

            val intent = Intent(binding.txtCalories.context, CalendarWeekActivity::class.java).apply {
                putExtra(CalendarWeekActivity.EXTRA_START_DATE, startDateString)
                putExtra(CalendarWeekActivity.EXTRA_SELECTED_DATE, selectedDateString)

                // First and last day of the displayed month for the API request
                val dateFormatAPI = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // The range covers the whole displayed month: a leap-year February ends on day 29
                // and a non-leap one on day 28.
                val monthStartDateViaDisplayedDate = displayDate.withDayOfMonth(1)
                val monthEndDateViaDisplayedDate = displayDate.withDayOfMonth(displayDate.month.length(displayDate.isLeapYear))

                val monthStartStringVal = monthStartDateViaDisplayedDate.format(dateFormatAPI)
                val monthEndStringVal = monthEndDateViaDisplayedDate.format(dateFormatAPI)

                putExtra(CalendarWeekActivity.EXTRA_API_START_DATE, monthStartStringVal)
                putExtra(CalendarWeekActivity.EXTRA_API_END_DATE, monthEndStringVal)

                // Each list is copied into a new ArrayList, and its elements must be Parcelable.
                // These keys are plain string literals rather than constants, so the reader must
                // use the same literals.
                putParcelableArrayListExtra("EXTRA_CALENDAR_EVENTS", ArrayList(events))
                putParcelableArrayListExtra("EXTRA_CALENDAR_TRACKER_ENTRIES", ArrayList(trackerEntries))
                putParcelableArrayListExtra("EXTRA_COACHING_SESSION", ArrayList(sessions))
            }

            // Started from the row's own context; txtCalories serves only as a view to reach that
            // context.
            binding.txtCalories.context.startActivity(intent)
        }
        /**
         * Reads the clock twice and compares only day and month, so the caller has to check the
         * year.
         */
        fun isToday(month: Month, day: Int): Boolean {
            return LocalDate.now().dayOfMonth == day && LocalDate.now().monthValue == month.value
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarDayBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
        fun addEvent(parent: LinearLayout, title: String, date: LocalDate, registered: Boolean) {
            val margins =  LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 4 above and below each row does not scale with
            // screen density.
            margins.setMargins(0, 4, 0, 4)

            val layoutEvent = LinearLayout(parent.context)

            // Past dates go grey whatever their registration. Events on the current day or later
            // use the brand background when registered, otherwise the future grey; a registered
            // event yesterday still shows past grey.
            if(date.isBefore(LocalDate.now())) {
                layoutEvent.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.eventGreyPast))
            } else if(registered) {
                BrandHelper.setLinearLayoutBackgroundNoAlpha(layoutEvent)
            } else {
                layoutEvent.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.eventGreyFuture))
            }

            layoutEvent.layoutParams = margins

            val textViewEvent = TextView(parent.context)
            textViewEvent.text = title
            textViewEvent.setTextColor(Color.WHITE)
            // setSingleLine(false) with setLines(1) caps the view at one line, and END ellipsizing
            // trims long titles.
            textViewEvent.setSingleLine(false)
            textViewEvent.ellipsize = TextUtils.TruncateAt.END
            textViewEvent.setLines(1)

            layoutEvent.addView(textViewEvent)
            parent.addView(layoutEvent)
        }
        /**
         * Builds the same row layout as addEvent, but always on the brand background with a fixed
         * English label. Nothing from the session itself is displayed.
         */
        fun addSession(parent: LinearLayout, session: CalendarSessionStub) {
            val margins =  LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            margins.setMargins(0, 4, 0, 4)

            val layoutEvent = LinearLayout(parent.context)

            BrandHelper.setLinearLayoutBackgroundNoAlpha(layoutEvent)

            layoutEvent.layoutParams = margins

            val textViewEvent = TextView(parent.context)
            val title = "Coaching Session"
            textViewEvent.text = title
            textViewEvent.setTextColor(Color.WHITE)
            textViewEvent.setSingleLine(false)
            textViewEvent.ellipsize = TextUtils.TruncateAt.END
            textViewEvent.setLines(1)

            layoutEvent.addView(textViewEvent)
            parent.addView(layoutEvent)
        }
        /**
         * An empty list has no first item, so items[0] throws there. handleClickDay calls this
         * only for padding cells.
         */
        fun getDefaultDate(items: List<CalendarDataItem>): CalendarDay {
            // First day that belongs to a month, else the first item
            return items.find { it.calendarDay.month != null }?.calendarDay
                ?: items[0].calendarDay
        }
    }
}
