/*
 * Holds the course and challenge lists that UniversityResponse wraps under its Data key.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UniversityData(
    @SerializedName("Courses") val courses: ArrayList<Course>,
    @SerializedName("Challenges") val challenges: ArrayList<CourseChallenge>
)
