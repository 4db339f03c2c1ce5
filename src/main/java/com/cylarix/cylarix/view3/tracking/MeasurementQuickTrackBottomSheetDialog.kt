/*
 * Shows a bottom sheet where the user enters several measurement values for one tracker on one
 * date, then creates or updates that date's entry. The tracker and the date's entries arrive
 * separately through onTrackerLoaded and onTrackerEntries. Each callback stores its result, and
 * whichever arrives second runs the first displayValueForDate and labels the rows.
 * displayValueForDate fills dialogValue and initialValue as parallel lists in tracker-field order,
 * and each list index maps to the same index in measurementLayoutFields. Edits go through
 * saveInputData into dialogValue, isValidData marks rows, and submitEntry sends the non-blank
 * values through the view model and makes them the new baseline.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.view3.KeyboardHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDate
import java.time.LocalDateTime
import timber.log.Timber

class MeasurementQuickTrackBottomSheetDialog : BaseMultiFieldQuickTrackBottomSheetDialog() {
    /**
     * Values loaded for the shown date, each as (field name, (display value, raw value)). This is
     * the baseline that decides whether the current input counts as changed.
     */
    var initialValue: ArrayList<Pair<String, Pair<String, String>>> = arrayListOf()
    /**
     * Values currently in the rows, with the same shape and index order as initialValue. Blank
     * rows stay in the list so indices keep matching measurementLayoutFields.
     */
    var dialogValue: ArrayList<Pair<String, Pair<String, String>>> = arrayListOf()

    /**
     * Cleared by whichever of onTrackerLoaded or onTrackerEntries finds the other's data already
     * present, so the first display and row labelling run once.
     */
    var initialLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Keep a backup of the context
        backupContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.view3_dialog_quick_track_fitness,
            container,
            false
        )
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        imgBookmarkBackgroundShadow = view.findViewById(R.id.imgBookmarkBackgroundShadow)
        imgBookmarkBackground = view.findViewById(R.id.imgBookmarkBackground)
        imgBookmarkTarget = view.findViewById(R.id.imgBookmarkTarget)
        imgBookmark = view.findViewById(R.id.imgBookmark)
        composeDialog = view.findViewById(R.id.composeDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the bookmark images and compose area before any later step uses them.
        setupViews(view)

        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "MeasurementQuickTrackBottomSheetDialog.onViewCreated.start:", ""))

            initializeLayoutFieldsForMeasurement()

            btnSubmit.setOnClickListener {
                submitEntry()
            }

            // Submit starts disabled until onTextChanged finds valid input or displayValue finds
            // values that differ from the baseline.
            disableButton()

            layoutFitnessQuickTrack.defaultFocusHighlightEnabled = false

            KeyboardHelper.setupKeyboardListener(view, layoutFitnessQuickTrack)

            // The tracker is requested only when the program lists exactly one tracker id. Its
            // result arrives later through onTrackerLoaded.
            if (!program?.trackerIds.isNullOrEmpty()) {
                if (program!!.trackerIds!!.size == 1) {
                    viewModel.getTracker(program!!.trackerIds!![0])
                }
            }

            // If any of these views is null, the !! throws, the catch below logs it, and pullup is
            // skipped.
            setupBookmark(imgBookmarkBackgroundShadow!!, imgBookmarkBackground!!, imgBookmarkTarget!!, imgBookmark!!)

            pullup()
        } catch (e: Exception) {
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "MeasurementQuickTrackBottomSheetDialog.onViewCreated.Error:", e.message))
        }
    }


    /**
     * Runs when a row loses focus. It copies every row into dialogValue first, so validation and
     * the button state reflect all fields, not only the edited one.
     */
    fun onTextChanged(value: CharSequence?) {
        saveInputData()
        if (isValidData()) {
            enableButton()
        } else {
            disableButton()
        }
    }

    //region BaseMultiFieldQuickTrackBottomSheetDialog
    private fun enableLayoutFields() {
        // Labels one row per tracker field, in field order, so measurementLayoutFields must hold
        // at least that many rows. With no tracker or no fields, the loop does nothing.
        val maxWeightFieldsCount = tracker?.data?.trackerFields?.size ?: 0

        for (i in 0 until maxWeightFieldsCount) {
            measurementLayoutFields[i].txtMeasurementName.text =
                tracker!!.data!!.trackerFields!![i].fieldName
            measurementLayoutFields[i].txtMeasurementName.visibility = TextView.VISIBLE
            measurementLayoutFields[i].txtMeasurementLayout.visibility = ConstraintLayout.VISIBLE
            measurementLayoutFields[i].txtMeasurementLayout.isEnabled = true
            measurementLayoutFields[i].txtMeasurementField.visibility = EditText.VISIBLE
            // Validation runs when a row loses focus (b false), not on each keystroke.
            measurementLayoutFields[i].txtMeasurementField.setOnFocusChangeListener { view, b ->
                if (!b) {
                    onTextChanged(measurementLayoutFields[i].txtMeasurementField.text)
                }
            }
        }
    }

    override fun onTrackerLoaded(trackerInfo: Tracker) {
        tracker = trackerInfo

        // Only the first time both tracker and entries are present triggers display. A tracker
        // that arrives again later only replaces the stored value.
        if (initialLoad && trackerEntries != null) {
            initialLoad = false
            displayValueForDate(dialogDate)
            enableLayoutFields()
        }
    }

    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
        trackerEntries = listOfTrackerEntries

        if (initialLoad && tracker != null) {
            initialLoad = false
            displayValueForDate(dialogDate)
            enableLayoutFields()
        }
    }

    override fun displayValueForDate(date: LocalDate) {
        // Both the tracker and the entries are needed. Until then the call does nothing and
        // dialogDate keeps its previous value.
        if (tracker == null || trackerEntries == null) {
            return
        }

        // Clears both lists, the row texts and any error styling before the new date is shown.
        initializeDialog()

        var hasValue = false

        val maxWeightFieldsCount = tracker?.data?.trackerFields?.size ?: 0

        // Test for multiple entries
        if (TrackerHelper.hasMultipleEntries(tracker!!, date)) {
            for (i in 0 until maxWeightFieldsCount) {
                measurementLayoutFields[i].txtMeasurementName.visibility = TextView.GONE
                measurementLayoutFields[i].txtMeasurementLayout.visibility = ConstraintLayout.GONE
            }

            // With several entries on the date, the rows and the submit button are hidden and only
            // the message shows, so nothing can be submitted for that date.
            txtFitnessMultipleDays.visibility = TextView.VISIBLE
            btnSubmit.visibility = Button.GONE
        } else {
            for (i in 0 until maxWeightFieldsCount) {
                measurementLayoutFields[i].txtMeasurementName.visibility = TextView.VISIBLE
                measurementLayoutFields[i].txtMeasurementLayout.visibility =
                    ConstraintLayout.VISIBLE
            }

            txtFitnessMultipleDays.visibility = TextView.GONE
            btnSubmit.visibility = Button.VISIBLE
        }

        val existingInfoForDate: GetTrackerEntriesResponseData? = NewTrackerHelper.getTrackerEntryByDate(trackerEntries!!, date)
        updateTrackerSource(existingInfoForDate)

        // Disables user edit if the tracker does not allow it
        if (existingInfoForDate != null && !NewTrackerHelper.canUserEdit(existingInfoForDate.source)) {
            // Read-only sources lock the rows. Otherwise editing is reopened, because a previously
            // shown date may have locked them.
            disableUserEdit()
        } else {
            enableUserEdit()
        }

        if (existingInfoForDate != null) {
            showDidTrack(false)

            // Display trackers
            try {
                // Resets again so both lists start empty before being filled from the entry.
                initializeDialog()

                // add data from existing tracker
                for (item in existingInfoForDate.values)
                {
                    // Each stored value goes into both lists, so right after loading the input
                    // equals the baseline.
                    dialogValue.add(Pair(item.fieldName, Pair(item.displayValue, item.value)) as Pair<String, Pair<String, String>>)
                    initialValue.add(Pair(item.fieldName, Pair(item.displayValue, item.value)) as Pair<String, Pair<String, String>>)
                }

                // make sure that the dialogValue and initialValue contain all fields for tracker
                // if missing any fields add to list
                tracker?.data?.trackerFields?.let {
                    for (field in it) {
                        // A field absent from the entry gets a placeholder with both values null,
                        // so both lists end with one item per tracker field.
                        val trackerValueIndex = dialogValue.firstOrNull { value -> value.first == field?.fieldName }
                        if (trackerValueIndex == null) {
                            dialogValue.add(Pair(field?.fieldName, Pair<String?, String?>(null, null)) as Pair<String, Pair<String, String>>)
                        }

                        val initialValuesIndex = initialValue.firstOrNull { value -> value.first == field?.fieldName }
                        if (initialValuesIndex == null) {
                            initialValue.add(Pair(field?.fieldName, Pair<String?, String?>(null, null)) as Pair<String, Pair<String, String>>)
                        }
                    }
                }

                // Keep both lists in the same order as the tracker fields, so each value lands in
                // its labelled row.
                tracker?.data?.trackerFields?.map { it?.fieldName }?.let { names ->
                    dialogValue.sortBy { fieldPosition(names, it.first) }
                    initialValue.sortBy { fieldPosition(names, it.first) }
                }

                // Set only after the lists are built. An exception above leaves it false, so the
                // button reads Track.
                hasValue = true
            } catch (ex: Exception) {
                Timber.d("Error displaying value for date: ${ex.message}")
            }
        } else {
            hideDidTrack()
        }

        // Runs after enableUserEdit or disableUserEdit. It sets the button label and, when the
        // input matches the baseline, disables the button again.
        this.displayValue(dialogValue, hasValue)

        // Keep the current date
        dialogDate = date
    }

    private fun displayValue(trackerValues: ArrayList<Pair<String, Pair<String, String>>>?, hasExistingValue: Boolean) {
        // Set the button text
        if (hasExistingValue) {
            btnSubmit.text = "Update"
        } else {
            btnSubmit.text = "Track"
        }

        // An empty list means the date has no entry and nothing has been typed, so the rows stay
        // blank and submit stays off.
        if (trackerValues.isNullOrEmpty()) {
            disableButton()
            return
        }

        // Update the edit text with the values
        for (i in 0 until trackerValues.size) {
            // Each row gets the raw value (second.second), not the display value, by index. This
            // relies on the list being in tracker-field order.
            measurementLayoutFields[i].txtMeasurementField.setText(trackerValues[i].second.second)
        }

        if (initialValue == null) {
            return
        }

        // Freshly loaded values equal the baseline, so the button stays disabled until the user
        // changes something.
        if (isInputInitialData(trackerValues)) {
            disableButton()
        } else {
            enableButton()
        }
    }

    private fun disableUserEdit() {
        // Besides disableButton, the button itself is switched off, and the rows lose focusability
        // so they cannot be edited.
        btnSubmit?.isEnabled = false
        disableButton()
        for (item in measurementLayoutFields) {
            item.txtMeasurementField.isEnabled = false
            item.txtMeasurementField.isFocusable = false
        }
    }


    /**
     * Undoes disableUserEdit. Focusable-in-touch-mode is set as well, so taps focus the rows
     * again.
     */
    private fun enableUserEdit() {
        btnSubmit?.isEnabled = true
        enableButton()
        for (item in measurementLayoutFields) {
            item.txtMeasurementField.isEnabled = true
            item.txtMeasurementField.isFocusable = true
            item.txtMeasurementField.isFocusableInTouchMode = true
        }
    }

    /**
     * initializeDialog
     * This will setup the dialog to defaults
     */
    private fun initializeDialog() {
        disableButton()

        dialogValue.clear()
        initialValue.clear()

        for (layoutField in measurementLayoutFields) {
            layoutField.txtMeasurementField.setText("")
        }

        for (fields in measurementLayoutFields) {
            fields.txtMeasurementLayout.error = null
            // Resets any red label that isValidData left on the row.
            fields.txtMeasurementName.setTextColor(ContextCompat.getColor(fields.txtMeasurementName.context, R.color.homepage_section_title))
        }
    }

    /**
     * Compares field name and raw value index by index over trackerValues and ignores display
     * values. An empty trackerValues counts as unchanged. initialValue must be at least as long as
     * trackerValues.
     */
    private fun isInputInitialData(trackerValues: ArrayList<Pair<String, Pair<String, String>>>?): Boolean {
        var sameData = true

        if (initialValue != null && trackerValues != null) {
            for (i in 0 until trackerValues.size) {
                if (initialValue[i].first != trackerValues[i].first ||
                    initialValue[i].second.second != trackerValues[i].second.second
                ) {
                    sameData = false
                }
            }
        }

        return sameData
    }

    private fun saveInputData() {
        try {
            val trackerFieldCount: Int?

            if (dialogValue.size == 0) {
                // First save for a date without an entry builds one item per tracker field from
                // the rows. Example: with fields Waist and Hip and only 32 typed into Waist, the
                // list becomes Waist with (32, 32) and Hip with empty text in both slots. Without
                // a tracker the !! throws and the catch only logs.
                trackerFieldCount = tracker?.data?.trackerFields?.size
                for (i in 0 until trackerFieldCount!!) {
                    dialogValue.add(
                        i,
                        Pair(
                            measurementLayoutFields[i].txtMeasurementName.text.toString(),
                            Pair(
                                measurementLayoutFields[i].txtMeasurementField.text.toString(),
                                measurementLayoutFields[i].txtMeasurementField.text.toString()
                            )
                        )
                    )
                }
            } else {
                // Later saves overwrite items in place and keep the order set by
                // displayValueForDate. The name comes from the row label set in
                // enableLayoutFields, and the typed text is stored as both the display value and
                // the raw value.
                for (i in 0 until dialogValue.size) {
                    dialogValue[i] = Pair(
                        measurementLayoutFields[i].txtMeasurementName.text.toString(),
                        Pair(
                            measurementLayoutFields[i].txtMeasurementField.text.toString(),
                            measurementLayoutFields[i].txtMeasurementField.text.toString()
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            Timber.d("Error saving input data: ${ex.message}")
        }
    }

    private fun isValidData(): Boolean {
        var hasError = false

        try {
            // Only fields with validation rules are checked, and a row without rules keeps
            // whatever styling it had. With no tracker, the result is true.
            tracker?.data?.trackerFields?.let { trackerFields ->
                for (field in trackerFields.indices) {
                    tracker?.data?.trackerFields?.get(field)?.fieldValidations?.let { valids ->
                        val textToTest = measurementLayoutFields[field].txtMeasurementField.text.toString()
                        val (isValid, validationMessage) = ValidationHelper.validate(textToTest, valids)

                        if (isValid) {
                            measurementLayoutFields[field].txtMeasurementName.setTextColor(
                                ContextCompat.getColor(measurementLayoutFields[field].txtMeasurementName.context, R.color.homepage_section_title)
                            )
                            measurementLayoutFields[field].txtMeasurementLayout.error = null
                        } else {
                            hasError = true
                            measurementLayoutFields[field].txtMeasurementName.setTextColor(
                                ContextCompat.getColor(measurementLayoutFields[field].txtMeasurementName.context, R.color.error_red)
                            )
                            measurementLayoutFields[field].txtMeasurementLayout.error = validationMessage
                        }
                    }
                }}
        } catch (ex: Exception) {
            // Any exception, such as fewer rows than fields, counts as invalid.
            return false
        }

        return !hasError
    }

    private fun submitEntry() {
        try {
            if (tracker != null) {
                // Rows are saved again because focus may not have left the last edited field,
                // which would leave dialogValue stale.
                saveInputData()
                if (!isValidData()) {
                    disableButton()
                    return
                }

                // Disabled before sending, so a second tap does not send the same values again.
                disableButton()

                btnSubmit.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                // Remove empty entries
                val valuesToSubmit = ArrayList(dialogValue)
                // Blank rows are dropped from a copy only. dialogValue keeps them so its indices
                // still match the rows.
                val iterator = valuesToSubmit.iterator()
                while (iterator.hasNext()) {
                    val pair = iterator.next()
                    if (pair.second.second.isNullOrEmpty()) {
                        iterator.remove()
                    }
                }

                // With no loaded entries nothing is sent, but the date is still marked as tracked
                // and the baseline is updated below.
                if (trackerEntries != null) {
                    if (NewTrackerHelper.getTrackerEntryByDate(trackerEntries!!, dialogDate) == null) {
                        // There is no tracker entry, submit a new weight entry...
                        viewModel.submitNewWeightEntry(valuesToSubmit, tracker!!, dialogDate, program!!.id)
                    } else {

                        // There is an existing tracker entry, update the selected entry...
                        val lastTrackerRequest = NewTrackerHelper.newToOldTrackerEntryForUpdate(tracker!!, this.trackerEntries!!, dialogDate, null)

                        // If no update request can be built, no call is made.
                        lastTrackerRequest?.let { updateExistingWeightEntry ->
                            viewModel.updateExistingWeightEntry(valuesToSubmit, updateExistingWeightEntry, dialogDate, program!!.id)
                        }
                    }
                }

                showDidTrack(true)
                // The current values become the baseline, so an unchanged form afterwards reads as
                // not edited.
                updateInitialData(dialogValue)

            }
        } catch (ex: Exception) {
            Timber.d("Error submitting weight entry: ${ex.message}")
        }
    }

    private fun updateInitialData(trackerValues: ArrayList<Pair<String, Pair<String, String>>>?) {
        if (initialValue != null && trackerValues != null) {
            // Replaces items only up to the shorter length. Extra trackerValues items are not
            // appended.
            for (i in 0 until minOf(initialValue.size, trackerValues.size)) {
                initialValue[i] = Pair(trackerValues[i].first, trackerValues[i].second)
            }
        }
    }

    private fun fieldPosition(names: List<String?>, name: String?): Int {
        // Gives the sort key used in displayValueForDate. Example: with fields [Waist, Hip, Chest]
        // and values [Chest, Waist, Hip], the keys are 2, 0, 1, so the order becomes Waist, Hip,
        // Chest. A name not among the fields gets Int.MAX_VALUE and sorts after every field.
        // Because sortBy is stable, such names keep their relative order.
        val index = names.indexOf(name)
        return if (index < 0) Int.MAX_VALUE else index
    }

    override fun bookmarksEnabled(): Boolean {
        return true
    }
    //endregion
}
