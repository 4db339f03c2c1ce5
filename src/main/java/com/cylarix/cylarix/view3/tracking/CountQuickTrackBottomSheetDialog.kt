/*
 * A bottom sheet dialog where the user records a whole-number count for a tracker on the dialog
 * date, either by typing or with plus and minus buttons. onViewCreated wires the listeners and
 * calls viewModel.getTracker when the program has exactly one tracker id. onTrackerLoaded and
 * onTrackerEntries each store their data, and whichever of them finds the other already set runs
 * displayValueForDate once. That call picks the entry for the date, sets the edit state and shows
 * the value. Typing, focus changes and button taps all go through updateValue, which validates the
 * value and decides whether submit is enabled. buttonClicked then either creates a new entry or
 * updates the existing one.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.util2.ValidationResult
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.KeyboardHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper

import java.time.LocalDate
import java.time.LocalDateTime

class CountQuickTrackBottomSheetDialog : BaseQuickTrackBottomSheetDialog() {

    /**
     * Value parsed from the existing entry for the dialog date. It is null when there is no entry
     * or its value can't be parsed, and updateValue compares against it so submit stays disabled
     * while the count is unchanged.
     */
    var initialValue: Int? = null

    var layoutCountQuickTrack: LinearLayout? = null

    var layoutHideForMultipleDays: LinearLayout? = null
    var txtTrackerCountLayout: TextInputLayout? = null
    var txtCount: TextInputEditText? = null
    var txtCountUnitLabel: TextView? = null
    var txtCountErrorMessage: TextView? = null
    var txtCountMultipleDays: TextView? = null
    lateinit var btnDecrement: ImageView
    lateinit var btnIncrement: ImageView
    var btnSubmit: Button? = null

    var dialogValue = 1
    /**
     * Text the field held when it gained focus, so it can be put back if the user leaves the field
     * empty.
     */
    var lastSavedEntry: String = ""
    /**
     * True only between the field gaining focus and losing it, which limits the restore on blur to
     * a real editing session.
     */
    var isInputtingValue: Boolean = false

    /**
     * Makes the first display happen exactly once, after both the tracker and its entries are
     * present, in whichever order they arrive.
     */
    var initialLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view3_dialog_quick_track_count, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the try block because the listeners below read the lateinit buttons, which
        // throw if used before assignment.
        setupViews(view)
        // Any exception in this block is logged rather than rethrown, so a failure partway leaves
        // the dialog only partly wired.
        try {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Info,
                    LocalDateTime.now(),
                    "CountQuickTrackBottomSheetDialog.onViewCreated.start:",
                    ""
                )
            )

            // Setup button click listener
            btnSubmit?.setOnClickListener { buttonClicked() }

            // Disable button by default
            disableButton()

            // tint the button icon with the brand color
            btnDecrement.drawable
                .setColorFilter(
                    BrandHelper.getBrandColor(),
                    PorterDuff.Mode.SRC_ATOP
                )

            // When the user clicks on the button,
            // decrease the integer value by 1
            btnDecrement.setOnClickListener { decrement() }
            // OnTouch listener for button animations
            btnDecrement.setOnTouchListener(OnTouchListener { v, event ->
                if (txtCount?.text.toString() == "0") {
                    // At zero the minus button skips its pressed image. Returning false still lets
                    // the click reach decrement, which then shows the negative-number error.
                    return@OnTouchListener false

                }
                // Swaps between pressed and unpressed icons. The tint is reapplied each time
                // because setImageResource replaces the drawable and its tint.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        btnDecrement.setImageResource(R.drawable.svg_minus_pressed)
                        DrawableCompat.setTintList(
                            btnDecrement.drawable,
                            ColorStateList.valueOf(BrandHelper.getBrandColor())
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        btnDecrement.setImageResource(R.drawable.svg_minus_notpressed)
                        btnDecrement.drawable
                            .setColorFilter(
                                BrandHelper.getBrandColor(),
                                PorterDuff.Mode.SRC_ATOP
                            )
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the animation.
                false
            })

            // tint the button icon with the brand color
            btnIncrement.drawable
                .setColorFilter(
                    BrandHelper.getBrandColor(),
                    PorterDuff.Mode.SRC_ATOP
                )

            // When the user clicks on the button,
            // increase the integer value by 1
            btnIncrement.setOnClickListener {
                increment()
            }
            // OnTouch listener for button animations
            btnIncrement.setOnTouchListener(OnTouchListener { v, event ->
                //handle the case if 0 from start
                if (txtCount?.text.toString() == "0") {
                    // When counting up from zero, the minus icon is reset to its unpressed, tinted
                    // image, since the count is about to become a valid target for decrementing.
                    btnDecrement.setImageResource(R.drawable.svg_minus_notpressed)
                    btnDecrement.drawable
                        .setColorFilter(
                            BrandHelper.getBrandColor(),
                            PorterDuff.Mode.SRC_ATOP
                        )
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        btnIncrement.setImageResource(R.drawable.svg_plus_pressed)
                        DrawableCompat.setTintList(
                            btnIncrement.drawable,
                            ColorStateList.valueOf(BrandHelper.getBrandColor())
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        btnIncrement.setImageResource(R.drawable.svg_plus_notpressed)

                        btnIncrement.drawable
                            .setColorFilter(
                                BrandHelper.getBrandColor(),
                                PorterDuff.Mode.SRC_ATOP
                            )
                    }
                }
                false
            })

            layoutCountQuickTrack?.setDefaultFocusHighlightEnabled(false)

            KeyboardHelper.setupKeyboardListener(view, layoutCountQuickTrack)

            //disable editing till it's loaded
            txtCount?.setEnabled(false)
            // Gaining focus clears the field so the user types a fresh number. Clearing fires the
            // text watcher with an empty string, so the error shows and submit is disabled while
            // the field is empty. On blur, an empty field gets lastSavedEntry back and is
            // revalidated. Example: the field shows 5, the user focuses it (now empty) and leaves
            // without typing, so 5 is restored and onTextChanged("5") runs.
            txtCount?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    isInputtingValue = true
                    lastSavedEntry = txtCount?.text.toString()
                    txtCount?.text?.clear()
                } else {
                    if (isInputtingValue && txtCount?.text.isNullOrEmpty() && lastSavedEntry.length > 0) {
                        txtCount?.setText(lastSavedEntry)
                    }
                    isInputtingValue = false
                    onTextChanged(txtCount?.text.toString())
                }
            }

            // Every text change runs onTextChanged, including setText calls from updateValue and
            // displayValue. The loop stops because updateValue only calls setText when the text
            // differs from the new value.
            txtCount?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    this@CountQuickTrackBottomSheetDialog.onTextChanged(s.toString())
                }
            })



            // The tracker is requested only when the program lists exactly one tracker id. With
            // none or several, nothing is requested here and the field stays disabled.
            program?.let { program ->
                if (!program.trackerIds.isNullOrEmpty()) {
                    // Load the tracker when the program has exactly one
                    if (program.trackerIds!!.size == 1) {
                        viewModel.getTracker(program.trackerIds!![0])
                    }
                }
            }

            // The !! asserts that setupViews found all four bookmark views. A missing one throws
            // and is handled by the catch below.
            this.setupBookmark(
                imgBookmarkBackgroundShadow!!,
                imgBookmarkBackground!!,
                imgBookmarkTarget!!,
                imgBookmark!!
            )

            // Runs last, once every listener is in place.
            pullup()
        } catch (e: Exception) {
            LoggingHelper.addEvent(
                Event(
                    LoggingEventType.Error,
                    LocalDateTime.now(),
                    "CountQuickTrackBottomSheetDialog.onViewCreated.Error:",
                    e.message
                )
            )
        }
    }


    /**
     * Parses the text as an Int. Empty text, non-digits such as "12a", or numbers outside the Int
     * range such as "3000000000" throw, which shows the error and disables submit.
     */
    fun onTextChanged(value: String) {
        try {
            updateValue(value.toInt())
        } catch (e: Exception) {
            showError("Value must be a number")
            disableButton()
        }
    }

    /**
     * Looks up every view this dialog uses, including the bookmark and compose views held by the
     * base class. It must run before any listener or lateinit button is used.
     */
    override fun setupViews(view: View) {
        layoutCountQuickTrack = view.findViewById(R.id.layoutCountQuickTrack)
        layoutHideForMultipleDays = view.findViewById(R.id.layoutHideForMultipleDays)
        txtCountMultipleDays = view.findViewById(R.id.txtCountMultipleDays)
        txtTrackerCountLayout = view.findViewById(R.id.txtTrackerCountLayout)
        txtCount = view.findViewById(R.id.txtTrackerCount)
        txtCountUnitLabel = view.findViewById(R.id.txtCountUnitLabel)
        txtCountErrorMessage = view.findViewById(R.id.txtCountErrorMessage)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        btnDecrement = view.findViewById(R.id.btnDecrement)
        btnIncrement = view.findViewById(R.id.btnIncrement)
        imgBookmarkBackgroundShadow = view.findViewById(R.id.imgBookmarkBackgroundShadow)
        imgBookmarkBackground = view.findViewById(R.id.imgBookmarkBackground)
        imgBookmarkTarget = view.findViewById(R.id.imgBookmarkTarget)
        imgBookmark = view.findViewById(R.id.imgBookmark)
        composeDialog = view.findViewById(R.id.composeDialog)
    }

    /**
     * Stores the tracker. The first display and the enabling of the text box wait until the
     * entries have also arrived.
     */
    override fun onTrackerLoaded(trackerInfo: Tracker) {
        this.tracker = trackerInfo
        //if we have our trackerloaded and the entries have been loaded proced to load the value in the box
        if (initialLoad) {
            if (this.trackerEntries != null) {
                initialLoad = false
                displayValueForDate(dialogDate)
                //enable editing of text box
                txtCount?.setEnabled(true)
            }
        }
    }

    /**
     * Mirror of onTrackerLoaded: stores the entries and triggers the one-time first display if the
     * tracker is already present.
     */
    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
        this.trackerEntries = listOfTrackerEntries
        //if we have our trackerloaded and the entries have been loaded proced to load the value in the box
        if (initialLoad) {
            if (this.tracker != null) {
                initialLoad = false
                displayValueForDate(dialogDate)
                //enable editing of text box
                txtCount?.setEnabled(true)
            }
        }
    }

    /**
     * Does nothing unless both the tracker and the entries are set. The date becomes dialogDate
     * only after the value has been displayed.
     */
    override fun displayValueForDate(date: LocalDate) {
        tracker?.let { tracker ->
            trackerEntries?.let { trackerEntries: ArrayList<GetTrackerEntriesResponseData> ->
                if (NewTrackerHelper.hasMultipleEntries(trackerEntries, date)) {
                    layoutHideForMultipleDays?.setVisibility(View.GONE)
                    txtCountMultipleDays?.setVisibility(View.VISIBLE)
                } else {
                    layoutHideForMultipleDays?.setVisibility(View.VISIBLE)
                    txtCountMultipleDays?.setVisibility(View.GONE)
                }

                val entry =
                    NewTrackerHelper.getTrackerEntryByDate(trackerEntries, date)

                this.updateTrackerSource(entry)

                // An entry whose source fails canUserEdit locks the input and buttons. Having no
                // entry, or an editable one, unlocks them.
                if(entry != null){
                    if(!NewTrackerHelper.canUserEdit(entry.source)){
                        disableUserEdit()
                    }
                    else{
                        enableUserEdit()
                    }
                }
                else{
                    enableUserEdit()
                }

                // Defaults for a date with no usable entry: the field shows 0 and it counts as not
                // yet tracked.
                var didTrack = false
                var value = 0

                // Uses the first value of the entry. A missing, null or non-numeric value throws,
                // leaving value at 0 and treating the date as untracked. Example: values[0].value
                // "7" sets value and initialValue to 7, so submit reads update and starts
                // disabled.
                entry?.let { entry ->
                    showDidTrack(false)
                    try {
                        value = entry.values.get(0).value!!.toInt()
                        didTrack = true
                        initialValue = value
                    } catch (e: Exception) {
                        didTrack = false
                        initialValue = null
                    }
                }
                if (entry == null) {
                    hideDidTrack()
                    didTrack = false
                    initialValue = null
                }

                // The unit label comes from the first tracker field's plural unit, capitalized for
                // the current locale, and is left empty when that unit is null.
                if (!tracker.data!!.trackerFields.isNullOrEmpty()) {
                    var fieldUnits = ""
                    if (txtCountUnitLabel != null) {
                        fieldUnits =
                            tracker.data!!.trackerFields!![0].fieldUnitsPlural?.capitalize(Locale.current) ?: ""
                        txtCountUnitLabel?.setText(fieldUnits)
                    }
                }

                // displayValue's setText first fires the watcher and updateValue, and displayValue
                // then sets the button state itself. The final state is therefore the one
                // displayValue chooses. Example: with no entry, the value 0 leaves submit enabled
                // and labelled track.
                displayValue(value, didTrack)
                dialogDate = date
                dialogValue = value

            }
        }
    }

    /**
     * Locks editing and greys both step buttons with the disabled color.
     */
    private fun disableUserEdit(){
        btnSubmit?.setEnabled(false)
        disableButton()
        txtCount?.setEnabled(false)
        txtCount?.setClickable(false)
        txtCount?.setFocusable(false)
        btnIncrement.setEnabled(false)
        btnIncrement.getDrawable().setColorFilter(
            resources.getColor(R.color.tracker_button_disabled),
            PorterDuff.Mode.SRC_ATOP
        )
        btnDecrement.setEnabled(false)
        btnDecrement.getDrawable().setColorFilter(
            resources.getColor(R.color.tracker_button_disabled),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Restores editing and the brand tint on both step buttons. setFocusableInTouchMode is set
     * again because setFocusable(false) also clears focusability in touch mode.
     */
    private fun enableUserEdit(){
        btnSubmit?.setEnabled(true)
        enableButton()
        txtCount?.setEnabled(true)
        txtCount?.setClickable(true)
        txtCount?.setFocusable(true)
        txtCount?.setFocusableInTouchMode(true)
        btnIncrement.setEnabled(true)
        btnIncrement.getDrawable().setColorFilter(
            BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP
        )
        btnDecrement.setEnabled(true)
        btnDecrement.getDrawable().setColorFilter(
            BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * An existing value gets the update label and stays disabled until the count changes. A new
     * value gets the track label and starts enabled.
     */
    fun displayValue(value: Int, existingValue: Boolean) {
        txtCount?.setText(value.toString())
        if (existingValue) {
            btnSubmit?.setText(this.getResources().getText(R.string.general_update))
            disableButton()
        } else {
            btnSubmit?.setText(this.getResources().getText(R.string.general_track))
            enableButton()
        }
    }

    /**
     * Validates the value against the first tracker field's validations. A failure shows its
     * message and returns the failed result. With no tracker, data or fields, the value always
     * passes.
     */
    fun displayValidationResult(value: Int): ValidationResult {
        if(tracker != null && tracker!!.data != null){
            if(tracker!!.data!!.trackerFields != null){
                //use the first tracker field's validations
                if (tracker!!.data!!.trackerFields!!.isNotEmpty()) {
                    val valueString = value.toString()
                    val validationResult = ValidationHelper.validate(valueString,
                        tracker!!.data!!.trackerFields!![0].fieldValidations)
                    if (!validationResult.passed) {
                        showError(validationResult.errorMessage)
                        return validationResult
                    } else {
                        hideError()
                    }
                }
            }
        }
        hideError()
        return ValidationResult(true)
    }


    //show the error text and highlight the input box in red
    fun showError(errorMessage: String?) {
        // A single-space error puts the layout into its error styling with no visible error text
        // and no icon. The readable message comes from txtCountErrorMessage instead.
        txtTrackerCountLayout?.setError(" ")
        txtTrackerCountLayout?.setErrorIconDrawable(0)
        txtTrackerCountLayout?.setBoxBackgroundColorResource(R.color.error_fill_red)
        txtTrackerCountLayout?.setBoxStrokeColor(resources.getColor(R.color.error_red))
        txtCountErrorMessage?.setText(errorMessage)
        txtCountErrorMessage?.setVisibility(View.VISIBLE)
    }

    /**
     * Undoes showError, restoring the white box, the grey stroke and the hidden message view.
     */
    fun hideError() {
        txtTrackerCountLayout?.error = null
        txtTrackerCountLayout?.setBoxBackgroundColorResource(R.color.white)
        txtTrackerCountLayout?.setBoxStrokeColor(
            resources.getColor(R.color.homescreenGreyBottom)
        )

        txtCountErrorMessage?.setText("")
        txtCountErrorMessage?.setVisibility(View.GONE)
    }

    // this method is called when the increment button is clicked
    fun increment() {
        // Adds one to the parsed text. Empty or non-numeric text resets the count to 0 instead.
        try {
            btnSubmit?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            var numberValue = txtCount?.text.toString().toInt()
            numberValue++
            // Show the updated value in the TextView
            updateValue(numberValue)
        } catch (e: Exception) {
            updateValue(0)
        }
    }

    // this method is called when the decrement
    // button is clicked
    fun decrement() {
        // Subtracts one but never below zero. Example: 1 becomes 0, while 0 would become -1, so
        // the error shows and the text and button state stay as they were.
        try {
            btnSubmit?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // If count is less than 0 then
            // don't decrease the value
            var numberValue = txtCount?.text.toString().toInt()
            numberValue--
            if (numberValue >= 0) {
                // Show the updated value in the TextView
                updateValue(numberValue)
            } else {
                showError("Cannot enter negative number")
            }
        } catch (e: Exception) {
            // Empty or non-numeric text resets the count to 0, as in increment.
            updateValue(0)
        }
    }

    //when + - touched update the text in the box
    fun updateValue(value: Int) {
        // Validates first so the error display always matches the value being set, whatever
        // happens to the button below.
        val validationResult = displayValidationResult(value)
        // Writing only when the text differs keeps the text watcher from looping, since setText
        // calls onTextChanged and in turn updateValue.
        if (value.toString() != txtCount?.text.toString()) {
            txtCount?.setText(value.toString())
        }

        // With no prior entry, zero disables submit because there is nothing to track, and any
        // other value needs to pass validation. With a prior entry, the original value disables
        // submit. Example: initialValue 4 and a valid 5 enables it, and going back to 4 disables
        // it again.
        if (initialValue == null) {
            if (value == 0) {
                disableButton()
            } else {
                if (validationResult.passed) {
                    enableButton()
                } else {
                    disableButton()
                }
            }
        } else if (value == initialValue) {
            disableButton()
        } else {
            if (validationResult.passed) {
                enableButton()
            } else {
                disableButton()
            }
        }
    }

    /**
     * Submit is colored with the brand color and made clickable.
     */
    fun enableButton() {
        btnSubmit?.setBackgroundTintList(
            ColorStateList.valueOf(
                BrandHelper.getBrandColor()
            )
        )
        btnSubmit?.setEnabled(true)
    }

    /**
     * Submit is greyed with the disabled color and made unclickable.
     */
    fun disableButton() {
        btnSubmit?.setBackgroundTintList(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.tracker_button_disabled,
                )
            )
        )
        btnSubmit?.setEnabled(false)
    }

    fun buttonClicked() {
        // Submit is disabled first and nothing in this method enables it again. Only later calls
        // to updateValue or displayValue restore it.
        disableButton()
        PendoHelper.trackEvent(PendoEvent.Track_Button_Count_Quick_Track_Modal)
        btnSubmit?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        // Nothing is sent without a loaded tracker or with an empty field.
        tracker?.let { tracker ->
            if (txtCount?.text.toString().length == 0) {
                return
            }
            try {
                // throws when the text isn't a number
                txtCount?.text.toString().toInt()
                // The count is submitted as its text, after the line above has confirmed it parses
                // as an Int.
                var value = txtCount?.text.toString()

                // The tracked state is shown before the submission request is made.
                this@CountQuickTrackBottomSheetDialog.showDidTrack(true)
                //submiting to the server our new data
                trackerEntries?.let{ trackerEntries ->
                    val entryAtDate = NewTrackerHelper.getTrackerEntryByDate(trackerEntries, this@CountQuickTrackBottomSheetDialog.dialogDate)
                    // With no entry at dialogDate a new counter entry is created. Otherwise the
                    // existing entry is converted for update, and nothing is sent if that
                    // conversion returns null.
                    if(entryAtDate == null) {
                        viewModel.submitNewCounterEntry(
                            value,
                            tracker,
                            this@CountQuickTrackBottomSheetDialog.dialogDate,
                            program!!.id
                        )
                    }
                    else{
                        val updateTrackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(tracker, trackerEntries, this@CountQuickTrackBottomSheetDialog.dialogDate, null)
                        updateTrackerEntry?.let{ updateTrackerEntry ->
                            viewModel.updateExistingCountEntry(value, updateTrackerEntry, this@CountQuickTrackBottomSheetDialog.dialogDate, tracker, program!!.id)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * This dialog always reports bookmarks as enabled.
     */
    override fun bookmarksEnabled(): Boolean {
        return true

    }
}
