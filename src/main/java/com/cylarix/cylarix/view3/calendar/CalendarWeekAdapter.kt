/*
 * Turns a week's events, tracker entries and coaching sessions into a flat list of typed rows, and
 * binds each row to its own layout. addData passes the raw lists to CalendarWeekAdaptorHelper,
 * whose generate() produces the CalendarWeekDataItem list. That list is submitted to ListAdapter
 * on the main thread so CalendarDiffCallback can diff it. getItemViewType and onCreateViewHolder
 * translate each item type to an int constant and back, and onBindViewHolder casts the item to the
 * subtype that matches its holder. Tapping an event row posts
 * CalendarWeekActivity.OpenCalendarEvent on the default EventBus, which the activity handles.
 */
package com.cylarix.cylarix.view3.calendar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowCalendarWeekCaloriesBinding
import com.ixreria.cylarix.databinding.View3RowCalendarWeekDateBinding
import com.ixreria.cylarix.databinding.View3RowCalendarWeekEventBinding
import com.ixreria.cylarix.databinding.View3RowCalendarWeekSessionBinding
import com.ixreria.cylarix.databinding.View3RowCalendarWeekTrackerBinding
import com.cylarix.cylarix.network2.CalendarEventStub
import com.cylarix.cylarix.network2.CalendarTrackerEntryDate
import com.cylarix.cylarix.network2.CalendarTrackerEntryType
import com.cylarix.cylarix.network2.CalenderAPIRefactorCoachingSession
import com.cylarix.cylarix.network2.CalenderAPIRefactorEvent
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.calendar.CalendarDayTrackerEntry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * getItemViewType maps each CalendarWeekDataItemType to one of these ints, and onCreateViewHolder
 * maps it back to a holder class. Adding a type means updating both when blocks.
 */
internal const val ITEM_VIEW_TYPE_DATE = 0
internal const val ITEM_VIEW_TYPE_CALORIES = 1
internal const val ITEM_VIEW_TYPE_TRACKER = 2
internal const val ITEM_VIEW_TYPE_EVENT = 3
internal const val ITEM_VIEW_TYPE_SESSION = 4

/**
 * This selectedDate decides which date header is bold. The selectedDate passed to addData only
 * feeds the helper.
 */
