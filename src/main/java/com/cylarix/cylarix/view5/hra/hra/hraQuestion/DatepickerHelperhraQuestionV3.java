/*
 * Supplies the recycler row for a date question. onCreateViewHolder inflates the row,
 * onBindViewHolder shows the stored or display answer and wires a tap to open a
 * DatePickerFragment, and onDateSet writes the chosen date back into the question's user answer.
 * The holder keeps the question, the isSubmitted flag and the fragment manager from the last bind,
 * so a bind must come before a tap or a date callback. Each picked date is validated, formatted
 * through DateFormatHelper2 and announced on the default EventBus as an HRA value change.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.ValidationResultV3;
import com.cylarix.cylarix.util.DateFormat;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;
import com.cylarix.cylarix.view1.DatePickerFragment;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DatepickerHelperhraQuestionV3 {

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_datepicker, parent, false);
        return new DatepickerQuestionViewHolder(view);
    }

    public static class DatepickerQuestionViewHolder extends AbstractQuestionHolderV3 implements DatePickerDialog.OnDateSetListener, HraRowV3 {
        @BindView(R.id.txtDatePicker)
        EditText txtDatePicker;

        FragmentManager fragmentManager;

        @BindView(R.id.txtAnswerWrapper)
        TextInputLayout txtAnswerWrapper;

        public DatepickerQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Typing is blocked so the value can only change through the picker that the click
            // listener set in onBindViewHolder opens.
            txtDatePicker.setInputType(InputType.TYPE_NULL); // disallow direct editing
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker callback values are joined with slashes; this raw string, not the
            // formatted text, is what gets stored as the answer.
            String displayDateFormat = month + "/" + dayOfMonth + "/" + year;

            // The answer list is reused or created, so after this step it holds exactly one entry:
            // the newly picked date.
            if (question.getAnswer().getUserAnswer() == null) {
                question.getAnswer().setUserAnswer(new ArrayList<>());
            } else {
                question.getAnswer().getUserAnswer().clear();
            }

            question.getAnswer().getUserAnswer().add(displayDateFormat);

            GetAnswerResult displayAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            String displayDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB, displayAnswer.getValue());
            txtDatePicker.setText(displayDate);
            txtDatePicker.setTextColor(ContextCompat.getColor(txtDatePicker.getContext(), R.color.hra_age_gage_grey));
            txtDatePicker.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // Validation runs against the answer just stored; a failure shows its message on the
            // wrapper, and a pass turns the error slot off.
            ValidationResultV3 validated = question.validate(this.isSubmitted, txtDatePicker.getContext());

            if (validated.getValid()) {
                txtAnswerWrapper.setErrorEnabled(false);
            } else {
                txtAnswerWrapper.setError(validated.getValidationMessage());
            }

            txtDatePicker.clearFocus();

            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean isEdit) {
            this.question = question;
            this.isSubmitted = !isEdit;
            this.fragmentManager = fragmentManager;
            txtDatePicker.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            showQuestionText();

            GetAnswerResult displayAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            if (displayAnswer.getValue() != null && displayAnswer.getValue().length() > 0) {
                String displayDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB, displayAnswer.getValue());
                // DateFormatHelper2 returns the literal "Error" when the value doesn't fit the
                // HRA_DOB format, so the value is formatted again under HRA_DOB2 before it is
                // shown.
                if (displayDate.equals("Error")){
                    displayAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
                    displayDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB2, displayAnswer.getValue());
                }
                txtDatePicker.setText(displayDate);
            } else {
                txtDatePicker.setText("");
            }

            // On first bind the user answer is seeded with the display value, so the picker and
            // later edits have a one-entry list to read and replace. That entry may be null or
            // empty when no display value exists.
            if (question.getAnswer().getUserAnswer() == null) {
                ArrayList<String> answer = new ArrayList<>();
                answer.add(displayAnswer.getValue());
                question.getAnswer().setUserAnswer(answer);
            }

            // A read-only display answer disables the field even in edit mode, and no click
            // listener is attached in that case.
            if (!isEdit || displayAnswer.getReadonly()) {
                txtDatePicker.setEnabled(false);

            } else {
                txtDatePicker.setEnabled(true);
                txtDatePicker.setOnClickListener(v -> {
                    launchDatePicker();
                });
            }

            onBindViewHolderBase();
        }

        private void launchDatePicker() {
            DatePickerFragment newFragment = new DatePickerFragment();

            // The fragment calls back into onDateSet on this holder, which is why the holder
            // implements OnDateSetListener.
            newFragment.listener = this;

            List<String> userAnswer = question.getAnswer().getUserAnswer();
            String dateOfBirth = userAnswer.isEmpty() ? null : userAnswer.get(0);

            if (dateOfBirth != null && dateOfBirth.length() != 0) {

                try {
                    // The stored answer is tried first as a slash-separated date. The picker takes
                    // a zero-based month, hence the minus one.
                    LocalDate date = LocalDate.parse(dateOfBirth, DateTimeFormatter.ofPattern(DateFormat.Slashes.getFormatString()));
                    newFragment.year = date.getYear();
                    newFragment.month = date.getMonthValue() - 1;
                    newFragment.day = date.getDayOfMonth();

                } catch (Exception e1) {
                    try {
                        // If that parse fails, the first 19 characters are parsed as a date-time
                        // string. A shorter string makes substring throw, and the inner catch
                        // handles that too. In that case only a log line is written, and the
                        // fragment's date fields are left as they were.
                        LocalDate date = LocalDate.parse(dateOfBirth.substring(0, 19), DateTimeFormatter.ofPattern(DateFormat.FormatWithTime.getFormatString()));
                        newFragment.year = date.getYear();
                        newFragment.month = date.getMonthValue() - 1;
                        newFragment.day = date.getDayOfMonth();
                    } catch (Exception e2) {
                        Timber.d("Error with date: " + dateOfBirth);
                    }
                }
            }
            newFragment.show(fragmentManager, "timePicker");
        }
    }
}
