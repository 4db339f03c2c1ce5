/*
 * Builds the list row for a single-choice question, drawing one radio button per answer option
 * inside a RadioGroup that is rebuilt on every bind. A bind sorts the options, picks a horizontal
 * or vertical layout, seeds the user answer from the display answer when none exists, and creates
 * the buttons checked and enabled to match. Each button's click listener overwrites the question's
 * user answer with that option's value and posts a value-changed event on the default EventBus.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraOption;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class RadioButtonHelperV3 {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view5_row_hra_v3_question_radio_buttons, parent, false);
        return new RadioButtonHelperV3.MultipleChoiceQuestionViewHolder2(view);
    }

    public static class MultipleChoiceQuestionViewHolder2 extends AbstractQuestionHolderV3 implements HraRowV3 {

        @BindView(R.id.linearLayoutRadioGroup)
        LinearLayout linearLayoutRadioGroup;

        RadioGroup radioGroup;

        public MultipleChoiceQuestionViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, androidx.fragment.app.FragmentManager fragmentManager, boolean isHraAssessmentEditable) {
            this.question = question;
            this.isSubmitted = !isHraAssessmentEditable;
            // Sorting at the start of every bind also restores the order left reversed by a
            // previous horizontal bind, since the reversal changes the question's own option list.
            Collections.sort(this.question.getAnswer().getOptions());
            showQuestionText();
            linearLayoutRadioGroup.removeAllViews();

            radioGroup = new RadioGroup(linearLayoutRadioGroup.getContext());
            boolean horizontalRow  = false;
            // Only a pair of short labels fits side by side; for example, options "Yes" and "No"
            // (3 and 2 characters) go horizontal, while a third option or any label of 12 or more
            // characters forces a vertical stack.
            if(question.getAnswer().getOptions().size() == 2 && question.getAnswer().getOptions().get(0).getDisplayText().length() < 12 && question.getAnswer().getOptions().get(1).getDisplayText().length() < 12)
            {
                horizontalRow  = true;
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                Collections.sort(this.question.getAnswer().getOptions());
                Collections.reverse(this.question.getAnswer().getOptions());
            }
            else
            {
                radioGroup.setOrientation(LinearLayout.VERTICAL);
            }

            // The display answer's value decides which button starts checked, and its readonly
            // flag can lock the buttons even when the assessment is editable.
            GetAnswerResult answerToUseToDisplay = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // Seeding the answer means the shown default is stored even if the user never taps a
            // button.
            if(question.getAnswer().getUserAnswer() == null){
                ArrayList<String> list = new ArrayList<>();
                list.add(answerToUseToDisplay.getValue());
                question.getAnswer().setUserAnswer(list);
            }

            for(int i = 0; i <= question.getAnswer().getOptions().size() - 1; i++){

                HraOption hraOption = question.getAnswer().getOptions().get(i);
                // A button starts checked only when its option value equals the display value, so
                // an unmatched value leaves every button unchecked.
                boolean value = hraOption.getValue().equals(answerToUseToDisplay.getValue());
                RadioButton radioButton = makeRadioButton(radioGroup, hraOption.getDisplayText(), value, hraOption.getValue());

                if(!isHraAssessmentEditable || answerToUseToDisplay.getReadonly()){
                    radioButton.setEnabled(false);
                }

                if(horizontalRow){
                    // Inserting at index 0 undoes the reversal above, so the buttons show in sorted order
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    radioGroup.addView(radioButton, 0, params );
                }
                else{
                    radioGroup.addView(radioButton);
                }

            }

            // The new group fills the container's width, and the container was emptied earlier so
            // only this group remains.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutRadioGroup.addView(radioGroup, layoutParams);

            onBindViewHolderBase();
        }

        private RadioButton makeRadioButton(RadioGroup radioGroup, String buttonText, boolean isChecked, String value) {
            RadioButton radioButton = new RadioButton(radioGroup.getContext());
            radioButton.setChecked(isChecked);

            radioButton.setId(View.generateViewId());
            radioButton.setText(buttonText);
            radioButton.setTextColor(ContextCompat.getColor(radioButton.getContext(), R.color.hra_age_gage_grey));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);
            // Clearing and adding keeps exactly one value in the answer list, which makes the
            // stored answer single-choice no matter how many taps occur.
            radioButton.setOnClickListener(view -> {
                hideSoftKeyboard(view);

                if(question.getAnswer().getUserAnswer() == null){
                    question.getAnswer().setUserAnswer(new ArrayList<>());
                }
                else{
                    question.getAnswer().getUserAnswer().clear();
                }

                question.getAnswer().getUserAnswer().add(value);
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED ));
            });
            return radioButton;
        }
    }
}
