package com.cylarix.cylarix.network3

import androidx.annotation.Keep

@Keep
data class SelfReportSubmission(
    val Data: SelfReportSubmissionSetupDto,
)
