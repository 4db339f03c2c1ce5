/*
 * Displays one self-report the user has already submitted, on a screen that does not change it.
 * The activity takes a UserSelfReport and a SelfReportProgramData from its intent extras and
 * passes both, possibly null, to SubmissionScreen. SubmissionScreen stacks a toolbar, the program
 * banner, the date range, the status, the submitted and reviewed dates, the attachment with
 * comment, and an optional checkbox row in one scrolling column. Each section accepts null input
 * and falls back to empty text or a default colour. The status text is lowercased before it picks
 * the status colour and decides whether a reviewed date appears.
 */
package com.cylarix.cylarix.view4.selfReport

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.network2.UserSelfReport
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper

/**
 * Has no state of its own: everything shown comes from the two extras read once in onCreate.
 */
class SelfReportSubmission : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be missing, and getParcelableExtra then returns null. The screen still
        // composes, showing empty text and default colours.
        val submission = intent.getParcelableExtra<UserSelfReport>(EXTRA_SELF_REPORT_SUBMISSION)
        val program =
            intent.getParcelableExtra<SelfReportProgramData>(EXTRA_SELF_REPORT_PROGRAM)
        setContent {
            SubmissionScreen(
                submission,
                program,
            )
        }
    }
}

@Composable
internal fun SubmissionScreen(
        userReport: UserSelfReport?,
        programData: SelfReportProgramData?
) {
    // Scrolls vertically because the banner, status, attachment and checkbox rows together can be
    // taller than the screen.
    Column(
            modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
    ) {
        SubmissionToolBar(programData)
        SubmissionBanner(programData)
        SubmissionDateRange(programData)
        SubmissionStatusBanner(userReport)
        SubmittedDateBanner(userReport, programData)
        SubmittedImage(userReport, programData)
        // The row is shown whenever checkBoxText is not null, even when it is empty. An empty
        // string gives a ticked box with no label.
        programData?.let {
            if (it.checkBoxText != null) {
                CheckBoxRow(programData)
            }
        }
    }
}


@Composable
private fun SubmissionToolBar(data: SelfReportProgramData?) {
    // With null data the title is an empty string rather than a placeholder.
    TopAppBar(
        title = { Text(text = data?.programName ?: "") },
        navigationIcon = {
            IconButton(
                    onClick = { }
            ) {
                Icon(painterResource(R.drawable.svg_icon_close), contentDescription = "Back Arrow")
            }
        },
        backgroundColor = Color.Black,
        contentColor = Color.White
    )
}

@Composable
private fun SubmissionBanner(data: SelfReportProgramData?) {
    // Matches programType case-insensitively, so "Standard" and "STANDARD" both give the image
    // banner. Any other type, and a null data, banner or type, gives the generic banner.
    when (data?.banner?.programType?.lowercase()) {
        "standard" -> {
            ImageBanner(data)
        }
        else -> {
            GenericBanner(data)
        }
    }

}

