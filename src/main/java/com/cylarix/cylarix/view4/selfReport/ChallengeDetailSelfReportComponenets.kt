/*
 * Provides shared Compose pieces for the self-report submission rows, and a fixed data model that
 * the two preview composables at the end pass to ChallengeDetailSelfReportComponents.
 * getStatusDisplayText and getIconStatusText both split on whether a submission's statusDisplay
 * equals "pending approval", ignoring case. SelfReportRowImage picks an icon from a status string,
 * and SelfReportViewButton draws a divider next to a fixed-size view button. getSampleData2 puts
 * stats, details with three submissions, and program fields into one SelfReportDataModel.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.SelfReportStats
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument
import com.cylarix.cylarix.network2.SelfReportDetailsResponseData
import com.cylarix.cylarix.network2.UserSelfReport

/**
 * Each key's value is its own name, so the two keys are distinct strings.
 */
val EXTRA_SELF_REPORT_PROGRAM = "EXTRA_SELF_REPORT_PROGRAM"
val EXTRA_SELF_REPORT_SUBMISSION = "EXTRA_SELF_REPORT_SUBMISSION"

/**
 * The comparison lowercases statusDisplay first, so "Pending Approval" and "pending approval" both
 * take the pending branch. A null statusDisplay throws a NullPointerException at the !! before any
 * string resource is read.
 */
@Composable
fun getStatusDisplayText(submission: UserSelfReport): String{
    val displayText = if (submission.statusDisplay!!.lowercase() == "pending approval") {
        // A pending submission has not been reviewed yet, so only the submitted date is formatted
        // into the string.
        stringResource(
            R.string.self_report_submission_date,
            submission.submittedDateForSubmissionRows
        )
    } else {
        // Any other status, such as "Denied", is formatted together with its reviewed date.
        stringResource(
            R.string.self_report_submission_status_date,
            submission.statusDisplay,
            submission.reviewedDateForDisplay
        )
    }
    return displayText
}
/**
 * This uses the same case-insensitive pending test as getStatusDisplayText. A pending submission
 * gets the localized pending string, and any other status is returned unchanged. A null
 * statusDisplay throws at the !!.
 */
@Composable
fun getIconStatusText(submission: UserSelfReport): String{
    val displayText = if (submission.statusDisplay!!.lowercase() == "pending approval") {
        stringResource(
            R.string.self_report_pending
        )
    } else {
        submission.statusDisplay
    }
    return displayText
}

