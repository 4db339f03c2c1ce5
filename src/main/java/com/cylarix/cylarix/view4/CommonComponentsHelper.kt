/*
 * Stateless helper object. Each method sets the content of a given ComposeView and then makes that
 * view visible. Callers pass in the view together with the text and the click callbacks. Calling a
 * method again on the same view replaces the content it showed before.
 */
package com.cylarix.cylarix.view4

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R

/**
 * Puts the shared composables into the ComposeViews of XML screens.
 */
object CommonComponentsHelper {

    fun initGenericHeaderHelper(view: ComposeView, title: String) {
        view.setContent { GenericHeader(title) }
        view.visibility = View.VISIBLE
    }

    fun initGenericWithBookmarkHeaderHelper(
        view: ComposeView,
        title: String,
        bookmarked: Boolean,
        onBookmarkClick: () -> Unit
    ) {
        view.setContent { GenericHeaderWithBookmark(title, bookmarked, onBookmarkClick) }
        view.visibility = View.VISIBLE
    }

    fun initGenericWhiteButtonBlueBorderButton(
        view: ComposeView,
        icon: ImageVector,
        text: String,
        onClick: () -> Unit
    ) {
        // The literal true is passed to WhiteButtonBlueBorder unchanged for every caller.
        view.setContent { WhiteButtonBlueBorder(icon, text, true, onClick) }
        view.visibility = View.VISIBLE
    }

    /**
     * Shows a dialog that cannot be dismissed: its only button runs [onUpdateClick].
     */
    fun initForcedUpdateDialog(view: ComposeView, message: String, onUpdateClick: () -> Unit) {
        view.setContent {
            // Nothing here hides the dialog, so the view stays visible after the button runs
            // unless onUpdateClick changes it.
            CommonDialog(
                null,
                message,
                null,
                CommonDialogButton(stringResource(R.string.general_update), CommonColors.primaryBlue, onUpdateClick)
            )
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Shows a dialog with an OK button that closes it.
     */
    fun initBookmarkDialog(view: ComposeView, title: String, message: String) {
        view.setContent {
            // visible is remembered, so after OK or a dismiss request the dialog stays gone
            // through recompositions. The ComposeView itself remains VISIBLE.
            var visible by remember { mutableStateOf(true) }
            if (visible) {
                CommonDialog(
                    title,
                    message,
                    null,
                    CommonDialogButton(stringResource(R.string.general_ok), CommonColors.primaryBlue) { visible = false },
                    onDismissRequest = { visible = false }
                )
            }
        }
        view.visibility = View.VISIBLE
    }
}
