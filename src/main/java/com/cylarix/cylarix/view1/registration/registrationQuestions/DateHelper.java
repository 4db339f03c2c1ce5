/*
 * Creates and binds a registration row for a date question, where the date is picked from a dialog
 * rather than typed. onBindViewHolder must run first, because it stores the question, the full
 * question list and the FragmentManager that the click and focus handlers use later. Tapping or
 * focusing an editable field shows a DatePickerFragment whose listener is this holder, seeded from
 * the stored answer. When a date is set, onDateSet stores it as the answer, shows a reformatted
 * copy, validates it against the list and posts a value-changed event.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.DatePickerFragment;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.time.LocalDate;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DateHelper {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, RegistrationQuestionAdapter.Display display) {
        // Inflates without attaching to the parent, since RecyclerView adds the row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_date, parent, false);
        return new DateViewHolder(mView, display);
    }

	public static class DateViewHolder extends RecyclerView.ViewHolder implements RegistrationRow, DatePickerDialog.OnDateSetListener {
		/**
		 * Set on each bind; onDateSet and launchDatePicker read these fields, so they need a bind
		 * to have happened first.
		 */
		ProfileItemAnswer question;
		ArrayList<ProfileItemAnswer> questions;
		FragmentManager fragmentManager;
        RegistrationQuestionAdapter.Display display;
		@BindView(R.id.txtDatePickerWrapper) TextInputLayout txtDatePickerWrapper;
		@BindView(R.id.txtDatePicker) TextView txtDatePicker;
		@BindView(R.id.txtRight) TextView txtRequired;

		public DateViewHolder(View itemView, RegistrationQuestionAdapter.Display display)   {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.display = display;

            // No keyboard input; the date is chosen with the picker
            txtDatePicker.setInputType(InputType.TYPE_NULL);
            txtDatePicker.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
		}

        @Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			// Joins the values as the dialog passes them, with no zero padding; for example year
			// 2020, month 2, day 5 gives "2/5/2020".
			final String selectedDate = month + "/" + dayOfMonth + "/" + year;
			question.userAnswer = selectedDate;

			// The stored answer keeps the joined form; only the shown text goes through
			// DateFormatHelper2 for this screen location.
			final String reformatted = DateFormatHelper2.Companion.format(DateLocationInApp.UserProfile_Registration_Date, question.userAnswer);

			txtDatePicker.setText(reformatted);

			// Validation runs after the answer is stored, so it judges the new date; a valid
			// result passes null to clear an earlier error.
			ValidationResult result = question.validate(questions);
            if(result.valid) {
            	txtDatePickerWrapper.setError(null);
            }
            else {
				txtDatePickerWrapper.setError(result.validationMessage);
            }

			// Posted on every date set, valid or not, so listeners hear of each change.
			EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
		}

        @Override
        public void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId) {
            this.question = question;
            this.questions = questions;
            this.fragmentManager = fragmentManager;

            // The required marker is hidden for optional questions and, in the UserProfile
            // display, for every question; INVISIBLE keeps its space in the layout.
            if(!question.isRequired() || display == RegistrationQuestionAdapter.Display.UserProfile) {
                txtRequired.setVisibility(View.INVISIBLE);
            }
            else {
                txtRequired.setVisibility(View.VISIBLE);
            }

			txtDatePickerWrapper.setHint(question.inputLabel);

			// A null or blank answer clears the field's text.
			if(question.userAnswer != null && question.userAnswer.trim().length() > 0) {
                String reformatted = DateFormatHelper2.Companion.format(DateLocationInApp.UserProfile_Registration_Date, question.userAnswer);
				txtDatePicker.setText(reformatted);
			}
			else {
				txtDatePicker.setText("");
			}

			// Read-only rows are only disabled; the click and focus handlers are attached just for
			// editable rows.
			if(question.isReadOnly()) {
				txtDatePicker.setEnabled(false);
			}
			else {
				txtDatePicker.setEnabled(true);
				txtDatePicker.setOnClickListener(v -> launchDatePicker());

				// Opening on focus as well covers the field gaining focus without a click.
				txtDatePicker.setOnFocusChangeListener(
						(v, hasFocus) -> {
							if (hasFocus) launchDatePicker();
						});
			}
        }


        private void launchDatePicker() {
            final DatePickerFragment fragment = new DatePickerFragment();
            // Setting the listener to this holder routes the chosen date back to onDateSet.
            fragment.listener = this;

            String value = question.userAnswer;
            if(value != null && value.length() != 0) {
                // Throws if a non-empty answer does not match DateUtil2.hraStandardDateFormat; a
                // null or empty answer skips seeding and leaves the fragment's own year, month and
                // day.
                LocalDate date = LocalDate.parse(value, DateUtil2.hraStandardDateFormat);

                fragment.year = date.getYear();
                // LocalDate months run 1 to 12 and the fragment's month is set one lower, so a
                // stored March gives 2.
                fragment.month = date.getMonthValue() - 1;
                fragment.day = date.getDayOfMonth();
            }

            fragment.show(fragmentManager,"timePicker");

            // Hides any soft keyboard that focusing the field may have opened.
            InputMethodManager in = (InputMethodManager) txtDatePicker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(txtDatePicker.getWindowToken(), 0);
        }
	}
}
