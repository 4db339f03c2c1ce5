package com.cylarix.cylarix.view4.selfReport

import android.view.View
import androidx.compose.ui.platform.ComposeView

/**
 * Self-report rows of the view1 challenge detail before the user joins: the submissions still
 * needed on top, the challenge status bar at the bottom.
 */
object ProgramDetailComponents {

    fun initProgramDetailProgressView(view: ComposeView, data: SelfReportDataModel) {
        view.setContent { ChallengeDetailSelfReportComponents.ProgressAreaChallengeDetail(data) }
        view.visibility = View.VISIBLE
    }

    fun initProgramDetailProgressViewBottom(view: ComposeView, data: SelfReportDataModel) {
        view.setContent { ChallengeDetailSelfReportComponents.ChallengeStatusBar(data) }
        view.visibility = View.VISIBLE
    }
}
