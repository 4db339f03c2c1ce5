package com.cylarix.cylarix.network1.v3Hra.hra

/**
 * Date status of an assessment. It has following modes:
 * [PriorToStart], [InProgress], [Ended], [Undefined].
 */
enum class AssessmentDateStatus { PriorToStart, InProgress, Ended, Undefined }
