/*
 * Course record parsed by Gson and parcelable through Parceler, with helpers that decide
 * completion against an optional challenge window and locate pages by id. initPages sorts the
 * pages and marks those before the current page completed; the index lookups depend on that sorted
 * order, so it should run first. Courses order by curriculum name, then by title.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Course implements Comparable {

    /**
     * Without a challenge, any recorded completion counts; with one, a completion date counts only
     * if it falls on or between the start and end dates, because the bounds are widened by one day
     * and then compared strictly.
     */
    public boolean isComplete(CourseChallenge challenge) {
        if(challenge == null) return completedDates != null && completedDates.size() > 0;
        if(completedDates == null) return false;
        LocalDate start = DateUtil2.toDateNonHRA(challenge.startDate);
        LocalDate end = DateUtil2.toDateNonHRA(challenge.endDate);
        for(String c: completedDates) {
            LocalDate d = DateUtil2.toDateNonHRA(c);
            if(d.isAfter(start.minusDays(1)) && d.isBefore(end.plusDays(1)))
                return true;
        }
        return false;
    }

    /**
     * Returns the position of the page with the same id, or 0 when none matches, so an unknown
     * page looks like the first one.
     */
    public int getPageIndex(Page page) {
        for(int i = 0; i < pages.size(); i++) {
            if(pages.get(i).id.equals(page.id)) return i;
        }
        return 0;
    }

    public int currentPageIndex() {
        if(CurrentPageId == null || CurrentPageId.length() == 0) return 0;
        for(int i = 0; i < pages.size(); i++) {
            if(pages.get(i).id.equals(CurrentPageId)) return i;
        }
        return 0;
    }

    /**
     * If CurrentPageId matches the third page after sorting, index 2 marks pages 0 and 1
     * completed; a blank or unmatched id gives index 0 and marks none.
     */
    public void initPages() {
        Collections.sort(pages);
        int currentPageIndex = currentPageIndex();
        for(int i = 0; i < currentPageIndex; i++)
            pages.get(i).completed = true;
    }

    @SerializedName("CurriculumId")
    @Expose
    public String curriculumId;

    @SerializedName("CurriculumName")
    @Expose
    public String curriculumName;

    @SerializedName("CourseTitle")
    @Expose
    public String courseTitle;

    @SerializedName("CourseDescription")
    @Expose
    public String courseDescription;

    @SerializedName("CourseId")
    @Expose
    public String courseId;

    @SerializedName("CompletedDates")
    @Expose
    public List<String> completedDates = new ArrayList<>();

    @SerializedName("CourseImage")
    @Expose
    public String courseImage;

    @SerializedName("Pages")
    @Expose
    public List<Page> pages = new ArrayList<>();

    @SerializedName("CourseLastUpdated")
    @Expose
    public String courseLastUpdated;

    @SerializedName("LastUpdatedDate")
    @Expose
    public String lastUpdatedDate;

    @SerializedName("CurrentPageId")
    @Expose
    public String CurrentPageId;

    @SerializedName("IsCompleted")
    @Expose
    public boolean isCompleted;

    @Override
    public int compareTo(Object otherCourse) {
        Course course = (Course) otherCourse;
        return curriculumName.equals(course.curriculumName) ?
                courseTitle.compareTo(course.courseTitle) : curriculumName.compareTo(course.curriculumName);
    }
}
