/*
 * Shows a bottom sheet where the user records weight and body fat for one day, then submits a new
 * entry or updates the one already stored for that day. The tracker and its entries arrive through
 * two callbacks in either order, and the first display happens only once both exist. Input text is
 * parsed into dialogValue, validated against the tracker's field rules and compared with
 * initialValue, so the submit button stays disabled while input is invalid or unchanged.
 * Validation failures are recorded in activeErrors, which drives the red styling of each field and
 * its reset when the day changes.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.KeyboardHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper

import java.time.LocalDate
import java.time.LocalDateTime

import timber.log.Timber

private const val WEIGHT_KEY = "Weight"
private const val BODY_FAT_KEY = "Body Fat"

class WeightQuickTrackBottomSheetDialog : BaseQuickTrackBottomSheetDialog() {

    var layoutWeightQuickTrack : LinearLayout? = null
    var layoutHideForMultipleDays : LinearLayout? = null
    var txtWeightMultipleDays: TextView? = null

    var txtWeightAmount: TextInputEditText? = null
    var txtWeightUnit: TextView? = null

    var txtBodyFatUnit: TextView? = null

    var txtBodyFatAmount: TextInputEditText? = null

    var btnSubmit: Button? = null

    lateinit var txtWeightLayout : TextInputLayout
    lateinit var txtBodyFatLayout : TextInputLayout
    lateinit var weightLabel : TextView
    lateinit var txtBodyFatLabel : TextView

    /**
     * Values last loaded from or submitted for the shown day. Input equal to these counts as
     * unchanged and keeps the button disabled. Empty when the day has no entry.
     */
    var initialValue: HashMap<String, Float?>? = hashMapOf()
    /**
     * Current input keyed by Weight and Body Fat. Blank fields are stored as 0, and these values
     * are what gets validated and sent on submit.
     */
    var dialogValue: HashMap<String, Float?>? = hashMapOf()

    /**
     * Fields now showing an error, kept so clearAllErrors can restore their styling. showError
     * adds at most one record per field name.
     */
    var activeErrors : ArrayList<WeightErrorData> = arrayListOf()

    /**
     * Cleared by whichever load callback first sees both the tracker and its entries, so the first
     * display and field setup run once.
     */
    var initialLoad = true

    /**
     * Set by saveInputData when a field's text is not a number, which makes the submit check fail.
     */
    private var inputParseError = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view3_dialog_quick_track_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before the try block, since every listener and call below reads them.
        setupViews(view)
        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "WeightQuickTrackBottomSheetDialog.onViewCreated.start:", ""))
            // Inputs stay disabled until the tracker and its entries have both loaded.
            txtWeightAmount?.isEnabled = false
            // Leaving either field re-reads both inputs, revalidates them and updates the button;
            // typing alone does not.
            txtWeightAmount?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    onTextChanged(txtWeightAmount?.text)
                }
            }
            txtBodyFatAmount?.isEnabled = false
            txtBodyFatAmount?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    onTextChanged(txtWeightAmount?.text)
                }
            }
            btnSubmit?.setOnClickListener {
                submitEntry()
            }
            // The button starts disabled and is enabled only by a passing check or by
            // enableUserEdit.
            disableButton()
            layoutWeightQuickTrack?.defaultFocusHighlightEnabled = false
            KeyboardHelper.setupKeyboardListener(view, layoutWeightQuickTrack)

            // The tracker is requested only when the program names exactly one tracker id.
            if(program != null && program!!.trackerIds != null && program!!.trackerIds!!.isNotEmpty() && program!!.trackerIds!!.size == 1) {
                viewModel.getTracker(program!!.trackerIds!![0])
            }

            setupBookmark(
                imgBookmarkBackgroundShadow!!,
                imgBookmarkBackground!!,
                imgBookmarkTarget!!,
                imgBookmark!!
            )
            pullup()
        }
        catch(e: Exception) {
            // Any failure during setup is logged as an error event instead of being thrown.
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "WeightQuickTrackBottomSheetDialog.onViewCreated.Error:", e.message))
        }
    }

    /**
     * Re-reads both inputs into dialogValue. The button is enabled only when the check finds no
     * parse error, no validation failure and a change from initialValue.
     */
    fun onTextChanged(value: CharSequence?) {
        saveInputData()
        if (disableTrackButtonCheck()) {
            disableButton()
        } else {
            enableButton()
        }
    }

    /**
     * Either this callback or onTrackerEntries performs the first display, whichever runs once the
     * other's data is already present. Later calls only replace the stored tracker.
     */
    override fun onTrackerLoaded(trackerInfo: Tracker) {
        tracker = trackerInfo

        if(initialLoad && trackerEntries != null) {
            initialLoad = false
            displayValueForDate(dialogDate)
            txtWeightAmount?.isEnabled = true
            txtBodyFatAmount?.isEnabled = true
            txtWeightUnit?.setText(convertWeightUnitToDisplay(tracker?.data?.trackerUserMetrics?.weightUnits))
            txtBodyFatUnit?.setText("%")
        }
    }

    /**
     * Mirror of onTrackerLoaded for the entries list. Later calls replace the list without
     * redrawing.
     */
    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
        trackerEntries = listOfTrackerEntries

        if(initialLoad && tracker != null) {
            initialLoad = false
            displayValueForDate(dialogDate)
            txtWeightAmount?.isEnabled = true
            txtBodyFatAmount?.isEnabled = true
            txtWeightUnit?.setText(convertWeightUnitToDisplay(tracker?.data?.trackerUserMetrics?.weightUnits))
            txtBodyFatUnit?.setText("%")
        }
    }

    /**
     * Clears the input text and dialogValue and disables the button; initialValue is left as is.
     */
    private fun initializeDialog() {
        disableButton()
        dialogValue?.clear()
        txtWeightAmount?.setText("")
        txtBodyFatAmount?.setText("")
    }

    /**
     * Pounds shows as lbs, Kilograms as kgs, and any other unit, or none, as an empty label.
     */
    private fun convertWeightUnitToDisplay(weightUnit: String?) : String{
        return when(weightUnit){
            "Pounds" -> "lbs"
            "Kilograms" -> "kgs"
            else -> ""
        }
    }

    /**
     * Redraws the sheet for a day. It resets inputs and errors, hides the inputs when the day has
     * several entries, and locks editing for entries whose source the user may not edit. It then
     * loads any stored values into both maps and displays them. Does nothing until the tracker is
     * set, and needs trackerEntries to be non-null.
     */
    override fun displayValueForDate(date: LocalDate) {
        if(tracker == null) return
        initializeDialog()
        clearAllErrors()
        initialValue?.clear()

        // Several entries on one day hide the input area and show the multiple-days message
        // instead.
        if(TrackerHelper.hasMultipleEntries(tracker!!, date)){
            layoutHideForMultipleDays?.visibility = View.GONE
            txtWeightMultipleDays?.visibility = View.VISIBLE
        } else {
            layoutHideForMultipleDays?.visibility = View.VISIBLE
            txtWeightMultipleDays?.visibility = View.GONE
        }

        var existingValue = false
        val trackerEntry = NewTrackerHelper.getTrackerEntryByDate(trackerEntries!!, date)
        // Editing is locked only for an existing entry from a source that canUserEdit rejects; a
        // day without an entry stays editable.
        if(trackerEntry != null && !NewTrackerHelper.canUserEdit(trackerEntry.source)) {
            disableUserEdit()
        } else {
            enableUserEdit()
        }
        if(trackerEntry != null) {
            showDidTrack(false)
            try{
                initializeDialog()
                var weightValue = trackerEntry.values.find { it.fieldName == "Weight" }
                // Both maps receive the same stored value, so the freshly shown entry counts as
                // unchanged and the button ends up disabled. A missing field is stored as null.
                dialogValue?.put("Weight", weightValue?.value?.toFloat())
                initialValue?.put("Weight", weightValue?.value?.toFloat())

                var bodyFatValue = trackerEntry.values.find { it.fieldName == "Body Fat" }
                dialogValue?.put("Body Fat", bodyFatValue?.value?.toFloat())
                initialValue?.put("Body Fat", bodyFatValue?.value?.toFloat())
                // Set only after both values parse, so a failing toFloat leaves the button reading
                // Track.
                existingValue = true
            }
            catch (e: Exception){
                Timber.d("Error displaying value for date: ${e.message}")
            }

        } else {
            hideDidTrack()
        }

        displayValue(dialogValue, existingValue)
        // Later submissions go to this date.
        dialogDate = date
    }

    /**
     * Disables both inputs and takes away their focus, and disables the button.
     */
    private fun disableUserEdit() {
        btnSubmit?.isEnabled = false
        disableButton()
        txtWeightAmount?.isEnabled = false
        txtWeightAmount?.isFocusable = false
        txtBodyFatAmount?.isEnabled = false
        txtBodyFatAmount?.isFocusable = false
    }

    /**
     * Reverses disableUserEdit. The button it enables may be disabled again by displayValue right
     * afterwards.
     */
    private fun enableUserEdit() {
        btnSubmit?.isEnabled = true
        enableButton()
        txtWeightAmount?.isEnabled = true
        txtWeightAmount?.isFocusable = true
        txtWeightAmount?.isFocusableInTouchMode = true
        txtBodyFatAmount?.isEnabled = true
        txtBodyFatAmount?.isFocusable = true
        txtBodyFatAmount?.isFocusableInTouchMode = true
    }

    override fun setupViews(view: View) {
        layoutWeightQuickTrack = view.findViewById(R.id.layoutWeightQuickTrack)

        layoutHideForMultipleDays = view.findViewById(R.id.layoutHideForMultipleDays)

        txtWeightMultipleDays = view.findViewById(R.id.txtWeightMultipleDays)

        txtWeightAmount = view.findViewById(R.id.txtWeightAmount)
        txtWeightUnit = view.findViewById(R.id.txtWeightUnit)

        txtBodyFatUnit = view.findViewById(R.id.txtBodyFatUnit)
        txtBodyFatAmount = view.findViewById(R.id.txtBodyFatAmount)

        btnSubmit = view.findViewById(R.id.btnSubmit)

        txtWeightLayout = view.findViewById(R.id.txtWeightLayout)
        txtBodyFatLayout = view.findViewById(R.id.txtBodyFatLayout)
        weightLabel = view.findViewById(R.id.weightLabel)
        txtBodyFatLabel = view.findViewById(R.id.txtBodyFatLabel)

        imgBookmarkBackgroundShadow = view.findViewById(R.id.imgBookmarkBackgroundShadow)
        imgBookmarkBackground = view.findViewById(R.id.imgBookmarkBackground)
        imgBookmarkTarget = view.findViewById(R.id.imgBookmarkTarget)
        imgBookmark = view.findViewById(R.id.imgBookmark)

        composeDialog = view.findViewById(R.id.composeDialog)
    }

    override fun bookmarksEnabled(): Boolean {
        return true
    }

    /**
     * Labels the button Update for an existing entry and Track otherwise, and fills in whichever
     * values the map holds. The button is enabled only when those values differ from initialValue;
     * an empty map leaves it disabled.
     */
    private fun displayValue(value: HashMap<String, Float?>?, existingValue: Boolean) {
        if (existingValue) {
            btnSubmit?.text = "Update"
        } else {
            btnSubmit?.text = "Track"
        }
        if(value != null && value.isNotEmpty()) {
            if(value.containsKey("Weight")) {
                txtWeightAmount?.setText(formatDisplayValue(value["Weight"]))
            }
            if(value.containsKey("Body Fat")) {
                txtBodyFatAmount?.setText(formatDisplayValue(value["Body Fat"]))
            }

            if(initialValue != null) {
                if(isInputInitialData(value)) {
                    disableButton()
                } else {
                    enableButton()
                }
            }
        } else {
            disableButton()
        }
    }

    /**
     * Whole numbers drop the decimal part, so 72.0 shows as 72 while 72.5 stays 72.5. Null shows
     * as empty text.
     */
    private fun formatDisplayValue(value: Float?): String {
        if(value != null) {
            if(value % 1 == 0.0f) {
                return value.toInt().toString()
            }
            return value.toString()
        }
        return ""
    }

    /**
     * Reads and checks the input again before sending, so an enabled button cannot submit invalid
     * or unchanged values.
     */
    private fun submitEntry() {
        try{
            if(tracker != null) {
                saveInputData()
                if(disableTrackButtonCheck()) {
                    disableButton()
                    return
                }
                // After a submit, initialValue is set to match the input, so the button stays
                // disabled until the input changes.
                disableButton()
                PendoHelper.trackEvent(PendoEvent.Track_Button_Weight_Quick_Track_Modal)
                btnSubmit?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                if(trackerEntries != null) {
                    // No stored entry for dialogDate means a new weight entry is sent; otherwise
                    // the stored entry is converted and sent as an update.
                    if(NewTrackerHelper.getTrackerEntryByDate(trackerEntries!!, dialogDate) == null) {
                        viewModel.submitNewWeightEntry(convertHashMapToListOfPairs(dialogValue), tracker!!, dialogDate, program!!.id)
                    } else{
                        val trackerEntry = NewTrackerHelper.newToOldTrackerEntryForUpdate(tracker!!, trackerEntries!!, dialogDate, null)
                        if (trackerEntry != null) {
                            viewModel.updateExistingWeightEntry(convertHashMapToListOfPairs(dialogValue), trackerEntry, dialogDate, program!!.id)
                        }
                    }
                }
                showDidTrack(true)
                // Makes the sent values the new baseline for the unchanged check.
                updateInitialData(dialogValue)
            }
        } catch (e: Exception){
            Timber.d("Error submitting weight entry: ${e.message}")
        }
    }

    /**
     * Turns each value into its name paired with two copies of its text form, so Weight 180.0
     * gives (Weight, (180.0, 180.0)). A null or empty map gives an empty list.
     */
    private fun convertHashMapToListOfPairs(hashMap: HashMap<String, Float?>?): ArrayList<Pair<String, Pair<String, String>>> {
        val returnList = ArrayList<Pair<String, Pair<String, String>>>()
        if(hashMap.isNullOrEmpty()) return returnList
        for (element in hashMap) {
            returnList.add(Pair(element.key, Pair(element.value.toString(), element.value.toString())))
        }
        // A body fat of zero is not sent
        if( hashMap.containsKey("Body Fat")
            && hashMap["Body Fat"] == 0f){
            returnList.removeIf { it.first == "Body Fat" }
        }

        return returnList
    }

    /**
     * Weight is parsed before body fat, so when the weight text fails to parse, body fat keeps its
     * previous value in dialogValue. Blank text is stored as 0.
     */
    private fun saveInputData() {
        inputParseError = false
        try{
            if(txtWeightAmount?.text?.isNotEmpty() == true) {
                dialogValue?.put("Weight", txtWeightAmount?.text.toString().toFloat())
            } else {
                dialogValue?.put("Weight", 0f)
            }
            if(txtBodyFatAmount?.text?.isNotEmpty() == true) {
                dialogValue?.put("Body Fat", txtBodyFatAmount?.text.toString().toFloat())
            } else {
                dialogValue?.put("Body Fat", 0f)
            }
        } catch (e: Exception){
            inputParseError = true
            Timber.d("Error saving input data: ${e.message}")
        }
    }

    /**
     * Compares only the Weight and Body Fat values. A key missing from both maps counts as equal,
     * while an empty initialValue against input saved as 0 counts as changed.
     */
    private fun isInputInitialData(value: HashMap<String, Float?>?) : Boolean {
        if(initialValue != null && value != null &&
            initialValue!!["Weight"] == value["Weight"]
            && initialValue!!["Body Fat"] == value["Body Fat"]) {
            return true
        }
        return false
    }

    private fun updateInitialData(value: HashMap<String, Float?>?) {
        if(initialValue != null && value != null) {
            initialValue?.put("Weight", value["Weight"])
            initialValue?.put("Body Fat", value["Body Fat"])
        }
    }

    /**
     * Returns true when the button should stay disabled: any value fails its tracker validations,
     * the input could not be parsed, or the input equals initialValue. Values are validated before
     * the other checks, so error styling is updated even when a later check decides the result.
     */
    private fun disableTrackButtonCheck() : Boolean {
        var hasError = false

        if(dialogValue != null) {
            for (entry in dialogValue!!) {
                val fieldName = entry.key
                val fieldValue = entry.value

                // Fields are matched by name, ignoring case, and values with no matching tracker
                // field are not validated. Needs tracker to be set.
                val trackerField = tracker!!.data!!.trackerFields.find {
                    it.fieldName.equals(fieldName, ignoreCase = true)
                }
                if(trackerField != null) {
                    // The value is validated in its text form, so the 0 stored for a blank field
                    // is checked like typed input.
                    val fieldValidationResult = ValidationHelper.validate(fieldValue.toString(), trackerField.fieldValidations)
                    if(fieldValidationResult.passed) {
                        hideError(trackerField.fieldName)
                    } else {
                        showError(trackerField.fieldName, fieldValidationResult.errorMessage)
                        hasError = true
                    }
                }
            }
        }

        if(inputParseError) {
            return true
        }

        if(isInputInitialData(dialogValue)) {
            return true
        }

        return hasError
    }

    /**
     * Records the error once per field name, but always restyles the layout and label with the new
     * message.
     */
    private fun showError(fieldName: String, errorMessage: String?) {
        val layout = getTextInputLayoutFromFieldName(fieldName)
        val label = getLabelTextViewFromFieldName(fieldName)
        var existingError = activeErrors.find { it.fieldName.equals(fieldName, ignoreCase = true) }

        if (existingError == null) {
            val error = WeightErrorData(fieldName, label, layout, errorMessage)
            activeErrors.add(error)
        }

        layout.apply {
            isErrorEnabled = true
            error = errorMessage
            // Passing 0 as the drawable resource removes the error icon, leaving only the message
            // and colours.
            setErrorIconDrawable(0)
            setBoxBackgroundColorResource(R.color.error_fill_red)
        }
        label.apply {
            setTextColor(ContextCompat.getColor(context, R.color.error_red))
        }
    }

    /**
     * Removes the field's record and restores default styling; called for each field that passes
     * validation.
     */
    private fun hideError(fieldName: String) {
        val layout = getTextInputLayoutFromFieldName(fieldName)
        val label = getLabelTextViewFromFieldName(fieldName)
        val existingError = activeErrors.find { it.fieldName.equals(fieldName, ignoreCase = true) }

        existingError?.let { activeErrors.remove(it) }

        layout.apply {
            error = null
            isErrorEnabled = false
            setBoxBackgroundColorResource(R.color.white)
        }
        label.apply {
            setTextColor(ContextCompat.getColor(context, R.color.homepage_section_title))
        }
    }

    /**
     * Resets only the fields recorded in activeErrors, then forgets them all; called whenever a
     * day is displayed.
     */
    private fun clearAllErrors() {
        for (data in activeErrors) {
            data.layout?.apply {
                error = null
                setBoxBackgroundColorResource(R.color.white)
            }

            data.label?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.homepage_section_title))
            }
        }
        activeErrors.clear()
    }


    /**
     * Any name other than Weight, ignoring case, maps to the body fat views, and the same holds
     * for the label lookup below.
     */
    private fun getTextInputLayoutFromFieldName(fieldName: String): TextInputLayout {
        return  if(fieldName.equals("Weight", ignoreCase = true)) {
            this.txtWeightLayout
        } else {
            this.txtBodyFatLayout
        }
    }
    private fun getLabelTextViewFromFieldName(fieldName: String): TextView {
        return  if(fieldName.equals("Weight", ignoreCase = true)) {
            this.weightLabel
        } else {
            this.txtBodyFatLabel
        }
    }


    /**
     * An enabled button is tinted with the brand colour.
     */
    private fun enableButton() {
        btnSubmit?.let {
            it.backgroundTintList = ColorStateList.valueOf(BrandHelper.getBrandColor())
            it.isEnabled = true
        }
    }

    /**
     * A disabled button is tinted with the tracker disabled colour.
     */
    private fun disableButton() {
        btnSubmit?.let {
            it.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.tracker_button_disabled))
            it.isEnabled = false
        }
    }

}
