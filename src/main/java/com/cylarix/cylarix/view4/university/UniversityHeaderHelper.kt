/*
 * Fills a given ComposeView with one of three university composables and then makes the view
 * visible. Each call replaces whatever content the view showed before.
 */
package com.cylarix.cylarix.view4.university

import android.view.View
import androidx.compose.ui.platform.ComposeView

object UniversityHeaderHelper {
    fun initUniversityHeaderHelper(view: ComposeView) {
        view.setContent {
            UniversityHeader()
        }
        view.visibility = View.VISIBLE
    }

    /**
     * onClickTOC and the title are handed to UniversityCourse unchanged.
     */
    fun initUniversityCourseHeaderHelper(view: ComposeView, onClickTOC: () -> Unit, fullCourseTitle: String) {
        view.setContent{
            UniversityCourse(onClickTOC, fullCourseTitle)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * The text and enabled flags are captured as plain values, so showing new values takes another
     * call.
     */
    fun initUniversityCourseButtonsHelper(view: ComposeView, nextButtonText: String, previousButtonEnabled: Boolean, nextButtonEnabled: Boolean, onClickPrevious: () -> Unit, onClickNext: () -> Unit) {
        view.setContent{
            UniversityCourseBottomButtonBar(
                nextButtonText = nextButtonText,
                previousButtonEnabled = previousButtonEnabled,
                nextButtonEnabled = nextButtonEnabled,
                onClickPrevious = onClickPrevious,
                onClickNext = onClickNext
            )
        }
        view.visibility = View.VISIBLE
    }
}
