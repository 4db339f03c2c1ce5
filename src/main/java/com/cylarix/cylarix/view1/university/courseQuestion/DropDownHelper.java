/*
 * Inflates and binds single-choice question rows whose answer is picked from an AlertDialog list
 * instead of typed. When the page is complete the holder disables the field and shows the correct
 * answer. Otherwise tapping the question text, tapping the field or focusing it opens the picker.
 * Picking an item replaces question.answer with that one text, updates the wrong-answer label from
 * question.isValid and posts EVENT_UNIVERSITY_VALUE_CHANGED, which the adapter uses to refresh its
 * next button.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.AnswerChoice;
import com.cylarix.cylarix.network1.university.Question;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

public class DropDownHelper {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_course_question_drop_down, parent, false);
        return new DropDownHolder(v);
    }

    public static class DropDownHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;
        @BindView(R.id.txtDropdown)
        EditText txtDropdown;
        @BindView(R.id.txtWrongAnswer)
        TextView txtWrongAnswer;

        boolean pageComplete = false;
        Question question;

        public DropDownHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The field isn't focusable, so tapping never brings up a keyboard and it acts as a
            // button.
            txtDropdown.setFocusable(false);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;

            txtQuestionText.setText(question.questionText);
            txtWrongAnswer.setVisibility(View.GONE);

            // Both branches reset the listeners, because a recycled holder keeps those set by an
            // earlier bind.
            if (pageComplete) {
                txtQuestionText.setOnClickListener(null);
                txtDropdown.setOnClickListener(null);
                txtDropdown.setOnFocusChangeListener(null);
                txtDropdown.setEnabled(false);
                // Read-only rows show question.correctAnswer as it stands at this point, not the
                // user's answer.
                txtDropdown.setText(question.correctAnswer);
            } else {
                txtQuestionText.setOnClickListener(view -> showDialog(txtDropdown.getContext()));

                txtDropdown.setOnClickListener(view -> showDialog(txtDropdown.getContext()));

                txtDropdown.setOnFocusChangeListener((view, b) -> {
                    if (b) {
                        showDialog(txtDropdown.getContext());
                    }
                });

                // Cleared first so a recycled holder doesn't show the previous question's text; a
                // stored answer is restored only when it has exactly one entry.
                txtDropdown.setText("");
                if (question.answer != null && question.answer.size() == 1) {
                    txtDropdown.setText(question.answer.get(0));
                    if (!question.isValid()) {
                        txtWrongAnswer.setVisibility(View.VISIBLE);
                    }
                }
            }

            question.setCorrectAnswer();
        }

        private void showDialog(Context context) {
            // The labels follow answerChoices order, so a picked index maps to the choice at that
            // position; for example, picking index 1 of three choices stores the second choice's
            // text.
            String[] items = new String[question.answerChoices.size()];

            int i = 0;
            for (AnswerChoice ac:question.answerChoices) {
                items[i] = ac.choiceText;
                i++;
            }

            final String[] finalItems = items.clone();

            AlertDialog.Builder builder = new AlertDialog.Builder(txtDropdown.getContext());
            builder.setTitle(question.questionText);
            // -1 preselects nothing, even when an answer is already stored.
            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    String txt = finalItems[item];
                    txtDropdown.setText(txt);
                    // Replacing rather than appending keeps at most one answer, and
                    // question.answer must be non-null here.
                    question.answer.clear();
                    question.answer.add(finalItems[item]);
                    validate();
                    dialog.dismiss();
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
                }
            });
            // Cancel only closes the dialog and leaves the answer unchanged.
            builder.setNegativeButton(context.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();

        }

        /**
         * The wrong-answer label is visible exactly when the question is invalid.
         */
        private void validate() {
            if (question.isValid()) {
                txtWrongAnswer.setVisibility(View.GONE);
            } else {
                txtWrongAnswer.setVisibility(View.VISIBLE);
            }
        }
    }
}
