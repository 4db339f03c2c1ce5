/*
 * Compose UI for an activity leaderboard. LeaderBoardScreen asks the view model to fetch the
 * leaderboard while no response is held, then renders either the ranked list with a stats dialog
 * or an empty state. A white spinner box stays shown until loading is judged done. Loading is
 * tracked through one shared callback: every profile icon and anonymous placeholder in the tree
 * calls it when it has an image or a fallback to show, which raises a counter that is compared
 * with the number of listed users. The stats dialog formats the current user's place as an
 * ordinal, plus days and units tracked. Icons with no usable image fall back to a circle drawn
 * with the name's initials.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import com.cylarix.cylarix.view4.SpinningProgressBar2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view4.GenericHeader
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view5.redesign.WRColor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import com.cylarix.cylarix.view5.redesign.WRTheme
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylarix.cylarix.view4.ComposeBrandHelper

@Composable
fun LeaderBoardScreen(viewModel: LeaderBoardViewModel, activityId: String?) {
    // When true the spinner box below is skipped; it only becomes true from the counter check or
    // the empty branch.
    var isLoadingShown by remember {
        mutableStateOf(false)
    }
    // Counts load reports from every icon on the screen, including the header icon above the list,
    // not only the list rows.
    var profileImagesLoaded by remember {
        mutableIntStateOf(0)
    }
    // Remembered so the same lambda instance is passed down on every recomposition; raising the
    // counter recomposes this screen, which then re-evaluates the loaded check.
    val imageLoaded = remember {
        {
            profileImagesLoaded++
            Unit
        }
    }

    // Runs during composition, so the request is issued on each composition for as long as the
    // response stays null.
    if (viewModel.uiState.leaderBoardResponse == null) {
        viewModel.getLeaderboard(activityId)
    }
    // While the response is null nothing but the spinner is emitted, because isLoadingShown keeps
    // its false value.
    viewModel.uiState.leaderBoardResponse?.let { leaderboard ->
        if (leaderboard.data?.individual?.users?.isNotEmpty() == true) {
            val users = viewModel.uiState.leaderBoardResponse?.data?.individual?.users
            val currentUser = viewModel.uiState.leaderBoardResponse?.data?.individual?.user
            // Falls back to "points" when the response gives no unit, then capitalises with the
            // current locale, so "points" becomes "Points".
            val unit =
                (viewModel.uiState.leaderBoardResponse?.data?.individual?.unit ?: "points")
                    .capitalize(Locale.current)
            // The view model's userName is passed as a fallback name for the header icon when the
            // response has no current user.
            LeaderBoardScreenComponents(users, currentUser, unit, viewModel.uiState.userName, imageLoaded)
            // Content counts as loaded once every listed user's profile image has loaded
            isLoadingShown = profileImagesLoaded >= (users?.size ?: 1)
        } else {
            // The empty state has no images to wait for, so the spinner is dismissed at once.
            EmptyLeaderBoardScreen()
            isLoadingShown = true
        }
    }

    // A full-size white box with the spinner at top start is emitted after the content while
    // loading is not done.
    if (!isLoadingShown) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), Alignment.TopStart) {
            SpinningProgressBar2()

        }
    }
}


// Lays out the leaderboard screen: header, the user's profile icon, the stats button,
// the leaderboard list and the personal stats dialog.
@Composable
fun LeaderBoardScreenComponents(
    listOfIndividualUsers: ArrayList<LeaderBoardUsersData>?,
    individualUser: LeaderBoardUsersData?,
    units: String,
    userName: String?,
    setProfileImageLoaded: () -> Unit
) {
    // The whole column scrolls as one, so the header, stats button and list move together rather
    // than the list scrolling on its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(state = rememberScrollState())
    )
    {
        // Dialog visibility is local to this composition and resets to hidden whenever this
        // composable leaves and re-enters composition.
        var showYourStatsDialog by remember { mutableStateOf(false) }
        // Remembered so the dialog receives a stable dismiss lambda that only clears the flag.
        val onDialogDismiss = remember { { showYourStatsDialog = false } }

        // header
        GenericHeader(stringResource(R.string.leaderboard_screen_title))

        // profile icon & name
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // Name falls back from the leaderboard entry to the view model's user name and then to
            // an empty string, which yields a blank initials circle; this icon also reports into
            // the shared load counter.
            LeaderBoardProfileIcon(
                profileImage = individualUser?.profileImage,
                name = individualUser?.name ?: userName ?: "",
                iconSize = 55.dp,
                setProfileImageLoaded = setProfileImageLoaded
            )
        }

        // stats button
        LeaderBoardStatsButton {
            // Only opens the dialog; closing it goes through onDialogDismiss.
            showYourStatsDialog = true
        }

        // leaderboard list
        LeaderBoardList(
            list = listOfIndividualUsers,
            units = units,
            setProfileImageLoaded = setProfileImageLoaded
        )

        // The dialog stays in composition only while the flag is set, so dismissing it removes it
        // entirely.
        if (showYourStatsDialog) {
            YourStatsDialog(
                data = individualUser,
                units = units,
                onDialogDismiss = onDialogDismiss
            )
        }
    }
}


/**
 * Shows a circular cropped image from the given URL via Coil, or an initials circle when there is
 * no image or the load fails, and reports through setProfileImageLoaded once something final is on
 * screen.
 */
