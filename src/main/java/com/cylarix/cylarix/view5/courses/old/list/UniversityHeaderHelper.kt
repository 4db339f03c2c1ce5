/*
 * Puts Compose UI into ComposeView instances handed in by the caller. Each method sets the view's
 * content to one composable, passing its arguments through unchanged. It then makes the view
 * visible, so a view hidden beforehand appears only after its method runs.
 */
package com.cylarix.cylarix.view5.courses.old.list

import android.view.View
import androidx.compose.ui.platform.ComposeView

object UniversityHeaderHelper {

    public fun initUniversityHeaderHelper(view: ComposeView) {
        // Replaces any content set earlier on the same view.
        view.setContent {
            UniversityHeader()
        }
        view.visibility = View.VISIBLE
    }

    public fun initUniversityCourseHeaderHelper(view: ComposeView, onClickTOC: () -> Unit, fullCourseTitle: String) {
        view.setContent {
            UniversityCourse(onClickTOC, fullCourseTitle)
        }
        view.visibility = View.VISIBLE
    }

    public fun initUniversityCourseButtonsHelper(
        view: ComposeView,
        nextButtonText: String,
        previousButtonEnabled: Boolean,
        nextButtonEnabled: Boolean,
        onClickPrevious: () -> Unit,
        onClickNext: () -> Unit
    ) {
        view.setContent {
            UniversityCourseBottomButtonBar(
                nextButtonText,
                previousButtonEnabled,
                nextButtonEnabled,
                onClickPrevious,
                onClickNext
            )
        }
        view.visibility = View.VISIBLE
    }
}
