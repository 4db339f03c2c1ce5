/*
 * Holds the challenges and courses lists from a response's Data object. Both start empty, so a
 * missing JSON key leaves an empty list rather than null.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UniversityData {
    @Expose
    @SerializedName("Challenges")
    public ArrayList<CourseChallenge> challenges = new ArrayList<>();

    @Expose
    @SerializedName("Courses")
    public ArrayList<Course> courses = new ArrayList<>();
}
