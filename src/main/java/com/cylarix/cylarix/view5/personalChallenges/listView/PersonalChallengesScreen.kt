/*
 * Shows the personal challenges list inside a modal bottom sheet that holds a filter panel, and
 * opens a detail activity when a tile is tapped. JoinChallengeDetailScreenWithModal reads its
 * state from PersonalChallengesViewModel and shows a loading animation until that state is
 * initialized. After that it applies any HRA tags once and wraps PersonalChallengesScreen in the
 * sheet. PersonalChallengesScreen gets its data and callbacks only from parameters, and it picks
 * between a result count with a lazy list and a no-results message. ChallengeTileSmall copies its
 * fields into Intent extras for JoinActivityDetailActivity.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import android.content.Intent
import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardFormatEnum
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardImageAndOverlay
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityDetailActivity
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRTheme

import kotlinx.coroutines.launch

import sdk.pendo.io.pendoStateModifier

/**
 * Preview that draws the list from fixed sample data with no-op callbacks, so it needs no view
 * model.
 */
@Preview
@Composable
fun PersonalChallengesScreenPreview() {
    // Two sample cards; the second has an HTML paragraph as its description, so the preview shows
    // how markup in that field is drawn.
    val tiles = arrayListOf(
        JoinActivityCardUI(
            "asdasdf",
            "Challenge 1",
            null,
            "asdfsdalkf",
            "Desc",
            null,
            null
        ),
        JoinActivityCardUI(
            "sdfasdf",
            "Challenge 2",
            null,
            "sdfasdf",
            "<p>Desc</p>",
            null,
            null
        ),
    )
    // Built with positional arguments, so the order must match the constructor of
    // PersonalChallengesViewModelUIState.
    val uiState = PersonalChallengesViewModelUIState(true, tiles, false)
    PersonalChallengesScreen(uiState = uiState, refresh = {}, clickFilter = {}, resetFilters = {})
}

