/*
 * Enumerates assessment progress states from NotStarted through Submitted, plus Undefined.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

enum class UserAssessmentStatus {
    NotStarted,
    InProgress,
    Submitted,
    Undefined
}
