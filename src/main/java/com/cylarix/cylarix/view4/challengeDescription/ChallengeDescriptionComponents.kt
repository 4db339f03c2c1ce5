/*
 * Builds the Compose content of a challenge description dialog. ChallengeDescription gets a view
 * model from Koin keyed by the program's id and ownerId, and passes its detail response and
 * currency name to ChallengeDescriptionContent. While no detail is present, a looping Lottie
 * loader is shown; once the detail arrives, a banner, a collapsible description, a time/points row
 * and an action button fade in. The button callback records an event, sets a repository flag,
 * closes the dialog and then opens the challenge detail screen. The banner type picks between a
 * remote image and a colored row showing an optional icon and the program name.
 */
package com.cylarix.cylarix.view4.challengeDescription

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeBanner
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.temporal.ChronoUnit
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChallengeDescription(
    stubProgram: StubProgram,
    closeChallengeDescriptionDialog: () -> Unit,
    isFromAvailable: Boolean
) {
    // The cast gives null when the composition's context is not an Activity; in that case
    // openChallengeDetail receives a null activity.
    val activity: Activity? = LocalContext.current as? Activity
    // The parameters are read in order as the program id and then the ownerId, so reordering them
    // changes what the view model is created for.
    val challengeDescriptionViewModel: ChallengeDescriptionViewModel = koinViewModel(
        parameters = { parametersOf(stubProgram.id, stubProgram.ownerId) }
    )

    // The order matters: the event is tracked and the flag stored under stubProgram.id before the
    // dialog closes, and only then is the detail screen opened. It reads the program from the view
    // model's current value at click time, which is null if the detail has not been loaded.
    val onClickGetStarted = {
        PendoHelper.trackEvent(PendoEvent.GetStarted_Button_Challenge_Description_Modal)
        challengeDescriptionViewModel.appDataRepository.setChallengeGetStartedFlag(stubProgram.id)
        closeChallengeDescriptionDialog()
        ProgramDetailActivity.openChallengeDetail(
            stubProgram,
            activity,
            null,
            false,
            null,
            challengeDescriptionViewModel.data.value.challengeDetailResponse?.program
        )
    }

    // Keeps the last non-null response across recompositions, so a later null from the view model
    // does not send the UI back to the loading state.
    var challengeDetailResponse: V3DetailResponse? by remember { mutableStateOf<V3DetailResponse?>(null) }
    // Writes the state only when the view model holds a response, so the assignment is skipped on
    // every recomposition before the load finishes.
    challengeDescriptionViewModel.data.value.challengeDetailResponse?.let {
        challengeDetailResponse = it
    }

    ChallengeDescriptionContent(
        challengeDetailResponse,
        challengeDescriptionViewModel.data.value.currencyName,
        onClickGetStarted,
        isFromAvailable
    )
}

@Composable
fun LoadingAnimation() {

    // The composition is parsed from a bundled asset and is null until loading finishes;
    // LottieAnimation simply draws nothing until then.
    val loadingAnimationCompositionResult by rememberLottieComposition(
        LottieCompositionSpec.Asset("loading_indicator.json")
    )
    // The "**" key path matches every layer, so SRC_ATOP repaints the whole animation in the brand
    // color while keeping its alpha shape.
    val loadingAnimationColorFilter = rememberLottieDynamicProperty(
        LottieProperty.COLOR_FILTER,
        "**"
    ) {
        PorterDuffColorFilter(ComposeBrandHelper.getComposeBrandingColor().toArgb(), PorterDuff.Mode.SRC_ATOP)
    }
    val dynamicProperties = rememberLottieDynamicProperties(
        loadingAnimationColorFilter
    )
    // Int.MAX_VALUE iterations makes the loader loop for as long as it stays on screen.
    val loadingAnimationProgress by animateLottieCompositionAsState(
        composition = loadingAnimationCompositionResult,
        iterations = Int.MAX_VALUE,
        isPlaying = true,
        restartOnPlay = false
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            loadingAnimationCompositionResult,
            loadingAnimationProgress,
            Modifier.size(200.dp),
            dynamicProperties = dynamicProperties
        )
    }
}

