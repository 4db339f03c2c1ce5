/*
 * Submits the self report when invoked, reading the comment and checkbox from the view model at
 * call time and the s3Key from the upload response.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import com.cylarix.cylarix.network3.PreSignedUrlResponse

private class PresignedUrlSubmitAction(
  private val model: TrackerBottomSheetViewModel,
  private val response: PreSignedUrlResponse
) : () -> Unit {
  override fun invoke() {
    model.postSelfReportSubmission(
      model.selfReportUIState.commentText,
      model.selfReportUIState.checkboxChecked,
      response.data.s3Key,
    )
  }
}
