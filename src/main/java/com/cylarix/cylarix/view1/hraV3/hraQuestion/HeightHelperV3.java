/*
 * Shows and edits a height answer in a RecyclerView row, either as a single centimetre field or as
 * feet plus inches. A factory inflates the row and fixes the unit mode on the holder. Each bind
 * stores the question, resets the fields and fills them from the stored answer, which is a whole
 * number of inches, and it attaches a text watcher once. The watcher converts what the user types
 * back to total inches and writes that as the question's single user answer. It then validates the
 * answer and posts a value-changed event on the default EventBus.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HeightHelperV3 {

    /**
     * The caller chooses the metric flag, and it stays fixed for the life of the holder.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean metric) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_hra_v3_question_height, parent, false);
        return new HeightHelperV3.HeightQuestionViewHolder(view, metric);
    }

    public static class HeightQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {
        @BindView(R.id.txtMajorAnswer)
        TextView txtMajorAnswer;
        @BindView(R.id.txtMajorAnswerRight)
        TextView txtMajorAnswerRight;
        @BindView(R.id.linearLayoutMinorAnswer)
        LinearLayout linearLayoutMinorAnswer;
        @BindView(R.id.txtMinorAnswer)
        TextView txtMinorAnswer;
        @BindView(R.id.txtMinorAnswerRight)
        TextView txtMinorAnswerRight;
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        @BindView(R.id.txtError)
        TextView txtError;

        /**
         * Stops the watcher from being attached again when a recycled holder is rebound, which
         * would otherwise run the conversion once per attached copy on every change.
         */
        boolean textWatcherAdded = false;
        boolean isMetric = false;

        public HeightQuestionViewHolder(View view, boolean isMetric) {
            super(view);
            ButterKnife.bind(this, view);
            this.isMetric = isMetric;
        }

        /**
         * The stored answer is in inches, and it is cut to a whole inch before scaling, so "70.6"
         * gives 70 × 2.54 = 177.8 in the single field. The minor-field row is hidden. An empty or
         * unparseable answer leaves whatever text the field already held, and a parse failure is
         * only logged.
         */
        public void onBindViewHolderMetric(HraV3Question question) {
            txtMajorAnswerRight.setText(txtMajorAnswerRight.getContext().getString(R.string.general_centimeters));
            linearLayoutMinorAnswer.setVisibility(View.GONE);
            showQuestionText();
            try {

                GetAnswerResult getAnswerResult = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
                if (getAnswerResult.getValue() != null && getAnswerResult.getValue().length() > 0) {
                    float heightInCm = (float) ((int) Float.parseFloat(getAnswerResult.getValue()) * 2.54);
                    txtMajorAnswer.setText(Float.toString(heightInCm));
                }
            } catch (Exception e) {
                Timber.d("Error converting height to inches");
            }
        }

        /**
         * Splits total inches into feet and leftover inches, e.g. "67" gives 67 / 12 = 5 and 67 %
         * 12 = 7. Read-only answers disable both fields, and editable ones get the grey text
         * colour instead. Empty or unparseable answers leave the fields untouched and skip both.
         */
        public void onBindViewHolderImperial( HraV3Question question) {
            txtMajorAnswerRight.setText(txtMajorAnswerRight.getContext().getString(R.string.hra_question_row_feet));
            linearLayoutMinorAnswer.setVisibility(View.VISIBLE);
            try {
                GetAnswerResult getAnswerResult = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
                if (getAnswerResult.getValue() != null && getAnswerResult.getValue().length() > 0) {
                    int totalInches = (int) Float.parseFloat(getAnswerResult.getValue());
                    int majorInches = (totalInches / 12);
                    int minorInches = totalInches % 12;
                    txtMajorAnswer.setText(Integer.toString(majorInches));
                    txtMinorAnswer.setText(Integer.toString(minorInches));
                    if (getAnswerResult.getReadonly()) {
                        txtMajorAnswer.setEnabled(false);
                        txtMinorAnswer.setEnabled(false);
                    } else {
                        txtMajorAnswer.setTextColor(ContextCompat.getColor(txtMinorAnswer.getContext(), R.color.hra_age_gage_grey));
                        txtMinorAnswer.setTextColor(ContextCompat.getColor(txtMinorAnswer.getContext(), R.color.hra_age_gage_grey));
                    }
                }
            } catch (Exception e) {
                Timber.d("Error converting height to inches");
            }

        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            // The question is stored before any text is set because the shared watcher reads this
            // field when it fires, so its writes go to the question now bound.
            this.question = question;
            this.isSubmitted = !canEdit;

            txtMajorAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtMinorAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtMinorAnswerRight.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtMinorAnswerRight.setTextColor(ContextCompat.getColor(txtMajorAnswerRight.getContext(), R.color.hra_age_gage_grey));
            txtMajorAnswerRight.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtMajorAnswerRight.setTextColor(ContextCompat.getColor(txtMajorAnswerRight.getContext(), R.color.hra_age_gage_grey));


            // Both fields are re-enabled on every bind because a recycled holder may have been
            // disabled by an earlier read-only or non-editable bind.
            txtMajorAnswer.setEnabled(true);
            txtMinorAnswer.setEnabled(true);
            if(isMetric) {
                onBindViewHolderMetric(question);
            } else {
                onBindViewHolderImperial(question);
            }
            txtQuestionText.setText(question.getDetail().getText());
            // INVISIBLE rather than GONE keeps the error line's space in the layout.
            txtError.setVisibility(View.INVISIBLE);
            // Non-editable binds disable both fields after the unit-specific bind, overriding any
            // state it set. The watcher is attached only on an editable bind, but once attached it
            // stays for all later binds.
            if (!canEdit) {
                txtMajorAnswer.setEnabled(false);
                txtMinorAnswer.setEnabled(false);
            } else {
                if (!textWatcherAdded) {
                    textWatcherAdded = true;
                    txtMajorAnswer.addTextChangedListener(textWatcher);
                    txtMinorAnswer.addTextChangedListener(textWatcher);
                }
            }
            onBindViewHolderBase();
        }
        
        /**
         * One watcher serves both fields, so a change in either one rebuilds the answer from the
         * current text of both.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The answer list is emptied before parsing, so each change leaves at most one
                // entry, which is total inches as a string.
                if (question.getAnswer().getUserAnswer() == null) {
                    question.getAnswer().setUserAnswer(new ArrayList<String>());
                } else {
                    question.getAnswer().getUserAnswer().clear();
                }
                try {
                    String major = txtMajorAnswer.getText().toString();
                    String minor = txtMinorAnswer.getText().toString();
                    int majorInt = 0;
                    int minorInt = 0;
                    if (major.length() > 0 && !isMetric) {
                        // In imperial rows, Integer.parseInt rejects decimals and out-of-range
                        // values, such as "5.5". Those go to the catch, which skips both
                        // validation and the event.
                        majorInt = Integer.parseInt(major);
                    }
                    // Metric input is in centimetres and is converted to whole inches, rounded
                    // down: "180" gives 180 / 2.54 = 70.86, which is stored as "70". An empty
                    // field counts as zero and is stored as "0". Text that BigDecimal cannot parse
                    // jumps to the catch.
                    if (isMetric) {
                        BigDecimal cm = major.length() > 0 ? new BigDecimal(major) : BigDecimal.ZERO;
                        BigDecimal inches = cm.divide(new BigDecimal("2.54"), 0, RoundingMode.DOWN);
                        question.getAnswer().getUserAnswer().add(Integer.toString(inches.intValue()));
                    } else {
                        if (minor.length() > 0) {
                            minorInt = Integer.parseInt(minor);
                        }
                        // Feet and inches are folded into total inches, e.g. 5 and 7 give 5 × 12 +
                        // 7 = 67, and an empty field counts as 0. Inches above 11 are added as
                        // they are, so 5 and 14 give 74.
                        minorInt = majorInt * 12 + minorInt;
                        question.getAnswer().getUserAnswer().add(Integer.toString(minorInt));
                    }
                    // Validation runs on the answer just written. In metric rows a failure shows a
                    // fixed metric message in place of the validator's text.
                    ValidationResultV3 validationResult = question.validate(isSubmitted, txtMajorAnswer.getContext());
                    if (validationResult.getValid()) {
                        txtError.setVisibility(View.INVISIBLE);
                    } else {
                        txtError.setVisibility(View.VISIBLE);
                        txtError.setText(validationResult.getValidationMessage());
                        if(isMetric) {
                            txtError.setText(txtMajorAnswer.getContext().getString(R.string.hra_metric_height_error));
                        } else {
                            txtError.setText(validationResult.getValidationMessage());
                        }
                    }
                    // The event is posted whether or not validation passed, so listeners see every
                    // change that parsed.
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
                } catch (Exception e) {
                    // unparseable input leaves the answer empty
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

}
