package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.AsyncImage

/**
 * Content of the attachment dialog: the attached image at full width.
 */
class AttachmentDialogImage(private val uri: String) {
    @Composable
    operator fun invoke() {
        // Loads uri asynchronously and fills the width. The content description is the same for
        // every image.
        AsyncImage(
            model = uri,
            contentDescription = "Message image",
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