@Composable
fun SelfReportRowImage(status: String){
    // Matching is done on a lowercased copy. The displayed text below still uses the caller's
    // original casing.
    val trueStatus = status.lowercase()
    // Only exact lowercase matches pick a status icon. For example, "Approved" becomes "approved"
    // and gets the approved drawable. "Pending Approval" becomes "pending approval", matches no
    // branch and falls to circle_white.
    val imageId: Painter = when(trueStatus){
        "approved"->{
            painterResource(id = R.drawable.svg_submission_approved)
        }
        "pending"->{
            painterResource(id = R.drawable.svg_submission_pending)
        }
        "denied"->{
            painterResource(id = R.drawable.svg_submission_denied)
        }
        else->{
            painterResource(id = R.drawable.circle_white)
        }
    }
    // The 65.dp minimum height equals the minimum height of the divider and button in
    // SelfReportViewButton.
    Column(modifier = Modifier
        .defaultMinSize(minHeight = 65.dp)
        .padding(start = 15.dp, top = 10.dp, bottom = 10.dp)
        .wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start){

        Image(
            painter = imageId,
            contentDescription = "Status Icon",
            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally)
        )
        Text(
            text= status,
            modifier = Modifier.padding(top = 5.dp),
            fontSize = 8.sp
        )
    }
}
@Composable
fun SelfReportViewButton(){
    Row (modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top){
        // The divider is a 1.dp vertical line whose 65.dp minimum height matches the button beside
        // it.
        Divider(
            modifier = Modifier
                .defaultMinSize(minHeight = 65.dp)
                .width(1.dp),
            color = colorResource(id = R.color.read_only_grey),
        )
        // clip comes before background, so the rectangular fill is cut to the 5.dp rounded
        // corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(5.dp))
                .defaultMinSize(minWidth = 70.dp, minHeight = 65.dp)
                .background(
                    colorResource(R.color.submission_background_button_blue),
                    RectangleShape
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            // align(Alignment.Center) applies to this child only and overrides the Box's CenterEnd
            // content alignment, so the label stays centred.
            Text(
                text = AnnotatedString(stringResource(R.string.view_challenge_view)),
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.accept_reject_blue),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}
/**
 * Every call builds new objects, so callers never share one model instance.
 */
fun getSampleData2(): SelfReportDataModel{
    // These stats give 1 pending, 5 required and a total of 6.
    val stats = SelfReportStats().apply {
        pending = 1
        required = 5
        total = 6
    }
    // The three submissions cover the approved, pending-approval and denied cases that
    // getStatusDisplayText and SelfReportRowImage branch on.
    val submissions = arrayListOf<UserSelfReport>(
        UserSelfReport(
            attachment = "",
            attachmentUrl = "",
            reviewComments = "",
            statusDisplay = "Approved",
            reviewDate = "2022-06-11T11:54:19.569",
            userComment = "",
            submittedDate = "2022-06-09T11:54:19.569"
        ),
        UserSelfReport(
            attachment = "",
            attachmentUrl = "",
            reviewComments = "",
            statusDisplay = "Pending Approval",
            reviewDate = "0001-01-01T00:00:00",
            userComment = "",
            submittedDate = "2022-06-12T11:54:19.569"
        ),
        UserSelfReport(
            attachment = "",
            attachmentUrl = "",
            reviewComments = "",
            statusDisplay = "Denied",
            reviewDate = "0001-01-01T00:00:00",
            userComment = "",
            submittedDate = "2022-06-11T11:54:19.569"
        )
    )
    // The details bundle reporting settings, one attached document and the submission list built
    // above.
    val details = SelfReportDetailsResponseData(
        name ="val ",
        reportingType = "CheckboxAttachmentComment",
        reportingInstructions = "Make sure to fill everything out!!",
        checkboxText = "CheckboxText",
        requiresApproval = false,
        document = V3ProgramDocument(
            documentType = "SelfReport",
            id = "ID-xcxc",
            documentUrl = "www.someplace.com/image1.jpg",
            label = "A pretty pictuer",
            associatedText = "A pretty pictuer"
        ),
        userSelfReports = submissions
    )
    val program = V3Program().apply {
        // detail must be assigned before its fields are written on the next lines. Assigning it
        // afterwards would replace the object and discard statusTopText and statusBottomText.
        detail = V3ProgramDetail()
        startDate = "2022-01-01T00:00:00"
        endDate = "2022-12-31T23:59:59.999"
        detail.statusTopText = "171"
        detail.statusBottomText = "days remaining"
        pointsDisplayText = "250/250 points"
    }
    // The model carries stats, details and program as separate parts.
    return SelfReportDataModel(
        stats = stats,
        details = details,
        program = program
    )
}
@Composable
fun DefaultPreview4() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val padding: Dp = 16.dp
        // Each call to getSampleData2 builds a separate model, so SelfReportComponent and
        // MessageList receive different instances with equal contents.
        ChallengeDetailSelfReportComponents.SelfReportComponent(
            data = getSampleData2())
        ChallengeDetailSelfReportComponents.MessageList(
            data = getSampleData2())
    }
}
@Composable
fun DefaultPreview5() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val padding: Dp = 16.dp
        ChallengeDetailSelfReportComponents.SelfReportComponent(
            data = getSampleData2())
        ChallengeDetailSelfReportComponents.MessageList(
            data = getSampleData2())
    }
}
