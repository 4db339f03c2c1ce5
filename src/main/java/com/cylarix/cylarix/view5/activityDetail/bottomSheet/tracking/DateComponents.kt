/*
 * Renders the date header of a tracking bottom sheet. The top row holds a relative day label, an
 * optional check mark to its left and an optional icon for the entry's source to its right. The
 * row below it holds the full date between previous-day and next-day arrows.
 * QuickTrackDateComponent formats the date two ways and hands them to TopRow and TrackingDate;
 * only TrackingDate gets the day-change callbacks and their enabled flags. CheckMarkAnimation
 * animates its Lottie asset only while playback is requested and otherwise draws it at a fixed
 * progress.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun QuickTrackDateComponent(hasTracked: Boolean, playTrackAnimation: Boolean, currentDate: LocalDate, onPreviousDayPressed: () -> Unit, onNextDayPressed: () -> Unit, clickPreviousEnabled: Boolean, clickNextEnabled: Boolean, source: TrackerEntrySource){
    // The pattern gives the full month name in the default locale, the day padded to two digits
    // and a four-digit year.
    val dayOfWeekDateDisplay = currentDate.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy"))
    val dayOfWeek = getFriendlyDate(currentDate)
    Column{
        TopRow(dayOfWeek, hasTracked, playTrackAnimation, source)
        TrackingDate(dayOfWeekDateDisplay, onPreviousDayPressed, onNextDayPressed, clickPreviousEnabled, clickNextEnabled)
    }
}
private fun getFriendlyDate(date: LocalDate): String{
    // Matching both year and day-of-year amounts to matching today's date. The yesterday check
    // uses minusDays, so it also holds across a year boundary. Any other date shows its full
    // weekday name in the default locale, in upper case.
    return if (date.year == LocalDate.now().year && date.dayOfYear == LocalDate.now().dayOfYear) {
        "TODAY"
    } else if (date == LocalDate.now().minusDays(1)) {
        "YESTERDAY"
    } else {
        date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()).uppercase()
    }
}
@Composable
fun TopRow(dayOfWeek: String, hasTracked: Boolean, playTrackAnimation: Boolean, source: TrackerEntrySource){
    // Because the layout spans the full width, centering the label horizontally puts it in the
    // middle of the sheet, and the side elements hang off it.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(40.dp)){
        val (checkMark: ConstrainedLayoutReference,
            dateText,
            sourceIcon: ConstrainedLayoutReference) = createRefs()

        // The check mark shows when the day is already tracked or when the animation was
        // requested. It is pinned 5dp to the left of the label, so adding it never moves the
        // centered text.
        if (playTrackAnimation || hasTracked) {
            Box(modifier = Modifier.constrainAs(checkMark) {
                end.linkTo(dateText.start, 5.dp)
                centerVerticallyTo(parent)
            }) {
                CheckMarkAnimation(playTrackAnimation)
            }
        }
        Text(
            text = dayOfWeek,
            modifier = Modifier.constrainAs(dateText){
                centerHorizontallyTo(parent)
                centerVerticallyTo(parent)
            },
            style = WRTheme.wRTypography.bodyMedium
        )

        // A Normal source shows no icon. The else branch covers any source other than the three
        // named ones.
        if (source != TrackerEntrySource.Normal) {
            val icon = when (source) {
                TrackerEntrySource.UploadFile -> FA_ICON_REGULAR.FileCheck
                TrackerEntrySource.Device -> FA_ICON_REGULAR.WatchFitness
                TrackerEntrySource.Coach -> FA_ICON_REGULAR.UserCheck
                else -> FA_ICON_REGULAR.User
            }

            // Mirrors the check mark: it is pinned 5dp to the right of the label and centered
            // vertically.
            Box(modifier = Modifier.constrainAs(sourceIcon) {
                start.linkTo(dateText.end, 5.dp)
                centerVerticallyTo(parent)
            }) {
                FAIcon(regular = icon, fontSize = 18.sp)
            }
        }
    }
}

@Composable
fun TrackingDate(dayOfWeekDateDisplay: String, onPreviousDayPressed: () -> Unit, onNextDayPressed: () -> Unit, clickPreviousEnabled: Boolean, clickNextEnabled: Boolean){
    Row (
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The color and the click guard read the same flag. A disabled arrow turns grey, and its
        // clicks are ignored instead of calling the callback.
        FAIcon(
            regular = FA_ICON_REGULAR.ChevronLeft,
            padding = 8.dp,
            fontSize = 16.sp,
            color = if (clickPreviousEnabled) WRTheme.colors.primary else CommonColors.tertiaryGray,
            clickAction = {
                if (clickPreviousEnabled) onPreviousDayPressed()
            }
        )
        Text(
            text = dayOfWeekDateDisplay,
            modifier = Modifier.padding(horizontal = 24.dp),
            style = WRTheme.wRTypography.headlineSmall
        )
        FAIcon(
            regular = FA_ICON_REGULAR.ChevronRight,
            padding = 8.dp,
            fontSize = 16.sp,
            color = if (clickNextEnabled) WRTheme.colors.primary else CommonColors.tertiaryGray,
            clickAction = {
                if (clickNextEnabled) onNextDayPressed()
            }
        )


    }
}

@Composable
fun CheckMarkAnimation(playTrackAnimation: Boolean) {

    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_checkmark.json"))
    // The animation plays once, starting when the composition loads, and is not restarted by later
    // recompositions.
    val animationProgress by animateLottieCompositionAsState(composition = composition, isPlaying = true, restartOnPlay = false, speed = 1f, iterations = 1)

    // Places the animation in a column
    Column(modifier = Modifier.size(30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        LottieAnimation(
            composition = composition,
            progress = if (playTrackAnimation) animationProgress else 100f,
            modifier = Modifier.size(200.dp)
        )
    }
}
