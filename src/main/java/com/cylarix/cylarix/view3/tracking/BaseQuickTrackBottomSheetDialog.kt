/*
 * Runs a bottom sheet for quick tracking of one program's values on one day, with day arrows, a
 * banner, a bookmark toggle, a finished-tracking animation and shared helpers for numeric text
 * fields. onViewCreated reads the program stub from the arguments or the saved state, subscribes
 * to the view model's LiveData, draws the banner, wires the date controls and the details link,
 * then passes the program subtype to the view model. Subclasses bind their own fields and react to
 * the loaded tracker and its entries. The arrows move dialogDate by one day and then call
 * displayDate and the subclass's displayValueForDate. Companion functions work on
 * DoubleTextFieldData: they parse and format a value, run the field's validations, colour the
 * field and report whether the input passes and matches the last server value.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.EntryValue
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.util2.ValidationResult
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.KeyboardHelper
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.CommonComponentsHelper
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import com.cylarix.cylarix.view4.bookmark.BookmarkHelperKotlin
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Subclasses implement the five abstract members. onViewCreated needs a program in either the
 * arguments or the saved state, because it dereferences program with !! when passing the subtype
 * to the view model.
 */
abstract class BaseQuickTrackBottomSheetDialog: BottomSheetDialogFragment() {

