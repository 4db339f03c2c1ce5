/*
 * Builds and fills the RecyclerView row for a length question. The static factory inflates the row
 * layout and wraps it in a holder that remembers whether lengths are labelled in metric. Each bind
 * writes the question text, the stored display answer, a unit label and the current validation
 * message. It then enables editing only when the row is editable and the answer is not read-only.
 * While the row is editable, a text watcher replaces the question's user answer with the typed
 * text on each change, revalidates it and posts a value-changed event on the default EventBus.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LengthShortHelperV3 {
    /**
     * isMetric is fixed for the holder's life and only picks the unit label; the typed value is
     * stored without conversion.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isMetric) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_hra_v3_question_length_short, parent, false);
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
         * Records whether textWatcher is attached to txtAnswer, so bind can remove it before
         * setText and add it at most once.
         */
        boolean textWatcherAdded=false;
        boolean isMetric=false;

        public LengthShortQuestionViewHolder(View itemView, boolean isMetric) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isMetric=isMetric;
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager supportFragmentManager, boolean canEdit) {
            this.question = question;
            // isSubmitted is the inverse of canEdit and is passed to the answer lookup and to both
            // validate calls.
            this.isSubmitted = !canEdit;

            // Sizes are set in points (COMPLEX_UNIT_PT), not sp, from the shared HRA font size.
            txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            txtQuestionText.setText(question.getDetail().getText());
            txtQuestionText.setTextColor(ContextCompat.getColor(txtQuestionText.getContext(), R.color.hra_age_gage_grey));

            // result holds the value to display and a read-only flag; together with canEdit, that
            // flag decides below whether the field accepts input.
            GetAnswerResult result=HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // The watcher is detached while the displayed value is set, so binding stores no
            // answer; it is attached again below for an editable answer.
            if(textWatcherAdded) {
                txtAnswer.removeTextChangedListener(textWatcher);
                textWatcherAdded = false;
            }
            // A null value clears the field, so a recycled row does not keep the previous
            // question's text.
            if(result.getValue()!=null){
                txtAnswer.setText(result.getValue());
            }
            else{
                txtAnswer.setText("");
            }

            txtUnits.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // Only the unit type "Length" shows a label. Any other or null unit type hides it with
            // GONE, which also frees its space.
            if(question.getUnitType()!=null && question.getUnitType().equals("Length")){
                if(isMetric)
                    txtUnits.setText("Centimeters");
                else
                    txtUnits.setText("Inches");
                txtUnits.setVisibility(View.VISIBLE);
            }
            else{
                txtUnits.setVisibility(View.GONE);
            }


            // Validation runs on bind too, so an invalid stored answer shows its message before
            // any typing. INVISIBLE keeps the error view's space, so the row height stays fixed.
            ValidationResultV3 validationResult = question.validate(isSubmitted, txtUnits.getContext());
            if (validationResult.getValid()) {
                txtError.setVisibility(View.INVISIBLE);
            }
            else {
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(validationResult.getValidationMessage());
            }
            // A submitted or read-only row stays disabled with no watcher, since the watcher was
            // already removed above.
            if(canEdit && !result.getReadonly()) {
                txtAnswer.setEnabled(true);
                if(!textWatcherAdded) {
                    textWatcherAdded = true;
                    txtAnswer.addTextChangedListener(textWatcher);
                }
            }
            else
                txtAnswer.setEnabled(false);

            onBindViewHolderBase();
        }

        /**
         * Created once per holder and reused across binds. It reads the question field at each
         * change, so it writes to whichever question was bound last.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is reused or created, then holds only the current text. For example,
                // typing 7 then 0 leaves ["70"], not ["7", "70"].
                if(question.getAnswer().getUserAnswer()==null){
                    question.getAnswer().setUserAnswer(new ArrayList<String>());
                }
                else{
                    question.getAnswer().getUserAnswer().clear();
                }

                question.getAnswer().getUserAnswer().add(txtAnswer.getText().toString());
                ValidationResultV3 validationResult = question.validate(isSubmitted, txtError.getContext());
                if (validationResult.getValid()) {
                    txtError.setVisibility(View.INVISIBLE);
                }
                else {
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText(validationResult.getValidationMessage());
                }
                // Posted on every change, including one that empties the field. The event carries
                // only its type.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));

            }

            public void afterTextChanged(Editable s) {
            }
        };

    }
}
