/*
 * Supplies a row that inflates a fixed layout and, on bind, only stores the question. No question
 * data reaches the views, and pageComplete is ignored.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.Question;

public class UnknownHelper {

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_course_question_unknown, parent, false);

        return new UnknownHolder(cardView);
    }

    public static class UnknownHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {

        Question question;

        public UnknownHolder(@NonNull View itemView) {
            super(itemView);
            // The class has no @BindView fields, so this bind call assigns no views.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(Question question, boolean pageComplete) {
            this.question = question;
        }
    }
}