    companion object {

        const val TAG = "ModalBottomSheet"
        /**
         * Bundle key for the parcelable program stub. It is looked up first in the fragment
         * arguments and then in the saved instance state.
         */
        val EXTRA_PROGRAM_STUB = "EXTRA_PROGRAM_STUB"
        val EXTRA_SAVED_TRACKER_ID = "EXTRA_SAVED_TRACKER_ID"
        val EXTRA_SAVED_MULT_FITNESS_TRACKER_ID = "EXTRA_SAVED_MULT_FITNESS_TRACKER_ID"

        /**
         * Nothing is attached when the edit text is null. Because the watcher fires after every
         * change, the setText calls in displayDoubleValue and clearDoubleValue also post
         * FitnessFieldUpdated once this has been called.
         */
        fun initDoubleField(textFieldData: DoubleTextFieldData) {
            textFieldData.textInputEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    Companion.afterTextChanged(s, textFieldData)
                }
            })
        }

        /**
         * Both arguments are ignored, so every field posts the same event on the default bus and
         * listeners cannot tell which field changed.
         */
        private fun afterTextChanged(s: Editable?, textFieldData: DoubleTextFieldData) {
            EventBus.getDefault().post(BasicEvent(EventType.FitnessFieldUpdated))
        }

        /**
         * Sets the message as given and does nothing when the field has no input layout.
         */
        fun showError(errorMessage: String?, textFieldData: DoubleTextFieldData) {
            val textInputLayout = textFieldData.textInputLayout ?: return
            textInputLayout.error = errorMessage
        }

        fun hideError(textFieldData: DoubleTextFieldData) {
            val textInputLayout = textFieldData.textInputLayout ?: return
            textInputLayout.error = null
        }

        /**
         * A field with no trackerField returns (true, true) and its view is left untouched.
         * Otherwise the last server value is reset before parsing, so an empty or unparsable entry
         * leaves both value and currentServerValue null. In that case the comparison is null ==
         * null and the result reports a match.
         */
        fun displayDoubleValue(entryValue: EntryValue?, textFieldData: DoubleTextFieldData) : DisplayResult {
            textFieldData.trackerField
                ?: return DisplayResult(true, true)
            textFieldData.currentServerValue = null
            var value : Double? = null
            entryValue?.let {
                if (!it.value.isNullOrEmpty()) {
                    try {
                        value = it.value?.toDouble()
                        textFieldData.currentServerValue = value
                    } catch (error: Exception) {
                        // not worried about it
                    }
                }
            }
            // No usable value: the text is cleared, and validation fails only when the field is
            // required.
            if (value == null) {
                textFieldData.textInputEditText?.setText("")
                return if (textFieldData.required) {
                    DisplayResult(false, textFieldData.currentServerValue == value)
                } else {
                    DisplayResult(true, textFieldData.currentServerValue == value)
                }
            }
            // display formatted value
            val df = DecimalFormat("#.##")
            // The "#.##" pattern shows at most two decimals and drops trailing zeros, so 3.14159
            // shows as "3.14" and 10.0 shows as "10". Validation and currentServerValue keep the
            // unrounded value.
            textFieldData.textInputEditText?.setText(df.format(value!!))
            val validationResult = displayValidationResult(value!!, textFieldData)
            return DisplayResult(validationResult.passed, textFieldData.currentServerValue == value)
        }

        /**
         * Also forgets the server value, so a later validateCurrentValue compares the typed text
         * against null.
         */
        fun clearDoubleValue(textFieldData: DoubleTextFieldData) {
            textFieldData.textInputEditText?.setText("")
            textFieldData.currentServerValue = null
            textFieldData.textInputLayout?.error = null
        }

        /**
         * Validates value.toString() against the field's fieldValidations, so the caller must have
         * checked that trackerField is non-null. A pass returns a new ValidationResult(true) and
         * restores the plain error text, white box and title colour. A failure shows the message
         * without an error icon and turns the box and title red.
         */
        private fun displayValidationResult(value: Double, textFieldData: DoubleTextFieldData) : ValidationResult {
            val validationResult = ValidationHelper.validate(
                value.toString(),
                textFieldData.trackerField!!.fieldValidations
            )
            if (validationResult.passed) {
                textFieldData.textInputLayout?.error = null
                textFieldData.textInputLayout?.setBoxBackgroundColorResource(R.color.white)
                textFieldData.textFieldTextView?.setTextColor(
                    ContextCompat.getColor(
                        textFieldData.textFieldTextView!!.context,
                        R.color.homepage_section_title
                    )
                )
                return ValidationResult(true)
            }
            textFieldData.textInputLayout?.error = validationResult.errorMessage
            textFieldData.textInputLayout?.setErrorIconDrawable(0)
            textFieldData.textInputLayout?.setBoxBackgroundColorResource(R.color.error_fill_red)
            textFieldData.textFieldTextView?.setTextColor(
                ContextCompat.getColor(textFieldData.textFieldTextView!!.context, R.color.error_red)
            )
            return validationResult
        }

        /**
         * Checks the text as typed. Text that is not a number returns (false, false) without
         * changing the field's look.
         */
        fun validateCurrentValue(value: String, textFieldData: DoubleTextFieldData) : DisplayResult {
            try {

                val trackerField = textFieldData.trackerField

                if (trackerField == null) {
                    return DisplayResult(true, true)
                }
                // This return leaves the whole function from inside the nested try expression.
                val currentValue: Double? = try {
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        value.toDouble()
                    }
                } catch (error: Exception) {
                    return DisplayResult(false, false)
                }
            // Both sides reach the helper as strings, so a null on either side becomes "null". For
            // example, typed "5" and a server value of 5.0 both pass in "5.0" and count as a
            // match.
            val currentValueRounded = DecimalDisplayHelper.roundValueToTwoDecimals(currentValue.toString())
            val currentServerValueRounded = DecimalDisplayHelper.roundValueToTwoDecimals(
                textFieldData.currentServerValue.toString()
            )
            // Empty text skips validation and passes unless the field is required.
            if (value.isNullOrEmpty()) {
                return if (textFieldData.required) {
                    DisplayResult(false, currentValueRounded == currentServerValueRounded)
                } else {
                    DisplayResult(true, currentValueRounded == currentServerValueRounded)
                }
            }
            val validationResult = displayValidationResult(currentValue!!, textFieldData)
            return DisplayResult(validationResult.passed, currentValueRounded == currentServerValueRounded)
            } catch (error: Exception) {
                Timber.d(error.message)
                return DisplayResult(false, false)
            }
        }
    }

    // region variables

    protected var program: StubProgram? = null

    /**
     * Becomes true once the tracked indicator is shown and stays true until hideDidTrack. While it
     * is true, static showDidTrack calls are ignored.
     */
    private var showingAnimation : Boolean = false

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    val viewModel: QuickTrackViewModel by viewModel()

    /**
     * Starts at today. Only the arrow handlers move it, one day at a time.
     */
    var dialogDate: LocalDate = LocalDate.now()

    var tracker : Tracker? = null

    var trackerEntries: ArrayList<GetTrackerEntriesResponseData>? = null

    // endregion

    var txtDateFriendly: TextView? = null
    var txtDate: TextView? = null
    var imgPrevious : ImageView? = null
    var imgNext : ImageView? = null
    /**
     * The bookmark views are read with !! in toggleBookmark, so a subclass must assign all four
     * before the bookmark target can be tapped successfully.
     */
    var imgBookmarkBackgroundShadow : ImageView? = null
    var imgTrackerSource : ImageView? = null
    var imgBookmarkBackground : ImageView? = null
    var imgBookmarkTarget : View? = null
    var imgBookmark : ImageView? = null
    /**
     * Hosts the bookmark-limit dialog. When it is null, reaching the limit shows nothing.
     */
    var composeDialog: ComposeView? = null
    /**
     * Assigned in setDateStuff. showDidTrack and hideDidTrack throw if they run before that.
     */
    private lateinit var lottie: LottieAnimationView

    abstract fun setupViews(view: View)
    abstract fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>)
    abstract fun onTrackerLoaded(trackerInfo: Tracker)
    /**
     * Called after each arrow press, once dialogDate and the date header are already updated.
     */
    abstract fun displayValueForDate(date: LocalDate)
    abstract fun bookmarksEnabled(): Boolean

    /**
     * Observes the view model's tracker, tracker entries and error state.
     */
    fun setupViewModelListeners() {
        // The observers use the fragment as lifecycle owner, and each value is unwrapped with !!,
        // so posting null to any of these LiveData throws.
        viewModel.tracker.observe(this) {
            this.onTrackerLoaded(it!!)
        }
        viewModel.trackerEntries.observe(this) {
            this.onTrackerEntries(it!!)
        }
        // showErrorDialog sets this back to false, which fires the observer again with false and
        // shows nothing.
        viewModel.showError.observe(this) {
            if (it!!) {
                this.showErrorDialog()
            }
        }
    }

    /**
     * The order matters: the program must be read before the banner and date setup use it, and
     * setDateStuff assigns lottie before any subclass can show the tracked indicator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.containsKey(EXTRA_PROGRAM_STUB) == true) {
            program = requireArguments().getParcelable(EXTRA_PROGRAM_STUB)
        } else if (savedInstanceState?.containsKey(EXTRA_PROGRAM_STUB) == true) {
            program = savedInstanceState.getParcelable(EXTRA_PROGRAM_STUB)
        }

        setupViewModelListeners()

        setupBanner(view)

        setDateStuff(view)
        setupOpenDetailView(view)

        // Throws when neither the arguments nor the saved state held a program.
        viewModel.initProgramSubType(program!!.originalProgramSubType.name)

        // Track last Quick Track challenge for QTC
        if (program != null) {
            // Records which program was quick tracked last, for QuickTrackCongratulationsHelper.
            QuickTrackCongratulationsHelper.lastQTChallenge = program!!.id
        }

    }

    /**
     * Posts DismissQuickTrack so listeners learn the sheet is gone, detaches the keyboard listener
     * from the fragment view and logs the close event.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().post(BasicEvent(EventType.DismissQuickTrack))
        KeyboardHelper.removeKeyboardListener(view)

        PendoHelper.trackEvent(PendoEvent.Close_Quick_Track_Modal)
    }

    /**
     * The details link opens the program's challenge through an event on the default bus and then
     * dismisses this sheet.
     */
    fun setupOpenDetailView(view: View) {
        view.findViewById<TextView>(R.id.txtOpenDetail).setOnClickListener {
            PendoHelper.trackEvent(PendoEvent.SeeDetails_Quick_Track_Modal)
            EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(program!!, null))
            this@BaseQuickTrackBottomSheetDialog.dismiss()
        }
    }

    /**
     * An Image banner type loads bannerImage with Glide and hides the generic banner. Any other
     * type hides the image and draws a custom banner. Any exception, including a null program
     * field hit by the !! calls, dismisses the dialog.
     */
    fun setupBanner(view: View) {

        try {
            val imgBanner = view.findViewById<ImageView>(R.id.imgBanner)
            val genericBanner = view.findViewById<LinearLayout>(R.id.genericBanner)
            val imgThumbnail = view.findViewById<ImageView>(R.id.imgNoBannerThumbnail)
            val txtNoBannerChallengeName = view.findViewById<TextView>(R.id.txtNoBannerChallengeName)

            if (program?.bannerInfo?.bannerType == StubBannerType.Image) {

                genericBanner.visibility = View.GONE

                Glide.with(imgBanner.context)
                    .load(program?.bannerInfo?.bannerImage)
                    .into(imgBanner)
            } else {

                imgBanner.visibility = View.GONE

                genericBanner.visibility = View.VISIBLE

                ChallengeBannerHelper.drawCustomBanner(
                    program?.bannerInfo!!,
                    program?.name!!,
                    genericBanner!!,
                    imgThumbnail!!,
                    txtNoBannerChallengeName!!,
                    program?.isPersonal!!
                )

            }
        } catch (error: Exception) {

            // Close dialog if an exception occurs.
            this@BaseQuickTrackBottomSheetDialog.dismiss()
        }
    }

    /**
     * Must be called after the dialog exists and before it is shown, because the work happens in
     * the show listener. Setting the peek height to the full screen height makes the sheet open at
     * its full height instead of the partial default. Any failure leaves the default behaviour.
     */
    fun pullup() {

        try {

            dialog!!.setOnShowListener { innerDialog ->

                try {

                    val behavior = BottomSheetBehavior.from<FrameLayout>(
                        (innerDialog as BottomSheetDialog).findViewById<View>(
                            R.id.design_bottom_sheet
                        ) as FrameLayout
                    )

                    behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

                } catch (innerError: Exception) {
                    Timber.d("pullup: Inner Error : " + innerError.message)
                    // Nothing needed. Just display the dialog in the default way.
                }
            }

        } catch (error: Exception) {
            Timber.d("pullup: Outer Error : " + error.message)
            // Nothing needed. Just display the dialog in the default way.
        }
    }

    /**
     * showAnimation true restarts the animation from frame 0. False jumps to the last frame. Once
     * the indicator is showing, a static request is ignored, so it cannot cut an animation short.
     */
    fun showDidTrack(showAnimation: Boolean) {
        if (showingAnimation == true && showAnimation == false) {
            return
        }
        lottie.visibility = View.VISIBLE
        if (showAnimation == true) {
            lottie.progress = 0.0f
            lottie.playAnimation()
        } else {
            lottie.progress = 1.0f
        }
        showingAnimation = true
    }

    fun hideDidTrack() {
        lottie.visibility = View.INVISIBLE
        showingAnimation = false
    }

    /**
     * Binds the date views and hides the indicator. The next arrow starts disabled, and
     * displayDate then sets both arrows for dialogDate.
     */
    fun setDateStuff(view: View) {
        lottie = view.findViewById<LottieAnimationView>(R.id.lottie)
        txtDate = view.findViewById(R.id.txtDate)
        txtDateFriendly = view.findViewById(R.id.txtDateFriendly)
        imgPrevious = view.findViewById(R.id.imgPrevious)
        imgNext = view.findViewById(R.id.imgNext)
        imgTrackerSource = view.findViewById(R.id.imgTrackerSource)
        lottie.visibility = View.INVISIBLE
        imgPrevious?.setOnClickListener {
            showPrevious()
        }
        imgNext?.setOnClickListener {
            showNext()
        }

        imgNext?.setImageResource(R.drawable.svg_navigate_next_grey)
        imgNext?.isEnabled = false

        displayDate(dialogDate)
    }

    /**
     * The source is matched case-insensitively. "biometricupload" and "trackerfeed" share the
     * upload icon, "coach" gets its own icon and anything else hides the icon. imgTrackerSource
     * must already be bound by setDateStuff.
     */
    fun updateTrackerSource(value: GetTrackerEntriesResponseData?) {
        if (value == null) {
            imgTrackerSource!!.visibility = View.INVISIBLE
            return
        }
        when (value.source.lowercase()) {
            "biometricupload" -> {
                imgTrackerSource!!.setImageResource(R.drawable.svg_upload_file)
                imgTrackerSource!!.visibility = View.VISIBLE
            }
            "trackerfeed" -> {
                imgTrackerSource!!.setImageResource(R.drawable.svg_upload_file)
                imgTrackerSource!!.visibility = View.VISIBLE
            }
            "coach" -> {
                imgTrackerSource!!.setImageResource(R.drawable.svg_how_to_reg)
                imgTrackerSource!!.visibility = View.VISIBLE
            }
            else -> {
                imgTrackerSource!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sets all required data on the view, according to the date.
     * @param date The date to set on the view.
     */
    fun displayDate(date: LocalDate) {

        // The previous arrow is disabled on or before the program start date, so stepping back
        // stops there.
        if (date <= DateUtil2.toDateNonHRA(program?.startDate)) {
            imgPrevious?.setImageResource(R.drawable.svg_navigate_before_light_grey)
            imgPrevious?.isEnabled = false
        } else {
            imgPrevious?.setImageResource(R.drawable.svg_navigate_before_grey)
            imgPrevious?.isEnabled = true
        }

        // Year and day-of-year are compared, so any date from today onward in the current year
        // shows TODAY and disables next. For example, with today as day 100, day 99 shows
        // YESTERDAY. On the first day of a year, the previous day fails the year check and shows
        // its weekday name.
        if (date.year == LocalDate.now().year && date.dayOfYear >= LocalDate.now().dayOfYear) {
            txtDateFriendly?.text = "TODAY"
            imgNext?.setImageResource(R.drawable.svg_navigate_next_light_grey)
            imgNext?.isEnabled = false
        } else if (date.year == LocalDate.now().year && date.dayOfYear == LocalDate.now().dayOfYear - 1) {
            txtDateFriendly?.text = "YESTERDAY"
            imgNext?.setImageResource(R.drawable.svg_navigate_next_grey)
            imgNext?.isEnabled = true
        } else {

            // The next control must be enabled, because we aren't currently displaying a date in the future.
            txtDateFriendly?.text =
                date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()).uppercase()
            imgNext?.setImageResource(R.drawable.svg_navigate_next_grey)
            imgNext?.isEnabled = true
        }

        // The pattern gives the full month name, a two-digit day and a four-digit year, with the
        // month name in the default locale.
        val formatter =
            DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        val formattedDate: String = date.format(formatter)
        txtDate?.text = formattedDate
    }

    /**
     * Implements logic for the previous control press.
     */
    fun showPrevious() {

        // Hides the keyboard before the displayed value changes. The window token comes from
        // imgNext, so nothing is hidden while imgNext is unset.
        dismissKeyboard()

        txtDate?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // There is no start-date check here; stepping back relies on displayDate having disabled
        // imgPrevious.
        dialogDate = dialogDate.minusDays(1)
        displayDate(dialogDate)
        displayValueForDate(dialogDate)
    }

    /**
     * Implements logic for the next control press.
     */
    fun showNext() {

        dismissKeyboard()

        txtDate?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Stepping past today is prevented only by displayDate disabling imgNext on TODAY.
        dialogDate = dialogDate.plusDays(1)
        displayDate(dialogDate)
        displayValueForDate(dialogDate)
    }


    /**
     * Restores the same look that a passing validation sets. It does not touch the text or
     * currentServerValue.
     */
    fun clearError(textFieldData: DoubleTextFieldData) {
        textFieldData.textInputLayout?.error = null
        textFieldData.textInputLayout?.setBoxBackgroundColorResource(R.color.white)
        textFieldData.textFieldTextView?.setTextColor(
            ContextCompat.getColor(
                textFieldData.textFieldTextView!!.context,
                R.color.homepage_section_title
            )
        )
    }

    private fun dismissKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(imgNext?.windowToken, 0)
    }

    /**
     * Initializes the bookmark capabilities
     */
    fun setupBookmark(imgBookmarkBackgroundShadow: ImageView, imgBookmarkBackground: ImageView, imgBookmarkTarget: View, imgBookmark: ImageView) {

        // With no program, or one that is not bookmarkable, the views keep the visibility the
        // layout gave them. toggleBookmark calls this again after each change to redraw the icon.
        if (program == null) {
            return
        }

        if (program!!.isBookmarkable() == false) {
            return
        }
        imgBookmarkBackgroundShadow.visibility = View.VISIBLE
        imgBookmarkBackground.visibility = View.VISIBLE
        imgBookmarkTarget.visibility = View.VISIBLE
        imgBookmark.visibility = View.VISIBLE

        imgBookmark.setImageResource(
            if (program!!.bookmarked) {
                R.drawable.svg_bookmark_filled
            } else {
                R.drawable.svg_bookmark_outline
            }
        )
        // MULTIPLY tints the filled or outline icon with the fixed blue.
        imgBookmark.setColorFilter(Color.parseColor("#2199E8"), PorterDuff.Mode.MULTIPLY)

        imgBookmarkTarget.setOnClickListener {
            toggleBookmark()
        }
    }

    /**
     * Each branch marks the bookmarks list and home as needing refresh, calls the view model,
     * adjusts the local bookmark count, flips the program's flag and redraws. None of this waits
     * for the request's outcome. Any exception, such as an unassigned bookmark view, is only
     * logged.
     */
    private fun toggleBookmark() {

        try {

            PendoHelper.trackEvent(PendoEvent.Bookmark_Icon_Quick_Track)

            if (program!!.bookmarked) {

                BookmarksRefreshHelper.isRefreshNeeded = true

                HomeRefreshHelper.setIsDirty()

                viewModel.unbookmarkChallenge(program!!)

                BookmarkHelperKotlin.decrementCurrentBookmarkCount()

                program!!.bookmarked = !program!!.bookmarked

                HomeRefreshHelper.setIsDirty()

                setupBookmark(imgBookmarkBackgroundShadow!!, imgBookmarkBackground!!, imgBookmarkTarget!!, imgBookmark!!)

            } else {

                // New bookmarks are added only below BOOKMARK_LIMIT. For example, with a limit of
                // 10 and a count of 10, the limit dialog is shown instead and nothing changes.
                if (BookmarkHelperKotlin.getBookmarkCount() < BookmarkHelperKotlin.BOOKMARK_LIMIT) {
                    BookmarksRefreshHelper.isRefreshNeeded = true

                    HomeRefreshHelper.setIsDirty()

                    viewModel.bookmarkChallenge(program!!)

                    BookmarkHelperKotlin.incrementCurrentBookmarkCount()

                    program!!.bookmarked = !program!!.bookmarked

                    HomeRefreshHelper.setIsDirty()

                    setupBookmark(imgBookmarkBackgroundShadow!!, imgBookmarkBackground!!, imgBookmarkTarget!!, imgBookmark!!)

                } else if (composeDialog != null) {
                    CommonComponentsHelper.initBookmarkDialog(composeDialog!!, getString(
                        R.string.bookmarks_error_title), getString(
                        R.string.bookmarks_error_message,
                        BookmarkHelperKotlin.BOOKMARK_LIMIT))
                }
            }
        } catch (error: Exception) {
            Timber.d("Error toggling bookmark")
        }
    }

    /**
     * Resets the flag first so that re-observation does not show the dialog again. The dialog
     * needs txtDate's context and is skipped while txtDate is unset. The OK button just cancels
     * it.
     */
    private fun showErrorDialog() {

        try {
            viewModel.showError.value = false

            val context = txtDate?.context
            if (context != null) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(resources.getText(R.string.general_error))
                builder.setMessage(resources.getText(R.string.error_submitting_entry))
                builder.setPositiveButton(resources.getText(R.string.general_ok),
                    DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })

                builder.show()
            }
        } catch (error: Exception) {
            Timber.d("Error displaying error dialog: " + error.message)
        }
    }

    /**
     * passedValidation tells whether the field's value is acceptable. matchesServerValue tells
     * whether it equals the last value loaded from the server.
     */
    public data class DisplayResult (val passedValidation : Boolean, val matchesServerValue : Boolean)
    /**
     * Only currentServerValue is mutable. displayDoubleValue and clearDoubleValue set it, and it
     * takes part in the generated equals and hashCode.
     */
    data class DoubleTextFieldData(
        val trackerField : TrackerField?,
        val textFieldTextView: TextView? = null,
        val textInputLayout: TextInputLayout? = null,
        val textInputEditText: TextInputEditText? = null,
        val required : Boolean = false,
        var currentServerValue: Double? = null
    )
}