@Composable
fun LeaderBoardProfileIcon(
    profileImage: String?,
    name: String?,
    iconSize: Dp = 34.dp,
    setProfileImageLoaded: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The painter is created even for a null URL so its state can drive the fallback check
        // below.
        val painter = rememberAsyncImagePainter(profileImage)
        if (profileImage != null) {
            Image(
                painter = painter,
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(iconSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // The effect is keyed on the painter state, so it re-runs on each state change (for
            // example Loading then Success) but reports only when the state is Success.
            if (painter.state !is AsyncImagePainter.State.Empty) {
                LaunchedEffect(painter.state) {
                    val painterState = painter.state
                    if (painterState is AsyncImagePainter.State.Success) {
                        setProfileImageLoaded()
                    }
                }
            }
        }

        // Without an image, or when it fails to load, show the initials instead

        if (painter.state is AsyncImagePainter.State.Empty ||
            painter.state is AsyncImagePainter.State.Error) {
            // Drawn whenever the state is Empty or Error, which covers both a missing URL and a
            // failed load.
            DefaultProfileIconWithInitials(name ?: "",
                iconSize)
            // nothing left to wait for, report the icon as loaded
            LaunchedEffect(painter.state) {
                // Keyed on the state, so a report is made once per distinct Empty or Error state
                // rather than on every recomposition.
                setProfileImageLoaded()
            }
        }
    }
}

/**
 * A full-width clickable row holding a centred pill-shaped "Stats" label; clicks anywhere across
 * the row's width fire onClick.
 */
@Composable
fun LeaderBoardStatsButton(
    onClick: () -> Unit
) {
    // Remembered so the clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null, // no visual click indication
            onClick = { onClick() }
        )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // A 40.dp corner radius turns the outlined white surface into a pill around the short
        // label.
        Surface(
            shape = RoundedCornerShape(40.dp),
            color = Color.White,
            border = BorderStroke(1.dp, WRColor.outline.displayColor),
        ) {
            Row {
                Text(
                    text = "Stats",
                    modifier = Modifier.padding(horizontal = 19.dp, vertical = 4.dp),
                    color = WRColor.secondary.displayColor,
                    style = WRTheme.WRTypography.labelLarge,
                )
            }
        }
    }
}


/**
 * Draws the column labels and then one row per user in list order; a null list leaves only the
 * label row.
 */
@Composable
fun LeaderBoardList(list: ArrayList<LeaderBoardUsersData>?, units : String, setProfileImageLoaded: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 20.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        LeaderBoardLabelRow(units)
        Spacer(modifier = Modifier.height(12.dp))
        list?.forEach {
            // Missing fields get display fallbacks: place becomes the N/A string, name becomes
            // empty, days and units become "0"; each row's icon reports into the shared load
            // counter.
            LeaderBoardUserRow(it.place ?: stringResource(R.string.general_na), it.profileImage, it.name ?: "", it.daysTracked?: "0", it.unitTracked ?: "0", setProfileImageLoaded)
        }
    }
}

@Composable
fun LeaderBoardLabelRow(units: String) {
    // The weights 0.3, 1, 0.5 and 0.2 match those in LeaderBoardUserRow, so each heading sits over
    // its column; the name column takes half of the total weight of 2.0.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 0.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
        Text(stringResource(R.string.general_place), modifier = Modifier.weight(0.3f), style = WRTheme.wRTypography.labelMedium)
        Text(stringResource(R.string.general_name), modifier = Modifier.weight(1f), style = WRTheme.wRTypography.labelMedium)
        Box(Modifier.weight(0.5f), contentAlignment = Alignment.Center){
            Text(stringResource(R.string.reminders_screen_days), style = WRTheme.wRTypography.labelMedium)
        }
        Box(Modifier.weight(0.2f), contentAlignment = Alignment.Center){
            Text(units, style = WRTheme.wRTypography.labelMedium)
        }
    }
}


