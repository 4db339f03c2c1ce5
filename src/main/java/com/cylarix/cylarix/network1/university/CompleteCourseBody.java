/*
 * Request body naming a course and its curriculum, which Gson writes under the keys CourseId and
 * CurriculumId as set by the constructor.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteCourseBody {

    @SerializedName("CourseId")
    @Expose
    public String courseId;

    @SerializedName("CurriculumId")
    @Expose
    public String curriculumId;

    public CompleteCourseBody(String courseId, String curriculumId) {
        this.courseId = courseId;
        this.curriculumId = curriculumId;
    }
}
