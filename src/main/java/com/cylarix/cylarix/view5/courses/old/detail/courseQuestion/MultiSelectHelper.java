/*
 * Builds and binds the RecyclerView row for a question where any number of choices can be ticked.
 * The static factory inflates the row layout and wraps it in MultiSelectHolder. Each bind discards
 * the previous checkboxes and creates one AppCompatCheckBox per answer choice. While the page is
 * open, every tick change rewrites question.answer from the ticked boxes, refreshes the
 * wrong-answer message through question.isValid() and posts EVENT_UNIVERSITY_VALUE_CHANGED on the
 * default EventBus. Once the page is complete, the boxes are disabled and only the right choices
 * are shown ticked.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.AnswerChoice;
import com.cylarix.cylarix.network1.university.Question;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MultiSelectHelper {

    /**
     * Inflates without attaching to parent, because the RecyclerView adds the row itself; the
     * holder's constructor then binds the views.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_course_question_multi_select, parent, false);

        return new MultiSelectHolder(rootView);
    }

    /**
     * Holds the question last bound and the boxes built for it. checkBoxes follows the order of
     * question.answerChoices, so updateQuestionAnswers reads the ticks back in display order.
     */
    public static class MultiSelectHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {

        //region --- Butter Knife Bindings ---
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        @BindView(R.id.linearLayoutCheckboxContainer)
        LinearLayout linearLayoutCheckboxContainer;

        @BindView(R.id.txtWrongAnswer)
        TextView txtWrongAnswer;
        //endregion

        // ---MultiSelect tints---
        // Tints for the checkbox button drawable in its checked and unchecked states
        static int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // When its checked
                new int[] {}  // When its not checked
        };
        /**
         * Only wrong choices get this list, so ticking one turns its box red. Right choices use
         * colorsCorrect and stay black in either state.
         */
        static int[] colorsWrong = new int[] {
                Color.RED, // When its checked and wrong
                Color.BLACK // When its not checked
        };
        static int[] colorsCorrect = new int[] {
                Color.BLACK, // When its checked and correct
                Color.BLACK // When its not checked
        };
        /**
         * These are static, so one instance of each list is shared by every holder and checkbox.
         */
        static ColorStateList wrongColorStateList = new ColorStateList(states, colorsWrong);
        static ColorStateList correctColorStateList = new ColorStateList(states, colorsCorrect);

        Question question;
        /**
         * Rebuilt on every bind. It is the only record of the boxes, because answers are read back
         * from these views and not from the layout.
         */
        ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
        boolean pageComplete = false;

        public MultiSelectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Must run before any tick can happen, because the listeners read question and checkBoxes,
         * which are set here.
         */
        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;

            Context context;

            question.setCorrectAnswer();

            // Populate question text
            txtQuestionText.setText(question.questionText);

            // A recycled holder still carries the previous question's boxes. Clearing both the
            // container and the list keeps them in step and stops old boxes from being written
            // into the new question's answer.
            linearLayoutCheckboxContainer.removeAllViews();
            checkBoxes.clear();
            txtWrongAnswer.setVisibility(View.GONE);
            context = linearLayoutCheckboxContainer.getContext();

            for (AnswerChoice answerChoice : question.answerChoices) {
                AppCompatCheckBox checkBox = new AppCompatCheckBox(context);
                checkBoxes.add(checkBox);
                checkBox.setText(answerChoice.choiceText);
                if (!answerChoice.isRightAnswer) {
                    CompoundButtonCompat.setButtonTintList(checkBox, wrongColorStateList);
                } else {
                    CompoundButtonCompat.setButtonTintList(checkBox, correctColorStateList);
                }
                // On a completed page the boxes are read-only and get no listener, so nothing
                // changes question.answer, and the wrong-answer message stays hidden.
                if (pageComplete) {
                    checkBox.setEnabled(false);
                    if (answerChoice.isRightAnswer) {
                        checkBox.setChecked(true);
                    }
                } else {
                    // The lambda captures this choice's text, its correctness and its box, so each
                    // listener knows which choice it belongs to.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onClickCheckbox(isChecked, answerChoice.choiceText, answerChoice.isRightAnswer, checkBox);
                    });
                    // Restores a saved answer: with answer ["B"] and choices A, B and C, only B is
                    // ticked. Matching is by choice text, so two choices with the same text would
                    // both be ticked.
                    if (question.answer != null && !question.answer.isEmpty()) {
                        if (question.answer.contains(answerChoice.choiceText)) {
                            // Detach the listener so restoring the saved answer doesn't trigger it
                            checkBox.setOnCheckedChangeListener(null);
                            checkBox.setChecked(true);
                            if (!answerChoice.isRightAnswer) {
                                checkBox.setTextColor(Color.RED);
                            } else {
                                checkBox.setTextColor(Color.BLACK);
                            }
                            // This runs inside the bind loop, so the change event is posted once
                            // for every restored choice; two matching saved choices post it twice.
                            validate();
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
                            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                onClickCheckbox(isChecked, answerChoice.choiceText, answerChoice.isRightAnswer, checkBox);
                            });
                        }

                        // Runs for every choice whenever a saved answer exists, not only for the
                        // choice that matched. An invalid saved answer therefore shows the message
                        // no matter which box was ticked.
                        if (!question.isValid()) {
                            txtWrongAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                linearLayoutCheckboxContainer.addView(checkBox);
            }

        }

        /**
         * Only the label is recoloured here; the box colour follows the static tint lists.
         * Unticking a wrong choice sets its label back to black.
         */
        private void onClickCheckbox(boolean boxChecked, String value, boolean isRightAnswer, AppCompatCheckBox checkBox) {
            // If they checked the wrong answer, mark it red
            if (boxChecked && !isRightAnswer) {
                checkBox.setTextColor(Color.RED);
            } else {
                checkBox.setTextColor(Color.BLACK);
            }
            updateQuestionAnswers();
            validate();
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
        }

        /**
         * Rebuilds the answer from scratch from the ticked boxes' labels, instead of adding or
         * removing the one changed value. For example, with A and C ticked the answer becomes [A,
         * C], in display order.
         */
        private void updateQuestionAnswers() {
            question.answer.clear();
            for (AppCompatCheckBox checkBox : checkBoxes) {
                if (checkBox.isChecked()) {
                    question.answer.add(checkBox.getText().toString());
                }
            }
        }

        /**
         * Shared by the restore path and the tick path, so the message always reflects the whole
         * answer rather than the last tick.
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
