/*
 * Builds the activities tab and the pieces its list is made of. ActivitiesScreen reads the view
 * model's uiState, runs loadActivitiesInitialData each time the screen reaches STARTED, and wraps
 * everything in pull-to-refresh. It shows a spinner until the state is initialized and has
 * uiElements, then fills a LazyColumn through activitiesItems and may scroll it to a target.
 * Section headers pick a personal or company bottom row by SectionType. Each row shows chips for
 * the completed count and points, plus a tap-toggled dialog. Two callouts open
 * PersonalChallengesActivity when tapped, with no ripple.
 */
package com.cylarix.cylarix.view5.activities

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Reward
import com.cylarix.cylarix.network3.SectionType
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI
import com.cylarix.cylarix.view5.challengeTiles.ChallengeTileSmall
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesActivity
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlinx.coroutines.launch
import timber.log.Timber

@Preview
@Composable
fun ActivitiesScreenPreview() {
    // The model is null, so ActivitiesScreen returns at once and this preview draws an empty
    // screen.
    ActivitiesScreen(null)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivitiesScreen(model: RedesignActivitiesViewModel?) {
    // With no model nothing is composed at all: no effects start, no pull-to-refresh and no
    // spinner.
    if(model == null)
        return

    // Every later check reads this snapshot: refreshing, initialized, uiElements and
    // getUIElementsTarget.
    val uiState = model.uiState
    Timber.d("Is Refreshing = ${uiState.refreshing}")

    val owner = LocalLifecycleOwner.current
    // Keyed on Unit, so it starts once per entry into composition. repeatOnLifecycle reruns
    // loadActivitiesInitialData each time the owner reaches STARTED and cancels it when the owner
    // drops below that. The load therefore repeats after the screen comes back to the foreground,
    // for example after PersonalChallengesActivity closes.
    LaunchedEffect(Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            loadActivitiesInitialData(model)
        }
    }

    val context = LocalContext.current

    val pullRefreshState =
        rememberPullToRefreshState()

    // The same list state goes to the LazyColumn and to scrollToActivityTarget, so the scroll code
    // moves the list the user sees.
    val listState = rememberLazyListState()
    // This scope is tied to this composable and is handed to scrollToActivityTarget for its scroll
    // coroutines.
    val scope = rememberCoroutineScope()
    // uiState.refreshing drives the indicator, and a pull calls model.refresh. The indicator stops
    // only when the model reports refreshing as false.
    PullToRefreshBox(
        isRefreshing = uiState.refreshing,
        onRefresh = model::refresh,
        modifier = Modifier.fillMaxWidth(),
        state = pullRefreshState
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.rd_tab_activities),
                style = WRTheme.wRTypography.headlineMedium
            )
            // This uses the same condition as the list below, so a scroll is only attempted while
            // the LazyColumn is also being composed with listState.
            if (uiState.initialized && uiState.uiElements != null) {
                // Handle scrolling to a specific position
                if (uiState.getUIElementsTarget != null) {
                    // The model's target is cleared during composition, before the effect is
                    // launched. The effect keyed on Unit runs once while this branch stays in the
                    // composition, and it gets the shared scope, uiState and listState.
                    model.clearScrollToTarget()
                    LaunchedEffect(Unit) {
                        scrollToActivityTarget(scope, uiState, listState)
                    }
                }
            }


            // If either check fails, including initialized with null uiElements, the spinner takes
            // the list's place under the title.
            if (uiState.initialized && (uiState.uiElements != null)) {
                LazyColumn(
                    modifier = Modifier.padding(start = 10.dp),
                    state = listState
                ) {
                    // activitiesItems adds the list entries from the model and the current
                    // uiState.
                    activitiesItems(
                        model,
                        uiState
                    )
                }

            } else {
                SpinningProgressBar2()
            }
        }
    }
}

@Preview
@Composable
fun PersonalChallengeCalloutPreview() {
    PersonalChallengeCallout()
}

