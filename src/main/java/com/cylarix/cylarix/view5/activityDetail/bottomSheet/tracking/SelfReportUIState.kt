package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

/**
 * UI State for Self Report data entry.
 */
data class SelfReportUIState(
    val showFilePickerDialog: Boolean = false,
    val checkboxChecked: Boolean?,
    val commentText: String?,
    val uploadImageFileName: String?,
    val uploadImageLocalUri: String?,
    val selfReportErrorMessage: String?
)
