/*
 * Values Activity maps subType strings onto; unmatched strings become Other.
 */
package com.cylarix.cylarix.network3

enum class ActivitySubType {
    YesNo,
    Count,
    Fitness,
    Measurement,
    Weight,
    HealthRiskAssessment,
    University,
    SelfReport,
    HealthScreening,

    Tracking,
    Scheduled,
    Other
}