@Composable
private fun ImageBanner(data: SelfReportProgramData?) {
    Row(
            modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // allowHardware(false) makes Coil decode a software bitmap instead of a hardware one. The
        // image is cropped to fill the 120 dp row.
        val image = ImageRequest.Builder(context).data(data?.banner?.url).allowHardware(false).build()
        val painter = rememberAsyncImagePainter(image)
        Image(
                painter = painter,
                contentDescription = "Self Report Challenge Banner",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun GenericBanner(data: SelfReportProgramData?) {
    // The banner's backgroundColor must be a string that android.graphics.Color.parseColor
    // accepts, such as "#RRGGBB" or a named colour. A null or empty value falls back to white;
    // any other value makes parseColor throw while this banner is composed.
    val backgroundColor = data?.banner?.backgroundColor
    Row(
            modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .background(if (backgroundColor.isNullOrEmpty()) Color.White else Color(android.graphics.Color.parseColor(backgroundColor))),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is added only for a non-empty iconUrl. Without one, the program name is the
        // only child and fills the row.
        if (!data?.banner?.iconUrl.isNullOrEmpty()) {
            val context = LocalContext.current
                    val image = ImageRequest.Builder(context).data(data?.banner?.iconUrl).allowHardware(false).build()
            val painter = rememberAsyncImagePainter(image)
            Image(
                    painter = painter,
                    contentDescription = "Generic Banner Icon",
                    modifier = Modifier.padding(10.dp)
            )
        }
        Text(
                text = data?.programName ?: "",
                modifier = Modifier
                        .padding(10.dp)
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                        fontSize = 22.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )
    }
}

@Composable
private fun SubmissionDateRange(data: SelfReportProgramData?) {
    Box(
            modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
            contentAlignment = Alignment.TopStart
    ) {
        // The parts are joined without zero padding. A start date with monthValue 6, dayOfMonth 9
        // and year 2022 appears as 6/9/2022.
        val displayStartDate = DateUtil2.toDateNonHRA(data?.startDate)
        val displayEndDate = DateUtil2.toDateNonHRA(data?.endDate)
        Text(
                text = "${displayStartDate.monthValue}/${displayStartDate.dayOfMonth}/${displayStartDate.year} - ${displayEndDate.monthValue}/${displayEndDate.dayOfMonth}/${displayEndDate.year}",
                modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )

    }
}

@Composable
private fun SubmissionStatusBanner(userReport: UserSelfReport?) {
    // The background colour comes from the status. defaultMinSize, not a fixed height, lets the
    // box grow when a review reason is added below the status.
    Box(
            modifier = Modifier
                    .background(getSubmissionStatusColor(userReport))
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 45.dp)
                    .padding(top = 10.dp, bottom = 10.dp),
            contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(
                    text = userReport?.statusDisplay ?: "", modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = FontFamily.SansSerif,
                            textAlign = TextAlign.Center
                    )
            )

            // The reviewer's comments are shown only when non-empty. They are formatted into the
            // self_report_admin_reason string, which receives them as its argument.
            if (!userReport?.reviewComments.isNullOrEmpty()) {
                Text(
                        text = stringResource(R.string.self_report_admin_reason, userReport?.reviewComments ?: ""),
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 25.dp, top = 6.dp, end = 25.dp, bottom = 10.dp),
                        style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = FontFamily.SansSerif,
                                textAlign = TextAlign.Center
                        )
                )
            }
        }

    }
}

@Composable
private fun getSubmissionStatusColor(userReport: UserSelfReport?): Color {
    // Lowercases before matching, so "Pending Approval" gives pending_yellow. A null or
    // unrecognised status falls back to white.
    return when (userReport?.statusDisplay?.lowercase()) {
        "approved" -> colorResource(R.color.green)
        "pending approval" -> colorResource(R.color.pending_yellow)
        "denied" -> colorResource(R.color.error_red)
        else -> {
            colorResource(R.color.white)
        }
    }
}

@Composable
private fun SubmittedDateBanner(userReport: UserSelfReport?, data: SelfReportProgramData?) {
    Box(
            modifier = Modifier
                    .background(colorResource(R.color.gray))
                    .fillMaxWidth()
                    .height(45.dp),
            contentAlignment = Alignment.TopStart
    ) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
        ) {
            Text(
                    text = getSubmitReviewDateToDisplay(stringResource(R.string.self_report_submitted), userReport?.submittedDateForDisplay),
                    style = TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontFamily = FontFamily.SansSerif,
                            textAlign = TextAlign.Center
                    )
            )

            // A reviewed date needs both a program that requires approval and a final status. With
            // requiresApproval true and status "Pending Approval", only the submitted date shows.
            // A null status gives false from equals, so no reviewed date appears.
            if (data?.requiresApproval == true) {
                val status = userReport?.statusDisplay?.lowercase()
                if (status.equals("approved") || status.equals("denied")) {
                    Text(
                            text = getSubmitReviewDateToDisplay(stringResource(R.string.self_report_date_reviewed), userReport?.reviewedDateForDisplay),
                            style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily.SansSerif,
                                    textAlign = TextAlign.Center
                            )
                    )
                }
            }
        }
    }
}

@Composable
private fun getSubmitReviewDateToDisplay(datePrefix: String, date: String?): AnnotatedString {
    // The label stays in normal weight and only the date is bold. A null date leaves the label
    // alone.
    return buildAnnotatedString {
        append(datePrefix)
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            if (date != null) {
                append(date)
            }
        }
    }
}

