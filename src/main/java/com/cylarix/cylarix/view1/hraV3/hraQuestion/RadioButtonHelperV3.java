/*
 * Creates and binds RecyclerView rows for single-choice questions. The holder's views come from
 * the inflated row layout. Each bind discards any earlier radio group, builds a new one with a
 * button per option, and checks the option whose value equals the display answer from
 * HraQuestionUtil. A click replaces the question's user answer with that option's value. It then
 * posts EVENT_HRA_VALUE_CHANGED on the default EventBus. Listeners read the holder's question
 * field when they fire, so they write into whichever question was bound last.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflatedView = inflater.inflate(R.layout.view1_row_hra_v3_question_radio_buttons, parent, false);
        return new MultipleChoiceQuestionViewHolder2(inflatedView);
    }

    public static class MultipleChoiceQuestionViewHolder2 extends AbstractQuestionHolderV3 implements HraRowV3 {

        public MultipleChoiceQuestionViewHolder2(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.linearLayoutRadioGroup)
        LinearLayout linearLayoutRadioGroup;

        RadioGroup radioGroup;

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean editable) {

            this.question = question;
            isSubmitted = !editable;

            // Sorts the question's own option list in place using HraOption's natural ordering, so
            // the model's order changes as well as the display order.
            Collections.sort(this.question.getAnswer().getOptions());
            showQuestionText();

            // Recycled holders keep their old group; without this, each rebind would stack another
            // RadioGroup under the previous one.
            linearLayoutRadioGroup.removeAllViews();

            radioGroup = new RadioGroup(linearLayoutRadioGroup.getContext());

            boolean horizontal = false;
            //If 2 options then horizontal only if all choices are very short
            if (question.getAnswer().getOptions().size() == 2 && question.getAnswer().getOptions().get(0).getDisplayText().length() < 12 && question.getAnswer().getOptions().get(1).getDisplayText().length() < 12) {
                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                // Sort then reverse leaves the list descending, e.g. [B, A]. Because horizontal
                // buttons are inserted at index 0, B is added first and A is then put before it,
                // so the screen shows A, B in ascending order.
                Collections.sort(this.question.getAnswer().getOptions());
                Collections.reverse(this.question.getAnswer().getOptions());
                horizontal = true;
            } else
                radioGroup.setOrientation(RadioGroup.VERTICAL);

            GetAnswerResult displayAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // Seeds the stored answer with the value being shown, so an untouched question saves
            // the same value the user sees checked.
            if (question.getAnswer().getUserAnswer() == null) {
                ArrayList<String> singleAnswer = new ArrayList<>();
                singleAnswer.add(displayAnswer.getValue());
                question.getAnswer().setUserAnswer(singleAnswer);
            }

            for (int i = 0; i <= question.getAnswer().getOptions().size() - 1; i++) {
                HraOption option = question.getAnswer().getOptions().get(i);

                boolean selected;
                // Only an option whose value equals the display value starts checked; getValue
                // must not be null here.
                if (option.getValue().equals(displayAnswer.getValue())) {
                    selected = true;
                } else {
                    selected = false;
                }

                RadioButton radioButton = makeRadioButton(radioGroup, option.getDisplayText(), selected, option.getValue());

                // Buttons are disabled for submitted (non-editable) assessments and for answers
                // the display result marks read-only.
                if (!editable || displayAnswer.getReadonly()) {
                    radioButton.setEnabled(false);
                }

                if (horizontal) {
                    // MATCH_PARENT width with weight 1.0 makes the two horizontal buttons split
                    // the row's width equally.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    radioGroup.addView(radioButton, 0, params);
                } else
                    radioGroup.addView(radioButton);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            linearLayoutRadioGroup.addView(radioGroup, params);

            onBindViewHolderBase();
        }

        private RadioButton makeRadioButton(RadioGroup radioGroupTable, String displayText, boolean selected, String value) {
            RadioButton radioButton = new RadioButton(radioGroupTable.getContext());

            radioButton.setChecked(selected);
            // RadioGroup tracks the checked child by id, so each button needs a unique id for
            // checking one to uncheck the others.
            radioButton.setId(View.generateViewId());
            radioButton.setText(displayText);
            radioButton.setTextColor(ContextCompat.getColor(radioButton.getContext(), R.color.hra_age_gage_grey));
            // HRA_FONT_SIZE is read as points, not sp or dp.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            radioButton.setOnClickListener(v -> {
                hideSoftKeyboard(v);

                // The list is cleared rather than appended to, so the answer always holds exactly
                // one value, the last one clicked.
                if (question.getAnswer().getUserAnswer() == null) {
                    question.getAnswer().setUserAnswer(new ArrayList<>());
                } else
                    question.getAnswer().getUserAnswer().clear();

                question.getAnswer().getUserAnswer().add(value);
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
            });

            return radioButton;
        }
    }
}
