/*
 * Builds the free-text question row and keeps its answer, dirty flag and error message in step
 * with the bound ProfileItemAnswer. onCreateViewHolder inflates the row. onBindViewHolder points
 * the holder at a question, sets the label, required marker, icon and editability, and attaches
 * one text watcher per holder. The watcher writes each edit into the current question and, once
 * the question is dirty, revalidates it against the full list, shows the result as the field error
 * and posts a value-changed event on the default EventBus.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TextHelper {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, RegistrationQuestionAdapter.Display display) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_registration_question_text, parent, false);
        return new TextViewHolder(view, display);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder implements RegistrationRow {

        //region ButterKnife

        @BindView(R.id.txtAnswer)
        TextInputEditText txtAnswer;

        @BindView(R.id.txtAnswerWrapper)
        TextInputLayout txtAnswerWrapper;

        @BindView(R.id.txtRight)
        TextView txtRequired;

        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        //endregion

        boolean textWatcherAdded = false;

        RegistrationQuestionAdapter.Display display;
        ProfileItemAnswer question;
        ArrayList<ProfileItemAnswer> questions;

        public TextViewHolder(View itemView, RegistrationQuestionAdapter.Display display) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.display = display;
            // Tints the field's background drawable once per holder with a fixed color, drawn over
            // the existing image.
            txtAnswer.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId) {
            // The question is swapped in before setText below. On a recycled holder the watcher is
            // already attached, so otherwise the new text would be written into the previous
            // question.
            this.question = question;
            this.questions = questions;
            boolean required = question.isRequired();

            // INVISIBLE keeps the marker's space, so the layout does not shift between required
            // and optional rows; profile screens never show the marker.
            if (required && display != RegistrationQuestionAdapter.Display.UserProfile) {
                txtRequired.setVisibility(View.VISIBLE);
            } else {
                txtRequired.setVisibility(View.INVISIBLE);
            }
            txtAnswerWrapper.setHint(question.inputLabel);
            // The error is cleared before the text is set. On a rebind the watcher then
            // revalidates, so a non-empty or dirty answer may show its error again and post a
            // change event.
            txtAnswerWrapper.setError(null);
            txtAnswer.setText(question.userAnswer);

            // On the first bind the watcher is added after setText, so that initial fill does not
            // mark the question dirty.
            if (!textWatcherAdded) {
                textWatcherAdded = true;
                txtAnswer.addTextChangedListener(textWatcher);
            }

            if (display == RegistrationQuestionAdapter.Display.UserProfile) {
                //User Profile so we don't have icons.
                imgIcon.setVisibility(View.INVISIBLE);
            }
            else {
                //Registration
                switch (question.fieldName){
                    case "FirstName":
                        imgIcon.setImageResource(R.drawable.svg_registration_first_name);
                        imgIcon.setVisibility(View.VISIBLE);
                        break;
                    case "LastName":
                        imgIcon.setImageResource(R.drawable.svg_registration_first_name);
                        imgIcon.setVisibility(View.VISIBLE);
                        break;
                    case "RegistrationCode":
                        imgIcon.setImageResource(R.drawable.svg_registration_code);
                        imgIcon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        imgIcon.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // Read-only answers can't be edited
            boolean isDisabled = this.question.userOption != null && this.question.userOption.equals("ReadOnly");
            // Both branches are needed because a recycled holder may still be disabled from a
            // read-only question.
            if (isDisabled) {
                txtAnswer.setEnabled(false);
            }
            else {
                txtAnswer.setEnabled(true);
            }
        }

        private TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                question.userAnswer = s.toString();
                // Any non-empty text marks the question dirty, and it stays dirty. Clearing the
                // field afterwards still validates and can show an error, while an untouched empty
                // field stays silent.
                if (s.length() > 0) {
                    question.isDirty = true;
                }
                if (question.isDirty) {
                    // Validation receives the full question list, not only the visible questions.
                    ValidationResult validationResult = question.validate(questions);
                    if (validationResult.valid) {
                        txtAnswerWrapper.setError(null);
                    } else {
                        txtAnswerWrapper.setError(validationResult.validationMessage);
                    }
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }
}
