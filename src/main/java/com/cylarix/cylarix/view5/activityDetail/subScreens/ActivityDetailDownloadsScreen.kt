/*
 * Renders a scrollable downloads sub-screen: a header, optional intro text, then one bordered,
 * tappable row for each Download in the list. ActivityDetailDownloadsScreen walks the list and
 * passes each item's label and url to ActivityDetailDownloadRow, along with the same
 * onDocumentClick callback. Tapping a row calls that callback with the row's url and the current
 * Android Context, so opening the document is left to the caller.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Download
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Sub-screen used for download section
 */
@Composable
fun ActivityDetailDownloadsScreen(
    downloadsText: String?,
    listOfActivityDownloads: ArrayList<Download>?,
    onDocumentClick: (String, Context) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericHeader(stringResource(R.string.program_detail_downloads))

        // When the text is null or empty, a 40dp spacer takes its place. This matches the text's
        // top padding, so the first row is not pressed against the header.
        if (!downloadsText.isNullOrEmpty()) {
            Text(
                text = downloadsText,
                modifier = Modifier.padding(start = 20.dp, top = 40.dp, bottom = 10.dp),
                style = WRTheme.wrTypography.bodyLarge,
                color = WRColor.black.displayColor
            )
        } else {
            Spacer(Modifier.height(40.dp))
        }

        // A null or empty list draws no rows. Items get no keys, so duplicates appear as separate
        // rows in list order.
        listOfActivityDownloads?.forEach {
            ActivityDetailDownloadRow(it.label, it.url, onDocumentClick)
        }
    }
}

@Composable
fun ActivityDetailDownloadRow(
    downloadText: String,
    downloadUrl: String,
    onDocumentClick: (String, Context) -> Unit
) {
    // Remembering the source keeps the same instance across recompositions. Because the clickable
    // below passes a null indication, a tap shows no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    val corner = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, WRColor.outline2.displayColor)
    // The Context is read here during composition because LocalContext cannot be read inside the
    // non-composable click lambda. The lambda captures this value instead.
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        shape = corner,
        color = Color.White,
        border = border
    ) {
        // Clickable comes before padding, so the padded inner area counts as touch area. The
        // Surface's outer padding lies outside the tappable region.
        Row(
            Modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    onDocumentClick(downloadUrl, context)
                }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all width left after the icon box. Long labels, such as
            // the preview's "Download with a really long name text", are cut to one line with an
            // ellipsis.
            Text(
                text = downloadText,
                style = WRTheme.wrTypography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            Box(
                modifier = Modifier.padding(start = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                FAIconRegular(
                    FA_ICON_REGULAR.ArrowDownToBracket,
                    color = WRColor.primary.displayColor,
                    fontSize = 20.sp
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ActivityDetailDownloadsScreenPreview() {
    // Sample urls are empty, and the preview callback ignores its arguments, so taps do nothing
    // here.
    val downloads = arrayListOf(
        Download("Download 1", ""),
        Download("Download with a really long name text", ""),
        Download("Download 3", ""),
    )
    ActivityDetailDownloadsScreen(
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                "Phasellus ac facilisis massa. Phasellus ac facilisis massa.",
        downloads,
        onDocumentClick = { url, context -> },
    )
}
