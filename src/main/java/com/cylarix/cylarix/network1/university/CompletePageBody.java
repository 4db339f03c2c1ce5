/*
 * Request body identifying the page reached in a course, written by Gson as CourseId, CurriculumId
 * and CurrentPageId.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletePageBody {

    @SerializedName("CourseId")
    @Expose
    public String courseId;

    @SerializedName("CurrentPageId")
    @Expose
    public String currentPageId;

    @SerializedName("CurriculumId")
    @Expose
    public String curriculumId;

    /**
     * The curriculum id comes before the page id here, unlike the field order, so callers must
     * pass them in this sequence.
     */
    public CompletePageBody(String courseId, String curriculumId, String currentPageId) {
        this.courseId = courseId;
        this.currentPageId = currentPageId;
        this.curriculumId = curriculumId;
    }
}