/**
 * Composes the list screen together with the filter bottom sheet, and routes the sheet's open and
 * close actions to the view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinChallengeDetailScreenWithModal(
    viewModel: PersonalChallengesViewModel,
    refresh: () -> Unit,
    hraTags: java.util.ArrayList<String>?
) {
    // Read on each recomposition, so changes that the view model publishes through uiState redraw
    // both the loader and the list.
    val uiState = viewModel.uiState

    // The sheet's show and hide are suspend calls, and click handlers are not coroutines, so they
    // run in this scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    // With half-expanded skipped and rejected in confirmValueChange, the sheet only moves between
    // Hidden and Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Handed to Filter so the panel can close itself; it only animates when the sheet is showing.
    val hideBottomSheet: () -> Unit = {
        coroutineScope.launch {
            if (modalBottomSheetState.isVisible) {
                // Suspends until the hide animation finishes, inside the launched coroutine.
                modalBottomSheetState.hide()
            }
        }
    }
    // Does nothing while viewModel.tags is null. Otherwise it calls the view model first and then
    // opens or closes the sheet.
    val clickFilter: () -> Unit = {
        if (viewModel.tags != null) {
            // Runs before the sheet toggles, so view model state such as showBottomSheet can
            // change in the same click.
            viewModel.clickFilter()
            // The toggle reads isVisible when the coroutine runs, so a second tap during an open
            // animation can close the sheet again.
            coroutineScope.launch {
                if (modalBottomSheetState.isVisible) {
                    modalBottomSheetState.hide()
                } else {
                    // Uses show() rather than a direct expand, which is allowed because
                    // half-expanded is skipped.
                    modalBottomSheetState.show()
                }
            }
        }
    }

    // A loading animation replaces the whole layout until the view model reports it is
    // initialized, so the sheet and its state are not composed yet.
    if (uiState.initialized == false) {
        LoadingAnimation()
    } else {
        // Keyed on Unit, so it runs once each time this branch enters composition, not on every
        // recomposition. If initialized turns false and then true again, it runs again.
        LaunchedEffect(key1 = Unit) {
            // A null or empty tag list leaves the filter as it is.
            if (!hraTags.isNullOrEmpty()) {
                viewModel.updateFilterWithHRATags(hraTags)
            }
        }
        // Gives the sheet rounded top corners only, so it sits flush with the bottom edge.
        ModalBottomSheetLayout(
            modifier = Modifier,
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            sheetContent = {
                Modifier.pendoStateModifier(modalBottomSheetState)
                if (viewModel.showBottomSheet == true && viewModel.filterUIElements != null) {
                    // The `!!` is needed because a property of another object cannot be
                    // smart-cast, even though the condition above just checked it for null. The
                    // sheet has no content while either check fails.
                    Filter(
                        filterUIElements = viewModel.filterUIElements!!,
                        expandTopLevel = viewModel::expandTopLevel,
                        minimizeTopLevel = viewModel::minimizeTopLevel,
                        enableSecondLevel = viewModel::enableSecondLevel,
                        disableSecondLevel = viewModel::disableSecondLevel,
                        clickClearFilters = viewModel::clickClearFilters,
                        clickShowResults = viewModel::clickShowResults,
                        hideBottomSheet = hideBottomSheet,
                    )
                }
            },
            content = {
                PersonalChallengesScreen(
                    uiState = uiState,
                    refresh = refresh,
                    clickFilter = clickFilter,
                    resetFilters = { viewModel.clickClearFilters() }
                )
            })
    }

}

/**
 * Draws the header, the filter button and the result list from the given state. It holds no data
 * of its own, so the caller owns refresh, filtering and reset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalChallengesScreen(
    uiState: PersonalChallengesViewModelUIState,
    refresh: () -> Unit,
    clickFilter: () -> Unit,
    resetFilters: () -> Unit
) {
    // Remembered here so the pull position survives recomposition while the gesture is in
    // progress.
    val state = rememberPullToRefreshState()
    // Shared by the filter row's clickable; remembering it keeps one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Pull-to-refresh calls refresh, and the refreshing flag comes from uiState. The empty
    // indicator means no spinner is drawn during the pull.
    PullToRefreshBox(
        isRefreshing = uiState.refreshing,
        onRefresh = refresh,
        modifier = Modifier
            .fillMaxWidth(),
        state = state,
        indicator = {
            // NOOP
        }) {

        // The white background covers the full width under the header and the list.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacks the title and the filter button in one box, both aligned to the bottom edge.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            )
            {
                // The 46dp end padding keeps the header text from running under the filter button
                // at the bottom end.
                Column(
                    modifier = Modifier
                        .padding(end = 46.dp)
                        .align(Alignment.BottomStart)
                ) {
                    GenericHeader(
                        stringResource(id = R.string.generic_personal_challenges)
                    )
                }

                // indication = null turns off the ripple, so a tap on the icon and label calls
                // clickFilter with no visual press state.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 14.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { clickFilter() }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    FAIconMono(
                        icon = FA_ICON_MONO.Sliders,
                        color = WRTheme.colors.primary,
                        fontSize = 16.sp
                    )
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(id = R.string.generic_filter),
                        style = WRTheme.WRTypography.labelLarge,
                        color = WRTheme.colors.primary,
                    )
                }
            }
            // Space between the header row and the count or the spinner.
            Spacer(modifier = Modifier.height(14.dp))
            // A spinner appears only while initialized is false. Otherwise the count and list are
            // drawn when uiElements has at least one entry, and the no-results message when it is
            // empty.
            if (uiState.initialized == false) {
                SpinningProgressBar2()
            } else if (uiState.uiElements != null
            ) {
                // The earlier null check makes this a plain non-empty test.
                if (uiState.uiElements.isNullOrEmpty().not()) {
                    // Shows the element count before a localized word, for example three elements
                    // shows "3" and then the string for generic_challenges.
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = "${uiState.uiElements.size} ${
                            stringResource(
                                id = R.string.generic_challenges
                            )
                        }",
                        style = WRTheme.WRTypography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                }

                // Repeats the same non-empty test, so a non-empty list gets both the count and the
                // list, and an empty one gets only the no-results message.
                if (uiState.uiElements.isNullOrEmpty().not()) {
                    // The horizontal padding insets every item that joinChallengeLazyContent adds.
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 10.dp)
                    ) {
                        // Receives the whole state and the reset callback, and adds the items into
                        // this LazyColumn's scope.
                        joinChallengeLazyContent(
                            uiState = uiState,
                            resetFilters = resetFilters
                        )
                    }
                } else {
                    // Centres the message horizontally across the full width.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        NoResultsMessage(resetFilters = resetFilters)
                    }
                }

            }
        }
    }

}

/**
 * Preview of the empty-result message with a no-op reset.
 */
@Composable
@Preview
fun NoResultsMessagePreview() {
    NoResultsMessage(resetFilters = {})
}

/**
 * Shown when filtering leaves no challenges: an icon in a filled circle, a no-results title and a
 * reset link.
 */
