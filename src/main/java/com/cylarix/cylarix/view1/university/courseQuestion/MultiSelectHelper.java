/*
 * Inflates and binds multiple-choice rows, with one checkbox built per answer choice on each bind.
 * Tint and text colour mark wrong choices: a checked wrong choice turns red and everything else
 * stays black. When the page is complete the boxes are disabled and only the right answers are
 * checked. Otherwise each check change rebuilds question.answer from all checked boxes, refreshes
 * the wrong-answer label and posts EVENT_UNIVERSITY_VALUE_CHANGED so the adapter can refresh its
 * next button.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_course_question_multi_select, parent, false);
        return new MultiSelectHolder(v);
    }

    public static class MultiSelectHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {
        @BindView(R.id.txtWrongAnswer)
        TextView txtWrongAnswer;
        @BindView(R.id.linearLayoutCheckboxContainer)
        LinearLayout linearLayoutCheckboxContainer;
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        boolean pageComplete = false;
        Question question;
        /**
         * Mirrors the container's children in answerChoices order and is read by
         * updateQuestionAnswers, so it is cleared together with the container.
         */
        ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();

        /**
         * A ColorStateList uses the first matching state set, so the checked state comes first and
         * the empty set is the fallback.
         */
        static int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] {}
        };

        /**
         * Paired with states, this makes a wrong choice's box red when checked and black
         * otherwise.
         */
        static int[] colorsWrong= new int[] {
                Color.RED,
                Color.BLACK
        };

        /**
         * Right choices stay black whether checked or not.
         */
        static int[] colorsCorrect= new int[] {
                Color.BLACK,
                Color.BLACK
        };

        /**
         * Static, so every holder shares the two lists, which are built once when the class loads.
         */
        static ColorStateList wrongColorStateList = new ColorStateList(states, colorsWrong);
        static ColorStateList correctColorStateList = new ColorStateList(states, colorsCorrect);

        public MultiSelectHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;
            question.setCorrectAnswer();
            txtQuestionText.setText(question.questionText);

            // Rebuilding from scratch is needed because a recycled holder still holds the boxes of
            // its previous question.
            linearLayoutCheckboxContainer.removeAllViews();
            checkBoxes.clear();
            txtWrongAnswer.setVisibility(View.GONE);

            for (AnswerChoice ac:question.answerChoices) {
                AppCompatCheckBox cb = new AppCompatCheckBox(linearLayoutCheckboxContainer.getContext());
                checkBoxes.add(cb);
                cb.setText(ac.choiceText);

                // Change checkbox color
                if (!ac.isRightAnswer) {
                    CompoundButtonCompat.setButtonTintList(cb, wrongColorStateList);
                } else {
                    CompoundButtonCompat.setButtonTintList(cb, correctColorStateList);
                }

                if (pageComplete) {
                    // A disabled box with no listener means nothing here changes question.answer.
                    cb.setEnabled(false);

                    if (ac.isRightAnswer) {
                        cb.setChecked(true);
                    }
                } else {
                    // Every box in an editable row gets the listener, including those whose text
                    // isn't in question.answer.
                    cb.setOnCheckedChangeListener((compoundButton, b) -> onClickCheckbox(b, ac.choiceText, ac.isRightAnswer, cb));

                    // Stored answers are restored whenever at least one is present.
                    if (question.answer != null && question.answer.size() > 0) {
                        if (question.answer.contains(ac.choiceText)) {
                            // The listener is removed while restoring, because onClickCheckbox
                            // would rebuild question.answer from only the boxes created so far;
                            // with stored answers A and C, restoring A would leave [A] and lose C
                            // before C's box exists.
                            cb.setOnCheckedChangeListener(null);
                            cb.setChecked(true);

                            if (!ac.isRightAnswer) {
                                cb.setTextColor(Color.RED);
                            } else {
                                cb.setTextColor(Color.BLACK);
                            }
                            // Validation and the event run once per restored box, so two stored
                            // answers post two events on each bind.
                            validate();
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
                            cb.setOnCheckedChangeListener((compoundButton, b)
                                    -> onClickCheckbox(b, ac.choiceText, ac.isRightAnswer, cb));
                        }

                        // Checked once per choice while answers exist, and each check gives the
                        // same result, because restoring doesn't change question.answer.
                        if (!question.isValid()) {
                            txtWrongAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                }

                linearLayoutCheckboxContainer.addView(cb);
            }
        }

        private void onClickCheckbox(boolean b, String choiceText, boolean isRightAnswer, AppCompatCheckBox cb) {
            // Only a checked wrong choice turns red, and unchecking it sets it back to black.
            if (b && !isRightAnswer) {
                cb.setTextColor(Color.RED);
            } else {
                cb.setTextColor(Color.BLACK);
            }

            updateQuestionAnswers();
            validate();
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
        }

        private void updateQuestionAnswers() {
            // Rebuilt from the boxes in order, so the answer follows answerChoices order rather
            // than click order and holds each box's text, which came from choiceText.
            question.answer.clear();

            for (AppCompatCheckBox cb:checkBoxes) {
                if (cb.isChecked()) {
                    question.answer.add(cb.getText().toString());
                }
            }
        }

        private void validate() {
            if (question.isValid()) {
                txtWrongAnswer.setVisibility(View.GONE);
            } else {
                txtWrongAnswer.setVisibility(View.VISIBLE);
            }
        }
    }
}
