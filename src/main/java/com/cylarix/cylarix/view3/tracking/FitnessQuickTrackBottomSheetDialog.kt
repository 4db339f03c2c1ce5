/*
 * Runs a bottom-sheet form that logs or edits one fitness entry (intensity, duration, calories,
 * distance, steps) for a single date. onViewCreated reads the tracker id, observes the view
 * model's LiveData, and requests the tracker and units. Once both the tracker and its entries have
 * arrived, in either order, initTracker builds the fields and displayValueForDate fills them.
 * Field edits arrive as EventBus events: they either rerun validation, which enables or disables
 * submit, or run calculateFields, which derives missing values from duration or distance through
 * asynchronous view-model conversions before buttonClicked creates or updates the entry. The
 * dirty, calculated and submit flags are shared between those callbacks, and disableValidation
 * silences validation while code writes field text.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.EntryValue
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.network2.TrackerSubmission
import com.cylarix.cylarix.view1.FontHelper
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailBaseDialogV3
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.KeyboardHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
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

/**
 * Fitness form built on the multi-field quick-track base dialog; it also acts as the item-selected
 * listener for the intensity spinner.
 */
class FitnessQuickTrackBottomSheetDialog : BaseMultiFieldQuickTrackBottomSheetDialog(), AdapterView.OnItemSelectedListener {
    /**
     * Filled by initIntensity from the tracker. The display lookups below read it, so they throw
     * UninitializedPropertyAccessException if called before initTracker.
     */
    lateinit var intensities: ArrayList<Intensity>
    /**
     * True until initTracker first runs; it makes sure initialization happens only once, on the
     * first moment both tracker and entries are present.
     */
    var initialLoad: Boolean = true
    /**
     * Spinner labels in the same order as intensities, so a spinner position indexes both lists.
     * Set only when there are at least two intensities.
     */
    var options: List<String>? = null
    /**
     * While true, onSomethingChanged does nothing; it is raised around programmatic field fills so
     * validation runs once afterwards instead of on every write.
     */
    var disableValidation: Boolean = false
    private var trackerId: String? = null

    /**
     * A dirty field holds a value that automatic derivation must not overwrite. The derive
     * routines check these flags before writing and set them after writing; resetFlags clears them
     * when the date changes.
     */
    var distanceIsDirty: Boolean = false
    var durationIsDirty: Boolean = false
    var stepsIsDirty: Boolean = false
    var caloriesIsDirty: Boolean = false
    /**
     * Each asynchronous derivation sets one of these; a pending submit fires only once both are
     * true.
     */
    var distanceCalculated: Boolean = false
    var caloriesCalculated: Boolean = false

