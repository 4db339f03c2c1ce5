/*
 * Builds the Jetpack Compose screens for a self-report challenge and hosts them in ComposeView
 * widgets placed in classic Android layouts. One entry point shows the progress area: a date
 * banner, then either a check-mark animation or a ring holding the count of approved submissions
 * still needed, then a status bar. The other entry point shows the user's submissions newest
 * first, and tapping a row opens the SelfReportSubmission activity. Both paths share one
 * SelfReportDataModel. Both also share getSubmissionsRemainingCount, which subtracts the approved
 * submissions from the required total and picks which progress branch to draw.
 */
package com.cylarix.cylarix.view4.selfReport

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.UserSelfReport
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.Locale

object ChallengeDetailSelfReportComponents {

    /**
     * setContent replaces whatever the view showed before. The view is made visible afterwards, so
     * a view hidden in the layout appears only once it has its submission heading and list.
     */
    fun initSubmissionView(view: ComposeView, data: SelfReportDataModel) {
        view.setContent { submissionContent(data) }
        view.visibility = View.VISIBLE
    }
    /**
     * Works like initSubmissionView but fills the view with the progress area instead. Calling it
     * again on the same view swaps in content built from the new model.
     */
    fun initProgressView(view: ComposeView, data: SelfReportDataModel){
        view.setContent { progressContent(data) }
        view.visibility = View.VISIBLE
    }

    @Composable
    private fun submissionContent(data: SelfReportDataModel) {
        Column {
            SelfReportComponent(data)
            MessageList(data)
        }
    }

    @Composable
    private fun progressContent(data: SelfReportDataModel) {
        ProgressArea(data)
    }