@Composable
fun ChallengeDescriptionContent(
    program: V3DetailResponse?,
    currencyName: String,
    onClickGetStarted: () -> Unit,
    isFromAvailable: Boolean
) {
    // Both visibility blocks are composed together, so during the switch the loader fades out over
    // 1000 ms while the content fades in over 2000 ms on top of it.
    AnimatedVisibility(
        visible = program == null,
        exit = fadeOut(animationSpec = tween(durationMillis = 1000))
    ) {
        LoadingAnimation()
    }
    AnimatedVisibility(
        visible = program != null,
        enter = fadeIn(animationSpec = tween(durationMillis = 2000))
    ) {
        // The non-null assertion relies on this block being composed only after a response exists,
        // and ChallengeDescription never resets its state to null. The "see details" label is
        // chosen only when the program has not started and its programStatus equals "Current"
        // ignoring case; every other case uses the get-started label.
        val buttonText = if (!program!!.program.hasStarted() && program.program.programStatus.equals(
                "Current",
                true
            )
        ) {
            stringResource(id = R.string.general_see_details)
        } else {
            stringResource(id = R.string.challenge_description_get_started)
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner sits outside the list, so it stays fixed while the items below it scroll.
            ChallengeBanner(program)

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .scrollable(
                        rememberScrollState(),
                        orientation = Orientation.Vertical
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The three items are the description, the time/points row and the button, in that
                // order.
                item {
                    ChallengeDescriptionView(
                        description = program.program.detail?.description,
                        type = program.program.getTypeEnum(),
                        status = program.program.status
                    )
                }
                item {
                    ChallengeDescriptionBottomRow(program.program, currencyName, isFromAvailable)
                }
                item {
                    GetStartedButton(buttonText, onClickGetStarted)
                }
            }
        }
    }
}

@Composable
fun ChallengeDescriptionView(
    description: String?,
    type: V3Program.TypeEnum,
    status: V3Program.StatusEnum
) {
    // A null description renders nothing at all, not even the padding.
    if (description != null) {

        // This is the collapsed line limit; it is also used as the line count that triggers
        // truncation and as the line index whose end is recorded.
        val maxLines = 5
        val isExpanded = remember {
            mutableStateOf(false)
        }
        val isClickable: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val lastCharIndex = remember {
            mutableStateOf(0)
        }

        val descriptionModifier = remember { mutableStateOf<Modifier>(Modifier) }

        // The HTML is reduced to plain text with legacy mode and trimmed. This lets the character
        // offsets from text layout index directly into descriptionString.
        val descriptionString = HtmlCompat.fromHtml(
            description,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString().trim()

        // There are three cases: plain full text when the text never overflowed, truncated text
        // with a "see more" link when collapsed, and full text with a "see less" link when
        // expanded.
        val annotatedString = buildAnnotatedString {
            if (isClickable.value) {
                if (!isExpanded.value) {
                    // lastCharIndex is the end offset of the fifth laid-out line. Cutting there
                    // keeps exactly the text that was visible in five lines.
                    var subStr = descriptionString.substring(0, lastCharIndex.value)
                    // Removes as many characters as the length of the see-more ellipsis resource
                    // to make room for the suffix. For example, a cut at 300 with a 12-character
                    // resource leaves 288 characters.
                    subStr = subStr.dropLast(stringResource(R.string.general_see_more_ellipses).length)
                    // Drop trailing whitespace and periods before appending the ellipsis
                    subStr = if (subStr.lastOrNull()
                            ?.isWhitespace() == true || subStr.lastOrNull() == '.'
                    ) {
                        // Trims back to the last character that is neither whitespace nor a
                        // period, so "ends here. " becomes "ends here" before "... " is added. If
                        // every character is whitespace or a period, indexOfLast gives -1 and the
                        // result is empty.
                        subStr.substring(0, subStr.indexOfLast { !(it.isWhitespace() || it == '.') } + 1)
                    } else {
                        subStr
                    }
                    append(subStr)
                    append("... ")
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.megan_blue)
                        )
                    ) {
                        append(stringResource(R.string.general_see_more))
                    }
                } else {
                    append(descriptionString)
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.megan_blue)
                        )
                    ) {
                        append(stringResource(R.string.general_see_less))
                    }
                }
            } else {
                append(descriptionString)
            }
        }

        val textStyle = TextStyle(fontSize = 14.sp, fontFamily = FontFamily.SansSerif)

        // When expanded, the limit rises to 100 lines, which is effectively unlimited for a
        // description.
        Text(
            modifier = descriptionModifier.value,
            text = annotatedString,
            maxLines = if (isExpanded.value) 100 else maxLines,
            onTextLayout = remember(type, status) {
                { textLayoutResult ->
                    if (!isExpanded.value && textLayoutResult.hasVisualOverflow && textLayoutResult.lineCount >= maxLines) {
                        // Runs only while collapsed and when layout reports overflow at five or
                        // more lines. isClickable is never set back to false inside this
                        // composable, so once truncation is detected it stays active for both
                        // states.
                        isClickable.value = true
                        // getLineEnd gives the offset just past line index maxLines - 1, which is
                        // the end of the fifth line.
                        lastCharIndex.value = textLayoutResult.getLineEnd(maxLines - 1)
                    }
                    if (isClickable.value) {
                        // The modifier is kept in state and replaced after layout, so the
                        // clickable toggle only applies from the recomposition after overflow is
                        // first seen. Both branches share the same padding and spring size
                        // animation, so expanding and collapsing animate the height.
                        descriptionModifier.value = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 50.dp, vertical = 30.dp)
                            .animateContentSize(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioNoBouncy,
                                    stiffness = Spring.StiffnessMedium
                                )
                            )
                            .clickable(onClick = { isExpanded.value = !isExpanded.value })
                    } else {
                        descriptionModifier.value = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 50.dp, vertical = 30.dp)
                            .animateContentSize(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioNoBouncy,
                                    stiffness = Spring.StiffnessMedium
                                )
                            )
                    }
                }
            },
            style = textStyle
        )
    }

}