@Composable
fun NoResultsMessage(
    resetFilters: () -> Unit
) {
    // The 40dp top padding moves the message down from the header area.
    val modifier = Modifier.padding(
        top = 40.dp
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children, so the icon is drawn on top of the circle and centred on it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // The circle icon background
            val color = Color(0xFFEDF2F0)
            // A 64dp canvas with drawCircle and no radius fills a circle as wide as the canvas.
            Canvas(modifier = Modifier.size(64.dp)) {
                drawCircle(
                    color = color,
                    style = Fill,
                )
            }
            // The icon
            FAIconMono(
                icon = FA_ICON_MONO.MessageExclamation,
                color = Color.Black,
                fontSize = 32.sp
            )
        }
        // Space between the icon circle and the no-results title.
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.generic_no_results),
            style = WRTheme.WRTypography.titleSmall
        )
        // Placed under the title so the user can clear the filters from the empty state.
        ResetFiltersText(
            resetFilters = resetFilters
        )
    }
}

/**
 * A full-width clickable label that calls resetFilters, with the ripple turned off.
 */
@Composable
fun ResetFiltersText(
    resetFilters: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The padding is applied before clickable, so the 18dp margin is outside the tap area and only
    // the padded row responds.
    Row(
        modifier = Modifier
            .padding(18.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { resetFilters() }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.filters_reset_filters),
            style = WRTheme.WRTypography.labelLarge,
            color = WRTheme.colors.primary,
        )
    }
}


/**
 * Wraps one card's data in a small tile and adds 12dp of space below it for list spacing.
 */
@Composable
fun ActivityComponent(
    activityCardUI: JoinActivityCardUI
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null text fields and a null image become empty strings, because ChallengeTileSmall only
        // takes non-null Strings for them.
        ChallengeTileSmall(
            title = activityCardUI.title,
            description = activityCardUI.shortDescription ?: "",
            shortDescription = activityCardUI.shortDescription ?: "",
            templateId = activityCardUI.templateId,
            image = activityCardUI.image ?: "",
            isPeerToPeerEnabled = activityCardUI.isPeerToPeerEnabled,
            maxPersonalActivityStartDate = activityCardUI.maxPersonalActivityStartDate
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * A card with a thumbnail, a title and a description. A tap starts JoinActivityDetailActivity with
 * these values as extras.
 */
@Composable
fun ChallengeTileSmall(
    title: String,
    shortDescription: String,
    description: String,
    templateId: String,
    image: String,
    isPeerToPeerEnabled: Boolean?,
    maxPersonalActivityStartDate: String?
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Used to start the detail activity from the click handler.
    val context = LocalContext.current
    // clickable comes after fillMaxWidth, so the whole card width is the tap target.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    val bundle = Bundle()
                    bundle.putString(JoinActivityDetailActivity.EXTRA_CHALLENGE_TEMPLATE_ID, templateId)
                    bundle.putString(JoinActivityDetailActivity.EXTRA_CHALLENGE_TITLE, title)
                    bundle.putString(JoinActivityDetailActivity.EXTRA_CHALLENGE_IMAGE, image)
                    bundle.putString(JoinActivityDetailActivity.EXTRA_CHALLENGE_DESCRIPTION, description)
                    bundle.putString(
                        JoinActivityDetailActivity.EXTRA_CHALLENGE_SHORT_DESCRIPTION,
                        shortDescription
                    )
                    bundle.putString(
                        JoinActivityDetailActivity.EXTRA_CHALLENGE_MAX_PERSONAL_START_DATE,
                        maxPersonalActivityStartDate
                    )
                    if (isPeerToPeerEnabled != null) {
                        // Only set when non-null, so a null leaves the key out of the extras
                        // instead of storing false.
                        bundle.putBoolean(
                            JoinActivityDetailActivity.EXTRA_CHALLENGE_PEER_TO_PEER_ENABLED,
                            isPeerToPeerEnabled
                        )
                    }
                    val challengeDetailIntent =
                        Intent(context, JoinActivityDetailActivity::class.java).apply {
                            // Copies every key from the bundle into the Intent, including the
                            // start date even when it is null.
                            putExtras(bundle)
                        }
                    context.startActivity(challengeDetailIntent)
                }
            ),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color.White,
        border = BorderStroke(0.5.dp, Color.LightGray),
        elevation = 2.dp,
    ) {
        // The 8dp padding on all sides insets the thumbnail and text from the card border.
        Column(
            modifier = Modifier
                .padding(8.dp, 8.dp, 8.dp, 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image sits on the left, and the text column sits on its right.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Image
                ChallengeCardImageAndOverlay(
                    ChallengeCardFormatEnum.Small,
                    image,
                    false,
                    null,
                    "",
                    "",
                    "",
                    false,
                    false
                )
                // 12dp gap between the thumbnail and the text column.
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // The title is cut to one line with an ellipsis, so long titles keep every
                    // tile the same height.
                    Text(
                        text = title,
                        style = WRTheme.WRTypography.titleMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The description is limited to two lines and ends in an ellipsis when it is
                    // longer.
                    Text(
                        text = description,
                        style = WRTheme.WRTypography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
