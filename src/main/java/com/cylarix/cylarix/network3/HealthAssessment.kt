package com.cylarix.cylarix.network3

//----------------------------- HEALTH ASSESSMENT SCREEN --------------------------//

data class HealthAssessment(
    val Data: HealthAssessmentData
)
