/*
 * Shows a bottom sheet where the user records a yes or no answer for one date on a tracker. After
 * the view is created the radio buttons are locked and the tracker is requested if the program has
 * exactly one tracker id. Tracker entries then arrive through the base class callbacks and decide
 * which button is checked and whether editing is allowed. Tapping a button creates a new entry for
 * the dialog's date, or updates the existing one, through the view model.
 */
package com.cylarix.cylarix.view3.tracking

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper

import java.time.LocalDate
import java.time.LocalDateTime

import timber.log.Timber

class YesNoQuickTrackBottomSheetDialog: BaseQuickTrackBottomSheetDialog() {

    var radioGroup: RadioGroup? = null
    var radioYes: RadioButton? = null
    var radioNo: RadioButton? = null

    /**
     * Last value shown for dialogDate, set at the end of displayValueForDate.
     */
    var dialogYesNoValue: YesNoValue = YesNoValue.Undefined
    /**
     * Gate so that only the first delivery of tracker entries redraws the dialog; see
     * onTrackerEntries.
     */
    var initialLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view3_dialog_quick_track_yesno, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        try {
            LoggingHelper.addEvent(Event(LoggingEventType.Info, LocalDateTime.now(), "YesNoQuickTrackBottomSheetDialog.onViewCreated.start:", ""))
            radioYes?.setOnClickListener { buttonClicked(YesNoValue.Yes) }
            radioNo?.setOnClickListener { buttonClicked(YesNoValue.No) }
            setBrandingColorForYesNo(radioYes)
            setBrandingColorForYesNo(radioNo)
            // Buttons stay locked until displayValueForDate runs with loaded entries and checks
            // whether the entry's source allows edits.
            disableUserEdit()

            // The tracker is fetched only when the program lists exactly one tracker id; with zero
            // or several ids, tracker stays unset and buttonClicked submits nothing.
            if (program != null && program!!.trackerIds != null && program!!.trackerIds!!.isNotEmpty() && program!!.trackerIds!!.count() == 1) {
                viewModel.getTracker(program!!.trackerIds!![0])
            }

            // The bookmark views are force-unwrapped; if setupViews found none, the exception goes
            // to the catch below and pullup is skipped.
            setupBookmark(
                imgBookmarkBackgroundShadow!!,
                imgBookmarkBackground!!,
                imgBookmarkTarget!!,
                imgBookmark!!,
            )

            pullup()

        } catch(ex: Exception) {
            LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "YesNoQuickTrackBottomSheetDialog.onViewCreated.Error:", ex.message))
        }
    }

    override fun setupViews(view: View) {
        //Mandatory includes
        radioGroup = view.findViewById(R.id.radioGroup)
        radioYes = view.findViewById(R.id.btnYes)
        radioNo = view.findViewById(R.id.btnNo)
        imgBookmarkBackgroundShadow = view.findViewById(R.id.imgBookmarkBackgroundShadow)
        imgBookmarkBackground = view.findViewById(R.id.imgBookmarkBackground)
        imgBookmarkTarget = view.findViewById(R.id.imgBookmarkTarget)
        imgBookmark = view.findViewById(R.id.imgBookmark)
        composeDialog = view.findViewById(R.id.composeDialog)
    }

    override fun onTrackerLoaded(trackerInfo: Tracker) {
        tracker = trackerInfo
    }

    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
        trackerEntries = listOfTrackerEntries
        // The list is always stored, but only the first call redraws; later calls keep the current
        // selection and date.
        if (initialLoad) initialLoad = false else return

        displayValueForDate(dialogDate)
        radioGroup?.isEnabled = true
    }

    override fun displayValueForDate(date: LocalDate) {
        var valueToDisplay = YesNoValue.Undefined
        // With no entries loaded the display falls back to Undefined and the edit state is left as
        // it was.
        if (trackerEntries != null) {
            val trackerEntry = NewTrackerHelper.getTrackerEntryByDate(trackerEntries!!, date)

            // Track source - we need to know if the internal state should let the user change or not.
            updateTrackerSource(trackerEntry)
            // A date with no entry is editable so a new answer can be added; an existing entry is
            // editable only if its source allows it.
            if (trackerEntry == null || NewTrackerHelper.canUserEdit(trackerEntry.source)) {
                enableUserEdit()
            } else {
                disableUserEdit()
            }

            valueToDisplay = NewTrackerHelper.getYesNoValueByDate(trackerEntries!!, date)
            if (trackerEntry != null) showDidTrack(false) else hideDidTrack()
        }

        displayValue(valueToDisplay)
        // dialogDate changes only after the value is shown, so a later tap in buttonClicked
        // targets this date.
        dialogDate = date
        dialogYesNoValue = valueToDisplay
    }

    fun displayValue(valueToDisplay: YesNoValue) {
        when(valueToDisplay) {
            YesNoValue.Undefined -> radioGroup?.clearCheck()
            YesNoValue.Yes -> radioGroup?.check(R.id.btnYes)
            YesNoValue.No -> radioGroup?.check(R.id.btnNo)
        }
    }

    private fun disableUserEdit() {
        radioGroup?.isEnabled = false
        radioYes?.isEnabled = false
        radioNo?.isEnabled = false
    }

    private fun enableUserEdit() {
        radioGroup?.isEnabled = true
        radioYes?.isEnabled = true
        radioNo?.isEnabled = true
    }

    fun buttonClicked(value: YesNoValue) {
        PendoHelper.trackEvent(PendoEvent.Track_Button_YesNo_Quick_Track_Modal)
        // This feedback runs on every tap, even when the checks below send nothing.
        showDidTrack(true)
        txtDate?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        // Nothing is sent until onTrackerLoaded has set tracker.
        if (tracker != null) {
            if (value != YesNoValue.Undefined) {
                // An entry counts as existing when its entryDate, converted with toDateNonHRA,
                // equals dialogDate; this chooses between create and update.
                val existingExtry = trackerEntries?.firstOrNull { DateUtil2.toDateNonHRA(it?.entryDate) == dialogDate }
                if (existingExtry == null) {
                    viewModel.submitNewYesNoEntry(value, tracker!!, dialogDate, program!!.id)
                } else {
                    val trackerData = if (trackerEntries != null) NewTrackerHelper.newToOldTrackerEntryForUpdate(tracker!!, trackerEntries!!, dialogDate, null) else null
                    // When no entry for the update can be built, the tap sends nothing.
                    if (trackerData != null)
                        viewModel.updateExistingYesNoEntry(value, trackerData, dialogDate, program!!.id)
                }
            }
        }
    }

    private fun setBrandingColorForYesNo(btn: RadioButton?) {

        // Tints the layers of the button's selector background with the brand color
        try {
            // Any failed cast, including one on a null button, throws and is caught below, and the
            // button keeps its default look.
            val buttonState = btn?.background as StateListDrawable  //selector XML
            val buttonDrawableContainerState = buttonState.constantState as DrawableContainer.DrawableContainerState

            // children are in order of declaration in the selector XML

            val layers = (buttonDrawableContainerState.children)[0] as LayerDrawable  //layer-list wrapper

            // layer items correspond to order of appearance in the XML layer-list
            val bgShading = (layers.getDrawable(1) as GradientDrawable).mutate() as GradientDrawable
            // mutate gives this drawable its own state, so the color change does not reach other
            // drawables that share the same resource state.
            bgShading.setColor(BrandHelper.getBrandColor())
            // Alpha 25 out of 255 is about 10 percent opacity.
            bgShading.alpha = 25

            // The second selector child gets the same tint on its layer at index 1.
            val layers2 = (buttonDrawableContainerState.children)[1] as LayerDrawable  //layer-list wrapper

            val fgOutline = (layers2.getDrawable(1) as GradientDrawable).mutate() as GradientDrawable
            fgOutline.setColor(BrandHelper.getBrandColor())
            fgOutline.alpha = 25
        } catch (ex: Exception) {
            Timber.d("Error setting yes/no button to branding color: ${ex.message}")
        }
    }

    /**
     * Tells the base class to show bookmarks in this dialog.
     */
    override fun bookmarksEnabled() = true
}
