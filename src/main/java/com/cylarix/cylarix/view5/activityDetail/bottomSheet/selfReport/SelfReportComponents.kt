/*
 * Draws a tappable card that summarizes one self-report submission and, once opened, shows its
 * review details. SelfReportSubmissionRectangle holds the only state, an expanded flag, and passes
 * it down to the header, which is SubmissionRectangleCollapsed with SubmissionStatusRow.
 * SubmissionDetail is composed only while the card is expanded. It shows each optional item only
 * when its value is non-null, and it hands the attachment link to SelfReportAttachmentRow and the
 * confirmation line to SelfReportCheckboxRow. SelfReportAttachmentRow opens the file URL through a
 * view intent.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Status and submission date are always shown. Each nullable argument is simply passed through to
 * SubmissionDetail, where null hides that item. A tap anywhere on the card toggles expansion, and
 * indication = null means the tap draws no ripple.
 */
@Composable
fun SelfReportSubmissionRectangle(
    submissionStatus: String,
    submissionDate: String,
    reviewDate: String?,
    deniedMessage: String?,
    commentText: String?,
    fileName: String?,
    fileUrl: String?,
    checkboxText: String?
) {
    // Kept with remember, so the flag survives recomposition but starts collapsed again whenever
    // the card re-enters composition. It is not kept across configuration changes.
    var isSubmissionRectangleExpanded by remember { mutableStateOf(false) }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { isSubmissionRectangleExpanded = !isSubmissionRectangleExpanded }
            ),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        border = BorderStroke(1.dp, WRTheme.colors.outline2)
    ) {
        Column {
            SubmissionRectangleCollapsed(
                submissionStatus = submissionStatus,
                submissionDate = submissionDate,
                isSubmissionRectangleExpanded = isSubmissionRectangleExpanded,
            )
            // The divider and detail rows are composed only while expanded, so a collapsed card
            // builds none of them.
            if (isSubmissionRectangleExpanded) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    thickness = 1.dp,
                    color = WRColor.outline2.displayColor
                )
                SubmissionDetail(
                    reviewDate = reviewDate,
                    deniedMessage = deniedMessage,
                    commentText = commentText,
                    fileName = fileName,
                    fileUrl = fileUrl,
                    checkboxText = checkboxText
                )
            }
        }
    }
}

/**
 * The header holds no state of its own. The chevron points up or down from the flag passed in, so
 * it always matches the parent's expansion.
 */
@Composable
fun SubmissionRectangleCollapsed(
    submissionStatus: String,
    submissionDate: String,
    isSubmissionRectangleExpanded: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            SubmissionStatusRow(submissionStatus)
            // submissionDate is passed as a format argument and replaces the placeholder in the
            // string resource.
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(R.string.self_report_submitted_date, submissionDate),
                style = WRTheme.WRTypography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
        }
        FAIconRegular(
            icon = if (isSubmissionRectangleExpanded) FA_ICON_REGULAR.ChevronUp else FA_ICON_REGULAR.ChevronDown,
            color = WRColor.primary.displayColor,
            fontSize = 16.sp,
        )
    }
}

