package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Result(
    val ConditionName: String?,
    val ConditionId: String?,
    val TargetValue: String?,
    val ActualValue: String?,
    val RiskLevel: String?,
    val Overview: String?,
    val Recommendations: String?,
    val TrackerId: String?,
    val LinkData: LinkData?,
    var ConditionType: String?
) : Parcelable {

    // Qualified names are needed because the RiskLevel property shadows the enum here.
    val riskLevelEnum: com.cylarix.cylarix.network1.v3Hra.result.RiskLevel
        get() = when (RiskLevel) {
            "Moderate" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.Moderate
            "Low" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.Low
            "High" -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.High
            else -> com.cylarix.cylarix.network1.v3Hra.result.RiskLevel.None
        }
}