@Composable
fun ChallengeDescriptionBottomRow(
    program: V3Program,
    currencyName: String,
    isFromAvailable: Boolean
) {
    // This is a plain local variable, not state. It is assigned in the branch below before
    // ChallengePoints reads it in the same composition.
    var possibleCurrencyIsText = false
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        TimeRemaining(Modifier.weight(1f), program, isFromAvailable)
        // The points section is skipped when the integer amount is 0 and there is no display text,
        // and also for personal programs whose programStatus is "Available" (ignoring case).
        if (!((program.totalPossibleCurrency.toInt() == 0)
                    && program.pointsDisplayText.isNullOrEmpty())
            && !(program.isPersonal && program.programStatus.equals("Available", true))
        ) {
            // A non-zero amount is shown as its integer form with the currency name beneath it.
            // Otherwise pointsDisplayText, or an empty string, is shown lowercased, and
            // possibleCurrencyIsText hides the currency name.
            val totalPossibleCurrency: String = if (program.totalPossibleCurrency.toInt() != 0) {
                possibleCurrencyIsText = false
                program.totalPossibleCurrency.toInt().toString().lowercase()
            } else {
                possibleCurrencyIsText = true

                if (program.pointsDisplayText != null) program.pointsDisplayText.lowercase() else ""
            }
            // Personal programs never get the divider or points column, so TimeRemaining's weight
            // makes it fill the whole row.
            if (!program.isPersonal) {
                Divider(
                    modifier = Modifier
                        .padding(start = 1.dp, end = 1.dp)
                        .height(100.dp)
                        .width(1.dp),
                    color = colorResource(id = R.color.coaching_divider_color)
                )
                ChallengePoints(
                    Modifier.weight(1f),
                    totalPossibleCurrency,
                    currencyName,
                    possibleCurrencyIsText
                )
            }
        }
    }
}