// Leaderboard row showing one user's place, profile, days and units tracked.
// The current user's row (name containing "(You)") gets a highlighted background.
@Composable
fun LeaderBoardUserRow(
  placeString: String,
  profileImageUrl: String?,
  profileName: String,
  days: String,
  unitsTracked: String,
  setProfileImageLoaded: () -> Unit,
) {
  // Highlighting relies only on the name containing the substring "(You)"; any other name gets
  // Color.Unspecified and so no highlight colour.
  val bgColor = if (profileName.contains("(You)")) WRColor.secondary2.displayColor else Color.Unspecified
  Surface(
    color = bgColor
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      Text(
        text = placeString,
        modifier = Modifier
          .weight(0.3f)
          .padding(start = 10.dp),
        style = WRTheme.WRTypography.titleSmall,
      )
      // The inner surface repeats the row colour so the name cell matches the highlighted
      // background.
      Surface(
        modifier = Modifier.weight(1f),
        color = bgColor
      ) {
        LeaderBoardNameRow(profileImageUrl, profileName, setProfileImageLoaded)
      }
      Box(
        modifier = Modifier.weight(0.5f),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = days,
          style = WRTheme.WRTypography.bodySmall,
        )
      }
      Box(
        modifier = Modifier.weight(0.2f),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = unitsTracked,
          style = WRTheme.WRTypography.bodySmall,
        )
      }
    }
  }
}


/**
 * Puts an icon next to the display name, choosing a placeholder for anonymous entries.
 */
@Composable
fun LeaderBoardNameRow(
    profileImage: String?,
    profileName: String,
    setProfileImageLoaded: () -> Unit
) {
    // Anonymity is detected purely by the substring "Anonymous" in the name.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Anonymous entries get a placeholder icon instead of a profile image
        if(profileName.contains("Anonymous")){
            AnonymousProfileIcon()
            // the placeholder has nothing to load, report it as loaded
            LaunchedEffect(Unit) {
                setProfileImageLoaded()
            }
        } else {
            LeaderBoardProfileIcon(profileImage, profileName, setProfileImageLoaded = setProfileImageLoaded)
        }
        Text(
            text = profileName,
            modifier = Modifier
                .padding(start = 10.dp),
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.bodySmall
        )
    }

}

/**
 * Opens a full-width dialog card with the user's stats; turning off usePlatformDefaultWidth lets
 * fillMaxWidth span the window, and the 32.dp padding applied after it becomes the inner margin.
 */
@Composable
fun YourStatsDialog(
    data: LeaderBoardUsersData?,
    units: String,
    onDialogDismiss: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // IntrinsicSize.Min sizes the card height to its content's minimum intrinsic height.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            YourStatsDialogContent(data, units, interactionSource, onDialogDismiss)
        }
    }
}


/**
 * Stacks the three stat rows in a fixed order: place, days tracked, units tracked.
 */
@Composable
fun YourStatsDataColumn(data: LeaderBoardUsersData?, units: String) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        YourStatsRow(YourStatsRowType.Place, data, units)
        YourStatsRow(YourStatsRowType.DaysTracked, data, units)
        YourStatsRow(YourStatsRowType.UnitsTracked, data, units)
    }
}