@Composable
private fun SubmittedImage(userReport: UserSelfReport?, data: SelfReportProgramData?) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {

        val attachment = userReport?.attachment
        val attachmentUrl = userReport?.attachmentUrl
        // Both the file name and its URL must be non-empty. If either is missing, nothing is drawn
        // for the attachment and only the comment, if any, appears in the row.
        if (!attachment.isNullOrEmpty() && !attachmentUrl.isNullOrEmpty()) {
            val imageSizeModifier = Modifier
                    .heightIn(max = 150.dp)
                    .widthIn(max = 150.dp)
            // The name decides how the attachment is drawn. "Scan.JPG" loads the URL as an image,
            // while "notes.pdf" gets a fixed file thumbnail with the shortened name under it. Both
            // are capped at 150 dp each way.
            if (isAttachmentAnImage(attachment)) {
                val context = LocalContext.current
                val image = ImageRequest.Builder(context).data(attachmentUrl).allowHardware(false).build()
                val painter = rememberAsyncImagePainter(image)
                Image(
                        painter = painter,
                        contentDescription = "Submitted Image",
                        modifier = Modifier
                                .padding(start = 50.dp)
                                .align(Alignment.CenterVertically)
                                .then(imageSizeModifier)
                )
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally, ) {
                    Image(
                            painter = painterResource(R.drawable.svg_self_report_file_thumbnail),
                            contentDescription = "File thumbnail",
                            modifier = Modifier
                                    .padding(start = 50.dp)
                                    .then(imageSizeModifier)
                    )

                    // Names longer than 45 characters keep their first 41 characters plus
                    // the last 4, so the result is always 45 characters. For example, a
                    // 50-character name becomes its first 41 characters and its last 4, 45 in all,
                    // and a ".pdf" ending survives.
                    var attachmentText = attachment

                    //checks if attachment text is longer than 45 characters
                    if (attachment.length > 45) {
                        //drops the characters between the first 41 and the last 4 characters
                    attachmentText = "${attachment.substring(0, 41)}${attachment.substring(attachment.length - 4)}"

                    }

                        Text(
                                /*
                                Text is long so will determine the width of the container and the text will fill in the max amount of space possible.

                                */
                                text = attachmentText,
                                modifier = Modifier
                                        .padding(start = 50.dp, top = 15.dp)
                                        .widthIn(max = 100.dp)
                        )
                }

            }
        }

        // The comment shares the Row with the attachment, to its right. It appears only when the
        // program says it has a comment, even if the user's comment is null.
        data?.let {
            if (it.hasComment) {
                Text(
                        text = getCommentToDisplay(userReport),
                        modifier = Modifier
                                .padding(start = 30.dp, end = 40.dp)
                                .align(Alignment.Top),
                        style = TextStyle(
                                color = colorResource(R.color.homepage_divider_gray),
                                fontSize = 12.sp,
                                fontFamily = FontFamily.SansSerif
                        )
                )
            }
        }
    }
}

/**
 * Checks, ignoring case, whether ".png", ".jpg" or ".jpeg" occurs anywhere in the name, not only
 * at its end.
 */
fun isAttachmentAnImage(attachment: String): Boolean {
    if (attachment.contains(".png", true)
            || attachment.contains(".jpg", true)
            || attachment.contains(".jpeg", true)) {
        return true
    } else {
        return false
    }
}

@Composable
fun getCommentToDisplay(userReport: UserSelfReport?): AnnotatedString {
    // Puts the comment label in bold, followed by the user's comment in normal weight. A null
    // comment leaves only the label.
    return buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.self_report_comment_colon))
                }
            append(userReport?.userComment ?: "")
    }
}

@Composable
private fun CheckBoxRow(data: SelfReportProgramData?) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The box is always ticked and disabled, with an empty change handler, so it only echoes
        // the program's checkbox text. It takes the brand colour from ComposeBrandHelper.
        Checkbox(
                checked = true,
                onCheckedChange = { },
                enabled = false,
                colors = CheckboxDefaults.colors(checkedColor = ComposeBrandHelper.getComposeBrandingColor())
        )

        Text(
                text = data?.checkBoxText ?: "",
                style = TextStyle(
                        color = colorResource(R.color.homepage_divider_gray),
                        fontSize = 18.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // Only approvedReport reaches the screen. Its "Approved" status, together with
    // requiresApproval true, makes the preview show both the submitted and the reviewed labels.
    // The all-empty banner gives the white generic banner, and the empty checkBoxText still adds
    // the checkbox row.
    val approvedReport = UserSelfReport(
                    "", "", "", "Approved", "2022-06-11T11:54:19.569", "", "2022-06-09T11:54:19.569")
    UserSelfReport(
                    "", "", "", "Pending Approval", "0001-01-01T00:00:00", "", "2022-06-12T11:54:19.569")
    UserSelfReport(
                    "", "", "", "Denied", "0001-01-01T00:00:00", "", "2022-06-11T11:54:19.569")
    SubmissionScreen(
            approvedReport,
            SelfReportProgramData("", "", "", true, SelfReportBanner("","","","","", ""),"", false),
    )
}
