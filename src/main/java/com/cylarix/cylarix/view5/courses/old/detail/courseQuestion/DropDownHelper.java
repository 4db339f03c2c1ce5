/*
 * Builds and binds list rows for drop-down questions. The holder shows the answer in an EditText
 * that cannot be typed into. On an unfinished page, a tap or focus opens a single-choice
 * AlertDialog of the answer choices. Picking a choice stores it as the question's only answer,
 * shows or hides the wrong-answer label and posts EVENT_UNIVERSITY_VALUE_CHANGED so the adapter
 * re-checks the page. On a completed page the field is disabled and shows the correct answer.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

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
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_course_question_drop_down, parent, false);
        return new DropDownHolder(mView);
    }

    public static class DropDownHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {
        @BindView(R.id.txtQuestionText) TextView txtQuestionText;
        @BindView(R.id.txtDropdown) EditText txtDropdown;
        @BindView(R.id.txtWrongAnswer) TextView txtWrongAnswer;

        Question question;
        boolean pageComplete = false;

        public DropDownHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Not focusable, so the EditText opens no keyboard and its text changes only through
            // the bind and the choice dialog.
            txtDropdown.setFocusable(false);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
            this.pageComplete = pageComplete;

            this.txtQuestionText.setText(question.questionText);
            // Hidden first because holders are reused; below, it is shown again only for a
            // restored answer that is wrong.
            txtWrongAnswer.setVisibility(View.GONE);

            if (pageComplete) {
                // Don't set a listener
                txtQuestionText.setOnClickListener(null);
                txtDropdown.setOnClickListener(null);
                txtDropdown.setOnFocusChangeListener(null);
                txtDropdown.setEnabled(false);
                txtDropdown.setText(question.correctAnswer);
            }
            else {
                txtQuestionText.setOnClickListener(view -> {
                    showDialog(txtDropdown.getContext());
                });
                txtDropdown.setOnClickListener(view -> {
                    showDialog(txtDropdown.getContext());
                });
                txtDropdown.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus) {
                        showDialog(txtDropdown.getContext());
                    }
                });

                // Cleared first so a recycled row never shows another question's answer; a saved
                // answer is restored only when exactly one entry exists.
                txtDropdown.setText("");
                if (question.answer != null && question.answer.size() == 1) {
                    txtDropdown.setText(question.answer.get(0));

                    if (question.isValid() == false) {
                        txtWrongAnswer.setVisibility(View.VISIBLE);
                    }
                }
            }

            question.setCorrectAnswer();
        }

        private void showDialog(Context context) {
            // Choice texts are copied in answerChoices order, so the dialog index maps straight
            // back: with choices A, B, C, a which of 1 gives B.
            String[] choiceList = new String[question.answerChoices.size()];
            int i = 0;
            for (AnswerChoice ac : question.answerChoices) {
                choiceList[i] = ac.choiceText;
                i++;
            }
            final String[] finalChoices = choiceList.clone();

            AlertDialog.Builder builder = new AlertDialog.Builder(txtDropdown.getContext());
            builder.setTitle(question.questionText);
            // -1 leaves no item preselected, even when the question already has an answer.
            builder.setSingleChoiceItems(choiceList, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    String valueChoosed = finalChoices[which];
                    txtDropdown.setText(valueChoosed);
                    // The answer list is replaced rather than appended to, so it holds only the
                    // picked text.
                    question.answer.clear();
                    question.answer.add(finalChoices[which]);
                    validate();

                    dialog.dismiss();

                    // Posted after the answer is stored, so the adapter's isValid check sees the
                    // new value.
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UNIVERSITY_VALUE_CHANGED));
                }
            });
            // The cancel handler does nothing; the dialog closes and the previous answer stays.
            builder.setNegativeButton(context.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        }

        private void validate() {
            if (question.isValid()) {
                txtWrongAnswer.setVisibility(View.GONE);
            }
            else {
                txtWrongAnswer.setVisibility(View.VISIBLE);
            }
        }
    }
}