class CalendarWeekAdapter(val selectedDate: LocalDate) :
    ListAdapter<CalendarWeekDataItem, RecyclerView.ViewHolder>(CalendarDiffCallback()) {


    // Background scope; the list itself is submitted on 'Main'
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    // region Only Method To Submit Data -------------------------------------------
    fun addData(
        startDate: LocalDate,
        selectedDate: LocalDate,
        events: List<CalenderAPIRefactorEvent>,
        trackerEntries: ArrayList<CalendarTrackerEntryDate>,
        sessions: ArrayList<CalenderAPIRefactorCoachingSession>
    ) {

        // Row order and grouping come entirely from the helper; this adapter only renders what
        // generate() returns.
        val dataBuilder = CalendarWeekAdaptorHelper(
            startDate,
            selectedDate,
            events,
            trackerEntries,
            sessions
        )

        // generate() runs synchronously on the caller's thread before any coroutine starts; only
        // submitList is deferred.
        val newAdaptorData = dataBuilder.generate()

        // Submit formatted data
        adapterScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                // submitList diffs the new list against the current one with CalendarDiffCallback
                // and must be called on the main thread. The launch already runs on Main, so this
                // withContext stays on the same dispatcher.
                submitList(newAdaptorData)
            }
        }
    }
    // endregion

    // region Get View Type - So we know which ViewHolder to make -----------------------
    override fun getItemViewType(position: Int): Int {
        // As an expression, this when must cover every CalendarWeekDataItemType, so a new value
        // fails to compile here until it is mapped.
        return when (getItem(position).type) {
            CalendarWeekDataItemType.Date -> ITEM_VIEW_TYPE_DATE
            CalendarWeekDataItemType.Calories -> ITEM_VIEW_TYPE_CALORIES
            CalendarWeekDataItemType.Tracker -> ITEM_VIEW_TYPE_TRACKER
            CalendarWeekDataItemType.Event -> ITEM_VIEW_TYPE_EVENT
            CalendarWeekDataItemType.Session -> ITEM_VIEW_TYPE_SESSION
        }
    }
    // endregion

    // region onCreateViewHolder --------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType values only come from getItemViewType, so the else branch is reached only if
        // the two mappings drift apart.
        when (viewType) {
            ITEM_VIEW_TYPE_DATE -> return DateViewHolder.from(parent)
            ITEM_VIEW_TYPE_CALORIES -> return CaloriesViewHolder.from(parent)
            ITEM_VIEW_TYPE_TRACKER -> return TrackerViewHolder.from(parent)
            ITEM_VIEW_TYPE_EVENT -> return EventViewHolder.from(parent)
            ITEM_VIEW_TYPE_SESSION -> return SessionViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
    // endregion

    // region onBindViewHolder -----------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // Any exception from a cast or a bind is logged and swallowed. A row whose item does not
        // match its holder then keeps the content it was last bound with.
        try {
            when (holder) {
                is CalendarWeekAdapter.DateViewHolder -> {
                    var focusDate = false
                    // Date rows are bold only when their date equals the adapter's selectedDate.
                    // LocalDate.equals compares year, month and day.
                    val weekItem = item as CalendarWeekDataItem.CalendarWeekDateItem
                    if (weekItem.date.equals(selectedDate))
                        focusDate = true

                    holder.bind(item as CalendarWeekDataItem.CalendarWeekDateItem, focusDate)
                }
                is CalendarWeekAdapter.CaloriesViewHolder -> {
                    holder.bind(item as CalendarWeekDataItem.CalendarWeekCaloriesItem)
                }

                is CalendarWeekAdapter.TrackerViewHolder -> {
                    holder.bind(item as CalendarWeekDataItem.CalendarWeekTrackerItem)
                }
                is CalendarWeekAdapter.EventViewHolder -> {
                    holder.bind(item as CalendarWeekDataItem.CalendarWeekEventItem)
                }
                is CalendarWeekAdapter.SessionViewHolder -> {
                    holder.bind(item as CalendarWeekDataItem.CalendarWeekSessionItem)
                }
            }
        } catch (e: Exception) {
            Timber.d("Error : ${e.message}")
        }
    }
    // endregion


    // region ViewHolders ------------------------------------------------------
    class SessionViewHolder private constructor(val binding: View3RowCalendarWeekSessionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): CalendarWeekAdapter.SessionViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Inflates with attachToRoot false because RecyclerView attaches the row itself.
                // Every holder's from follows this same pattern.
                val binding = View3RowCalendarWeekSessionBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarWeekAdapter.SessionViewHolder(binding)
            }
        }


        /**
         * Shows the session's start-end text on a background tinted with the brand colour.
         * MULTIPLY multiplies the drawable's own colours by the brand colour.
         */
        fun bind(item: CalendarWeekDataItem.CalendarWeekSessionItem) {
            binding.txtDate.text = item.session2.startEndTime

            binding.linearLayoutRoot.background.setColorFilter(
                BrandHelper.getBrandColor(),
                PorterDuff.Mode.MULTIPLY
            )

        }
    }

    class DateViewHolder private constructor(val binding: View3RowCalendarWeekDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): CalendarWeekAdapter.DateViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarWeekDateBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarWeekAdapter.DateViewHolder(binding)
            }
        }

        fun bind(item: CalendarWeekDataItem.CalendarWeekDateItem, focus: Boolean) {


            // Gives the full weekday name, the full month name and a zero-padded two-digit day, in
            // the device's default locale.
            val formatter = DateTimeFormatter.ofPattern(
                "EEEE, MMMM dd"
            )
            binding.txtDate.text = item.date.format(formatter)

            // Both branches set the typeface, so a recycled holder that was bold for the selected
            // day is reset.
            if (focus) {
                binding.txtDate.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.txtDate.typeface = Typeface.DEFAULT
            }
        }
    }

    // region CaloriesViewHolder -------------------------------------------------------
    class CaloriesViewHolder private constructor(val binding: View3RowCalendarWeekCaloriesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): CalendarWeekAdapter.CaloriesViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarWeekCaloriesBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarWeekAdapter.CaloriesViewHolder(binding)
            }
        }


        fun bind(item: CalendarWeekDataItem.CalendarWeekCaloriesItem) {
            // Prints the calorie number, a space, then the lowercased calories label. For example,
            // 250 with a label reading Calories becomes "250 calories".
            binding.txtCalories.text =
                item.cals.toString() + " " + binding.txtCalories.resources.getString(R.string.view_tracker_calories)
                    .lowercase()
        }
    }
    // endregion

    class TrackerViewHolder private constructor(val binding: View3RowCalendarWeekTrackerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): CalendarWeekAdapter.TrackerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarWeekTrackerBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarWeekAdapter.TrackerViewHolder(binding)
            }
        }

        /**
         * Chooses the background, title and value layout by the entry's type. Each handled branch
         * also sets the click listener, so a recycled holder gets a listener for its current
         * entry.
         */
        fun bind(item: CalendarWeekDataItem.CalendarWeekTrackerItem) {

            val context = binding.linearLayoutRootTracker.context

            when (item.trackerEntry.type) {

                // region  CalendarTrackerEntryType.YesNo
                CalendarTrackerEntryType.YesNo -> {
                    binding.linearLayoutRootTracker.background =
                        ActivityCompat.getDrawable(
                            context,
                            R.drawable.shape_rounded_calendar_yes_no
                        )

                    binding.txtTitle.text = item.trackerEntry.trackerName
                    // A value is shown only when exactly one entry is combined. With zero or
                    // several entries the value is blanked instead of picking one.
                    if (item.trackerEntry.combinedTrackerEntries.size == 1) {
                        binding.txtValue.text =
                            item.trackerEntry.combinedTrackerEntries.get(0).stringValue.toString()
                    } else {
                        binding.txtValue.text = ""
                    }

                    // Hides the corner-slot layouts used by the Misc type, which a recycled holder
                    // may have made visible.
                    binding.linearLayoutLeft.visibility = View.GONE
                    binding.linearLayoutRight.visibility = View.GONE

                    binding.linearLayoutRootTracker.setOnClickListener {
                        openTrackerList(item.trackerEntry, context)
                    }
                }
                // endregion

                // region CalendarTrackerEntryType.Count
                CalendarTrackerEntryType.Count -> {
                    binding.linearLayoutRootTracker.background =
                        ActivityCompat.getDrawable(
                            context,
                            R.drawable.shape_rounded_calendar_count
                        )

                    binding.txtTitle.text = item.trackerEntry.trackerName
                    if (item.trackerEntry.combinedTrackerEntries.size == 1) {
                        binding.txtValue.text =
                            item.trackerEntry.combinedTrackerEntries.get(0).stringValue.toString()
                    } else {
                        binding.txtValue.text = ""
                    }

                    binding.linearLayoutLeft.visibility = View.GONE
                    binding.linearLayoutRight.visibility = View.GONE

                    binding.linearLayoutRootTracker.setOnClickListener {
                        openTrackerList(item.trackerEntry, context)
                    }
                }
                // endregion

                // region CalendarTrackerEntryType.Misc
                CalendarTrackerEntryType.Misc -> {
                    // Misc entries use the fitness background and show up to four values in the
                    // corner slots instead of the single value field, which is cleared below.
                    binding.linearLayoutRootTracker.background =
                        ActivityCompat.getDrawable(
                            context,
                            R.drawable.shape_rounded_calendar_fitness
                        )

                    binding.txtTitle.text = item.trackerEntry.trackerName
                    binding.txtValue.text = ""
                    binding.linearLayoutLeft.visibility = View.VISIBLE
                    binding.linearLayoutRight.visibility = View.VISIBLE

                    // Reset fields a recycled holder may have hidden
                    binding.txtTopLeft.visibility = View.VISIBLE
                    binding.txtTopRight.visibility = View.VISIBLE
                    binding.txtBottomLeft.visibility = View.VISIBLE
                    binding.txtBottomRight.visibility = View.VISIBLE

                    // valueCount is the number of slots filled so far. Fields are placed in the
                    // fixed order Duration, Distance, Steps, Calories into top-left, top-right,
                    // bottom-left and bottom-right, and absent fields are skipped. Example: with
                    // only Duration and Steps present, valueCount ends at 2, with Duration
                    // top-left and Steps top-right.
                    var valueCount = 0

                    // Only the first entry with each field name is used; later duplicates are
                    // ignored.
                    var entry =
                        item.trackerEntry.combinedTrackerEntries.firstOrNull { s -> s.fieldName == "Duration" }
                    if (entry != null) {
                        valueCount++
                        getTextField(valueCount, binding).text = entry.stringValue.toString()
                    }

                    entry =
                        item.trackerEntry.combinedTrackerEntries.firstOrNull { s -> s.fieldName == "Distance" }
                    if (entry != null) {
                        valueCount++
                        getTextField(valueCount, binding).text = entry.stringValue.toString()
                    }

                    entry =
                        item.trackerEntry.combinedTrackerEntries.firstOrNull { s -> s.fieldName == "Steps" }
                    if (entry != null) {
                        valueCount++
                        getTextField(valueCount, binding).text = entry.stringValue.toString()
                    }

                    entry =
                        item.trackerEntry.combinedTrackerEntries.firstOrNull { s -> s.fieldName == "Calories" }
                    if (entry != null) {
                        valueCount++
                        getTextField(valueCount, binding).text = entry.stringValue.toString()
                    }

                    // Slots beyond valueCount are hidden, starting from the bottom right. With
                    // valueCount 2, both bottom slots go GONE and both top slots stay visible.
                    if (valueCount < 4) {
                        binding.txtBottomRight.visibility = View.GONE
                    }
                    if (valueCount < 3) {
                        binding.txtBottomLeft.visibility = View.GONE
                    }
                    if (valueCount < 2) {
                        binding.txtTopRight.visibility = View.GONE
                    }
                    if (valueCount < 1) {
                        binding.txtTopLeft.visibility = View.GONE
                    }

                    binding.linearLayoutRootTracker.setOnClickListener {
                        openTrackerList(item.trackerEntry, context)
                    }
                }
                // endregion

                // region CalendarTrackerEntryType.MiscMeasurement
                CalendarTrackerEntryType.MiscMeasurement -> {
                    binding.linearLayoutRootTracker.background =
                        ActivityCompat.getDrawable(
                            context,
                            R.drawable.shape_rounded_calendar_fitness
                        )

                    binding.txtTitle.text = item.trackerEntry.trackerName
                    // Unlike YesNo and Count, any non-empty list shows its first entry's value,
                    // and any further entries are ignored.
                    if (item.trackerEntry.combinedTrackerEntries.size >= 1) {
                        binding.txtValue.text =
                            item.trackerEntry.combinedTrackerEntries.get(0).stringValue.toString()
                    } else {
                        binding.txtValue.text = ""
                    }
                    binding.linearLayoutLeft.visibility = View.GONE
                    binding.linearLayoutRight.visibility = View.GONE

                    binding.linearLayoutRootTracker.setOnClickListener {
                        openTrackerList(item.trackerEntry, context)
                    }
                }
                // endregion

                else -> {

                }


            }
        }

        // Click handler for tracker rows; currently does nothing
        fun openTrackerList(tracker: CalendarDayTrackerEntry, context: Context) {
        }

        /**
         * Maps a 1-based slot number to its TextView in reading order, and any other index falls
         * back to top-left. bind only passes 1 to 4, since at most four fields are looked up.
         */
        fun getTextField(index: Int, binding: View3RowCalendarWeekTrackerBinding): TextView {
            return when (index) {
                1 -> binding.txtTopLeft
                2 -> binding.txtTopRight
                3 -> binding.txtBottomLeft
                4 -> binding.txtBottomRight
                else -> binding.txtTopLeft
            }
        }
    }

    // region EventViewHolder -------------------------------------------------------------------
    class EventViewHolder private constructor(val binding: View3RowCalendarWeekEventBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): CalendarWeekAdapter.EventViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowCalendarWeekEventBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarWeekAdapter.EventViewHolder(binding)
            }
        }


        fun bind(item: CalendarWeekDataItem.CalendarWeekEventItem) {
            // Past dates take priority: an event dated before today uses the past style even when
            // registered. Otherwise, registered events get the brand-tinted style and the rest get
            // the future style.
            if (item.event1.date.isBefore(LocalDate.now())) {
                binding.linearLayoutRootEvent.setBackgroundResource(R.drawable.shape_rounded_calendar_events_past)
            } else if (item.event1.registered) {
                binding.linearLayoutRootEvent.setBackgroundResource(R.drawable.shape_rounded_calendar_events)
                binding.linearLayoutRootEvent.background.setColorFilter(
                    BrandHelper.getBrandColor(),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.linearLayoutRootEvent.setBackgroundResource(R.drawable.shape_rounded_calendar_events_future)
            }

            binding.txtEventName.text = item.event1.title

            // Time and location are hidden when empty and made visible otherwise, so recycled
            // holders do not keep a previous row's visibility.
            if (item.event1.time.isEmpty()) {
                binding.txtEventTime.visibility = View.GONE
            } else {
                binding.txtEventTime.visibility = View.VISIBLE
                binding.txtEventTime.text = item.event1.time
            }
            if (item.event1.location.isEmpty()) {
                binding.txtEventLocation.visibility = View.GONE
            } else {
                binding.txtEventLocation.visibility = View.VISIBLE

                binding.txtEventLocation.text = item.event1.location
            }

            binding.linearLayoutRootEvent.setOnClickListener {
                openEvent(item.event1)
            }
        }

        /**
         * Posts on the default EventBus. CalendarWeekActivity.onMessageEvent receives it on the
         * main thread and loads the program detail for the event's id.
         */
        fun openEvent(event: CalendarEventStub) {
            EventBus.getDefault().post(CalendarWeekActivity.OpenCalendarEvent(event))
        }
    }

    // endregion
}
// endregion
