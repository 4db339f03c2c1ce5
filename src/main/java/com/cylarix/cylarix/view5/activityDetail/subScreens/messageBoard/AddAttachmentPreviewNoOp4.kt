/*
 * Implements a zero-argument function that performs no work when called.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

internal class AddAttachmentPreviewNoOp4: () -> Unit {
  override fun invoke() {
    // no op
  }
}
