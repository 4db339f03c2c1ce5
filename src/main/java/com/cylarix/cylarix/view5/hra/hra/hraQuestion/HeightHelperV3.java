/*
 * Shows and edits a height answer that is always stored as a whole number of inches. The view is
 * either one centimetre field or a feet field plus an inches field. The adapter builds the holder
 * through onCreateViewHolder with the user's unit choice, then calls onBindViewHolder for each
 * question. Binding converts the stored inches for display and attaches one shared TextWatcher.
 * That watcher turns whatever the user types back into inches, writes it into the question's
 * answer list, validates it and posts a value-changed event on the default EventBus.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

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
     * Inflates the height row without attaching it to the parent, as RecyclerView requires, and
     * fixes the unit mode for the holder's whole life.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isMetric) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_height, parent, false);
        return new HeightQuestionViewHolder(itemView, isMetric);
    }

    public static class HeightQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {
        @BindView(R.id.txtMajorAnswer)
        TextView txtMajorAnswer;
        @BindView(R.id.txtMajorAnswerRight)
        TextView txtMajorAnswerRight;
        @BindView(R.id.txtMinorAnswerRight)
        TextView txtMinorAnswerRight;
        @BindView(R.id.linearLayoutMinorAnswer)
        LinearLayout linearLayoutMinorAnswer;
        @BindView(R.id.txtMinorAnswer)
        TextView txtMinorAnswer;
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;
        @BindView(R.id.txtError)
        TextView txtError;
        /**
         * Ensures the watcher is attached only once, because a recycled holder is bound many
         * times.
         */
        boolean textWatcherAdded = false;
        /**
         * Set once in the constructor; it chooses the display path in onBindViewHolder and the
         * conversion in the watcher.
         */
        boolean isMetric = false;

        public HeightQuestionViewHolder(View itemView, boolean isMetric) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isMetric = isMetric;
        }

        /**
         * The centimetre path hides the inches row. The stored value is truncated to whole inches
         * and multiplied by 2.54, so "70" is shown as "177.8".
         */
        public void onBindViewHolderMetric(HraV3Question question) {
            txtMajorAnswerRight.setText(txtMajorAnswerRight.getContext().getString(R.string.general_centimeters));
            linearLayoutMinorAnswer.setVisibility(View.GONE);
            showQuestionText();
            try {
                GetAnswerResult displayAnswerSingle = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
                if (displayAnswerSingle.getValue() != null && displayAnswerSingle.getValue().length() > 0) {

                    int inchesValue = (int) (Float.parseFloat(displayAnswerSingle.getValue()));

                    float centimetersValue = (float) (inchesValue * 2.54);


                    this.txtMajorAnswer.setText(Float.toString(centimetersValue));
                }
            } catch (Exception e) {
                Timber.d("Error converting height to inches");
            }

        }

        /**
         * The feet and inches path splits the stored inches with integer division and remainder.
         * For example, "70" becomes 70 / 12 = 5 feet and 70 % 12 = 10 inches.
         */
        public void onBindViewHolderImperial(HraV3Question question) {
            txtMajorAnswerRight.setText(txtMajorAnswerRight.getContext().getString(R.string.hra_question_row_feet));

            linearLayoutMinorAnswer.setVisibility(View.VISIBLE);
            try {
                GetAnswerResult displayAnswerSingle = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

                if (displayAnswerSingle.getValue() != null && displayAnswerSingle.getValue().length() > 0) {
                    // Feet Code
                    int inchesValue = (int) (Float.parseFloat(displayAnswerSingle.getValue()));
                    int feetValue = inchesValue / 12;

                    int remainingInchesValue = inchesValue % 12;
                    this.txtMajorAnswer.setText(Integer.toString(feetValue));
                    this.txtMinorAnswer.setText(Integer.toString(remainingInchesValue));

                    // When the answer is read-only, both fields are disabled. Otherwise they get
                    // the grey text colour.
                    if (displayAnswerSingle.getReadonly()) {
                        this.txtMajorAnswer.setEnabled(false);
                        this.txtMinorAnswer.setEnabled(false);
                    } else {
                        this.txtMajorAnswer.setTextColor(ContextCompat.getColor(this.txtMinorAnswer.getContext(), R.color.hra_age_gage_grey));
                        this.txtMinorAnswer.setTextColor(ContextCompat.getColor(this.txtMinorAnswer.getContext(), R.color.hra_age_gage_grey));
                    }
                }
            } catch (Exception e) {
                Timber.d("Error converting height to inches");
            }

        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean isEnabled) {

            this.question = question;
            // isSubmitted is the reverse of isEnabled. It is passed on to getDisplayAnswerSingle
            // and to validation.
            this.isSubmitted = !isEnabled;
            this.txtMajorAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            this.txtMinorAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            this.txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            this.txtMinorAnswerRight.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            this.txtMinorAnswerRight.setTextColor(ContextCompat.getColor(this.txtMajorAnswerRight.getContext(), R.color.hra_age_gage_grey));
            this.txtMajorAnswerRight.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            this.txtMajorAnswerRight.setTextColor(ContextCompat.getColor(this.txtMajorAnswerRight.getContext(), R.color.hra_age_gage_grey));

            // Both fields are re-enabled before each bind because a recycled holder may still be
            // disabled from a read-only or submitted question it showed before.
            this.txtMajorAnswer.setEnabled(true);
            this.txtMinorAnswer.setEnabled(true);
            if (this.isMetric) {
                onBindViewHolderMetric(question);
            } else {
                onBindViewHolderImperial(question);
            }

            // The question text is set after the unit-specific bind, so it overrides anything that
            // bind put in txtQuestionText.
            this.txtQuestionText.setText(question.getDetail().getText());

            txtError.setVisibility(View.INVISIBLE);
            // Fields for a submitted question are disabled after the unit bind, which overrides
            // that bind's read-only choice.
            if (!isEnabled) {
                txtMajorAnswer.setEnabled(false);
                txtMinorAnswer.setEnabled(false);
            } else if (!textWatcherAdded) {
                textWatcherAdded = true;
                txtMajorAnswer.addTextChangedListener(this.textWatcher);
                txtMinorAnswer.addTextChangedListener(this.textWatcher);
            }
            // Shared binding steps from AbstractQuestionHolderV3 run last.
            onBindViewHolderBase();
        }

        /**
         * Shared by both fields. It reads the holder's current question field, so it always writes
         * into the question bound most recently.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The answer list is emptied or created first, so each edit leaves exactly one
                // entry when parsing succeeds.
                if (question.getAnswer().getUserAnswer() == null) {
                    question.getAnswer().setUserAnswer(new ArrayList<String>());
                } else {
                    question.getAnswer().getUserAnswer().clear();
                }

                try {
                    String majorAnswer = txtMajorAnswer.getText().toString();
                    String minorAnswerString = txtMinorAnswer.getText().toString();

                    // Feet are parsed only in imperial mode. An empty field counts as 0.
                    int majorAnswerIn = 0;
                    if (majorAnswer.length() > 0 && !isMetric) {
                        majorAnswerIn = Integer.parseInt(majorAnswer);
                    }

                    if (isMetric) {
                        // Stored answer is always in inches. The shown centimetres may have a
                        // decimal, such as "177.8".
                        BigDecimal centimeters = majorAnswer.length() > 0 ? new BigDecimal(majorAnswer) : BigDecimal.ZERO;
                        question.getAnswer().getUserAnswer().add(Integer.toString(centimeters.divide(new BigDecimal("2.54"), 0, RoundingMode.DOWN).intValue()));
                    } else {
                        int minorAnswerIn = 0;
                        if (minorAnswerString.length() > 0) {
                            minorAnswerIn = Integer.parseInt(minorAnswerString);
                        }
                        // Feet and inches combine into total inches. For example, 5 and 10 give 5
                        // * 12 + 10 = 70, stored as "70".
                        int totalInches = majorAnswerIn * 12 + minorAnswerIn;

                        question.getAnswer().getUserAnswer().add(Integer.toString(totalInches));
                    }

                    // Validation runs on the answer just written. A failure shows txtError, and in
                    // metric mode a fixed metric height message replaces the question's own
                    // message.
                    ValidationResultV3 validationResult = question.validate(isSubmitted, txtMajorAnswer.getContext());

                    if (validationResult.getValid()) {
                        txtError.setVisibility(View.INVISIBLE);
                    } else {
                        txtError.setVisibility(View.VISIBLE);
                        txtError.setText(validationResult.getValidationMessage());

                        if (isMetric) {
                            txtError.setText(txtMajorAnswer.getContext().getString(R.string.hra_metric_height_error));
                        } else {
                            txtError.setText(validationResult.getValidationMessage());
                        }
                    }
                    // Other screens learn of the change through this event. It is posted only when
                    // parsing and validation finish without an exception.
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

}
