/*
 * Shows a user's editable profile answers in a RecyclerView, one row per ProfileItemAnswer2, with
 * the row layout chosen by the answer's question type. addData takes the answer list, adds
 * local-only preferred-email and phone entries, records each answer's starting value and submits
 * the list. The same list object goes to every view holder, so edits made in rows change the
 * shared answer objects that canUpdate and getMobileVerificationData later read. Each editable row
 * writes the new answer, validates it against the whole list, shows any message on its input
 * wrapper and posts EVENT_USER_PROFILE_VALUE_CHANGED on EventBus. addData must run before
 * canUpdate, getMobileVerificationData or view holder creation, because each of them reads
 * questions.
 */
package com.cylarix.cylarix.view3.account

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3RowAccountUserProfilePhoneBinding
import com.ixreria.cylarix.databinding.View3RowUserProfileDateBinding
import com.ixreria.cylarix.databinding.View3RowUserProfileDropdownBinding
import com.ixreria.cylarix.databinding.View3RowUserProfileEmailBinding
import com.ixreria.cylarix.databinding.View3RowUserProfileTextBinding
import com.ixreria.cylarix.databinding.View3RowUserProfileUndefinedBinding
import com.cylarix.cylarix.network2.ProfileItemAnswer2
import com.cylarix.cylarix.network2.QuestionType2
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.util.DateFormatHelper2
import com.cylarix.cylarix.util.DateLocationInApp
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view1.DatePickerFragment
import com.cylarix.cylarix.view1.registration.registrationQuestions.EmailChangeMessage
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class UserProfiledapter2(
    val profile: UserProfile2,
    val isTextToolEnabled: Boolean,
    val activity: AppCompatActivity
) : ListAdapter<ProfileItemAnswer2, RecyclerView.ViewHolder>(SomethingDiffCallback()) {

    /**
     * Set only by addData and shared by reference with every view holder; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var questions: ArrayList<ProfileItemAnswer2>

    /**
     * Background scope used only to hop back to the main thread for submitList.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * Returns true only when at least one answer differs from its starting value and every answer
     * passes checkValue. Both flags are gathered across the whole list, so a single invalid row
     * blocks the update even if it is unchanged.
     */
    fun canUpdate(): Boolean {

        var updateable = false
        var canSubmit = true

        for (profileUpdate in questions) {
            val result = profileUpdate.checkValue(questions)
            if (result.hasChanged) updateable = true
            if (!result.isValid) canSubmit = false
        }

        // A partially typed phone number (1 to 3 characters) blocks the update
        val mobileUpdate = questions.firstOrNull { it.inputType == "phone" }
        if (mobileUpdate != null) {
            // The phone watcher stores raw digits only while 1 to 3 are typed and stores a
            // "+"-prefixed number from 4 digits on. For example, typing "55" leaves userAnswer
            // "55", length 2, so the update is blocked.
            if (1 <= (mobileUpdate.userAnswer?.length ?: 0) && (mobileUpdate.userAnswer?.length ?: 0) < 4) {
                canSubmit = false
            }
        }

        return (updateable && canSubmit)
    }

    /**
     * Payload describing which verification texts to send for a phone number. It is returned by
     * getMobileVerificationData and also posted on EventBus by PhoneViewHolder.
     */
    data class MobileVerificationData(
        val phoneNumber: String,
        val sendTextVerification: Boolean,
        val sendTextToolVerification: Boolean,
        val isTextToolEnabled: Boolean
    )

    /**
     * Returns data only when the phone answer differs from the value that addData recorded,
     * otherwise null. The flags ask for a text verification when texting is not yet enabled, and
     * for a text-tool verification only when the tool is on and not yet verified.
     */
    fun getMobileVerificationData(): MobileVerificationData? {

        val mobileUpdate = questions.firstOrNull { it.inputType == "phone" }

        return if (mobileUpdate != null && mobileUpdate.userAnswer != mobileUpdate.originalUserAnswer) {

            val sendTextVerification = !profile.isTextEnabled
            val sendTextToolVerification = isTextToolEnabled && !profile.isTextToolVerified
            MobileVerificationData(
                mobileUpdate.userAnswer!!,
                sendTextVerification,
                sendTextToolVerification,
                isTextToolEnabled
            )
        } else {
            null
        }
    }

    /**
     * Takes ownership of the caller's list. It inserts extra rows into that same list, snapshots
     * the starting answers and then submits it.
     */
    fun addData(list: ArrayList<ProfileItemAnswer2>) {

        this.questions = list

        // The preferred email (when set) and the phone go right after the primary email
        var insertIndex = questions.indexOfFirst { it.getQuestionType() == QuestionType2.Email }
        // Example: primary email at index 2. A non-empty preferred email goes to 3 and the phone
        // to 4. With no preferred email, the phone goes to 3.
        if (getPreferredEmailQuestion().userAnswer.isNullOrEmpty()
                .not()
        ) {
            insertIndex++
            questions.add(insertIndex, getPreferredEmailQuestion())
        }
        insertIndex++
        questions.add(insertIndex, getPhoneQuestion())

        // Runs after the insertions so the added rows also get a starting value.
        // getMobileVerificationData compares the phone answer against this snapshot.
        for (question in questions) {
            question.originalUserAnswer = question.userAnswer
        }

        // submitList is called on the main thread through a coroutine, so the rows appear after
        // addData returns rather than during it.
        adapterScope.launch {
            withContext(Dispatchers.Main) {
                submitList(list)
            }
        }
    }

    /**
     * Builds a fresh local-only answer each time it is called, seeded from profile.preferredEmail.
     * Its fieldName "preferredEmail" is what EmailViewHolder checks to show the preferred-email
     * notice.
     */
    private fun getPreferredEmailQuestion(): ProfileItemAnswer2 {
        val question = ProfileItemAnswer2("email", "preferredEmail", "email-preferredEmail")
        question.isPreferredEmail = true
        question.inputLabel = "Preferred Email (Optional)"
        question.isPreferredEmail = true
        question.userAnswer = profile.preferredEmail
        question.isLocalOnly = true
        return question
    }

    /**
     * Builds a local-only phone answer seeded from profile.mobileNumber. Its inputType "phone" is
     * what canUpdate and getMobileVerificationData search for.
     */
    private fun getPhoneQuestion(): ProfileItemAnswer2 {
        val question = ProfileItemAnswer2("phone", "phone", "phone-phone")
        question.isLocalOnly = true
        question.userAnswer = profile.mobileNumber
        return question
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder built for this position's view type.
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = getItem(position)
        if (holder is UndefinedViewHolder) holder.bind(question)
        else if (holder is TextViewHolder) holder.bind(question)
        else if (holder is DateViewHolder) holder.bind(question)
        else if (holder is DropdownViewHolder) holder.bind(question)
        else if (holder is EmailViewHolder) holder.bind(question)
        else if (holder is PhoneViewHolder) holder.bind(question)
    }

    /**
     * Each holder except the undefined one receives the shared questions list, which is used for
     * cross-row validation. Any viewType not matched here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            QUESTION_TYPE_UNDEFINED -> UndefinedViewHolder.from(parent)
            QUESTION_TYPE_TEXT -> TextViewHolder.from(parent, questions)
            QUESTION_TYPE_DATE -> DateViewHolder.from(parent, questions, profile, activity)
            QUESTION_TYPE_PHONE -> PhoneViewHolder.from(
                parent,
                questions,
                profile,
                isTextToolEnabled
            )
            QUESTION_TYPE_DROPDOWN -> DropdownViewHolder.from(parent, questions, profile)
            QUESTION_TYPE_EMAIL -> EmailViewHolder.from(parent, questions, profile)
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * Question types without a dedicated row fall back to the undefined row, which binds nothing.
     */
    override fun getItemViewType(position: Int): Int {
        val question = getItem(position)
        return when (question.getQuestionType()) {
            QuestionType2.Text -> QUESTION_TYPE_TEXT
            QuestionType2.Date -> QUESTION_TYPE_DATE
            QuestionType2.Phone -> QUESTION_TYPE_PHONE
            QuestionType2.Dropdown -> QUESTION_TYPE_DROPDOWN
            QuestionType2.Email -> QUESTION_TYPE_EMAIL
            else -> QUESTION_TYPE_UNDEFINED
        }
    }

    /**
     * Placeholder row for unsupported question types; bind leaves the inflated layout untouched.
     */
    class UndefinedViewHolder private constructor(val binding: View3RowUserProfileUndefinedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProfileItemAnswer2) {

        }

        companion object {
            fun from(parent: ViewGroup): UndefinedViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    View3RowUserProfileUndefinedBinding.inflate(layoutInflater, parent, false)

                return UndefinedViewHolder(binding)
            }
        }
    }

    /**
     * Free-text row. It writes typed text straight into the bound answer and validates it against
     * the full list.
     */
    class TextViewHolder private constructor(
        val binding: View3RowUserProfileTextBinding,
        val questions: ArrayList<ProfileItemAnswer2>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on every bind, so the single watcher always writes into the answer currently
         * shown by this recycled row.
         */
        lateinit var question: ProfileItemAnswer2
        /**
         * Guards against stacking a second watcher when the holder is rebound.
         */
        var textWatcherAdded: Boolean = false

        private val textWatcher = object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Fires on every keystroke, and also when bind calls setText on a rebound row, because
            // the watcher is already attached by then. The result is posted so listeners can
            // re-check canUpdate.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                question.userAnswer = s.toString()
                val result = question.validate(questions)
                if (result.valid) {
                    binding.txtAnswerWrapper.error = null
                } else {
                    binding.txtAnswerWrapper.error = result.validationMessage
                }
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_VALUE_CHANGED))
            }
        }

        fun bind(question: ProfileItemAnswer2) {

            // Must be assigned before setText, so a watcher firing from setText updates the newly
            // bound answer and not the previous one.
            this.question = question
            binding.txtAnswerWrapper.hint = question.inputLabel
            binding.txtAnswer.setText(question.userAnswer)

            // Shows the required-field message only for empty required answers. It never clears an
            // error left on a recycled row; only the watcher clears it.
            if (question.isRequired) {
                if (question.userAnswer.isNullOrEmpty()) {
                    binding.txtAnswerWrapper.error =
                        binding.txtAnswerWrapper.context.getString(R.string.view_tracker_required_field)
                }
            }

            // On the first bind the watcher is attached after setText, so that initial text does
            // not trigger it.
            if (textWatcherAdded.not()) {
                textWatcherAdded = true
                binding.txtAnswer.addTextChangedListener(textWatcher)
            }

            // Read-only rows are greyed and disabled, and every other row is reset to black and
            // enabled, because a recycled holder may carry either state.
            if (question.isReadOnly) {
                binding.txtAnswer.setTextColor(
                    ContextCompat.getColor(
                        binding.txtAnswer.context,
                        R.color.read_only_grey
                    )
                )
                binding.txtAnswer.isEnabled = false
            } else {
                binding.txtAnswer.setTextColor(
                    ContextCompat.getColor(
                        binding.txtAnswer.context,
                        R.color.black
                    )
                )
                binding.txtAnswer.isEnabled = true
            }
        }

        companion object {
            fun from(parent: ViewGroup, questions: ArrayList<ProfileItemAnswer2>): TextViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowUserProfileTextBinding.inflate(layoutInflater, parent, false)
                return TextViewHolder(binding, questions)
            }
        }
    }

    /**
     * Date row. The text field opens a picker instead of a keyboard, and the holder itself
     * receives the chosen date through onDateSet.
     */
    class DateViewHolder private constructor(
        val binding: View3RowUserProfileDateBinding,
        val questions: ArrayList<ProfileItemAnswer2>,
        val profile: UserProfile2,
        val activity: AppCompatActivity
    ) : RecyclerView.ViewHolder(binding.root), DatePickerDialog.OnDateSetListener {

        lateinit var question: ProfileItemAnswer2

        fun bind(question: ProfileItemAnswer2) {

            this.question = question

            // The raw answer is shown first and is replaced below by the formatted value when the
            // answer is not blank.
            binding.txtDatePicker.setText(question.userAnswer)

            if (question.isRequired) {
                if (question.userAnswer.isNullOrEmpty()) {
                    binding.txtDatePickerWrapper.error =
                        binding.txtDatePickerWrapper.context.getString(R.string.view_tracker_required_field)
                }
            }

            // TYPE_NULL stops the soft keyboard from editing the field, so dates enter only
            // through the picker.
            binding.txtDatePicker.inputType = InputType.TYPE_NULL
            binding.txtDatePickerWrapper.hint = question.inputLabel

            if (question.userAnswer.isNullOrBlank().not()) {
                val formatedDate = DateFormatHelper2.format(
                    DateLocationInApp.UserProfile_Registration_Date,
                    question.userAnswer!!
                )
                binding.txtDatePicker.setText(formatedDate)
            }

            if (question.isReadOnly) {
                binding.txtDatePicker.isEnabled = false
            } else {
                binding.txtDatePicker.isEnabled = true
                // Both a click and gaining focus open the picker, so the picker also opens when
                // focus moves into the field by other means, such as keyboard navigation.
                binding.txtDatePicker.setOnClickListener { launchDatePicker() }
                binding.txtDatePicker.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            launchDatePicker()
                        }
                    }
            }
        }

        /**
         * Stores the picker's month, day and year as given, joined with slashes, then shows the
         * formatted form and revalidates against the full list.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            question.userAnswer = "$month/$day/$year"
            val formatedDate = DateFormatHelper2.format(
                DateLocationInApp.UserProfile_Registration_Date,
                question.userAnswer!!
            )
            binding.txtDatePicker.setText(formatedDate)
            val result = question.validate(questions)
            if (result.valid) {
                binding.txtDatePickerWrapper.error = null
            } else {
                binding.txtDatePickerWrapper.error = result.validationMessage
            }
            EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_VALUE_CHANGED))
        }

        /**
         * Pre-fills the picker from the current answer, parsed with
         * DateUtil2.hraStandardDateFormat. With no answer, the fragment's own defaults are used.
         */
        private fun launchDatePicker() {
            val newFragment = DatePickerFragment()
            newFragment.listener = this
            if (question.userAnswer.isNullOrEmpty().not()) {
                val date = LocalDate.parse(question.userAnswer, DateUtil2.hraStandardDateFormat)
                newFragment.year = date.year
                newFragment.month = date.monthValue - 1 //convert 1-12 to 0-11
                newFragment.day = date.dayOfMonth
            }
            // Hides the keyboard after showing the picker, because focus on the field may have
            // raised it.
            newFragment.show(activity.supportFragmentManager, "timePicker")
            val inputManager =
                binding.txtDatePicker.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                binding.txtDatePicker.windowToken,
                0
            )
        }

        companion object {
            fun from(
                parent: ViewGroup,
                questions: ArrayList<ProfileItemAnswer2>,
                profile2: UserProfile2,
                activity: AppCompatActivity
            ): DateViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowUserProfileDateBinding.inflate(layoutInflater, parent, false)
                return DateViewHolder(binding, questions, profile2, activity)
            }
        }
    }

    /**
     * Dropdown row. Stored answers are option values, while the field and dialog show each
     * option's displayValue.
     */
    class DropdownViewHolder private constructor(
        val binding: View3RowUserProfileDropdownBinding,
        val questions: ArrayList<ProfileItemAnswer2>,
        val profile: UserProfile2
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var question: ProfileItemAnswer2

        fun bind(question: ProfileItemAnswer2) {

            this.question = question
            // TYPE_NULL keeps the keyboard away; the value changes only through the choice dialog.
            binding.txtAnswer.inputType = InputType.TYPE_NULL
            binding.txtAnswerWrapper.hint = question.inputLabel
            binding.txtAnswer.background.setColorFilter(
                Color.parseColor("#5e86c4"),
                PorterDuff.Mode.SRC_ATOP
            )
            // A null answer is treated as "", which normally matches no option and shows an empty
            // field.
            binding.txtAnswer.setText(valueToTranslation(question.userAnswer ?: ""))

            // Like the other rows, this only adds the required error and never clears one left
            // from a previous bind.
            if(question.isRequired) {
                if (question.userAnswer.isNullOrEmpty()) {
                    binding.txtAnswerWrapper.error =
                        binding.txtAnswerWrapper.context.getString(R.string.view_tracker_required_field)
                }
            }

            if (question.isReadOnly) {
                binding.txtAnswer.isEnabled = false
            } else {
                binding.txtAnswer.isEnabled = true
                // Opens the dialog on click or on gaining focus, so the dialog also opens when
                // focus moves into the field by other means.
                binding.txtAnswer.setOnClickListener { showDialog() }
                binding.txtAnswer.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) showDialog()
                }
            }
        }

        /**
         * Finds the first option whose value equals the answer and returns its label. It returns
         * "" when there are no options or no match.
         */
        private fun valueToTranslation(value: String): String {
            return if (question.translatedOptions.isNullOrEmpty()) {
                ""
            } else {
                val found = question.translatedOptions!!.firstOrNull { it.value == value }
                if (found == null) ""
                else found.displayValue!!
            }
        }

        /**
         * Reverse of valueToTranslation. If two options share a label, the first one's value wins.
         */
        private fun translationToValue(translation: String): String {
            return if (question.translatedOptions.isNullOrEmpty()) {
                ""
            } else {
                val found =
                    question.translatedOptions!!.firstOrNull { it.displayValue == translation }
                if (found == null) ""
                else found.value!!
            }
        }

        /**
         * Does nothing when there are no options, so the field stays blank and inert.
         */
        private fun showDialog() {
            if (question.translatedOptions.isNullOrEmpty()) return

            val inputManager =
                binding.txtAnswer.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                binding.txtAnswer.windowToken,
                0
            )

            val validList: Array<String?> =
                question.translatedOptions!!.map { it.displayValue }.toTypedArray()
            // Keeps a copy in the same order as the displayed list, so the clicked index i maps
            // back to its label.
            val finalChoices: Array<String?> = validList.clone()
            val alertDialogBuilder =
                AlertDialog.Builder(binding.txtAnswer.context)
            alertDialogBuilder.setTitle(question.inputLabel)
            // An index of -1 shows the list with no item checked. This happens for an empty answer
            // or for one whose label is not among the choices.
            val currentSelectedIndex = if (question.userAnswer.isNullOrEmpty()) {
                -1
            } else {
                selectedIndex(finalChoices, valueToTranslation(question.userAnswer!!))
            }
            // Selecting an item shows its label, stores the matching value, revalidates, posts the
            // change and closes the dialog at once, with no confirm step.
            alertDialogBuilder.setSingleChoiceItems(validList, currentSelectedIndex, DialogInterface.OnClickListener { dialogInterface, i ->
                val translation = finalChoices[i]
                binding.txtAnswer.setText(translation)
                question.userAnswer = translationToValue(translation!!)
                val result = question.validate(questions)
                if (result.valid) {
                    binding.txtAnswerWrapper.error = null
                } else {
                    binding.txtAnswerWrapper.error = result.validationMessage
                }
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_VALUE_CHANGED))
                dialogInterface.dismiss()
            })
            // Cancel only closes the dialog; the stored answer is left unchanged.
            alertDialogBuilder.setNegativeButton(
                binding.txtAnswer.context.getString(R.string.general_cancel),
                DialogInterface.OnClickListener { dialog, which ->
                })
            alertDialogBuilder.show()
        }

        /**
         * Linear search for the first exact label match, or -1 when none is found.
         */
        private fun selectedIndex(
            finalChoices: Array<String?>,
            value: String
        ): Int {
            if (finalChoices.isEmpty()) return -1
            for ((index, choice) in finalChoices.withIndex()) {
                if (choice == value) return index
            }
            return -1
        }

        companion object {
            fun from(
                parent: ViewGroup,
                questions: ArrayList<ProfileItemAnswer2>,
                profile2: UserProfile2
            ): DropdownViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    View3RowUserProfileDropdownBinding.inflate(layoutInflater, parent, false)
                return DropdownViewHolder(binding, questions, profile2)
            }
        }
    }

    /**
     * Email row. The field is disabled here, so text changes come from bind's setText on rebinding
     * rather than from typing.
     */
    class EmailViewHolder private constructor(
        val binding: View3RowUserProfileEmailBinding,
        val questions: ArrayList<ProfileItemAnswer2>,
        val profile: UserProfile2
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var question: ProfileItemAnswer2
        var textWatcherAdded: Boolean = false

        /**
         * Shared by the primary and preferred email rows; isPreferredEmail decides which side
         * effect runs.
         */
        private val textWatcher = object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                question.userAnswer = s.toString()

                // The preferred email is mirrored into the profile object. Any other email is
                // announced with EmailChangeMessage instead.
                if (question.isPreferredEmail) {
                    profile.preferredEmail = s.toString()
                } else {
                    EventBus.getDefault().post(EmailChangeMessage(s.toString()))
                }

                val result = question.validate(questions)
                if (result.valid) {
                    binding.txtEmailWrapper.error = null
                } else {
                    binding.txtEmailWrapper.error = result.validationMessage
                }
                // Posts EVENT_REGISTRATION_EMAIL_CHANGED so other email rows that receive it can
                // revalidate, since email validation takes the whole list.
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_REGISTRATION_EMAIL_CHANGED))
                EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_VALUE_CHANGED))
            }
        }

        fun bind(question: ProfileItemAnswer2) {

            this.question = question
            var hint = question.inputLabel
            // Only the exact label "Email" is relabelled; any other label is shown unchanged.
            if(hint == "Email") {
                hint = "Primary Email"
            }

            binding.txtEmailWrapper.hint = hint
            binding.txtEmail.setText(question.userAnswer)
            binding.txtEmail.isEnabled = false

            // As in TextViewHolder, the watcher is attached after the first setText. Later binds
            // therefore run it with the newly bound answer.
            if (textWatcherAdded.not()) {
                textWatcherAdded = true
                binding.txtEmail.addTextChangedListener(textWatcher)
            }

            // The preferred-email row gets a description notice. Every other email row makes the
            // contact-info view visible instead.
            if (question.fieldName == "preferredEmail") {
                binding.txtEmailNotice.text =
                    binding.txtEmailNotice.context.getString(R.string.preferred_email_description)
            } else {
                binding.txtContactInfo.visibility = View.VISIBLE
            }
        }

        /**
         * On EVENT_REGISTRATION_EMAIL_CHANGED it revalidates this row's answer, delivered on the
         * main thread. Any exception is logged and dropped, including the one thrown when question
         * was never bound.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(basicEvent: BasicEvent) {
            try {
                if (basicEvent.eventType == EventType.EVENT_REGISTRATION_EMAIL_CHANGED) {
                    val result = question.validate(questions)
                    if (result.valid) {
                        binding.txtEmailWrapper.error = null
                    } else {
                        binding.txtEmailWrapper.error = result.validationMessage
                    }
                }
            } catch (e: Exception) {
                Timber.d("EventBus error: ${e.message}")
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                questions: ArrayList<ProfileItemAnswer2>,
                profile2: UserProfile2
            ): EmailViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    View3RowUserProfileEmailBinding.inflate(layoutInflater, parent, false)
                return EmailViewHolder(binding, questions, profile2)
            }
        }
    }

    /**
     * Phone row. The country picked in ccp plus the typed digits form a "+"-prefixed number that
     * is written into both the answer and the profile.
     */
    class PhoneViewHolder private constructor(
        val binding: View3RowAccountUserProfilePhoneBinding,
        val questions: ArrayList<ProfileItemAnswer2>,
        val profile: UserProfile2,
        val isTextToolEnabled: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var question: ProfileItemAnswer2
        var textWatcherAdded: Boolean = false

        private val textWatcher = object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Example: country code "1" and typed text "5550100" give "+15550100". From 4
            // characters on, that full number is stored; 1 to 3 characters are stored raw and
            // flagged; empty clears both the answer and the profile.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val phoneNumberE164 = "+${binding.ccp.selectedCountryCode}$s"

                // This comparison runs before profile.mobileNumber is overwritten below, so the
                // verification prompt hides as soon as the number differs from the stored one.
                if (profile.mobileNumber != phoneNumberE164) {
                    binding.layoutAccountPhoneVerification.visibility = View.GONE
                }

                if (s.toString().length > 3) {
                    question.userAnswer = phoneNumberE164

                    // Updating the profile here means the verification data that
                    // sendMobileVerificationText posts uses the latest number of 4 or more digits.
                    profile.mobileNumber = phoneNumberE164
                    binding.txtPhoneWrapper.error = null
                } else if (s.isNotEmpty()) {
                    question.userAnswer = s.toString()
                    binding.txtPhoneWrapper.error = "Invalid Number"
                    // Removes the error icon so only the message shows.
                    binding.txtPhoneWrapper.errorIconDrawable = null
                } else {
                    binding.txtPhoneWrapper.error = null
                    question.userAnswer = ""

                    profile.mobileNumber = ""
                }

                EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_VALUE_CHANGED))
            }
        }

        fun bind(question: ProfileItemAnswer2) {

            this.question = question

            binding.txtPhoneWrapper.hint = binding.txtPhoneWrapper.context.getString(R.string.view_adapter_registration_phone_no)

            // Unlike the other rows, the watcher is attached before setText below, so even the
            // first bind runs it and rewrites the answer from ccp and the digits.
            if (textWatcherAdded.not()) {
                textWatcherAdded = true
                binding.txtPhone.addTextChangedListener(textWatcher)
            }

            // The prompt shows for a non-empty number when texting is not enabled, or when the
            // text tool is on and not yet verified. It stays hidden when there is no number.
            if (profile.mobileNumber.isNullOrEmpty().not()) {
                if (isTextToolEnabled) {
                    if (profile.isTextEnabled && profile.isTextToolVerified) {
                        binding.layoutAccountPhoneVerification.visibility = View.GONE
                    } else {
                        binding.layoutAccountPhoneVerification.visibility = View.VISIBLE
                    }
                } else {
                    if (profile.isTextEnabled) {
                        binding.layoutAccountPhoneVerification.visibility = View.GONE
                    } else {
                        binding.layoutAccountPhoneVerification.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.layoutAccountPhoneVerification.visibility = View.GONE
            }

            // A non-null number of at most 2 characters only resets the country to US, and the
            // digits field is left untouched.
            if (profile.mobileNumber != null && profile.mobileNumber!!.length <= 2) {
                binding.ccp.setCountryForNameCode("US")
            } else {
                // Parsing with an empty region requires a "+"-prefixed international number; a
                // failure is logged and leaves the field as it was.
                val phoneUtil = PhoneNumberUtil.getInstance()
                try {
                    val parsed = phoneUtil.parse(profile.mobileNumber, "")
                    val countryCode = parsed.countryCode
                    // Country code 1 is shared by several regions, so US is chosen explicitly
                    // rather than by code.
                    if (countryCode == 1) {
                        binding.ccp.setCountryForNameCode("US")
                    } else {
                        binding.ccp.setCountryForPhoneCode(countryCode)
                    }
                    // Strip the leading "+" and the country code
                    val startPhone = countryCode.toString().length + 1
                    val truncatedPhone = profile.mobileNumber?.substring(startPhone)
                    binding.txtPhone.setText(truncatedPhone)
                } catch (e: NumberParseException) {
                    Timber.d("NumberParseException was thrown: $e")
                }
            }
            binding.layoutAccountPhoneVerification.setOnClickListener {
                sendMobileVerificationText()
            }
        }

        /**
         * Posts the verification request on EventBus for a subscriber to act on. It uses the
         * profile's current number, which the watcher keeps in sync.
         */
        private fun sendMobileVerificationText() {
            val isTextToolVerificationNeeded =
                isTextToolEnabled && !profile.isTextToolVerified
            EventBus.getDefault()
                .post(
                    MobileVerificationData(
                        profile.mobileNumber!!,
                        !profile.isTextEnabled,
                        isTextToolVerificationNeeded,
                        isTextToolEnabled
                    )
                )
        }

        /**
         * Marks the verified state with a check icon and hides the resend text; otherwise shows an
         * error icon and the resend text.
         */
        fun displayVerification(isVerified: Boolean, icon: ImageView, txtResend: TextView) {
            if (isVerified) {
                txtResend.visibility = View.GONE
                icon.setImageResource(R.drawable.svg_check_circle)
            } else {
                txtResend.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.svg_error)
            }
        }

        companion object {
            /**
             * The profile object passed in is the adapter's own, so phone edits made here are seen
             * by the adapter's verification logic.
             */
            fun from(
                parent: ViewGroup,
                questions: ArrayList<ProfileItemAnswer2>,
                profile2: UserProfile2,
                isTextToolEnabled: Boolean
            ): PhoneViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = View3RowAccountUserProfilePhoneBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return PhoneViewHolder(binding, questions, profile2, isTextToolEnabled)
            }
        }
    }
}
