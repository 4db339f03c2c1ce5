/*
 * Shows and clears a camera and file picker composable inside a caller-supplied ComposeView. Both
 * methods set a strategy that disposes the composition when the view tree's lifecycle is
 * destroyed.
 */
package com.cylarix.cylarix.view1.program.helpers

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerDialog
import com.cylarix.cylarix.view4.filePicker.FilePickerConfig
import com.cylarix.cylarix.view4.filePicker.Scenario

object MessageBoardMixinV3Kotlin {

    fun hideAttachmentPicker(composeView: ComposeView) {
        composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Replace the picker with empty content
            setContent { }
        }
    }

    fun showAttachmentPicker(
        composeView: ComposeView,
        mixin: MessageBoardMixinV3,
        cameraVisible: Boolean
    ) {
        composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Dismissing the picker clears this same ComposeView through hideAttachmentPicker.
                CameraFilePickerDialog(
                    { hideAttachmentPicker(composeView) },
                    FilePickerConfig(Scenario.MessageBoard),
                    cameraVisible,
                )
            }
            // Visibility is set only here, so after hiding, the view stays visible with empty
            // content.
            visibility = View.VISIBLE
        }
    }
}
