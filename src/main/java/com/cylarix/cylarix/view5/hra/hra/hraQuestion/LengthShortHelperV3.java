/*
 * Builds and binds the RecyclerView row for a short length question: an answer field, a unit label
 * and an error line. onCreateViewHolder inflates the row layout and passes the metric flag to the
 * holder. onBindViewHolder shows the question, fills the field from the display answer, sets the
 * unit label and validates. It attaches the text watcher only for an editable answer that is not
 * read-only. After that, each text change replaces the question's answer list with the typed
 * string, revalidates the answer and posts a value-changed event on EventBus.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.ValidationResultV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LengthShortHelperV3 {

    /**
     * The row is inflated with attachToRoot false because RecyclerView adds the view to the parent
     * itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isMetric) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_length_short, parent, false);
        return new LengthShortQuestionViewHolder(view, isMetric);
    }

    public static class LengthShortQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {


        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        @BindView(R.id.txtAnswer)
        EditText txtAnswer;

        @BindView(R.id.txtUnits)
        TextView txtUnits;

        @BindView(R.id.txtError)
        TextView txtError;

        /**
         * Tracks whether the watcher is attached, so a rebind never adds it twice and can remove
         * it before setting text.
         */
        boolean textWatcherAdded = false;
        /**
         * Picks only the unit label, Centimeters or Inches; the typed value is stored as entered,
         * with no conversion.
         */
        boolean isMetric = false;

        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The list is created if missing and cleared otherwise, so it holds exactly one
                // entry, the whole current text: typing "6" then "2" leaves ["62"].
                if (question.getAnswer().getUserAnswer() == null) {
                    question.getAnswer().setUserAnswer(new ArrayList<>());
                } else {
                    question.getAnswer().getUserAnswer().clear();
                }

                question.getAnswer().getUserAnswer().add(txtAnswer.getText().toString());

                // An invalid answer shows its message; a valid one makes the error INVISIBLE
                // rather than GONE, so the row keeps its height while the user types.
                ValidationResultV3 v = question.validate(isSubmitted, txtError.getContext());
                if (v.getValid()) {
                    txtError.setVisibility(View.INVISIBLE);
                } else {
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText(v.getValidationMessage());
                }
                // The event is posted on every change, whether or not the answer is valid.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        /**
         * The metric flag is fixed for the holder's life; rebinding does not change it.
         */
        public LengthShortQuestionViewHolder(@NonNull View itemView, boolean isMetric) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isMetric = isMetric;
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {

            this.question = question;
            // Validation and the display answer treat a row that cannot be edited as already
            // submitted.
            isSubmitted = !canEdit;

            txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            txtQuestionText.setText(question.getDetail().getText());
            txtQuestionText.setTextColor(ContextCompat.getColor(txtQuestionText.getContext(), R.color.hra_age_gage_grey));

            GetAnswerResult displayAnswerSingle = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // The watcher is detached while the displayed value is set, so binding stores no
            // answer; it is attached again below for an editable answer.
            if (textWatcherAdded) {
                txtAnswer.removeTextChangedListener(textWatcher);
                textWatcherAdded = false;
            }
            // A null display value empties the field.
            if (displayAnswerSingle.getValue() != null) {
                txtAnswer.setText(displayAnswerSingle.getValue());
            } else {
                txtAnswer.setText("");
            }
            txtUnits.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            // Units appear only when the unit type is exactly "Length"; a null type hides the
            // label.
            if (question.getUnitType() != null && question.getUnitType().equals("Length")) {
                if (isMetric) {
                    txtUnits.setText("Centimeters");
                } else {
                    txtUnits.setText("Inches");
                }
                txtUnits.setVisibility(View.VISIBLE);
            } else {
                txtUnits.setVisibility(View.GONE);
            }

            // Validating at bind time shows the error for the stored answer before the user types
            // anything.
            ValidationResultV3 v = question.validate(isSubmitted, txtUnits.getContext());
            if (v.getValid()) {
                txtError.setVisibility(View.INVISIBLE);
            } else {
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(v.getValidationMessage());
            }

            // For a disabled field the watcher stays detached, because it was removed before the
            // text was set.
            if (canEdit && !displayAnswerSingle.getReadonly()) {
                txtAnswer.setEnabled(true);
                if (!textWatcherAdded) {
                    textWatcherAdded = true;
                    txtAnswer.addTextChangedListener(textWatcher);
                }
            } else {
                txtAnswer.setEnabled(false);
            }

            onBindViewHolderBase();
        }

    }
}
