/*
 * Builds and fills a list row that shows one question as a group of radio buttons. The static
 * factory inflates the row and wraps it in the holder. Each bind rebuilds the buttons from the
 * question's answer choices, and each click stores the chosen text as the question's only answer,
 * re-checks validity and posts a value-changed event. When the page is complete the buttons are
 * read-only and show the correct choice in green; otherwise a saved answer is checked again, and
 * the wrong-answer label shows if that answer is invalid.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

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
     * Inflates without attaching, since RecyclerView attaches the row itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view1_row_course_question_radio_button,
                                     parent,
                                     false);
        return new RadioButtonHolder(view);
    }

    public static class RadioButtonHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {
        /**
         * Both states map to green, so the correct choice's button tint stays green whether or not
         * it is checked.
         */
        static int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] {} // any other state
        };
         static int[] colorsCorrect = new int[] {
                Color.GREEN,
                Color.GREEN,
        };
        static ColorStateList correctColorStateList = new ColorStateList(states, colorsCorrect);


        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;
        @BindView(R.id.linearLayoutRadioGroup)
        LinearLayout linearLayoutRadioGroup;
        @BindView(R.id.txtWrongAnswer)
        TextView txtWrongAnswer;
        Question question;
        /**
         * Read by each button's setup during a bind to choose between read-only and answerable
         * display.
         */
        boolean pageComplete = false;
        RadioGroup radioGroup;

        public RadioButtonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;
            txtQuestionText.setText(question.questionText);
            // Rows are recycled, so the old buttons and any wrong-answer label left visible by a
            // previous question are cleared before the new ones are built.
            linearLayoutRadioGroup.removeAllViews();
            txtWrongAnswer.setVisibility(View.GONE);
            radioGroup = new RadioGroup(linearLayoutRadioGroup.getContext());

            Collections.sort(question.answerChoices);
            boolean isTwoYesNo = false;
            // Two choices whose texts are each under 12 characters are laid side by side. The list
            // is reversed here, and each button is then inserted at index 0, which reverses it
            // back: sorted [A, B] becomes [B, A], adding B gives [B], and adding A at the front
            // gives [A, B]. The buttons therefore show in sorted order, while the question's list
            // stays reversed until the next bind sorts it.
            if (question.answerChoices.size() == 2) {
                if (question.answerChoices.get(0).choiceText.length() < 12 && question.answerChoices.get(1).choiceText.length() < 12) {
                    isTwoYesNo = true;
                    radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                    Collections.reverse(this.question.answerChoices);
                }
            }
            if (!isTwoYesNo) {
                radioGroup.setOrientation(RadioGroup.VERTICAL);
            }

            // Must run before the loop, which marks a choice correct only when its text equals the
            // correctAnswer set here.
            question.setCorrectAnswer();
            for (int i = 0; i <= question.answerChoices.size() - 1; i++) {
                AnswerChoice answerChoice = question.answerChoices.get(i);
                final boolean correct = answerChoice.choiceText.equals(question.correctAnswer);
                RadioButton radioButton = makeRadioButton(radioGroup,
                                                          answerChoice.choiceText,
                                                          correct,
                                                          question.answer,
                                                          txtWrongAnswer);
                if (isTwoYesNo) {
                    // Full width with weight 1 makes the two buttons share the row equally.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1f);
                    radioGroup.addView(radioButton, 0, layoutParams);
                } else {
                    radioGroup.addView(radioButton);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                   LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutRadioGroup.addView(radioGroup, layoutParams);
        }

        private RadioButton makeRadioButton(
                RadioGroup radioGroup,
                final String title,
                final boolean correctAnswer,
                ArrayList<String> userSelectedAnswer,
                TextView txtWrongAnswer) {
            Context context = radioGroup.getContext();
            RadioButton radioButton = new AppCompatRadioButton(context);
            // A fresh unique id for each button lets the RadioGroup track which one is checked.
            radioButton.setId(View.generateViewId());
            radioButton.setText(title);
            radioButton.setTextSize(16f);
            radioButton.setTypeface(Typeface.SANS_SERIF);
            radioButton.setTextColor(radioButton.getResources().getColor(R.color.primary_text_color, null));
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                                                    RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setPadding(
                    DensityUtils.dpToPx(10),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(0));
            // Unchecked buttons get a black circle and the checked one the brand blue; on
            // completed pages the correct-answer tint replaces this.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.BLACK,
                            radioButton.getResources().getColor(R.color.megan_blue, null)
                    }
            );
            radioButton.setButtonTintList(colorStateList);


            // The saved answer is replaced, never appended to, so after a click it holds exactly
            // the clicked choice's text.
            radioButton.setOnClickListener(v -> {
                hideSoftKeyboard(v);

                question.answer.clear();
                question.answer.add(title);

                //validate
                validate();
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
            });
            // On a completed page the user's choice is ignored: every button is disabled and only
            // the correct one is checked.
            if (pageComplete) {
                radioButton.setEnabled(false);
                if (correctAnswer) {
                    radioButton.setChecked(true);
                    radioButton.setButtonTintList(correctColorStateList);
                }
            } else {
                // Only a saved answer of exactly one entry matching this button's text re-checks
                // it; an empty, null or multi-entry answer leaves all buttons unchecked.
                if (userSelectedAnswer != null && userSelectedAnswer.size() == 1
                        && userSelectedAnswer.get(0).equals(title)) {
                    radioButton.setChecked(true);
                    if (!question.isValid()) {
                        txtWrongAnswer.setVisibility(View.VISIBLE);
                    }
                }
            }
            return radioButton;
        }


        /**
         * Hides any soft keyboard left open in this window before the choice is recorded.
         */
        private void hideSoftKeyboard(View view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * Shows the wrong-answer label while the question's current answer is not valid and hides
         * it once it is.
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
