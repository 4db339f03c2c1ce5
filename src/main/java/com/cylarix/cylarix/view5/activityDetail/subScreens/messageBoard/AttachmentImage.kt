/*
 * Renders a message attachment image: Coil's AsyncImage loads the given URI string asynchronously
 * and draws it at the full available width.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

@Composable
fun AttachmentImage(uri: String) {
    AsyncImage(
        model = uri,
        contentDescription = "Message image",
        modifier = Modifier.fillMaxWidth()
    )
}
