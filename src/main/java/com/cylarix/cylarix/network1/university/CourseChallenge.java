/*
 * Challenge window with start and end date strings, a course completion target and count, and the
 * ids of its courses, parsed by Gson and parcelable through Parceler.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CourseChallenge {

    public CourseChallenge() {}

    /**
     * Linear search returning the first challenge whose name equals the argument, or null when
     * none matches or when the argument is null.
     */
    public static CourseChallenge getChallenge(String name, ArrayList<CourseChallenge> challenges) {
        for(CourseChallenge c: challenges) {
            if(c.name.equals(name)) return c;
        }
        return null;
    }

    @SerializedName("EndDate")
    @Expose
    public String endDate;

    @SerializedName("StartDate")
    @Expose
    public String startDate;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("CourseCompletionTarget")
    @Expose
    public int courseCompletionTarget;

    @SerializedName("CoursesCompleted")
    @Expose
    public int coursesCompleted;

    @SerializedName("CourseIds")
    @Expose
    public List<String> courseIds = new ArrayList<>();

}
