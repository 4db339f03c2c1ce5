/*
 * Wraps the view model's hideAttachmentPicker call as a no-argument function, for use as a
 * callback.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

/**
 * Hide attachment picker.
 */
private class HideAttachmentPickerAction(
  private val model: TrackerBottomSheetViewModel
) : () -> Unit {
  override fun invoke() {
    model.hideAttachmentPicker()
  }
}