@Composable
fun PersonalChallengeCallout() {
    // Passing a remembered interaction source with indication = null gives the tap no ripple or
    // pressed effect.
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // The local function is passed as ::gotoPersonalChallenges. It starts
    // PersonalChallengesActivity with the context from LocalContext.
    fun gotoPersonalChallenges() {
        val intent = Intent(context, PersonalChallengesActivity::class.java)
        context.startActivity(intent)
    }
    // Modifier order matters here: clickable comes first, so the 16dp bottom padding is tappable
    // but sits outside the tinted rounded background. The 36dp and 28dp padding then insets the
    // text inside that background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = ::gotoPersonalChallenges
            )
            .padding(bottom=16.dp)
            .background(Color(0xFFF4FBF9), RoundedCornerShape(16.dp))
            .padding(start=36.dp, top=28.dp, end=36.dp, bottom=28.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title:
        Text(
            text = stringResource(R.string.home_browse_personal),
            style = WRTheme.wRTypography.bodyLarge
        )
        // spacedBy adds 9dp on each side of this 2dp spacer, so the title and button text end up 9
        // + 2 + 9 = 20dp apart.
        Spacer(Modifier.height(2.dp))
        // "Start a Personal Challenge Button"
        Text(
            text = stringResource(R.string.home_start_a_personal_challenge),
            style = WRTheme.wRTypography.labelLarge,
            color = Color(0xFF006A67)
        )
    }
}

@Preview
@Composable
fun CompanySectionComponentPreview() {
    // The unbroken long name shows how titleLarge wraps. The null currency makes the points chip
    // fall back to "3/100 points".
    val rewards = arrayListOf<Reward>()
    rewards.add(Reward(true, 3, "Bugs"))
    SectionComponent(
        SectionUI(
            "",
            "Pizza Mansijklkjlljkjklljklkjljklkjljkljkljkkjlljkljkljkljkljkljkljkljkljkljkon",
            "Where are the slices?",
            1,
            4,
            "3/100",
            rewards,
            SectionType.Company,
            personalSection = null
        ),
        null
    )
}

@Preview
@Composable
fun PersonalSectionComponentPreview() {
    // personalSection is null, so tapping the info icon flips its flag but no rewards dialog ever
    // appears in this preview.
    val rewards = arrayListOf<Reward>()
    rewards.add(Reward(true, 3, "Bugs"))
    SectionComponent(
        SectionUI(
            "",
            "Pizza Mansijklkjlljkjklljklkjljklkjljkljkljkkjlljkljkljkljkljkljkljkljkljkljkon",
            "Where are the slices?",
            2,
            4,
            "100 earned",
            rewards,
            SectionType.Personal,
            personalSection = null
        ),
        null
    )
}


