/*
 * Creates and binds registration rows for questions answered from a fixed list of options. Each
 * option has a stored value and a display label: the field shows the label, while the question's
 * userAnswer holds the value, mapped by valueToTranslation and translationToValue. Tapping or
 * focusing an editable field opens a single-choice dialog of the labels with the current answer
 * checked. Picking one sets text and answer, validates against the full list, posts a
 * value-changed event and closes the dialog.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.V3Option;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DropdownHelper {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, RegistrationQuestionAdapter.Display display) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_dropdown, parent, false);
        return new DropdownViewHolder(mView, display);
    }

    /**
     * Returns the index of the first entry equal to value, or -1 when none matches; a null value
     * also gives -1, as equals(null) is false. For ["Yes", "No"] and "No" it returns 1.
     */
    private static int selectedIndex(String[] finalChoices, String value) {
        for (int i = 0; i < finalChoices.length; i++) {
            if(finalChoices[i].equals(value)) {
                return i;
            }
        }

        return -1;
    }

    public static class DropdownViewHolder extends RecyclerView.ViewHolder implements RegistrationRow  {
        /**
         * Set on each bind; showDialog and the mapping methods read question, so a bind must come
         * first.
         */
        ProfileItemAnswer question;
        ArrayList<ProfileItemAnswer> questions;
        RegistrationQuestionAdapter.Display display;
        @BindView(R.id.txtAnswer) TextInputEditText txtAnswer;
        @BindView(R.id.txtAnswerWrapper) TextInputLayout txtAnswerWrapper;
        @BindView(R.id.txtRight) TextView txtRequired;

        public DropdownViewHolder(View itemView, RegistrationQuestionAdapter.Display display)   {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.display = display;

            // No keyboard input; the value is chosen from the dialog
            txtAnswer.setInputType(InputType.TYPE_NULL);
            txtAnswer.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId) {
            this.question = question;
            this.questions = questions;
            txtAnswerWrapper.setHint(question.inputLabel);
            txtAnswer.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
            // Shows the label for the stored value; an answer that no option matches is shown as
            // it is, and a null answer leaves the field empty.
            txtAnswer.setText(valueToTranslation(question.userAnswer));

            // The required marker is hidden for optional questions and, in the UserProfile
            // display, for every question; INVISIBLE keeps its space.
            if(!question.isRequired() || display == RegistrationQuestionAdapter.Display.UserProfile) {
                txtRequired.setVisibility(View.INVISIBLE);
            }
            else {
                txtRequired.setVisibility(View.VISIBLE);
            }

            // Read-only rows are only disabled; the click and focus handlers are attached just for
            // editable rows.
            if(question.isReadOnly()) {
                txtAnswer.setEnabled(false);
            }
            else {
                txtAnswer.setEnabled(true);
                txtAnswer.setOnClickListener(v -> showDialog());
                txtAnswer.setOnFocusChangeListener(
                        (v, hasFocus) -> {
                            if (hasFocus) {
                                showDialog();
                            }
                        });
            }
        }

        /**
         * Searches the options by value; the first match wins, and an unmatched value, null
         * included, is returned unchanged.
         */
        private String valueToTranslation(String value) {
            for(V3Option option : question.translatedOptions) {
                if(option.value.equals(value)) {
                    return option.displayValue;
                }
            }

            return value;
        }

        /**
         * Inverse of valueToTranslation, by label; if two options share a label the first one's
         * value is used, and an unmatched label is returned as the answer.
         */
        private String translationToValue(String translation) {
            for(V3Option option : question.translatedOptions) {
                if(option.displayValue.equals(translation)) {
                    return option.value;
                }
            }

            return translation;
        }

        private void showDialog() {
            InputMethodManager in = (InputMethodManager) txtAnswer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(txtAnswer.getWindowToken(), 0);

            // Labels are listed in option order, so a dialog index is also an option index.
            final String[] choices = new String[question.translatedOptions.size()];
            int index = 0;
            for(V3Option option : question.translatedOptions) {
                choices[index++] = option.displayValue;
            }
            // The click listener reads the picked label from this copy, by the index the dialog
            // reports.
            final String[] finalChoices = choices.clone();

            AlertDialog.Builder builder = new AlertDialog.Builder(txtAnswer.getContext());
            builder.setTitle(question.inputLabel);

            // The checked item comes from the current answer's label, and -1 leaves no item
            // checked. A tap applies the choice at once, with no confirm button.
            builder.setSingleChoiceItems(choices, selectedIndex(finalChoices, valueToTranslation(question.userAnswer)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            final String newValue = finalChoices[item];
                            txtAnswer.setText(newValue);
                            // The label is mapped back so the answer stores the option value, not
                            // the text shown.
                            question.userAnswer = translationToValue(newValue);

                            ValidationResult result = question.validate(questions);
                            if(result.valid) {
                                txtAnswerWrapper.setError(null);
                            }
                            else {
                                    txtAnswerWrapper.setError(result.validationMessage);
                            }

                            // The event is posted before the dialog closes, for valid and invalid
                            // choices alike.
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
                            dialog.dismiss();
                        }
                    });

            // The cancel handler does nothing: the dialog closes on the button press and the
            // answer stays as it was.
            builder.setNegativeButton(txtAnswer.getContext().getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
        }
    }
}
