package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Adds curricula, and challenges here holds CourseProgram rather than CourseChallenge entries.
 */
data class UniversityV3Data(
    @SerializedName("Courses") val courses: ArrayList<CourseV3>,
    @SerializedName("Curricula") val curricula: ArrayList<CurriculumV3>,
    @SerializedName("Challenges") val challenges: ArrayList<CourseProgram>
)
