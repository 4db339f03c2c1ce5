package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

//----------------------------- HEALTH ASSESSMENT SCREEN --------------------------//

data class HealthAssessment(
    @SerializedName("Data") val data: HealthAssessmentData
)
