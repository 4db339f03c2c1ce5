/*
 * Runs a bottom sheet where the user completes a program's alternative challenge by picking one
 * self-report option and ticking a confirmation checkbox, then submitting through the shared view
 * model. onViewCreated binds the views and registers LiveData observers first. It then asks the
 * view model for the alternative-challenge data, the first tracker and the user name; the
 * observers fill in the HTML description, the radio options and the checkbox text as results
 * arrive. selectedOption and the checkbox state together decide whether submit is enabled. A
 * completed or incomplete result marks home as dirty, posts an EventBus event chosen by
 * isFromChallengeDetail, and dismisses the sheet.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.OutcomeAlternativeResult
import com.cylarix.cylarix.network2.SelfReportOption
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import java.time.LocalDate

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class AlternativeChallengeBottomSheetDialog() : BaseQuickTrackBottomSheetDialog() {
    lateinit var alternativeChallengeCheckboxDescription: TextView
    lateinit var alternativeChallengeCheckbox: CheckBox
    lateinit var btnSubmit: Button
    lateinit var dateLayout: LinearLayout
    lateinit var linearLayoutRadioGroup: LinearLayout
    lateinit var descriptionWebView: WebView
    lateinit var imgBanner: ImageView
    lateinit var genericBanner: LinearLayout
    lateinit var txtOpenDetail: TextView
    /**
     * When true, the banners and detail link are hidden and results are posted as BasicEvent
     * instead of BottomNavActivity events, so it must be set before onViewCreated runs.
     */
    var isFromChallengeDetail = false
    /**
     * Stays null until a radio button is tapped and is never cleared afterwards; submission and
     * enabling both require it to be non-null.
     */
    private var selectedOption: SelfReportOption? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view3_dialog_quick_track_alternative_challenge, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Observers are registered before the requests below, so they are already listening when
        // results are delivered.
        setupViewModelObservers()

        // With no program nothing is requested, and only the first tracker id is used; a null or
        // empty id list skips the tracker request.
        program?.let { prog ->
            viewModel.getChallengesWithAlternatives(prog.id)
            prog.trackerIds?.takeIf { it.isNotEmpty() }?.let { trackerIds ->
                viewModel.getTracker(trackerIds[0])
            }
        }

        // The click handler checks the same conditions again, so a tap with no option or no
        // program does nothing.
        btnSubmit.setOnClickListener {
            if (selectedOption != null && program != null) {
                viewModel.submitChallengesWithAlternatives(program!!, selectedOption!!)
            }
        }
        alternativeChallengeCheckbox.setOnClickListener {
            checkToEnableButton()
        }

        // The button starts disabled because no option can be selected yet.
        disableButton()
        dateLayout.visibility = View.GONE
        if (isFromChallengeDetail) {
            imgBanner.visibility = View.GONE
            genericBanner.visibility = View.GONE
            txtOpenDetail.visibility = View.GONE
        }
        viewModel.getUserName()
        // Unchecked boxes use the primary text color and checked ones the brand color;
        // makeRadioButton builds the same tint for each option.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),  // unchecked
                intArrayOf(android.R.attr.state_checked)   // checked
            ),
            intArrayOf(
                ContextCompat.getColor(btnSubmit.context, R.color.primary_text_color),

                BrandHelper.getBrandColor()    // checked color
            )
        )
        alternativeChallengeCheckbox.buttonTintList = colorStateList

        pullup()
    }

    override fun bookmarksEnabled(): Boolean {
        return false
    }

    /**
     * Exceptions are logged and swallowed, so a failure while loading the description can leave
     * the radio options unbuilt.
     */
    private fun onAlternativeChallengeDataLoaded(data: OutcomeAlternativeResult) {
        try {
            if (!data.data.selfReportDescription.isNullOrEmpty()) {
                descriptionWebView.settings.setDefaultFontSize(18)
                // The description is rendered as HTML with an empty base URL; when it is null or
                // empty the WebView is hidden instead.
                descriptionWebView.loadDataWithBaseURL(
                    "",
                    data.data.selfReportDescription,
                    "text/html",
                    "UTF-8",
                    ""
                )
            } else {
                descriptionWebView.visibility = View.GONE
            }

            makeRadioGroup(linearLayoutRadioGroup, data)
        } catch (e: Exception) {
            Timber.d("Error onAlternativeChallengeDataLoaded: ${e.message}")
        }
    }

    /**
     * Tracker entries are not used by this sheet.
     */
    override fun onTrackerEntries(listOfTrackerEntries: ArrayList<GetTrackerEntriesResponseData>) {
    }

    override fun onTrackerLoaded(trackerInfo: Tracker) {
        // Stores the tracker on the base class field.
        tracker = trackerInfo
    }

    /**
     * A failed lookup is only logged, so the affected lateinit fields stay unset and throw on
     * first access in onViewCreated.
     */
    override fun setupViews(view: View) {
        try {
            alternativeChallengeCheckbox = view.findViewById(R.id.alternativeChallengeCheckbox)
            alternativeChallengeCheckboxDescription = view.findViewById(R.id.alternativeChallengeCheckboxDescription)
            btnSubmit = view.findViewById(R.id.btnSubmit)
            dateLayout = view.findViewById(R.id.dateLayout)
            linearLayoutRadioGroup = view.findViewById(R.id.linearLayoutRadioGroup)
            descriptionWebView = view.findViewById(R.id.descriptionWebView)
            imgBanner = view.findViewById(R.id.imgBanner)
            genericBanner = view.findViewById(R.id.genericBanner)
            txtOpenDetail = view.findViewById(R.id.txtOpenDetail)
        } catch (e: Exception) {
            Timber.d("Error setting up views: ${e.message}")
        }
    }

    fun setupViewModelObservers() {
        // The fragment itself is the lifecycle owner, so callbacks stop when it is destroyed.
        viewModel.alternativeChallengeData.observe(this) { it ->
            onAlternativeChallengeDataLoaded(it)
        }

        viewModel.completedAlternativeChallenge.observe(this) { it ->
            onCompletedAlternativeChallenge(it)
        }
        viewModel.incompleteAlternativeChallenge.observe(this) { it ->
            onIncompleteAlternativeChallenge(it)
        }
        viewModel.userName.observe(this) { it ->
            onUserNameLoaded(it)
        }
    }

    /**
     * Builds one RadioButton per option, in list order, inside a new RadioGroup, which lets only
     * one option be checked at a time.
     */
    private fun makeRadioGroup(linearLayoutRadioGroup: LinearLayout, data: OutcomeAlternativeResult) {
        try {
            val radioGroup = RadioGroup(linearLayoutRadioGroup.context)

            for (item in data.data.selfReportOptions) {
                radioGroup.addView(makeRadioButton(radioGroup, item))
            }

            val layoutParamsRG = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            linearLayoutRadioGroup.addView(radioGroup, layoutParamsRG)
        } catch (e: Exception) {
            Timber.d("Error making radio group: ${e.message}")
        }
    }

    private fun makeRadioButton(radioGroup: RadioGroup, option: SelfReportOption): RadioButton {
        val radioButton = RadioButton(radioGroup.context)
        // A unique id lets the RadioGroup track which button is checked.
        radioButton.id = View.generateViewId()

        radioButton.text = option.text
        radioButton.setTextColor(ContextCompat.getColor(radioButton.context, R.color.primary_text_color  ))
        // Text size is given in points (8pt), not sp, so it does not follow the user's font-size
        // setting.
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8f)

        // The last tapped button sets selectedOption, matching the RadioGroup's single checked
        // button.
        radioButton.setOnClickListener {
            selectedOption = option;
            checkToEnableButton()
        }

        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Margins are raw pixels: 20 above and below, 8 on the right.
            setMargins(0, 20, 8, 20)
        }

        radioButton.layoutParams = layoutParams;

        // Labels longer than 35 characters, such as a 40-character option, are aligned to the top
        // so the radio circle lines up with the first wrapped line.
        if (option.text.length > 35) {
            radioButton.gravity = Gravity.TOP
        }

        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),  // unchecked
                intArrayOf(android.R.attr.state_checked)   // checked
            ),
            intArrayOf(
                ContextCompat.getColor(btnSubmit.context, R.color.primary_text_color),

                BrandHelper.getBrandColor()    // checked color
            )
        )

        radioButton.buttonTintList = colorStateList

        return radioButton
    }

    /**
     * Marks home as needing a refresh. From challenge detail it only posts a completion event;
     * otherwise it clears the stored quick-track challenge and posts the program's name for the
     * completion flow.
     */
    private fun onCompletedAlternativeChallenge(program: StubProgram) {
        try {
            HomeRefreshHelper.setIsDirty()
            if (isFromChallengeDetail)
            {
                EventBus.getDefault().post(BasicEvent(EventType.AlternativeChallengeCompleted))
            }
            else
            {
                QuickTrackCongratulationsHelper.lastQTChallenge = null
                EventBus.getDefault().post(BottomNavActivity.QuickTrackCompletedProgram(program.name))
            }
            dismiss()
        } catch (e: Exception) {
            Timber.d("Error opening completed alternative challenge: ${e.message}")
        }
    }

    /**
     * The bold span starts at a fixed index of 23 and covers the name plus one more character. For
     * a three-letter name it runs from 23 to 27 and so covers four characters. The whole string is
     * then colored with the primary text color.
     */
    private fun onUserNameLoaded(name: String) {
        val combined = getString(R.string.alternative_challenge_checkbox_description, name)
        val spannable = SpannableString(combined)
        val start = 23
        val end = start + name.length + 1

        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(btnSubmit.context, R.color.primary_text_color)),
            0,
            combined.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        alternativeChallengeCheckboxDescription.text = spannable
    }

    /**
     * From challenge detail it posts an incomplete event; otherwise it asks BottomNavActivity to
     * open the challenge with the required-challenge message. In both cases home is marked dirty
     * and the sheet closes.
     */
    private fun onIncompleteAlternativeChallenge(program: StubProgram) {
        try {
            HomeRefreshHelper.setIsDirty()

            if (isFromChallengeDetail)
            {
                EventBus.getDefault().post(BasicEvent(EventType.AlternativeChallengeIncomplete))
            }
            else
            {
                EventBus.getDefault().post(BottomNavActivity.OpenChallengeEvent(program,resources.getString(R.string.alternative_challenge_required_message)))
            }
            dismiss()
        } catch (e: Exception) {
            Timber.d("Error opening incomplete alternative challenge: ${e.message}")
        }
    }

    /**
     * This sheet has no per-date value to show.
     */
    override fun displayValueForDate(date: LocalDate) {}

    /**
     * The brand-color tint shows the enabled state.
     */
    private fun enableButton() {
        btnSubmit.backgroundTintList = ColorStateList.valueOf(BrandHelper.getBrandColor());
        btnSubmit.isEnabled = true
    }

    private fun disableButton() {
        btnSubmit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.tracker_button_disabled));
        btnSubmit.isEnabled = false
    }

    /**
     * Both conditions are needed: a ticked checkbox with no option, or an option with the checkbox
     * unticked, leaves the button disabled.
     */
    private fun checkToEnableButton() {
        if (alternativeChallengeCheckbox.isChecked && selectedOption != null) {
            enableButton()
        } else {
            disableButton()
        }
    }
}
