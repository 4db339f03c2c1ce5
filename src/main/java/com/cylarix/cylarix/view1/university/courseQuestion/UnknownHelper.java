/*
 * Supplies a row for questions with no specific display: the factory inflates a fixed layout, and
 * the holder only keeps the bound question, showing nothing from it.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.Question;

public class UnknownHelper {

    /**
     * Inflates unattached; RecyclerView adds the row itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view1_row_course_question_unknown,
                                     parent,
                                     false);
        return new UnknownHelper.UnknownHolder(view);
    }

    public static class UnknownHolder extends RecyclerView.ViewHolder implements CourseQuestionRow {
        Question question;

        public UnknownHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the question so the holder meets the row interface; the page-completed flag is
         * ignored.
         */
        @Override
        public void onBindViewHolder(Question question, boolean pageCompleted) {
            this.question = question;
        }
    }
}
