/*
 * Builds and binds the checkbox question row, where the user can pick several answers. Binding
 * creates one CheckBox per option of the question and checks those whose value is in the user's
 * answer list. When editing is allowed, each toggle adds or removes that option's value in the
 * same list held by the question, then posts a value-changed event on the EventBus. The question
 * object itself is therefore the shared state between the row and whatever listens for the event.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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

import org.greenrobot.eventbus.EventBus;

public class CheckboxHelperV3 {

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.view1_row_hra_v3_question_checkboxes, parent, false );
        return new CheckboxViewHolder(v);
    }

    public static class CheckboxViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {
        @BindView(R.id.linearLayoutCheckboxContainer) LinearLayout linearLayoutCheckboxContainer;

        public CheckboxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            // Drop a leading null placeholder answer
            if(question.getAnswer().getUserAnswer() != null && !question.getAnswer().getUserAnswer().isEmpty()
                    && question.getAnswer().getUserAnswer().get(0) == null) {
                // Only index 0 is checked, so a null further down the list stays in place.
                question.getAnswer().getUserAnswer().remove(0);
            }
            this.question = question;
            isSubmitted = !canEdit;
            showQuestionText();

            LinearLayout container = this.linearLayoutCheckboxContainer;
            // Holders are recycled across questions, so the previous question's checkboxes must be
            // removed before new ones are added.
            container.removeAllViews();

            for(HraOption option: question.getAnswer().getOptions()){
                CheckBox checkBox = new CheckBox(container.getContext());
                checkBox.setText(option.getDisplayText());
                checkBox.setTextColor(ContextCompat.getColor(checkBox.getContext(), R.color.hra_age_gage_grey));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

                // Options are matched to the answer by value, not by display text.
                if(question.getAnswer().getUserAnswer() != null && question.getAnswer().getUserAnswer().contains(option.getValue())) {
                    checkBox.setChecked(true);
                }

                if(!canEdit){
                    checkBox.setEnabled(false);
                }else{
                    // The listener is attached after setChecked, so restoring the saved state
                    // during binding does not fire onClickCheckbox or post an event.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onClickCheckbox(isChecked, option.getValue()));
                }

                container.addView(checkBox);
            }
            onBindViewHolderBase();
        }

        private void onClickCheckbox(boolean isChecked, String optionValue){
            // The list is created on the first toggle when the answer had none.
            if(CheckboxViewHolder.this.question.getAnswer().getUserAnswer() == null){
                CheckboxViewHolder.this.question.getAnswer().setUserAnswer(new ArrayList<String>());
            }

            // A value is added only if absent and removed by value, so this path keeps each value
            // at most once. For example, checking "A", then "B", then unchecking "A" leaves ["B"].
            if (isChecked) {
                if (!CheckboxViewHolder.this.question.getAnswer().getUserAnswer().contains(optionValue)) {
                    CheckboxViewHolder.this.question.getAnswer().getUserAnswer().add(optionValue);
                }
            } else {
                if (CheckboxViewHolder.this.question.getAnswer().getUserAnswer().contains(optionValue)) {
                    CheckboxViewHolder.this.question.getAnswer().getUserAnswer().remove(optionValue);
                }
            }
            // The event is posted on every toggle, including ones that leave the list unchanged.
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
        }
    }
}
