/*
 * Contract for question rows: bind a question, read-only when pageComplete is true.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import com.cylarix.cylarix.network1.university.Question;

public interface CourseQuestionRow {
    void onBindViewHolder(Question question, boolean pageComplete);
}