@Composable
fun CompanySectionBottom(section: SectionUI, currencyName: String?) {
    // Up to three chips sit in a row, spaced 8dp apart and aligned to the top. Each chip is left
    // out when its data is empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // A count of zero or less hides the chip rather than showing 0.
        if (section.completedChallengeCount > 0) {
            Row(
                modifier = Modifier
                    .background(Color(0x0D000000), shape = RoundedCornerShape(4.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FAIconRegular(icon = FA_ICON_REGULAR.CircleCheck, fontSize = 12.sp)
                Text(
                    text = "${section.completedChallengeCount}",
                    style = WRTheme.wRTypography.bodySmall
                )
            }
        }
        // The label is pointsText followed by the currency name, or "points" when currencyName is
        // null, e.g. "3/100 points".
        if (!section.pointsText.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .background(Color(0x0D000000), shape = RoundedCornerShape(4.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FAIconSolid(icon = FA_ICON_SOLID.Stars, fontSize = 12.sp)
                Text(
                    text = "${section.pointsText} ${currencyName ?: "points"}",
                    style = WRTheme.wRTypography.bodySmall
                )
            }
        }
        // This flag is remembered per instance of this composable and starts false, so every
        // section opens its own dialog.
        var showRewardSectionDialog by remember {mutableStateOf(false)}
        fun onDialogDismiss() {
            showRewardSectionDialog = false
        }

        fun onRewardsClick() {
            // Toggling means a second tap on the chip while the dialog is open closes it.
            // Dismissing always sets the flag to false.
            showRewardSectionDialog = !showRewardSectionDialog
        }

        // Section Rewards Dialog
        if (showRewardSectionDialog) {
            // The dialog depends only on the flag, not on the rewards check below. In practice it
            // can only open when the rewards chip exists to be tapped.
            SectionRewardDialog(section = section, ::onDialogDismiss)
        }
        // Section Rewards Button
        if (!section.rewards.isNullOrEmpty()) {
            // clickable comes after padding, so only the chip's content area responds to taps, not
            // its 8dp padded edge. The background is drawn over the full chip.
            Row(
                modifier = Modifier
                    .background(Color(0x0D000000), shape = RoundedCornerShape(4.dp))
                    .padding(8.dp)
                    .clickable(
                        onClick = ::onRewardsClick
                    ),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FAIconRegular(icon = FA_ICON_REGULAR.Gift, fontSize = 12.sp)
                Text(
                    text = stringResource(R.string.homepage_section_rewards_title),
                    style = WRTheme.wRTypography.bodySmall
                )
                FAIconRegular(icon = FA_ICON_REGULAR.ChevronDown, fontSize = 12.sp)
            }
        }
    }
}

@Composable
fun PersonalSectionBottom(section: SectionUI, currencyName: String?) {
    // Uses the same count and points chips as the company row, but centres items vertically and
    // ends with an info icon instead of a rewards chip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (section.completedChallengeCount > 0) {
            Row(
                modifier = Modifier
                    .background(Color(0x0D000000), shape = RoundedCornerShape(4.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FAIconRegular(icon = FA_ICON_REGULAR.CircleCheck, fontSize = 12.sp)
                Text(
                    text = "${section.completedChallengeCount}",
                    style = WRTheme.wRTypography.bodySmall
                )
            }
        }
        if (!section.pointsText.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .background(Color(0x0D000000), shape = RoundedCornerShape(4.dp))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FAIconSolid(icon = FA_ICON_SOLID.Stars, fontSize = 12.sp)
                Text(
                    text = "${section.pointsText} ${currencyName ?: "points"}",
                    style = WRTheme.wRTypography.bodySmall
                )
            }
        }
        // With spacedBy(8.dp) on both sides, the gap before the info icon is 8 + 12 + 8 = 28dp.
        Spacer(modifier = Modifier.width(12.dp))

        // This flag is separate from the company row's flag, and each personal section instance
        // keeps its own.
        var showPersonalChallengeRewardDialog by remember {mutableStateOf(false)}


        fun onInfoClick() {
            showPersonalChallengeRewardDialog = !showPersonalChallengeRewardDialog
        }

        // The Box carries the click so the whole icon area toggles the dialog flag.
        Box(
            modifier = Modifier.clickable(
                onClick = ::onInfoClick
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            FAIconRegular(
                icon = FA_ICON_REGULAR.CircleInfo,
                color = Color(0xFF006A67)
            )
        }
        // Copying to a local val lets the null check below smart-cast it for the dialog call.
        val personalSection = section.personalSection
        // The dialog needs both the flag and a non-null personalSection. When personalSection is
        // null, taps flip the flag with no visible result.
        if(showPersonalChallengeRewardDialog && (personalSection != null)) {
            // Dismissing always sets the flag to false, whatever its state was.
            fun onDialogDismiss() {
                showPersonalChallengeRewardDialog = false
            }

            // Personal Challenge Rewards Dialog
            PersonalChallengeRewardsDialog(personalSection, ::onDialogDismiss)
        }
    }
}

@Composable
fun SectionComponent(
    section: SectionUI,
    currencyName: String?
) {
    // Lays out 16dp space, the name, the optional description, the type-specific bottom row, then
    // 16dp space.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            section.name,
            style = WRTheme.wRTypography.titleLarge
        )
        // Both null and empty descriptions skip the text and its 8dp spacer, so the name sits 8dp
        // above the bottom row.
        if (!section.description.isNullOrEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                section.description,
                style = WRTheme.wRTypography.bodySmall
            )
        }
        Spacer(Modifier.height(8.dp))
        // Only SectionType.Personal gets the personal row. Every other type, Company included,
        // falls to the company row.
        if(section.type == SectionType.Personal) {
            PersonalSectionBottom(section, currencyName)
        }
        else {
            CompanySectionBottom(section, currencyName)
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun ActivityComponent(
    activityCardUI: ActivityCardUI,
) {
    // Adds 16dp below each ChallengeTileSmall, so consecutive tiles stand 16dp apart.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChallengeTileSmall(
            activityCardUI
        )
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun WellnessIsBetterCallOut() {
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    fun gotoPersonalChallenges() {
        val intent = Intent(context, PersonalChallengesActivity::class.java)
        context.startActivity(intent)
    }
    // clickable follows the padding, so the 6dp start and 16dp end margins are not tappable. A tap
    // anywhere inside opens PersonalChallengesActivity with no ripple.
    Card(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(start = 6.dp, end = 16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = ::gotoPersonalChallenges
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = WRColor.secondary2.displayColor
        )
    ) {
        // personalChallengeCallout draws the card body and receives the card's ColumnScope as
        // this.
        ComposableSingletons.ActivitiesScreenContent.personalChallengeCallout(this)
    }
}