    /**
     * A null dateDisplayText falls back to an empty string, so the banner still takes its padded
     * height with no text in it.
     */
    @Composable
    private fun challengeDateBannerContent(data: SelfReportDataModel) {
        Text(
            text = data.program.dateDisplayText ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 14.sp
            )
        )
    }

    /**
     * Draws the ring around the remaining-submissions count in the given color.
     */
    private fun progressRingDraw(color: Color): DrawScope.() -> Unit = {
        val strokeWidth = 4.dp.toPx()
        drawCircle(
            color = color,
            radius = (size.minDimension - strokeWidth) / 2,
            style = Stroke(width = strokeWidth)
        )
    }

    /**
     * Newest submission first; the ISO dates sort as text.
     */
    private fun messageListComparator(): Comparator<UserSelfReport> =
        compareByDescending { it.submittedDate }

    /**
     * Opens the submission's detail screen with the program data it shows.
     */
    private fun selfReportRowClick(
        program: V3Program,
        requiresApproval: Boolean,
        checkBoxText: String?,
        hasComment: Boolean,
        context: Context,
        submission: UserSelfReport
    ) {
        // The banner is read once here. Each SelfReportBanner field becomes null when the program
        // has no banner, so no null check is needed further down.
        val banner = program.banner
        // A null name, start date or end date becomes an empty string. The approval flag, checkbox
        // text and comment flag come from the row's caller rather than from the program.
        val programData = SelfReportProgramData(
            program.name ?: "",
            program.startDate ?: "",
            program.endDate ?: "",
            requiresApproval,
            SelfReportBanner(banner?.type, banner?.url, banner?.iconUrl, banner?.backgroundColor, banner?.textColor, banner?.text),
            checkBoxText,
            hasComment
        )
        // The activity starts from the Context captured during composition, so it opens on top of
        // whatever screen hosts the ComposeView.
        val intent = Intent(context, SelfReportSubmission::class.java)
        // The tapped submission and the assembled program data travel as intent extras under the
        // two keys.
        intent.putExtra(EXTRA_SELF_REPORT_SUBMISSION, submission)
        intent.putExtra(EXTRA_SELF_REPORT_PROGRAM, programData)
        context.startActivity(intent)
    }

    @Composable
    fun ProgressArea(data: SelfReportDataModel) {
        Column(modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            // The children stack top to bottom: banner, then the met or still-needed block, then
            // the status bar.
            ChallengeDateBanner(data)

            // Requirements count as met once no more approved submissions are still needed.
            if (getSubmissionsRemainingCount(data) <= 0) {
                ProgressRequirementsMet()
            } else {
                ProgressSubmissionsNeeded(data)
            }
            ChallengeStatusBar(data)
        }
    }

    /**
     * The same progress choice as ProgressArea, but without the date banner and status bar.
     */
    @Composable
    fun ProgressAreaChallengeDetail(data: SelfReportDataModel) {
        Column(modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            // For example, required 2 with 3 approved gives -1, which still counts as met.
            if (getSubmissionsRemainingCount(data) <= 0) {
                ProgressRequirementsMet()
            } else {
                ProgressSubmissionsNeeded(data)
            }
        }
    }

    @Composable
    fun ChallengeDateBanner(data: SelfReportDataModel) {
        Surface(elevation = 8.dp) {
            challengeDateBannerContent(data)
        }
    }

    /**
     * The check mark sits centered above the requirements-met text; 20dp of padding above and
     * below the text separates it from the status bar.
     */
    @Composable
    fun ProgressRequirementsMet() {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            CheckMarkAnimation()
            Text(text = stringResource(R.string.self_report_requirements_met),
                modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 16.sp
                ))

        }
    }

    @Composable
    fun CheckMarkAnimation() {
        // The composition is read from the app's assets. It stays null until loading finishes, and
        // nothing is drawn until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("self_report_checkmark.json"))

        // The "**" key path matches every layer, so the whole animation is recolored with the
        // current branding color.
        val dProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR,
                keyPath = arrayOf("**"),
                callback = { ComposeBrandHelper.composeBrandingColor.toArgb() }
            )
        )
        // Plays once; not restarted when recomposed
        val progress by animateLottieCompositionAsState(
            composition = composition,
            isPlaying = true,
            restartOnPlay = false,
            speed = 1f
        )
        // The progress comes from the state above, and the dynamic properties apply the brand
        // color to the 100dp animation.
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier
                .padding(top = 20.dp)
                .size(100.dp),
            dynamicProperties = dProperties,
        )
    }

    /**
     * Draws a 75dp ring with either the remaining count or an hourglass in its center, followed by
     * an explanatory line of text.
     */
    @Composable
    fun ProgressSubmissionsNeeded(data: SelfReportDataModel) {
        val composeBrandingColor = ComposeBrandHelper.composeBrandingColor
        // Keyed on the color, so the same draw lambda is reused across recompositions and rebuilt
        // only when the branding color changes.
        val progressRingDraw = remember(composeBrandingColor) {
            progressRingDraw(composeBrandingColor)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Canvas and its center content share one Box, which layers the number or icon on
            // top of the ring.
            Box(contentAlignment = Alignment.Center) {
                Canvas(
                    modifier = Modifier
                        .height(75.dp)
                        .width(75.dp),
                    onDraw = progressRingDraw
                )
                // Before the program starts, an hourglass replaces the count, because there is
                // nothing to submit yet.
                if (data.program.hasStarted()) {
                    Text(
                        text = getSubmissionsRemainingCount(data).toString(),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = composeBrandingColor,
                            fontFamily = FontFamily.SansSerif,
                            fontSize = 30.sp
                        )
                    )
                } else {
                    // SrcIn keeps the icon's shape and alpha but replaces its colors with the
                    // branding color, so it matches the ring.
                    Image(
                        painter = painterResource(id = R.drawable.svg_hourglass),
                        contentDescription = "Hourglass Icon",
                        modifier = Modifier.align(Alignment.Center),
                        colorFilter = ColorFilter.tint(composeBrandingColor, blendMode = BlendMode.SrcIn)
                    )
                }
            }

            // The text follows the same started check as the ring, so the number and its caption
            // never disagree.
            val submissionRemainingText = if (data.program.hasStarted()) {
                getSubmissionRemainingText(data)
            } else {
                stringResource(R.string.self_report_challenge_not_started)
            }

            Text(
                text = submissionRemainingText,
                modifier = Modifier.padding(top = 20.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 16.sp
                )
            )
        }
    }

    /**
     * Builds the caption from string resources, so it must be called from composition.
     */
    @Composable
    fun getSubmissionRemainingText(data: SelfReportDataModel): String {
        // The approved prefix is used only when submissions need approval. The two strings are
        // joined with nothing between them, so any spacing comes from the resource text.
        val approved: String = if (data.details.requiresApproval) stringResource(R.string.self_report_approved) else ""
        // From the shown callers the count here is at least 1. For example, 2 or more selects the
        // plural string and exactly 1 selects the singular.
        val remaining: String = if (getSubmissionsRemainingCount(data) > 1) {
            stringResource(R.string.self_report_submission_remaining_plural)
        } else {
            stringResource(R.string.self_report_submission_remaining_singular)
        }
        return approved + remaining
    }

    /**
     * Plain function with no Compose calls, so both composables and click-independent logic can
     * use it to decide between the met and still-needed states.
     */
    fun getSubmissionsRemainingCount(data: SelfReportDataModel) : Int {
        // Locale.ROOT keeps the lowercase comparison independent of the device language. A null
        // status never matches, and a null list counts as 0 approved.
        val approvedSubmissions = data.details.userSelfReports?.filter {
            it.statusDisplay?.lowercase(Locale.ROOT) == "approved"
        }?.size ?: 0

        // For example, required 3 with one "Approved" and one "Pending" submission gives 3 - 1 =
        // 2.
        return data.stats.required!! - approvedSubmissions
    }

    /**
     * Lays out a 45dp tinted strip with the program status on one side and, when present, the
     * points text on the other.
     */
    @Composable
    fun ChallengeStatusBar(data: SelfReportDataModel) {
        // With points text, SpaceBetween pushes the status to the start and the points to the end.
        // Without it, SpaceEvenly centers the single status text.
        val arrangement = if (!data.program.pointsDisplayText.isNullOrEmpty()) {
            Arrangement.SpaceBetween
        } else {
            Arrangement.SpaceEvenly
        }

        Row(
            modifier = Modifier
                .background(colorResource(R.color.homepage_section_title).copy(alpha = 0.1f))
                .height(45.dp)
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While the program is running, the top and bottom status texts are joined by a space.
            // Before the start or after the end, the date text is shown instead.
            val statusBarText = if (data.program.hasStarted() &&
                data.program.getProgramDateStatus() != V3Program.ProgramDateStatusEnum.Ended) {
                "${data.program.detail.statusTopText} ${data.program.detail.statusBottomText}"
            } else {
                data.program.dateDisplayText
            }
            Text(
                text = statusBarText,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 16.sp
                )
            )
            // The same null-or-empty check as the arrangement choice, so the layout and the second
            // text always agree.
            if (!data.program.pointsDisplayText.isNullOrEmpty()) {
                Text(
                    text = data.program.pointsDisplayText ?: "",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontFamily = FontFamily.SansSerif,
                        fontSize = 16.sp
                    )
                )
            }
        }
    }

    /**
     * Shows only the "your submissions" heading. The rows themselves come from MessageList, which
     * submissionContent places directly below.
     */
    @Composable
    fun SelfReportComponent(data: SelfReportDataModel) {
        // A null or empty list shows no heading. MessageList also draws no rows in that case, so
        // the whole section disappears.
        if (!data.details.userSelfReports.isNullOrEmpty()) {
            Text(
                text = AnnotatedString(stringResource(R.string.self_report_your_submissions)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 20.dp, bottom = 10.dp)
                    .wrapContentWidth(Alignment.Start),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 16.sp
                )
            )
        }
    }

    /**
     * Renders one SelfReportRow per submission in a plain Column. There is no lazy list, so every
     * row is composed at once.
     */
    @Composable
    fun MessageList(data: SelfReportDataModel) {
        // sortedWith returns a new list, so the order in the model is left as is. A null list
        // stays null and the forEach below is skipped.
        val qualifyingActions = data.details.userSelfReports?.sortedWith(messageListComparator())
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every row receives the same program and details flags, because they describe the
            // challenge and not the single submission.
            qualifyingActions?.forEach {
                SelfReportRow(it, data.program, data.details.requiresApproval, data.details.checkboxText, data.details.hasComment())
            }
        }
    }

    /**
     * One bordered, rounded card per submission, with a minimum height of 65dp. Tapping it opens
     * that submission's detail screen.
     */
    @Composable
    fun SelfReportRow(
        submission: UserSelfReport,
        program: V3Program,
        requiresApproval: Boolean,
        checkBoxText: String?,
        hasComment: Boolean
    )
    {
        // Read here during composition because the click lambda runs outside composition, where
        // LocalContext cannot be accessed.
        val context = LocalContext.current
        Row(modifier = Modifier
            .padding(start = 15.dp, top = 10.dp, end = 15.dp)
            .defaultMinSize(minHeight = 65.dp)
            .clip(RoundedCornerShape(5.dp))
            .border(BorderStroke(1.5.dp, colorResource(R.color.read_only_grey)))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // All values reaching the detail screen are captured from this composition, so a
                // recomposition with new data also refreshes what the click sends.
                selfReportRowClick(program, requiresApproval, checkBoxText, hasComment, context, submission)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            // A null icon status is passed on as an empty string.
            SelfReportRowImage(status = getIconStatusText(submission) ?: "")
            // weight(1f) lets the text box take all the width left between the leading image and
            // the trailing view button.
            Box(modifier = Modifier
                .defaultMinSize(minHeight = 65.dp)
                .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 10.dp)
                .weight(1f),
                contentAlignment = Alignment.Center) {
                Text(text = AnnotatedString(text = getStatusDisplayText(submission)), style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp
                ))
            }
            // Placed last in the SpaceBetween row, so it stays at the card's end edge.
            SelfReportViewButton()
        }
    }

}