@Composable
fun SubmissionStatusRow(
    submissionStatus: String,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Matching goes through lowercase(), so "Approved", "APPROVED" and "approved" all pick
        // green. Any other value falls to null.
        val statusIconBackgroundColor = when (submissionStatus.lowercase()) {
            "approved" -> WRTheme.colors.green800
            "pending" -> WRTheme.colors.yellow800
            "denied" -> WRTheme.colors.deniedRed
            else -> null
        }
        val statusIcon = when (submissionStatus.lowercase()) {
            "approved" -> FA_ICON_REGULAR.Check
            "pending" -> FA_ICON_REGULAR.HourGlass
            "denied" -> FA_ICON_REGULAR.X
            else -> null
        }
        // Both values come from the same three cases, so they are null together. For a status such
        // as "In review", no badge is drawn and only the text appears, still with its 12dp start
        // padding.
        if (statusIconBackgroundColor != null && statusIcon != null) {
            Box(
                modifier = Modifier
                    .background(
                        color = statusIconBackgroundColor,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .width(28.dp)
                    .height(24.dp),
                contentAlignment = Alignment.Center
            ) {
                FAIconRegular(
                    icon = statusIcon,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
        // Shows the status string exactly as given, not the lowercased copy used for matching.
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = submissionStatus,
            style = WRTheme.WRTypography.titleMedium,
        )
    }
}

@Composable
fun SubmissionDetail(
    reviewDate: String?,
    deniedMessage: String?,
    commentText: String?,
    fileName: String?,
    fileUrl: String?,
    checkboxText: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Each let here acts only as a null check. The body reads the original parameter, which
        // smart-casts to non-null inside the block.
        reviewDate?.let {
            Text(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                text = stringResource(R.string.self_report_reviewed_date, reviewDate),
                style = WRTheme.WRTypography.bodyLarge,
                color = WRTheme.colors.surfaceVariant
            )
        }
        // The modifier order matters here. heightIn sets a 36dp minimum for the whole box, padding
        // included. Because padding comes before background, the tinted area is inset 24dp on each
        // side and starts 20dp below the review date.
        deniedMessage?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(36.dp)
                    .padding(start = 24.dp, end = 24.dp, top = 20.dp)
                    .background(
                        color = WRColor.errorHighLight.displayColor,
                        shape = RoundedCornerShape(5.dp)
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // The localized reason label and the message are joined with a single space.
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    text = "${stringResource(R.string.self_report_reason)} $deniedMessage",
                    style = WRTheme.WRTypography.labelLarge,
                    color = WRTheme.colors.black
                )
            }
        }
        commentText?.let {
            Text(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 20.dp),
                text = commentText,
                style = WRTheme.WRTypography.bodyLarge,
                color = WRTheme.colors.surfaceVariant
            )
        }
        // The attachment row appears only when both the name and the URL are non-null. A name
        // without a URL, or a URL without a name, shows nothing.
        fileName?.let {
            fileUrl?.let {
                SelfReportAttachmentRow(fileName, fileUrl)
            }
        }
        // Any non-null text, even a blank one, adds the confirmation row.
        checkboxText?.let {
            SelfReportCheckboxRow(checkboxText)
        }
    }
}

/**
 * Lays out a paperclip icon, the file name and a download icon. A tap on the whole row, not just
 * the name, launches the URL.
 */
@Composable
fun SelfReportAttachmentRow(fileName: String, fileUrl: String) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, top = 20.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    val downloadIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                        .apply { `package` = "com.android.chrome" }
                    try {
                        // The first attempt targets the package set on the intent. Only
                        // ActivityNotFoundException is caught, so any other failure from
                        // startActivity propagates. FLAG_ACTIVITY_NEW_TASK lets the launch work
                        // even when LocalContext is not an activity context.
                        context.startActivity(downloadIntent)
                    } catch (ex: ActivityNotFoundException) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        downloadIntent.`package` = null
                        // With the package cleared, any app that handles the URL can open it. If
                        // none can, the tap does nothing.
                        try {
                            context.startActivity(downloadIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app can open this URL.
                        }
                    }
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first two arguments are passed by position as the icon and its color.
        FAIconRegular(FA_ICON_REGULAR.PaperClip, WRColor.black.displayColor, fontSize = 20.sp)
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = fileName,
            style = WRTheme.WRTypography.bodyLarge,
            color = WRColor.primary.displayColor,
            fontWeight = FontWeight.SemiBold,
        )
        FAIconRegular(FA_ICON_REGULAR.ArrowDownToBracket, WRColor.primary.displayColor, fontSize = 20.sp)
    }
}

@Composable
fun SelfReportCheckboxRow(checkboxText: String) {
    Row(
        modifier = Modifier.padding(start = 10.dp, end = 24.dp, top = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Always checked and disabled, with a no-op callback. It displays a confirmation as
        // read-only, and the user cannot toggle it.
        Checkbox(
            modifier = Modifier.padding(0.dp),
            checked = true,
            onCheckedChange = {},
            enabled = false
        )
        Text(
            text = checkboxText,
            style = WRTheme.WRTypography.bodyLarge,
            color = WRTheme.colors.surfaceVariant
        )
    }
}

/**
 * Fills every field with sample text so that all detail items can appear together. Like the real
 * card, the preview starts collapsed, so the details show only after a tap in interactive preview.
 */
@Preview
@Composable
fun SelfReportSubmissionRectanglePreview() {
    SelfReportSubmissionRectangle(
        submissionStatus = "Approved",
        submissionDate = "January 12, 2025",
        reviewDate = "Reviewed on January 12, 2025",
        deniedMessage = "Not a proper doctor's office",
        commentText = "Some comment that was written by the user who uploaded their proof for this day/time",
        fileName = "Marydoc.PDF",
        fileUrl = "",
        checkboxText = "Yes, I can confirm this is my own"
    )
}
