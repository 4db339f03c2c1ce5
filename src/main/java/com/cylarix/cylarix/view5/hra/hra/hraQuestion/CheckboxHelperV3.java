/*
 * Inflates the checkbox question row and binds an HraV3Question to it, creating one CheckBox per
 * option. A box starts checked when its option's value is in the user-answer list. When editing is
 * allowed, toggling a box adds or removes that value in the same list on the question object, then
 * posts EVENT_HRA_VALUE_CHANGED on the default EventBus, so listeners act on the already-updated
 * model. When editing is not allowed, the boxes are disabled and get no listener.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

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

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_checkboxes, viewGroup, false);

        return new CheckboxViewHolder(view);
    }

    public static class CheckboxViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {

        @BindView(R.id.linearLayoutCheckboxContainer)
        LinearLayout linearLayoutCheckboxContainer;

        public CheckboxViewHolder(View itemView) {
            super(itemView);
            // This bind fills both the base-class fields and the container; without it those views
            // stay null.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onBindViewHolder(final HraV3Question question,  FragmentManager fragmentManager, boolean canEdit) {
            // A leading null is dropped from the answer list before binding. Only index 0 is
            // checked, so each bind removes at most one null.
            if(question.getAnswer().getUserAnswer() != null && !question.getAnswer().getUserAnswer().isEmpty()){
                if(question.getAnswer().getUserAnswer().get(0) == null){
                    question.getAnswer().getUserAnswer().remove(0);

                }
            }
            this.question = question;

            isSubmitted = !canEdit;


            showQuestionText();

            // Clearing first makes a recycled holder rebuild its boxes instead of appending to
            // those of the previous question.
            linearLayoutCheckboxContainer.removeAllViews();

            for (HraOption option: question.getAnswer().getOptions()) {

                CheckBox checkBox = new CheckBox(linearLayoutCheckboxContainer.getContext());
                checkBox.setText(option.getDisplayText());
                checkBox.setTextColor(ContextCompat.getColor(checkBox.getContext(), R.color.hra_age_gage_grey));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) HRA_FONT_SIZE);

                // The saved state is restored before any listener is attached, so setChecked here
                // neither calls onClickCheckbox nor posts an event.
                if (question.getAnswer().getUserAnswer() != null && question.getAnswer().getUserAnswer().contains(option.getValue())) {
                    checkBox.setChecked(true);
                }

                if (!canEdit){
                    checkBox.setEnabled(false);
                }else {
                    checkBox.setOnCheckedChangeListener(
                            (view, isChecked) -> onClickCheckbox(isChecked, option.getValue()));
                }

                linearLayoutCheckboxContainer.addView(checkBox);
            }

            onBindViewHolderBase();
        }

        /**
         * Creates the answer list if it is absent. The contains checks keep values unique. For
         * example, with the answer [a], checking b gives [a, b], and then unchecking a gives [b].
         */
        private void onClickCheckbox(boolean isChecked, String value) {
            if(question.getAnswer().getUserAnswer() == null){
                question.getAnswer().setUserAnswer(new ArrayList<>());
            }
            if (isChecked) {
                if (!question.getAnswer().getUserAnswer().contains(value)) {
                    question.getAnswer().getUserAnswer().add(value);
                }
            } else {
                if (question.getAnswer().getUserAnswer().contains(value)) {
                    question.getAnswer().getUserAnswer().remove(value);
                }
            }

            // The event is posted on every toggle, even if the list did not change.
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
        }
    }

}
