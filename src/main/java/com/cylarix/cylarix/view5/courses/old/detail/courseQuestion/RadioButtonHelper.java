/*
 * Builds and binds the RecyclerView row for a single-choice question shown as radio buttons. Each
 * bind sorts the choices, lays out two short ones side by side and builds a fresh RadioGroup, with
 * one AppCompatRadioButton per choice made by makeRadioButton. A click hides the keyboard,
 * replaces question.answer with that one choice, refreshes the wrong-answer message through
 * question.isValid() and posts EVENT_UNIVERSITY_VALUE_CHANGED on the default EventBus. On a
 * completed page the buttons are disabled, and only the correct choice is checked and tinted
 * green.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.AnswerChoice;
import com.cylarix.cylarix.network1.university.Question;
import com.cylarix.cylarix.view1.util.DensityUtils;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class RadioButtonHelper {

    /**
     * Inflated without attaching to parent, because the RecyclerView adds the row itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_course_question_radio_button, parent, false);

        return new RadioButtonHolder(cardView);
    }

    public static class RadioButtonHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {

        //region --- Butter Knife Bindings ---
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        @BindView(R.id.linearLayoutRadioGroup)
        LinearLayout linearLayoutRadioGroup;

        @BindView(R.id.txtWrongAnswer)
        TextView txtWrongAnswer;
        //endregion

        static int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // When its checked
                new int[] {}  // When its not checked
        };
        /**
         * Both states use the same colour, so the correct button stays green once makeRadioButton
         * applies this list on a completed page.
         */
        static int[] colorsCorrect = new int[] {
                Color.GREEN, // When its checked and correct
                Color.GREEN // When its not checked
        };
        Question question;
        static ColorStateList correctColorStateList = new ColorStateList(states, colorsCorrect);
        /**
         * A new group is created on each bind, so buttons from an earlier question never share
         * checked state with this one.
         */
        RadioGroup radioGroup;
        boolean pageComplete = false;

        public RadioButtonHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;
            boolean isSideBySide = false;

            txtQuestionText.setText(question.questionText);
            // Removes the previous bind's RadioGroup before the new one is added at the end of
            // this method.
            linearLayoutRadioGroup.removeAllViews();
            txtWrongAnswer.setVisibility(View.GONE);

            radioGroup = new RadioGroup(linearLayoutRadioGroup.getContext());
            // Sorts the question's own list in place by AnswerChoice's natural ordering, so the
            // stored order changes too.
            Collections.sort(question.answerChoices);
            // Two short choices are laid out side by side
            if (question.answerChoices.size() == 2 && question.answerChoices.get(0).choiceText.length() < 12
                    && question.answerChoices.get(1).choiceText.length() < 12) {
                // The limit is under 12 characters for each choice; a single 12-character choice
                // forces the vertical layout. The reverse here is undone below, because each
                // side-by-side button is inserted at index 0. Sorted [A, B] becomes [B, A], then B
                // goes in, then A goes in front of it, so the screen shows A, B.
                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                isSideBySide = true;
                Collections.reverse(this.question.answerChoices);
            } else {
                radioGroup.setOrientation(RadioGroup.VERTICAL);
            }

            question.setCorrectAnswer();
            for (int i = 0; i <= question.answerChoices.size() - 1; i++) {
                AnswerChoice answerChoice = question.answerChoices.get(i);
                // A choice counts as right only when its text exactly equals
                // question.correctAnswer, so any difference in case or spacing makes it wrong.
                boolean isRightAnswer = answerChoice.choiceText.equals(question.correctAnswer);
                RadioButton radioButton = makeRadioButton(radioGroup, answerChoice.choiceText, isRightAnswer, question.answer, txtWrongAnswer);

                if (isSideBySide) {
                    // Weight 1 on each of the two buttons lets them share the row width.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1f);
                    radioGroup.addView(radioButton, 0, layoutParams);
                } else {
                    radioGroup.addView(radioButton);
                }
            }


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutRadioGroup.addView(radioGroup, layoutParams);
        }

        /**
         * Returns the button without attaching it; the caller adds it to the group, using
         * side-by-side params where needed.
         */
        private RadioButton makeRadioButton(RadioGroup rootView, String value, boolean isRightAnswer, ArrayList<String> currentAnswer,
                                            TextView wrongAnswer) {
            Context context = rootView.getContext();
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            // Each button gets its own id, which the RadioGroup uses to track the checked button
            // and uncheck the others.
            radioButton.setId(View.generateViewId());
            radioButton.setText(value);
            radioButton.setTextSize(16);
            radioButton.setTypeface(Typeface.SANS_SERIF);
            radioButton.setTextColor(radioButton.getResources().getColor(R.color.primary_text_color, null));
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));

            // A ColorStateList uses the first state set that matches, so the unchecked set comes
            // first and the checked set second.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_checked }, // When its not checked
                    new int[] { android.R.attr.state_checked },  // When its checked
            };
            // Button tint: black when unselected, megan_blue when selected
            int[] colors = new int[] {
                    Color.BLACK, // When its not checked
                    Color.TRANSPARENT, // When its checked
            };
            colors[1] = radioButton.getResources().getColor(R.color.megan_blue, null);

            radioButton.setButtonTintList(new ColorStateList(states, colors));

            // A click listener is used here, not a checked-change listener, so the setChecked
            // calls below that restore or reveal answers post no event. The answer is replaced
            // rather than appended, so it holds exactly one value after a click.
            radioButton.setOnClickListener(v -> {
                hideSoftKeyboard(v);
                question.answer.clear();
                question.answer.add(value);
                validate();
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
            });

            // Keep in mind, the current answer is an arraylist, but only one value for Single Select cards
            if (pageComplete) {
                // On a completed page every button is disabled, and only the correct one is
                // checked and switched to the green tint.
                radioButton.setEnabled(false);
                if (isRightAnswer) {
                    radioButton.setChecked(true);
                    radioButton.setButtonTintList(correctColorStateList);
                }
            } else {
                // A saved answer is restored only when it holds exactly one value that equals this
                // button's text. The message is shown only if that answer fails isValid().
                if (currentAnswer != null && currentAnswer.size() == 1) {
                    if (currentAnswer.get(0).equals(value)) {
                        radioButton.setChecked(true);
                        if (!question.isValid()) {
                            wrongAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            return radioButton;
        }

        /**
         * Hides the soft keyboard of the window the clicked button belongs to. Flags 0 adds no
         * extra conditions on hiding.
         */
        private void hideSoftKeyboard(View view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }

        /**
         * Re-evaluated after each click from question.isValid(), so picking a correct choice hides
         * a message left from an earlier wrong one.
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
