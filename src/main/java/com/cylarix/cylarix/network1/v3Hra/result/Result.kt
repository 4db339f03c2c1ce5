/*
 * Holds one condition's result as Gson reads it from the JSON keys named in each SerializedName,
 * and passes it between Android components as a Parcelable built by Parcelize. Every field is
 * nullable, so missing keys arrive as null.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only constructor properties, so riskLevelEnum is not stored; it is worked out
 * again from riskLevel on each read. The match is exact and case-sensitive, so null, an empty
 * value or "moderate" all give RiskLevel.None.
 */
@Parcelize
data class Result(
    @SerializedName("ConditionName") val conditionName: String?,
    @SerializedName("ConditionId") val conditionId: String?,
    @SerializedName("TargetValue") val targetValue: String?,
    @SerializedName("ActualValue") val actualValue: String?,
    @SerializedName("RiskLevel") val riskLevel: String?,
    @SerializedName("Overview") val overview: String?,
    @SerializedName("Recommendations") val recommendations: String?,
    @SerializedName("TrackerId") val trackerId: String?,
    @SerializedName("LinkData") val linkData: LinkData?,
    @SerializedName("ConditionType") var conditionType: String?
) : Parcelable {

    // Qualified names are needed because the riskLevel property shadows the enum here.
    val riskLevelEnum: com.cylarix.cylarix.network1.v3Hra.result.RiskLevel
        get() = when (riskLevel) {
            "Moderate" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.Moderate
            "Low" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.Low
            "High" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.High
            else -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.None
        }
}
