/*
 * Builds and binds the date question row. Binding shows the stored answer as a formatted date.
 * When editing is allowed, a tap on the field opens DatePickerFragment seeded with that date. The
 * picked date comes back through onDateSet, which replaces the answer, reformats the field, shows
 * or clears a validation error and posts a value-changed event. The fragment manager passed to
 * onBindViewHolder is kept in a field for launchDatePicker, so a row must be bound before a tap
 * can open the picker.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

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
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.view1_row_hra_v3_question_datepicker, parent, false );
        return new DatepickerQuestionViewHolder(v);
    }

    public static class DatepickerQuestionViewHolder extends AbstractQuestionHolderV3 implements DatePickerDialog.OnDateSetListener, HraRowV3 {
        @BindView(R.id.txtDatePicker) EditText txtDatePicker;
        @BindView(R.id.txtAnswerWrapper) TextInputLayout txtAnswerWrapper;

        public DatepickerQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // TYPE_NULL stops typed input from the keyboard, leaving the date picker as the way to
            // enter a value.
            txtDatePicker.setInputType(InputType.TYPE_NULL);
        }

        /**
         * Set on every bind; launchDatePicker shows the picker through it.
         */
        FragmentManager fragmentManager;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The answer is stored as month/day/year with no zero padding, using the picker's
            // values as given. Year 1990, month 4 and day 7 give "4/7/1990".
            String date = month + "/" + dayOfMonth + "/" + year;
            if(question.getAnswer().getUserAnswer() == null){
                question.getAnswer().setUserAnswer(new ArrayList<String>());
            }else {
                // An existing list is reused; either way it ends up holding only the new date.
                question.getAnswer().getUserAnswer().clear();
            }

            question.getAnswer().getUserAnswer().add(date);

            // The display value is read back through HraQuestionUtil, the same lookup binding
            // uses, before it is formatted with the HRA_DOB pattern.
            GetAnswerResult result = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            String stringDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB, result.getValue());

            txtDatePicker.setText(stringDate);
            txtDatePicker.setTextColor(ContextCompat.getColor(txtDatePicker.getContext(), R.color.hra_age_gage_grey));
            txtDatePicker.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // The new answer is validated. A failure puts the message on the wrapper, and a
            // success turns error display off.
            ValidationResultV3 validationResult = question.validate(isSubmitted, txtDatePicker.getContext());

            if(validationResult.getValid()){
                txtAnswerWrapper.setErrorEnabled(false);
            }else {
                txtAnswerWrapper.setError(validationResult.getValidationMessage());
            }
            txtDatePicker.clearFocus();

            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            this.question = question;
            isSubmitted = !canEdit;
            this.fragmentManager = fragmentManager;

            txtDatePicker.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            showQuestionText();

            GetAnswerResult result = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);


            // A null or empty answer clears the field's text.
            if(result.getValue() != null && result.getValue().length() > 0){

                // DateFormatHelper2 reports that it could not format the value by returning the
                // string "Error", which the next check tests for.
                String stringDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB, result.getValue());

                // Fall back to the alternate date format when the first one cannot be applied
                if(stringDate.equals("Error") ){
                    result = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
                    // The result of this second attempt is shown without another check.
                    stringDate = DateFormatHelper2.Companion.format(DateLocationInApp.HRA_DOB2, result.getValue());
                }
                txtDatePicker.setText(stringDate);
            }else{
                txtDatePicker.setText("");
            }

            // A missing answer list is seeded with the display value, which may be null or empty.
            // After binding the list always exists, so launchDatePicker can read it.
            if(question.getAnswer().getUserAnswer() == null){
                ArrayList<String> uAnswer = new ArrayList<>();
                uAnswer.add(result.getValue());
                question.getAnswer().setUserAnswer(uAnswer);
            }

            // A read-only answer disables the field even when editing is allowed.
            if(!canEdit || result.getReadonly()){
                txtDatePicker.setEnabled(false);
            }else{
                txtDatePicker.setEnabled(true);
                txtDatePicker.setOnClickListener(view -> launchDatePicker());
            }

            onBindViewHolderBase();
        }

        private void launchDatePicker(){
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.listener = this;

            List<String> userAnswer = question.getAnswer().getUserAnswer();
            // Only the first entry is used. An empty list, or a null or empty first entry, leaves
            // the fragment's own default date.
            String dateString = userAnswer.isEmpty() ? null : userAnswer.get(0);

            if(dateString != null && dateString.length() !=0) {
                try {
                    // The first attempt parses with the plain pattern from DateFormat.Slashes.
                    LocalDate date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(DateFormat.Slashes.getFormatString()));

                    newFragment.year = date.getYear();
                    // The month is passed zero-based, as Android's DatePickerDialog counts months,
                    // so a date in May gives 4.
                    newFragment.month = date.getMonthValue() - 1;
                    newFragment.day = date.getDayOfMonth();
                }catch(Exception e){
                    try {
                        // The second attempt parses the first 19 characters with the date-and-time
                        // pattern. A string shorter than 19 characters makes substring throw, and
                        // the inner catch handles that too.
                        String justYMDClipped = dateString.substring(0, 19);
                        LocalDate date = LocalDate.parse(justYMDClipped, DateTimeFormatter.ofPattern(DateFormat.FormatWithTime.getFormatString()));

                        newFragment.year = date.getYear();
                        newFragment.month = date.getMonthValue() - 1;
                        newFragment.day = date.getDayOfMonth();
                    }catch(Exception e0){
                        // When both parses fail, the error is only logged and the picker opens
                        // with the fragment's defaults.
                        Timber.d("Error with date: " + dateString);
                    }
                }
            }
            newFragment.show(fragmentManager, "timePicker");
        }

    }
}
