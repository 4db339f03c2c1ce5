/*
 * Builds and binds the RecyclerView row for a numerical question, entered in a TextInputLayout.
 * When the unit type is "Weight" the stored answer is in pounds. With the metric flag set, bind
 * shows it in kilograms to two decimals, and the text watcher divides typed kilograms back into
 * pounds before storing them. Each change revalidates the answer, shows an error only once the
 * field has held non-empty text, and posts a value-changed event on EventBus. For an editable row,
 * the keyboard is hidden when the user presses Done or the field loses focus.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.ValidationResultV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NumericalHelperV3 {

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isWeightMetric) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_numerical, parent, false);
        return new NumericalRangeQuestionViewHolder(view, isWeightMetric);
    }

    public static class NumericalRangeQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {

        @BindView(R.id.txtAnswer)
        TextInputEditText txtAnswer;

        @BindView(R.id.txtAnswerWrapper)
        TextInputLayout txtAnswerWrapper;

        /**
         * Affects both display and storage, but only for questions whose unit type is "Weight".
         */
        boolean isWeightMetric = false;

        boolean textWatcherAdded = false;
        /**
         * Becomes true at the first non-empty text; until then an invalid answer does not put an
         * error on the wrapper.
         */
        boolean dirty = false;
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                if(charSequence.toString().length()>0) {
                    dirty = true;
                }

                // As in the other rows, the answer list keeps a single entry: the text as typed,
                // except that a metric weight is converted back to pounds.
                if(question.getAnswer().getUserAnswer()==null) {
                    question.getAnswer().setUserAnswer(new ArrayList<>());
                } else {
                    question.getAnswer().getUserAnswer().clear();
                }

                String value = charSequence.toString();
                // Example: a metric user types "70", so 70 / 0.453592 is stored as about 154.32
                // pounds. Text that does not parse, such as "", is stored as typed.
                if(isWeightMetric && "Weight".equals(question.getUnitType())) {
                    try {
                        value = String.valueOf(Float.parseFloat(value) / 0.453592f);
                    } catch(NumberFormatException e) {
                        Timber.d("Weight not numeric");
                    }
                }
                question.getAnswer().getUserAnswer().add(value);

                // A valid answer clears the error. An invalid one sets it only when the field is
                // dirty; otherwise the wrapper's current error is left unchanged.
                ValidationResultV3 v = question.validate(isSubmitted, txtAnswerWrapper.getContext());
                if(v.getValid()) {
                    txtAnswerWrapper.setError(null);
                } else {
                    if(dirty) {
                        txtAnswerWrapper.setError(v.getValidationMessage());
                    }
                }
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        public NumericalRangeQuestionViewHolder(@NonNull View itemView, boolean isWeightMetric) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isWeightMetric = isWeightMetric;
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            // A row that cannot be edited is validated and displayed as submitted.
            isSubmitted = !canEdit;

            this.question = question;
            showQuestionText();

            GetAnswerResult displayAnswerSingle = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            txtAnswerWrapper.setErrorEnabled(true);
            txtAnswerWrapper.setHintTextAppearance(R.style.HraTextInputLayoutStyle);
            // Removes any click listener left on the recycled view.
            txtAnswer.setOnClickListener(null);
            txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // Example: a stored "150" shows "68.04" in metric (150 × 0.453592 = 68.0388) and
            // "150.00" otherwise. A value that fails to parse, including a null value, is shown as
            // stored.
            if (question.getUnitType() != null && question.getUnitType().equals("Weight")) {
                try {
                    float f = Float.parseFloat(displayAnswerSingle.getValue());
                    if(isWeightMetric) {
                        f *= 0.453592;
                        txtAnswer.setText(String.format(Locale.US, "%.2f", f));
                    } else {
                        txtAnswer.setText(String.format(Locale.US, "%.2f", f));
                    }
                } catch (Exception e) {
                    Timber.d("Error setting weight");
                    txtAnswer.setText(displayAnswerSingle.getValue());
                }
            } else {
                txtAnswer.setText(displayAnswerSingle.getValue());
            }

            // The watcher is added only once per holder; the focus and editor listeners are
            // replaced on each bind.
            if (canEdit && !displayAnswerSingle.getReadonly()) {
                txtAnswer.setEnabled(true);
                txtAnswer.setTextColor(ContextCompat.getColor(txtAnswer.getContext(), R.color.hra_age_gage_grey));
                if (!textWatcherAdded) {
                    textWatcherAdded = true;
                    txtAnswer.addTextChangedListener(textWatcher);
                }
                txtAnswer.setOnFocusChangeListener(new MyFocusChangeListener());
                txtAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Done hides the keyboard and consumes the action; any other action
                        // returns false and keeps its default handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideSoftKeyboard(v);
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                txtAnswer.setEnabled(false);
            }
            onBindViewHolderBase();
        }
    }

    /**
     * Hides the soft keyboard when a field loses focus, using the window token of that field. It
     * is static, so it holds no reference to a holder, and any exception is logged and ignored.
     */
    private static class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus){
            // Gaining focus does nothing, and the null checks skip the work when there is no view,
            // context or input manager.
            if(v != null && !hasFocus) {
                try {
                    Context context = v.getContext();
                    if (context != null) {
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    Timber.d("MyFocusChangeListener error: " + e.getMessage());
                }
            }
        }
    }
}
