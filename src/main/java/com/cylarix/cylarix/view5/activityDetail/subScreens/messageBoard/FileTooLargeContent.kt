/*
 * Lays out the body of a file-too-large notice: a bold title, a maximum-size message and an OK
 * label aligned to the end. Tapping OK calls the caller's onDismissDialog, and the caller also
 * supplies the interaction source for that tap. No dialog container is built here, only its
 * content.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun FileTooLargeContent(interactionSource: MutableInteractionSource, onDismissDialog: () -> Unit) {
    // The 24dp padding surrounds all three children, and Arrangement.Center only has an effect
    // when the column gets more height than its content needs.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.self_report_file_too_large_title),
            style = WRTheme.wRTypography.headlineSmall,
            color = WRColor.black.displayColor,
            fontWeight = FontWeight.Bold
        )

        // The 20dp above and 30dp below separate the message from both the title and the OK row.
        Text(
            text = stringResource(R.string.self_report_file_max_size_message),
            style = WRTheme.wRTypography.bodyMedium,
            color = WRColor.surfaceVariant.displayColor,
            modifier = Modifier.padding(top = 20.dp, bottom = 30.dp)
        )

        // The 20dp end padding adds to the column's 24dp, so OK sits 44dp in from the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // Setting indication to null removes the ripple, so the tap shows no visual feedback,
            // though the passed interactionSource still receives its press events.
            Text(
                text = stringResource(R.string.general_ok),
                style = WRTheme.wRTypography.labelLarge,
                color = WRColor.surfaceVariant.displayColor,
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismissDialog
                )
            )
        }
    }
}
