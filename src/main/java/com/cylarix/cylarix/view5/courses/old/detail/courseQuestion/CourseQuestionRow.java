/*
 * Lets the question adapter bind a question to any row holder type.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import com.cylarix.cylarix.network1.university.Question;

public interface CourseQuestionRow {
    void onBindViewHolder(Question question, boolean pageComplete);
}
