/*
 * Accepts a string and ignores it, so calling it has no effect.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

internal class MessageBoardBottomPreviewCallback: (String) -> Unit {
  override operator fun invoke(it: String) {
    // no op
  }
}
