package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.network1.v3Challenges.V3Program

/**
 * Join programs response for the v3 programs API.
 *
 */
data class JoinProgramResponse(@SerializedName("Data") val data: ArrayList<V3Program>)
