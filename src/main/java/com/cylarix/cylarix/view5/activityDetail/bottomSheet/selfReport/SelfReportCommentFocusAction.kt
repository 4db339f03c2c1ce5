/*
 * Focus-change callback that ignores every focus state it receives.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import androidx.compose.ui.focus.FocusState

private object SelfReportCommentFocusAction : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // NOOP
    }
}
