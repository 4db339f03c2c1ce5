package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PersonalSection (
    @SerializedName("PointsEach") val pointsEach: Int,
    @SerializedName("Flags") val flags: ArrayList<String>,
    @SerializedName("Period") val period: Period?)
{
    /**
     * Flag matching ignores case, so "SingleCompletion" matches; an empty flags list gives false.
     */
    val isSingleCompletion: Boolean
        get() = flags.any {it.lowercase() == "singlecompletion"}

    /**
     * Checks only the flag; period may still be null when this returns true.
     */
    fun hasPeriod(): Boolean = flags.any {it.lowercase() == "hasperiod"}
}