    /**
     * hasSubmittedEntry stops the two derivation callbacks from both calling buttonClicked;
     * submitClicked records a press of submit that is waiting on derivation and is cleared by
     * buttonClicked.
     */
    var hasSubmittedEntry: Boolean = false
    var submitClicked: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the attached context in the base class's backupContext field.
        backupContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; view lookups happen in setupViews, which onViewCreated calls.
        return inflater.inflate(R.layout.view3_dialog_quick_track_fitness, container, false)
    }

    /**
     * Adds the bookmark views and composeDialog to the base lookups; onViewCreated force-unwraps
     * the four bookmark images, so the layout must contain them.
     */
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
        // Views must be bound before any of the setup below touches them.
        setupViews(view)
        // Any exception here skips the rest of setup, including the EventBus registration, and is
        // only logged as an Error event.
        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Info,
                    LocalDateTime.now(), "FitnessQuickTrackBottomSheetDialog.onViewCreated.start:", ""))

            // A tracker id in the fragment arguments takes precedence over one restored from saved
            // state.
            if (arguments?.containsKey(EXTRA_SAVED_TRACKER_ID) == true) {
                trackerId = requireArguments().getString(EXTRA_SAVED_TRACKER_ID)
            } else savedInstanceState?.let {
                if(savedInstanceState.containsKey(EXTRA_SAVED_TRACKER_ID))
                    trackerId = savedInstanceState.getString(EXTRA_SAVED_TRACKER_ID)
            }

            txtTrackerDurationLayout?.defaultFocusHighlightEnabled = false
            txtTrackerCaloriesLayout?.defaultFocusHighlightEnabled = false
            txtTrackerDistanceStepsLayout?.defaultFocusHighlightEnabled = false
            txtTrackerStepsLayout?.defaultFocusHighlightEnabled = false

            // Hands the root view and the form layout to KeyboardHelper.
            KeyboardHelper.setupKeyboardListener(view, layoutFitnessQuickTrack)

            // The stub sets the icon and the swap control, the units set the distance label, and
            // server responses write the saved values back into the fields.
            viewModel.trackerStub.observe(this, {
                onTrackerStubLoaded(it)
            })

            viewModel.distanceUnits.observe(this, {
                onDistanceUnitsLoaded(it)
            })

            viewModel.lastServerResponse.observe(this, {
                onNewServerResponse(it)
            })

            txtTrackerIntensity?.setOnClickListener {
                intensitySpinner?.performClick()
            }

            // The button is disabled first so repeated taps cannot queue a second submit;
            // calculateFields then either submits at once or leaves submitClicked for the
            // derivation callbacks to act on.
            btnSubmit?.setOnClickListener {
                disableButton()
                submitClicked = true
                calculateFields()
            }

            // Submit starts disabled until onSomethingChanged finds valid, changed values.
            disableButton()

            // An explicit tracker id wins; otherwise a program with exactly one tracker uses that
            // one, and a program with several trackers and no id loads none here.
            if (trackerId != null) {
                viewModel.getTracker(trackerId!!)
            }
            else if (program?.trackerIds?.isNullOrEmpty() == false && program?.trackerIds?.size == 1) {
                //get relevant tracker
                viewModel.getTracker(program?.trackerIds!![0])
            }

            // The result arrives through the distanceUnits observer registered above.
            viewModel.getUnits()

            // Registration comes before the post. This dialog's onMessageEvent has no branch for
            // DismissMultiFitnessQuickTrackDialog, so its own post does nothing here.
            EventBus.getDefault().register(this)
            EventBus.getDefault().post(BasicEvent(EventType.DismissMultiFitnessQuickTrackDialog))

            // The force-unwraps rely on setupViews having found all four bookmark views; a missing
            // one lands in the catch below.
            setupBookmark(imgBookmarkBackgroundShadow!!, imgBookmarkBackground!!, imgBookmarkTarget!!, imgBookmark!!)
            pullup()
        }
        catch(e: Exception) {
            // On failure the dialog stays open but only partly initialized.
            LoggingHelper.addEvent(Event(LoggingEventType.Error,
                    LocalDateTime.now(), "FitnessQuickTrackBottomSheetDialog.onViewCreated.Error:", e.message))

        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs once, when both tracker and entries are known. It builds every field from the tracker's
     * field definitions, decides which of the distance and steps inputs to show, and then fills
     * the form for dialogDate.
     */
    fun initTracker() {
        initialLoad = false

        // Names longer than 16 characters are cut to their first 16 and given "...", so a
        // 20-character name shows as 16 characters plus the ellipsis.
        txtTrackerName?.text =
                if (tracker?.data?.trackerName?.length!! > 16) tracker?.data?.trackerName?.substring(0, 16).plus("...") else tracker?.data?.trackerName

        initIntensity()
        initDuration()
        initCalories()
        val hadDistance = initDistance()
        val hadSteps = initSteps(hadDistance)

        // Neither field: the combined distance/steps row is hidden and disabled. Both fields:
        // everything stays visible. Exactly one field: stepsLayout is hidden and txtTrackerSteps
        // disabled in either case.
        if(hadDistance == false && hadSteps == false) {
            distanceStepsLayout?.visibility = View.GONE
            txtTrackerDistanceSteps?.isEnabled = false
            txtTrackerDistanceSteps?.isFocusable = false
        }
        else if(hadDistance && hadSteps) {
         //OK
        }
        else {
            stepsLayout?.visibility = View.GONE
            txtTrackerSteps?.isEnabled = false
            txtTrackerSteps?.isFocusable = false
        }

        displayValueForDate(dialogDate)
    }

    /**
     * Whichever of tracker or entries arrives second triggers initTracker; later deliveries only
     * replace the stored value.
     */
    override fun onTrackerLoaded(trackerInfo: Tracker) {
        tracker = trackerInfo
        if(initialLoad && trackerEntries != null) initTracker()
    }

    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
        trackerEntries = listOfTrackerEntries
        if(initialLoad && tracker != null) initTracker()
    }


    /**
     * The swap control is shown and wired only when the program has more than one tracker; both
     * the swap button and the icon then post OpenMultiFromFitness with this program.
     */
    fun onTrackerStubLoaded(trackerStub: TrackerStub) {
        FontHelper.setText(trackerStub.displayIcon, trackerStub.imageCode, txtTrackerIcon)

        // Elvis binds tighter than the comparison, so a null size counts as 0 and the check fails.
        if(program?.trackerIds?.isNullOrEmpty() == false && program?.trackerIds?.size ?: 0 > 1) {
            imgFitnessSwapButton?.setOnClickListener {
                EventBus.getDefault().post(BottomNavActivity.OpenMultiFromFitness(program!!))
            }
            fitnessIconLayout?.setOnClickListener {
                EventBus.getDefault().post(BottomNavActivity.OpenMultiFromFitness(program!!))
            }

            imgFitnessSwapButton?.visibility = View.VISIBLE
        }
    }


    /**
     * Only the exact string "Kilometers" gives "km"; any other value, including an unexpected one,
     * shows "mi".
     */
    fun onDistanceUnitsLoaded(distanceUnit: String) {
        if(distanceUnit == "Kilometers") {
            txtDistanceStepsUnit?.text = "km"
        }
        else {
            txtDistanceStepsUnit?.text = "mi"
        }
    }

    /**
     * Does nothing until both tracker and entries are loaded. Otherwise it switches between the
     * editable rows and the multiple-entries message, resets errors and flags, fills the fields
     * from the entry for the date or from defaults, and finishes with one validation pass.
     */
    override fun displayValueForDate(date: LocalDate) {
        if (tracker != null && trackerEntries != null) {
            // With more than one entry on the date, the editing rows and the submit button are
            // hidden and only the multiple-entries message shows.
            if(NewTrackerHelper.hasMultipleEntries(trackerEntries!!, date)) {
                intenstityLayout?.visibility = View.GONE
                durationCaloriesLayout?.visibility = View.GONE
                distanceAndStepsRowLayout?.visibility = View.GONE

                txtFitnessMultipleDays?.visibility = View.VISIBLE
                btnSubmit?.visibility = View.GONE
            }
            else {
                intenstityLayout?.visibility = View.VISIBLE
                durationCaloriesLayout?.visibility = View.VISIBLE
                distanceAndStepsRowLayout?.visibility = View.VISIBLE

                txtFitnessMultipleDays?.visibility = View.GONE
                btnSubmit?.visibility = View.VISIBLE
            }

            clearAllErrors()
            // Also asks the view model to reset its fitness LiveData, so derivation flags and
            // results from the previous date do not carry over.
            resetFlags()

            disableValidation = true

            val tagList = arrayListOf("Intensity", "Duration", "Calories", "Distance", "Steps")

            //get the existing tracker entry for this date
            val trackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(
                tracker!!, this.trackerEntries!!, date, null)
            updateTrackerSource(NewTrackerHelper.getTrackerEntryByDate(this.trackerEntries!!, date))

            // An entry from a source the user cannot edit locks every input; a date with no entry
            // stays editable.
            if(trackerEntry != null && !NewTrackerHelper.canUserEdit(trackerEntry.source)) {
                disableUserEdit()
            }
            else {
                enableUserEdit()
            }

            // Stored values are looked up by field name in entryValues; with no entry, the form
            // shows the first intensity and blank numeric fields, and the tracked indicator is
            // hidden.
            if (trackerEntry != null) {
                showDidTrack(false)

                displayIntensity(trackerEntry.entryValues?.get("Intensity"))
                displayDuration(trackerEntry.entryValues?.get("Duration"))
                displayCalories(trackerEntry.entryValues?.get("Calories"))
                displayDistance(trackerEntry.entryValues?.get("Distance"))
                displaySteps(trackerEntry.entryValues?.get("Steps"))
            }
            else {
                displayDefaultIntensity()

                clearDuration()
                clearCalories()
                clearDistance()
                clearSteps()

                hideDidTrack()
            }

            // dialogDate is updated only after the fill; onSomethingChanged and buttonClicked read
            // it to find the entry being edited.
            dialogDate = date

            disableValidation = false

            // One validation with validation re-enabled sets the button state for the loaded
            // values, which also corrects the enableButton call in enableUserEdit.
            onSomethingChanged()
        }
    }

    /**
     * Delivered on the main thread, so the handlers may touch views. The focus events fire on both
     * gaining and losing focus, and each runs calculateFields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        try {
            when (basicEvent.eventType) {
                EventType.FitnessFieldUpdated -> onSomethingChanged()
                EventType.FitnessFieldDurationFocusChange -> calculateFields()
                EventType.FitnessFieldDistanceFocusChange -> calculateFields()
                EventType.DismissFitnessQuickTrackDialog -> dismiss()
                else -> {}
            }
        }
        catch (e: java.lang.Exception) {
            Timber.d("Exception in FitnessQuickTrackBottomSheetDialog.onMessageEvent: ${e.message}")
        }
    }

    /**
     * Submit is enabled only when all four fields validate, at least one of them differs from its
     * server value, and any existing entry is user-editable. For example, if all four match the
     * server, the button is disabled. If tracker or entries are still null, the button is left as
     * it is.
     */
    fun onSomethingChanged() {
        if (!disableValidation) {
            try {
                val durationValidationResult = validateDuration()
                val caloriesValidationResult = validateCalories()
                val distanceValidationResult = validateDistance()
                val stepsValidationResult = validateSteps()

                if(durationValidationResult.passedValidation == false
                        || distanceValidationResult.passedValidation == false
                        || caloriesValidationResult.passedValidation == false
                        || stepsValidationResult.passedValidation == false
                ) {
                    disableButton()
                    return
                }

                if(durationValidationResult.matchesServerValue
                        && distanceValidationResult.matchesServerValue
                        && caloriesValidationResult.matchesServerValue
                        && stepsValidationResult.matchesServerValue) {
                    disableButton()
                    return
                }

                if(tracker != null && trackerEntries != null) {
                    val existingTrackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(
                            tracker!!, this.trackerEntries!!, dialogDate, null)

                    // A locked entry returns without touching the button, which disableUserEdit
                    // has already disabled.
                    if (existingTrackerEntry != null && NewTrackerHelper.canUserEdit(existingTrackerEntry.source) == false) {
                        return
                    } else {
                        enableButton()
                    }
                }
            }
            catch(e: Exception) {
                Timber.d(e.message)
            }
        }
    }

    /**
     * Derives steps, duration and calories from distance. Distance converts to miles
     * asynchronously; steps = miles * 2000; if intensities carry MPH, minutes = 60 * miles / mph;
     * then weight is fetched and calories = MET * (lbs / 2.2) * minutes / 60. Example: 3 miles at
     * 6 mph, MET 8, 176 lb gives 6000 steps, 30 minutes and 8 * 80 * 0.5 = 320 calories.
     */
    private fun onDistanceChangeLoseFocus() {
        try {
            if (distanceField.textInputEditText?.text.toString().isNotEmpty()) {
                distanceIsDirty = true
            }

            //get the met value for the current intensity
            val intensityTrackerField = tracker?.data?.trackerFields?.firstOrNull { it.fieldName == "Intensity" }
            // MET comes from the currently shown intensity label; if the field or the label is not
            // found it is 0, and the calories result becomes 0.
            val metValue = intensityTrackerField?.getMETFromDisplay(txtTrackerIntensity.text.toString())?.toFloat() ?: 0f

            //Convert Distance to Miles
            viewModel.getDistanceInMiles(distanceField.textInputEditText?.text.toString())
            // The observer removes itself on the first non-null value so later emissions do not
            // rerun the derivation.
            viewModel.distanceInMiles.observe(this, { distanceInMiles ->
                if (distanceInMiles != null) {
                    viewModel.distanceInMiles.removeObservers(this)

                    //steps = distance in miles * 2000, truncated
                    val stepsCalc = (distanceInMiles * 2000).toInt()
                    // Steps are written only if not already dirty, and are then marked dirty so a
                    // later derivation will not overwrite them.
                    if (!stepsIsDirty) {
                        stepsIsDirty = true
                        stepsField.textInputEditText?.setText(stepsCalc.toString())
                    }

                    //get difficulty to duration
                    if (!intensityTrackerField?.fieldOptions.isNullOrEmpty() && intensityTrackerField?.fieldOptions?.get(0)?.MPH != null && intensityTrackerField.fieldOptions!![0].MPH!! > 0) {
                        val mphValueForCurrentIntensity = intensityTrackerField.getMPHFromDisplay(txtTrackerIntensity.text.toString())?.toFloat()
                        if (mphValueForCurrentIntensity != null) {
                            val durationCalc = 60 * (distanceInMiles / mphValueForCurrentIntensity) //duration in minutes

                            // Duration is written only when it is not dirty, but durationIsDirty
                            // is not set here.
                            if (!durationIsDirty) {
                                durationField.textInputEditText?.setText(TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(durationCalc.toString()))
                            }

                            viewModel.getWeightInPounds(metValue, durationCalc)
                            viewModel.weightInPounds.observe(this, { weightInPounds ->
                                if (weightInPounds != null) {
                                    viewModel.weightInPounds.removeObservers(this)

                                    //calories = (LBS to KGs (from MET formula)) * MET * Duration / 60
                                    val caloriesCalc = (metValue * ((weightInPounds) / 2.2) * (durationCalc / 60)).toInt()
                                    if (!caloriesIsDirty) {
                                        caloriesIsDirty = true
                                        caloriesField.textInputEditText?.setText(caloriesCalc.toString())

                                        // Both flags are set together because this path has no
                                        // separate distance step; if submit was pressed and
                                        // nothing has been sent yet, the entry is submitted now.
                                        caloriesCalculated = true
                                        distanceCalculated = true
                                        if(hasSubmittedEntry == false && distanceCalculated && submitClicked) {
                                            hasSubmittedEntry = true
                                            buttonClicked()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            })
        }
        catch(e: Exception) {
            Timber.d("Error setting values onDistanceChangeLoseFocus: ${e.message}")
        }
    }

    /**
     * Derives distance, steps and calories from duration. Minutes are normalized by
     * getSingleDigitFloat; distance = minutes / 60 * mph and steps = 2000 * distance; calories =
     * MET * (lbs / 2.2) * minutes / 60. Example: 45 minutes at 4 mph gives 3.0 miles and 6000
     * steps; MET 5 at 154 lb gives 5 * 70 * 0.75 = 262.5, truncated to 262.
     */
    private fun onDurationChangeLoseFocus() {
        try {
            val durationText = durationField.textInputEditText?.text.toString()
            val intensityText = txtTrackerIntensity.text.toString()
            if (durationText.isNotEmpty()) {
                durationIsDirty = true
            }

            val intensityField = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Intensity" }

            val metValue = intensityField?.getMETFromDisplay(intensityText)?.toFloat() ?: 0f

            val singleDigitDurationText = TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(durationText)
            // If the normalized text is not a number, toFloat throws and the catch at the end
            // stops all derivation from this call.
            val singleDigitFloat = singleDigitDurationText.toFloat()

            if (!intensityField?.fieldOptions.isNullOrEmpty() && intensityField?.fieldOptions?.get(0)?.MPH != null && intensityField.fieldOptions!![0].MPH!! > 0) {
                // An intensity label with no matching MPH falls back to 0, which gives a distance
                // of 0 and 0 steps.
                val mphValueForCurrentIntensity = intensityField.getMPHFromDisplay(intensityText)?.toFloat() ?: 0f

                val correctedDistance = (singleDigitFloat / 60.0).toFloat() * mphValueForCurrentIntensity
                val stepsValueNeedsToBe = (2000 * correctedDistance).toInt()

                if (!stepsIsDirty) {
                    stepsIsDirty = true
                    stepsField.textInputEditText?.setText(stepsValueNeedsToBe.toString())
                }

                // The view model turns correctedDistance into the value shown in the distance
                // field; that value is written only when distance is not dirty.
                viewModel.getDistanceForDuration(correctedDistance)
                viewModel.distanceForDuration.observe(this, { distance ->
                    if (distance != null) {
                        viewModel.distanceForDuration.removeObservers(this)

                        if (!distanceIsDirty) {
                            distanceIsDirty = true
                            distanceField.textInputEditText?.setText(TrackerEntryDetailBaseDialogV3.getSingleDigitFloat(distance.toString()))
                        }

                        distanceCalculated = true
                        // The entry is submitted only when calories are also done, so whichever
                        // asynchronous result lands last does the submit.
                        if (hasSubmittedEntry == false && caloriesCalculated && submitClicked) {
                            hasSubmittedEntry = true
                            buttonClicked()
                        }
                    }
                })
            } else {
                // Without MPH there is nothing to derive for distance, so it counts as done and
                // the calories callback alone can submit.
                distanceCalculated = true
            }

            // The calories derivation runs whether or not MPH data exists.
            viewModel.getWeightInPounds(metValue, singleDigitFloat)
            viewModel.weightInPounds.observe(this, { weightInPounds ->
                if (weightInPounds != null) {
                    viewModel.weightInPounds.removeObservers(this)

                    val caloriesValueForFitness = (metValue * ((weightInPounds) / 2.2) * ((singleDigitFloat) / 60)).toInt()
                    if (!caloriesIsDirty) {
                        caloriesIsDirty = true
                        caloriesField.textInputEditText?.setText(caloriesValueForFitness.toString())

                        caloriesCalculated = true
                        if (hasSubmittedEntry == false && distanceCalculated && submitClicked) {
                            hasSubmittedEntry = true
                            buttonClicked()
                        }
                    }
                }
            })
        }
        catch(e: java.lang.Exception) {
            Timber.d("Error setting values onDurationChangeLoseFocus: ${e.message}")
        }
    }

    /**
     * Locks every input and the submit button for entries the user may not change.
     */
    private fun disableUserEdit() {
        intensitySpinner?.isEnabled = false
        intensitySpinner?.isFocusable = false
        txtTrackerIntensity?.isEnabled = false

        txtTrackerDuration?.isEnabled = false
        txtTrackerDuration?.isFocusable = false

        txtTrackerCalories?.isEnabled = false
        txtTrackerCalories?.isFocusable = false

        txtTrackerDistanceSteps?.isEnabled = false
        txtTrackerDistanceSteps?.isFocusable = false

        txtTrackerSteps?.isEnabled = false
        txtTrackerSteps?.isFocusable = false

        btnSubmit?.isEnabled = false
        disableButton()
    }

    /**
     * Reverses disableUserEdit and also restores touch-mode focus on the text inputs, which plain
     * focusability does not.
     */
    private fun enableUserEdit() {
        intensitySpinner?.isEnabled = true
        intensitySpinner?.isFocusable = true
        txtTrackerIntensity?.isEnabled = true

        txtTrackerDuration?.isEnabled = true
        txtTrackerDuration?.isFocusable = true
        txtTrackerDuration?.isFocusableInTouchMode = true

        txtTrackerCalories?.isEnabled = true
        txtTrackerCalories?.isFocusable = true
        txtTrackerCalories?.isFocusableInTouchMode = true

        txtTrackerDistanceSteps?.isEnabled = true
        txtTrackerDistanceSteps?.isFocusable = true
        txtTrackerDistanceSteps?.isFocusableInTouchMode = true

        txtTrackerSteps?.isEnabled = true
        txtTrackerSteps?.isFocusable = true
        txtTrackerSteps?.isFocusableInTouchMode = true

        btnSubmit?.isEnabled = true
        enableButton()
    }

    // When only duration or only distance is entered, the other fields are derived from it;
    // otherwise a pending submit goes through directly.
    private fun calculateFields() {
        // metTracker is true only when the tracker defines a Distance field; it gates the
        // distance-only derivation below.
        val caloriesTrackerField = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Distance" }
        val metTracker = if(caloriesTrackerField != null) true else false

        val durationIsEmpty = durationField?.textInputEditText?.text.isNullOrEmpty()
        val caloriesIsEmpty = caloriesField?.textInputEditText?.text.isNullOrEmpty()
        val stepsIsEmpty = stepsField?.textInputEditText?.text.isNullOrEmpty()
        val distanceIsEmpty = distanceField?.textInputEditText?.text.isNullOrEmpty()

        // Example: only duration "30" filled gives onlyDurationIsFilled; duration plus calories,
        // or all four empty, gives neither flag, and a pending submit goes straight through.
        val onlyDurationIsFilled = durationIsEmpty == false && caloriesIsEmpty && stepsIsEmpty && distanceIsEmpty
        val onlyDistanceIsFilled = distanceIsEmpty == false && caloriesIsEmpty && stepsIsEmpty && durationIsEmpty

        if(onlyDurationIsFilled == false && onlyDistanceIsFilled == false) {
            // Focus events also call this method; without a submit press nothing is sent, and only
            // the derivation runs.
            if(submitClicked) {
                buttonClicked()
            }
        }
        else {
            if (onlyDurationIsFilled) {
                onDurationChangeLoseFocus()
            }

            if(metTracker) {
                if (onlyDistanceIsFilled) {
                    onDistanceChangeLoseFocus()
                }
            }
        }
    }

    /**
     * Builds (fieldName, (display, value)) pairs for each field the tracker defines, in the order
     * Intensity, Duration, Calories, Distance, Steps, and then creates a new entry or updates the
     * one already stored for dialogDate.
     */
    fun buttonClicked() {
        disableButton()
        // Clearing submitClicked keeps later derivation callbacks from submitting again.
        submitClicked = false

        PendoHelper.trackEvent(PendoEvent.Track_Button_Fitness_Quick_Track_Modal)

        // The tracked state is shown before the server answers.
        showDidTrack(true)

        btnSubmit?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        if(tracker != null) {
            try {
                val trackerEntryFieldAndValues = ArrayList<Pair<String, Pair<String?, String?>>>()

                var intensityTrackerField = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Intensity" }

                if(intensityTrackerField != null) {
                    // Intensity is sent as the option's name and value; the numeric fields send
                    // their text twice, and an empty field sends null.
                    val intensityValue = getCurrentIntensity()
                    val intensityDisplay = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Intensity" }
                            ?.fieldOptions?.firstOrNull { it.optionValue == intensityValue }?.optionName

                    trackerEntryFieldAndValues.add(Pair("Intensity", Pair(intensityDisplay, intensityValue)))
                }

                val durationTrackerField = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Duration" }
                if(durationTrackerField != null) {
                    trackerEntryFieldAndValues.add(Pair("Duration", Pair(getCurrentDuration(), getCurrentDuration())))
                }

                val caloriesTrackerField = tracker?.data?.trackerFields?.firstOrNull{ it.fieldName == "Calories" }
                if(caloriesTrackerField != null) {
                    trackerEntryFieldAndValues.add(Pair("Calories", Pair(getCurrentCalories(), getCurrentCalories())))
                }

                val distanceTrackerField = tracker?.data?.trackerFields?.firstOrNull { it.fieldName == "Distance" }
                if(distanceTrackerField != null) {
                    trackerEntryFieldAndValues.add(Pair("Distance", Pair(getCurrentDistance(), getCurrentDistance())))
                }

                val stepsTrackerField = tracker?.data?.trackerFields?.firstOrNull { it.fieldName == "Steps" }
                if(stepsTrackerField != null) {
                    trackerEntryFieldAndValues.add(Pair("Steps", Pair(getCurrentSteps(), getCurrentSteps())))
                }

                // The entry for dialogDate decides between creating and updating; program must be
                // set, since its id is force-unwrapped in both calls.
                val existingTrackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(
                        tracker!!, this.trackerEntries!!, this.dialogDate, null)

                if((existingTrackerEntry == null)) {
                    viewModel.submitNewFitnessEntry(trackerEntryFieldAndValues as ArrayList<Pair<String, Pair<String, String>>>, tracker!!, this.dialogDate, program!!.id)
                }
                else {
                    viewModel.updateExistingFitnessEntry(
                            trackerEntryFieldAndValues as ArrayList<Pair<String, Pair<String, String>>>,
                            existingTrackerEntry,
                            this.dialogDate,
                            tracker!!,
                            program!!.id)
                }
            }
            catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Clears the error state on the four numeric fields.
     */
    fun clearAllErrors() {
        clearError(durationField)
        clearError(caloriesField)
        clearError(distanceField)
        clearError(stepsField)
    }

    /**
     * Returns every derivation and submit flag to its starting state for a fresh date.
     */
    fun resetFlags() {
        distanceIsDirty = false
        durationIsDirty = false
        stepsIsDirty = false
        caloriesIsDirty = false

        distanceCalculated = false
        caloriesCalculated = false

        hasSubmittedEntry = false
        submitClicked = false

        viewModel.resetFitnessLiveData()
    }

    /**
     * With fewer than two intensities the intensity row is hidden and disabled; otherwise the
     * spinner gets the display labels and starts at position 0 with this dialog as its listener.
     */
    private fun initIntensity() {
        //get the list of intensity values
        intensities = TrackerHelper.getIntensity(tracker!!)
        if (intensities.size < 2) {
            intenstityLayout.visibility = View.GONE

            txtTrackerIntensity.setEnabled(false)
            txtTrackerIntensity.setFocusable(false)
        } else {
            options = intensities.map { it.display }

            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, options!!)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            intensitySpinner?.adapter = adapter
            intensitySpinner?.setSelected(false)
            intensitySpinner?.setSelection(0, true)
            intensitySpinner?.onItemSelectedListener = this
        }
    }

    /**
     * Shows the first intensity, the one a date with no entry starts from.
     */
    fun displayDefaultIntensity() {
        txtTrackerIntensity?.setText(intensities.get(0).display)
    }

    /**
     * A tracker without an Intensity field shows the first intensity. A null entry value leaves
     * the current text, and a stored value with no match shows an empty string.
     */
    fun displayIntensity(entryValue: EntryValue?) {
        val intensityTrackerField = tracker!!.data!!.trackerFields!!.firstOrNull { it.fieldName == "Intensity" }

        if (intensityTrackerField == null) {
            txtTrackerIntensity?.setText(intensities.get(0).display)
            return
        }

        if (entryValue != null) {
            val intensityValue = getIntensityValueFromValue(entryValue.value ?: "")
            txtTrackerIntensity?.setText(intensityValue)
        }
    }

    /**
     * txtTrackerIntensity is the visible label, and tapping it opens the spinner, so a selection
     * hides the spinner and copies the chosen label into it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        intensitySpinner?.visibility = View.INVISIBLE
        val selectedIntensityDisplay = options!!.get(position)
        txtTrackerIntensity?.setText(selectedIntensityDisplay)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Maps the shown label back to its stored value; returns an empty string when no intensity
     * matches.
     */
    fun getCurrentIntensity(): String {
        return getIntensityValueFromName(txtTrackerIntensity?.text.toString())
    }

    /**
     * Linear search in list order; with duplicate labels, the first one wins.
     */
    fun getIntensityValueFromName(intensityDisplay: String): String {
        intensities.forEach { intensity ->
            if (intensity.display == intensityDisplay) {
                return intensity.value
            }
        }

        return ""
    }

    /**
     * Inverse of getIntensityValueFromName: stored value to label, with an empty string when
     * nothing matches.
     */
    fun getIntensityValueFromValue(intensityValue: String): String {
        intensities.forEach { intensity ->
            if (intensity.value == intensityValue) {
                return intensity.display
            }
        }

        return ""
    }

    /**
     * Assigned in initDuration; validateDuration and the other accessors throw if called before
     * initTracker.
     */
    lateinit var durationField: DoubleTextFieldData

    fun initDuration() {
        val durationTrackerField = tracker!!.data!!.trackerFields!!.firstOrNull { it.fieldName == "Duration" }

        //Add listener
        txtTrackerDuration.setFocusable(true)
        txtTrackerDuration.setFocusableInTouchMode(true)
        // The listener fires on both focus gain and loss, and posts an event so the work runs
        // through onMessageEvent.
        txtTrackerDuration.setOnFocusChangeListener { view, focused ->
            EventBus.getDefault().post(BasicEvent(EventType.FitnessFieldDurationFocusChange))
        }

        durationField = DoubleTextFieldData(
            durationTrackerField,
            txtDurationName,
            txtTrackerDurationLayout,
            txtTrackerDuration,
            false,
            null
        )

        initDoubleField(durationField)
    }

    fun displayDuration(entryValue: EntryValue?) : DisplayResult {
        return displayDoubleValue(entryValue, durationField)
    }

    fun validateDuration() : DisplayResult {
        return validateCurrentValue(durationField.textInputEditText?.text.toString(), durationField)
    }

    fun clearDuration() {
        clearDoubleValue(durationField)
    }

    /**
     * An empty field returns null, so submission sends null rather than an empty string.
     */
    fun getCurrentDuration() : String? {
        val text = durationField.textInputEditText?.text.toString()
        return if(text.isNotEmpty()) text else null
    }


    lateinit var caloriesField: DoubleTextFieldData

    fun initCalories() {
        val caloriesTrackerField = tracker!!.data!!.trackerFields!!.firstOrNull { it.fieldName == "Calories" }

        caloriesField = DoubleTextFieldData(
            caloriesTrackerField,
            txtCaloriesName,
            txtTrackerCaloriesLayout,
            txtTrackerCalories,
            false,
            null
        )

        initDoubleField(caloriesField)
    }

    fun displayCalories(entryValue: EntryValue?): DisplayResult {
       return displayDoubleValue(entryValue, caloriesField)
    }

    fun validateCalories() : DisplayResult {
        return validateCurrentValue(caloriesField.textInputEditText?.text.toString(), caloriesField)
    }

    fun clearCalories() {
        clearDoubleValue(caloriesField)
    }

    fun getCurrentCalories() : String? {
        val text = caloriesField.textInputEditText?.text.toString()
        return if(text.isNotEmpty()) text else null
    }

    lateinit var distanceField: DoubleTextFieldData

    /**
     * Without a Distance field, a DoubleTextFieldData built from null is assigned so the lateinit
     * property is initialized, and false tells initTracker to adjust the layout.
     */
    fun initDistance(): Boolean {
        val distanceTrackerField = tracker!!.data!!.trackerFields!!.firstOrNull { it.fieldName == "Distance" }

        if (distanceTrackerField == null) {
            distanceField = DoubleTextFieldData(null)
            return false
        }

        txtTrackerDistanceSteps.setFocusable(true)
        txtTrackerDistanceSteps.setFocusableInTouchMode(true)
        txtTrackerDistanceSteps.setOnFocusChangeListener { view, focused ->
            EventBus.getDefault().post(BasicEvent(EventType.FitnessFieldDistanceFocusChange))
        }

        distanceField = DoubleTextFieldData(
            distanceTrackerField,
            txtDistanceName,
            txtTrackerDistanceStepsLayout,
            txtTrackerDistanceSteps,
            false,
            null
        )

        initDoubleField(distanceField)

        return true
    }

    fun displayDistance(entryValue: EntryValue?): DisplayResult {
        return displayDoubleValue(entryValue, distanceField)
    }

    fun validateDistance() : DisplayResult {
        return validateCurrentValue(distanceField.textInputEditText?.text.toString(), distanceField)
    }

    fun clearDistance() {
        clearDoubleValue(distanceField)
    }

    /**
     * Returns null when the field has no edit text or the text is empty.
     */
    fun getCurrentDistance() : String? {
        if (distanceField.textInputEditText == null) {
            return null
        }

        val text = distanceField.textInputEditText?.text.toString()
        return if(text.isNotEmpty()) text else null
    }

    lateinit var stepsField: DoubleTextFieldData

    /**
     * When steps are present, the field is built from the tracker definition; when absent, a
     * null-based placeholder is assigned and the steps input is hidden and disabled.
     */
    fun initSteps(hadDistance: Boolean): Boolean {
        val stepsTrackerField = tracker!!.data!!.trackerFields!!.firstOrNull { it.fieldName == "Steps" }

        if (stepsTrackerField != null) {
            stepsField = DoubleTextFieldData(
                stepsTrackerField,
                txtStepsName,
                txtTrackerStepsLayout,
                txtTrackerSteps,
                false,
                null
            )

            initDoubleField(stepsField)

            return true
        } else {
            stepsField = DoubleTextFieldData(null)

            stepsLayout.visibility = View.GONE
            txtTrackerSteps.isEnabled = false
            txtTrackerSteps.isFocusable = false

            return false
        }
    }

    fun displaySteps(entryValue: EntryValue?): DisplayResult {
        return displayDoubleValue(entryValue, stepsField)
    }

    fun validateSteps() : DisplayResult {
        return validateCurrentValue(stepsField.textInputEditText?.text.toString(), stepsField)
    }

    fun clearSteps() {
        clearDoubleValue(stepsField)
    }

    /**
     * Same null rules as getCurrentDistance.
     */
    fun getCurrentSteps(): String? {
        if (stepsField.textInputEditText == null) {
            return null
        }

        val text = stepsField.textInputEditText?.text.toString()
        return if(text.isNotEmpty()) text else null
    }


    /**
     * For each numeric field with a non-empty value in the response, stores the parsed number as
     * currentServerValue and writes the text back; a value that does not parse is logged and skips
     * only that field. Validation stays off during the writes and then runs once against the new
     * server values.
     */
    fun onNewServerResponse(trackerSubmission: TrackerSubmission) {
        disableValidation = true

        val durationEntryValue = trackerSubmission.trackerEntryValues.firstOrNull { it.fieldName == "Duration" }
        if(durationEntryValue != null && durationEntryValue.value.isNullOrEmpty() == false) {
            try {
                durationField.currentServerValue = durationEntryValue!!.value!!.toDouble()
                durationField.textInputEditText?.setText(durationEntryValue!!.value)
            } catch (e: Exception) {
                Timber.d("Duration error: ${e.message}")
            }
        }

        val caloriesEntryValue = trackerSubmission.trackerEntryValues.firstOrNull { it.fieldName == "Calories" }
        if(caloriesEntryValue != null && caloriesEntryValue.value.isNullOrEmpty() == false) {
            try {
                caloriesField.currentServerValue = caloriesEntryValue!!.value!!.toDouble()
                caloriesField.textInputEditText?.setText(caloriesEntryValue!!.value)
            } catch (e: Exception) {
                Timber.d("Calories error: ${e.message}")
            }
        }

        val distanceEntryValue = trackerSubmission.trackerEntryValues.firstOrNull { it.fieldName == "Distance" }
        if(distanceEntryValue != null && distanceEntryValue.value.isNullOrEmpty() == false) {
            try {
                distanceField.currentServerValue = distanceEntryValue!!.value!!.toDouble()
                distanceField.textInputEditText?.setText(distanceEntryValue!!.value)
            } catch (e: Exception) {
                Timber.d("Distance error: ${e.message}")
            }
        }

        val stepsEntryValue = trackerSubmission.trackerEntryValues.firstOrNull { it.fieldName == "Steps" }
        if(stepsEntryValue != null && stepsEntryValue.value.isNullOrEmpty() == false) {
            try {
                stepsField.currentServerValue = stepsEntryValue!!.value!!.toDouble()
                stepsField.textInputEditText?.setText(stepsEntryValue!!.value)
            } catch (e: Exception) {
                Timber.d("Steps error: ${e.message}")
            }
        }

        disableValidation = false
        onSomethingChanged()
    }

    /**
     * Turns on the bookmark controls that onViewCreated sets up.
     */
    override fun bookmarksEnabled(): Boolean { return true }

}