@Composable
fun TimeRemaining(
    modifier: Modifier = Modifier,
    program: V3Program,
    isFromAvailable: Boolean
) {
    val iconColor = ComposeBrandHelper.getComposeBrandingColor()
    // The detail's bottom text is used only for started programs that were not opened from the
    // available list; otherwise the days resource is used as the label.
    val statusBottomText =
        if (!isFromAvailable && program.hasStarted()) {
            program.detail.statusBottomText
        } else {
            stringResource(R.string.reminders_screen_days)
        }
    // The label is always shown lowercased, whichever source it came from.
    val statusBottomTextLower = statusBottomText.lowercase()
    // This condition differs from the one above. For a program that has not started, the top text
    // is the count of whole days between the start and end dates (for example, start on the 1st
    // and end on the 31st gives "30"). For a started program, the detail's top text is used even
    // when the label below is the days resource.
    val statusTopText = if (!program.hasStarted()) {
        ChronoUnit.DAYS.between(
            DateUtil2.toDateNonHRA(program.startDate),
            DateUtil2.toDateNonHRA(program.endDate)
        ).toString()
    } else {
        program.detail.statusTopText
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            imageVector = Icons.Outlined.Timer,
            tint = iconColor,
            contentDescription = "Timer"
        )
        Text(
            statusTopText, style = TextStyle(
                color = Color.Black,
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
        Text(
            statusBottomTextLower, style = TextStyle(
                color = Color.Black,
                fontSize = 15.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}

@Composable
fun ChallengePoints(
    modifier: Modifier = Modifier,
    pointsString: String,
    currencyName: String,
    hidePointsField: Boolean
) {
    val iconTint = ComposeBrandHelper.getComposeBrandingColor()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Outlined.AutoAwesome,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            tint = iconTint,
            contentDescription = "Points Icon"
        )
        Text(
            pointsString, style = TextStyle(
                color = Color.Black,
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
        // hidePointsField is true when the value is display text rather than a number, so no
        // currency label follows it.
        if (!hidePointsField) {
            Text(
                currencyName,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

@Composable
fun GetStartedButton(
    buttonText: String, onClickGetStarted: () -> Unit
) {
    val buttonColor = ComposeBrandHelper.getComposeBrandingColor()
    val buttonShape = RoundedCornerShape(5.dp)
    val buttonHeight = 45.dp
    val buttonWidth = 200.dp
    // clickable comes after padding, height and width in the chain, so only the 200x45 dp button
    // face responds to taps and the outer padding does not.
    val buttonModifier = Modifier
        .padding(top = 30.dp, bottom = 50.dp)
        .height(buttonHeight)
        .width(buttonWidth)
        .clickable(onClick = { onClickGetStarted() })
    Surface(
        modifier = buttonModifier,
        shape = buttonShape,
        color = buttonColor
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                buttonText, style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

@Composable
private fun ChallengeBanner(program: V3DetailResponse) {
    // Only the Standard banner type gets the image banner; any other type, and a program or banner
    // that is null, falls to the generic banner.
    when (program.program?.banner?.getType()) {
        v3ChallengeBanner.BannerType.Standard -> ImageBanner(program)
        else -> GenericBanner(program)
    }
}

@Composable
private fun ImageBanner(program: V3DetailResponse) {
    val context = LocalContext.current
    // Crop scaling fills the full width and cuts off overflow rather than letterboxing.
    // allowHardware(false) asks Coil for a software bitmap instead of a hardware one.
    Image(
        modifier = Modifier.fillMaxWidth(),
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(program.program.banner?.url)
                .allowHardware(false)
                .build()
        ),
        contentDescription = "Self Report Challenge Banner",
        contentScale = ContentScale.Crop
    )
}

/**
 * An empty or null background color gives white. Any string that parseColor rejects throws, and
 * the exception is caught so the result is white as well.
 */
fun getGenericBannerColor(program: V3DetailResponse): Color {
    return try {
        if (!program.program.banner?.backgroundColor.isNullOrEmpty()) {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", and the resulting ARGB
            // int is wrapped as a Compose Color.
            Color(android.graphics.Color.parseColor(program.program.banner?.backgroundColor))
        } else Color.White
    } catch (e: Exception) {
        Color.White
    }
}

@Composable
private fun GenericBanner(program: V3DetailResponse) {
    val backgroundColor = getGenericBannerColor(program)
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .height(120.dp)
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is requested only when iconUrl is non-empty, so banners without one show just
        // the centered name.
        if (!program.program.banner?.iconUrl.isNullOrEmpty()) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(program.program.banner?.iconUrl)
                        .allowHardware(false)
                        .build()
                ),
                contentDescription = "Generic Banner Icon",
                modifier = Modifier.padding(10.dp)
            )
        }
        // A null program name renders as empty text, keeping the 120 dp colored row in place.
        Text(
            text = program.program.name ?: "",
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterVertically)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontFamily = FontFamily.SansSerif,
            ),
        )
    }
}

@Preview
@Composable
fun DefaultPreview() {
}
