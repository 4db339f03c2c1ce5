/*
 * Holds the V3Program that Gson reads from the response's Program key.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.network1.v3Challenges.V3Program

data class ProgressUpdateResponseData (
    @SerializedName("Program") val program: V3Program
)
