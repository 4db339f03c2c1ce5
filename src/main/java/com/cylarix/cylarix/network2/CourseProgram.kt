/*
 * Gson model pairing a nested V3Program challenge with its course ids and a completed count
 * measured against a target.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.network1.v3Challenges.V3Program

data class CourseProgram (
     @SerializedName("Challenge") val challenge: V3Program,
     @SerializedName("CourseIds") val courseIds: ArrayList<String>,
     @SerializedName("CoursesCompleted") val coursesCompleted: Int,
     @SerializedName("CourseCompletionTarget") val courseCompletionTarget: Int,
)
