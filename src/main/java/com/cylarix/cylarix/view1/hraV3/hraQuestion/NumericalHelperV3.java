/*
 * Builds and fills the RecyclerView row for a numeric question entered through a Material text
 * input. On bind the stored answer is shown. A "Weight" answer is formatted to two decimals and,
 * when the holder was created for metric, converted from pounds to kilograms. For editable rows, a
 * text watcher stores each change back as the question's single user answer, converting a metric
 * weight back to pounds, then revalidates and posts a value-changed event. Losing focus or
 * pressing Done hides the soft keyboard, and the dirty flag holds back error text until the
 * watcher has seen non-empty input.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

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
    /**
     * isWeightMetric is fixed for the holder's life, so every weight it shows and stores uses the
     * same pair of units.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isWeightMetric) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_hra_v3_question_numerical, parent, false);
        return new NumericalRangeQuestionViewHolder(view, isWeightMetric);
    }

    public static class NumericalRangeQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {
        @BindView(R.id.txtAnswerWrapper)
        TextInputLayout txtAnswerWrapper;

        @BindView(R.id.txtAnswer)
        TextInputEditText txtAnswer;
        boolean textWatcherAdded=false;
        /**
         * Becomes true once the watcher sees non-empty text. Until then, an invalid answer puts no
         * message on the wrapper.
         */
        boolean dirty=false;

        boolean isWeightMetric=false;

        public NumericalRangeQuestionViewHolder(View itemView, boolean isWeightMetric) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isWeightMetric=isWeightMetric;
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager supportFragmentManager, boolean canEdit) {
            // isSubmitted is the inverse of canEdit and is passed to the answer lookup and to
            // validate.
            this.isSubmitted = !canEdit;
            this.question = question;
            showQuestionText();

            GetAnswerResult result=HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // Error display on the wrapper is switched on here so the watcher's setError calls
            // have a place to show.
            txtAnswerWrapper.setErrorEnabled(true);
            txtAnswerWrapper.setHintTextAppearance(R.style.HraTextInputLayoutStyle);
            // Clears any click listener left on the recycled field.
            txtAnswer.setOnClickListener(null);
            txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            if(question.getUnitType()!=null && question.getUnitType().equals("Weight")){

                try{
                    // A null or non-numeric value throws here. The catch logs and shows the
                    // stored value as is.
                    float weight=Float.parseFloat(result.getValue());
                    // For example, a stored 150 shows as 68.04 in metric (150 × 0.453592 =
                    // 68.0388) or 150.00 otherwise. Locale.US keeps a dot as the separator, so the
                    // text parses back with Float.parseFloat.
                    if(isWeightMetric)  // convert lbs to kilograms
                        txtAnswer.setText(String.format(Locale.US, "%.2f", (float) (weight*0.453592)));
                    else
                        txtAnswer.setText(String.format(Locale.US, "%.2f", weight));

                }
                catch(Exception ex){
                    Timber.d("Error setting weight");
                    txtAnswer.setText(result.getValue());
                }
            }
            else
                txtAnswer.setText(result.getValue());

            // Only an editable, non-read-only answer gets the grey text colour, the watcher and
            // both listeners; any other row is just disabled.
            if(canEdit && !result.getReadonly()) {
                txtAnswer.setEnabled(true);
                txtAnswer.setTextColor(ContextCompat.getColor(txtAnswer.getContext(), R.color.hra_age_gage_grey));
                if(!textWatcherAdded) {
                    textWatcherAdded = true;
                    txtAnswer.addTextChangedListener(textWatcher);
                }
                // A new focus listener is set on each bind and replaces the previous one, since a
                // view holds a single focus listener.
                txtAnswer.setOnFocusChangeListener(new MyFocusChangeListener());
                txtAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if(actionId== EditorInfo.IME_ACTION_DONE) {
                            hideSoftKeyboard(v);
                            return true; // consume.
                        }
                        return false; // pass on to other listeners.

                    }
                });
            }
            else
                txtAnswer.setEnabled(false);

            onBindViewHolderBase();
        }

        /**
         * One instance per holder, shared by all its binds. It reads question, isSubmitted and the
         * flags at the moment of each change.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()>0)
                    dirty=true;
                // The existing list is emptied rather than replaced, so after each change it holds
                // exactly one element.
                if(question.getAnswer().getUserAnswer()==null){
                    question.getAnswer().setUserAnswer(new ArrayList<String>());
                }
                else{
                    question.getAnswer().getUserAnswer().clear();
                }

                // Stores the typed text as the only element of the answer list. A metric weight
                // is converted back to pounds; otherwise the raw text is kept.
                String value = s.toString();
                // The same "Weight" test as in bind limits conversion to weight answers. For
                // example, typing 68.04 in metric stores about 150.003 pounds (68.04 / 0.453592).
                // Text that does not parse, such as an empty string, is stored as typed.
                if(isWeightMetric && "Weight".equals(question.getUnitType())) {
                    try {
                        value = String.valueOf(Float.parseFloat(value) / 0.453592f);
                    }
                    catch(NumberFormatException ex) {
                        Timber.d("Weight not numeric");
                    }
                }
                question.getAnswer().getUserAnswer().add(value);
                // Validation sees the stored value (pounds for a metric weight), not the displayed
                // text.
                ValidationResultV3 validationResult = question.validate(isSubmitted, txtAnswerWrapper.getContext());
                if (validationResult.getValid()) {
                    txtAnswerWrapper.setError(null);
                }
                else {
                    // An invalid answer before any non-empty input makes no setError call, so the
                    // wrapper's current error stays as it is.
                    if(dirty)
                        txtAnswerWrapper.setError(validationResult.getValidationMessage());
                }
                // Posted after every change, whether or not the value passed validation.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));


            }

            public void afterTextChanged(Editable s) {
            }
        };

    }

    /**
     * Hides the soft keyboard when the field loses focus. Each null check returns without action,
     * and any other failure is only logged.
     */
    private static class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            try {
                if (view == null)
                    return;
                if (hasFocus)
                    return;

                Context ctx = view.getContext();
                if (ctx == null)
                    return;
                InputMethodManager inputManager = (InputMethodManager) ctx
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager == null)
                    return;

                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ex) {
                Timber.d("MyFocusChangeListener error: " + ex.getMessage());
            }
        }
    }
}