// Draws a single summary row of the user's own stats, chosen by rowType.
@Composable
fun YourStatsRow(
    rowType: YourStatsRowType,
    userData: LeaderBoardUsersData?,
    units: String
) {
    // Each branch yields a pair of display text and icon, read below as first and second.
    val statsRowData =
        when (rowType) {
            YourStatsRowType.Place -> {
                // An empty or non-numeric place becomes null and shows the N/A string; "2" becomes
                // "2nd" followed by the place label.
                val place = userData?.place?.takeIf { it.isNotEmpty() }?.toIntOrNull()
                val placeString =
                    if (place != null) {
                        "${getStringWithSuffixForPlace(place)} ${stringResource(R.string.general_place)}"
                    } else {
                        stringResource(R.string.general_na)
                    }

                placeString to FA_ICON_REGULAR.ChartSimple
            }

            YourStatsRowType.DaysTracked -> {
                val daysTracked = userData?.daysTracked ?: "0"
                val label =
                    stringResource(
                        if (daysTracked == "1") {
                            R.string.leaderboard_days_tracked_singular
                        } else {
                            R.string.leaderboard_days_tracked_plural
                        }
                    )

                "$daysTracked $label" to FA_ICON_REGULAR.ArrowTrendUp
            }

            YourStatsRowType.UnitsTracked -> {
                // Uses the unit label passed from the screen, so 12 units tracked reads as "12
                // Points" with the default unit.
                val unitsTracked = userData?.unitTracked ?: "0"
                "$unitsTracked $units" to FA_ICON_REGULAR.CircleCheck
            }
        }

    Row(
        modifier =
            Modifier
                .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon column has weight 0.1 against 1 for the text, so the text takes most of the row
        // width.
        Box(
            modifier = Modifier.weight(0.1f)
        ) {
            FAIconRegular(
                icon = statsRowData.second,
                fontSize = 24.sp,
                color = WRColor.primary.displayColor
            )
        }

        Text(
            modifier =
                Modifier.padding(start = 24.dp)
                    .weight(1f),
            text = statsRowData.first,
            style = WRTheme.WRTypography.titleMedium
        )
    }
}


// Leaderboard empty-state screen, an ordinal suffix helper for places, and an
// avatar that displays a name's initials.

private val emptyLeaderBoardIconDraw: DrawScope.() -> Unit = {
    drawCircle(
        color = Color(0xFFB3E0FF),
        radius = size.minDimension / 2f
    )
}

/**
 * Empty state: the header, a 64.dp light-blue circle with a chart icon centred over it, then two
 * explanatory lines.
 */
@Composable
fun EmptyLeaderBoardScreen() {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        GenericHeader(stringResource(R.string.leaderboard_screen_title))
        Box(modifier = Modifier.padding(top = 100.dp), contentAlignment = Alignment.Center) {

            // The draw lambda is a top-level value, so the same instance is reused on every
            // composition.
            Canvas(modifier = Modifier.size(64.dp), onDraw = emptyLeaderBoardIconDraw)
            FAIconRegular(FA_ICON_REGULAR.ChartSimple, ComposeBrandHelper.composeBrandingColor, fontSize = 32.sp)
        }
        Text(stringResource(R.string.leaderboard_empty_no_data), style = WRTheme.wRTypography.titleMedium, modifier = Modifier.padding(vertical = 16.dp))
        Text(stringResource(R.string.leaderboard_empty_start_tracking), style = WRTheme.wRTypography.bodyMedium)
    }
}

/**
 * Builds English ordinals: 11 to 13 take "th" by their last two digits, otherwise the last digit
 * picks the suffix, so 112 becomes "112th", 21 becomes "21st" and 102 becomes "102nd". Negative
 * numbers give a negative remainder and fall through to "th".
 */
@Composable
fun getStringWithSuffixForPlace(place: Int): String {
    if (place % 100 in 11..13) {
        return "${place}th"
    }

    return when (place % 10) {
        1 -> "${place}st"
        2 -> "${place}nd"
        3 -> "${place}rd"
        else -> "${place}th"
    }
}

@Composable
fun DefaultProfileIconWithInitials(name: String, iconSize: Dp) {
    // split always returns at least one element, so an empty name gives [""] and both initials end
    // up empty.
    val initials = name.split(" ")
    // Only the first two space-separated words count: "ada lovelace king" gives "AL"; a leading
    // space makes the first token empty, so its initial is blank.
    val firstInitial = if (initials.isNotEmpty()) initials[0].firstOrNull()?.uppercaseChar() ?: "" else ""
    val secondInitial = if (initials.size > 1) initials[1].firstOrNull()?.uppercaseChar() ?: "" else ""

    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(iconSize), onDraw = defaultProfileInitialsDraw)
        // The font size is half the icon size taken as sp, so a 55.dp icon gets 27.5.sp text.
        Text("" + firstInitial + secondInitial, color = Color.White, fontSize = (iconSize/2).value.sp, style = WRTheme.wRTypography.titleMedium)
    }
    
}

/**
 * The radius is half the smaller side, so the circle fills the square canvas edge to edge.
 */
private val defaultProfileInitialsDraw: DrawScope.() -> Unit = {
    drawCircle(
        color = Color(0xFF0280D2),
        radius = (size.minDimension / 2f)
    )
}
