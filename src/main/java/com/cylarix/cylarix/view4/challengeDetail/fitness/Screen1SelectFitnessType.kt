/*
 * Renders the first step of adding a fitness entry, where the user picks a fitness type from a
 * "popular" list and an "any" list. SelectFitnessTypeScreen owns two pieces of state: the selected
 * tracker id, and whether that pick came from the popular list. It shows a loading animation until
 * the view model's tracker stub list is present, then builds both lists and passes the state and
 * callbacks to SelectFitnessTypeContent. Each FitnessTypeComponent card reports a click back
 * through selectFitnessType, which updates both state values together. Pressing Next logs an
 * event, navigates to the details route with the id and flag, and asks the view model for that
 * tracker on the current date.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.QuickTrackFitnessHelper
import com.cylarix.cylarix.view4.coachScheduling.BottomButton

@Composable
fun SelectFitnessTypeScreen(
    navController: NavController,
    trackerId: String?,
    challengeId: String,
    isPopularSelected: Boolean,
    viewModel: AddFitnessEntryViewModel,
    trackerIds: ArrayList<String>,
    currentTrackerDate: String,
    onCloseActivity: () -> Unit
) {
    // A null value means nothing is chosen yet, and SelectFitnessTypeContent disables the Next
    // button in that case.
    var selectedTrackerId: String? by remember { mutableStateOf(null) }
    // This is seeded once from isPopularSelected and kept across recompositions. The same tracker
    // id can appear in both lists, so this flag decides which of the two cards shows as selected.
    var popularSelected by remember { mutableStateOf(isPopularSelected) }

    // Writing the id and the flag together keeps a selection tied to the list it was clicked in.
    val selectFitnessType = { pickedTrackerId: String, isPopular: Boolean ->
        selectedTrackerId = pickedTrackerId
        popularSelected = isPopular
    }
    // This seeds the selection from trackerId only while nothing is selected, so a later choice
    // by the user is kept.
    if (trackerId != null && selectedTrackerId == null)
        selectedTrackerId = trackerId

    // The null check guards the `!!` in the getTracker call. For a popular walking pick, the route
    // becomes "EnterFitnessEntryDetails/global-walking-tracker?isPopularSelected=true".
    val onClickNext = {
        if (selectedTrackerId != null) {
            PendoHelper.trackEvent(PendoEvent.NextStep1_AddEntry_FitnessChallenge)
            navController.navigate("EnterFitnessEntryDetails/$selectedTrackerId?isPopularSelected=$popularSelected")
            viewModel.getTracker(selectedTrackerId!!, currentTrackerDate, null)
        }
    }

    Scaffold(
        topBar = {
            FitnessNavBar(
                canClose = true,
                onClickCloseButton = { onCloseActivity() },
                navBarTitle = stringResource(R.string.fitness_add_entry)
            )
        }
    ) { paddingValues ->
        if (viewModel.uiState.trackerStubList == null) {
            // This is composed only while trackerStubList is null. Once the list arrives, the else
            // branch replaces it in the same composition.
            AnimatedVisibility(
                visible = viewModel.uiState.trackerStubList == null,
                exit = fadeOut(animationSpec = tween(1000)),
                content = {
                    LoadingAnimation()
                }
            )
        } else {
            // Both lists are rebuilt from the loaded stubs and trackerIds on every recomposition
            // of this branch, so they follow any change in the view model's state.
            val trackerList = QuickTrackFitnessHelper.getTrackerList(
                viewModel.uiState.trackerStubList!!,
                trackerIds
            )
            val popularList = viewModel.getPopularFitnessList(challengeId)
            val popularFitnessTypes =
                PopularFitnessHelper.getPopularListForDisplay(trackerList, popularList)


            // This is the default selection. A passed trackerId is applied earlier and wins. With
            // trackerId null and a popular list of [walking, running], walking is selected and
            // marked popular. Writing state here triggers another recomposition, but the id is
            // then non-null, so the branch does not run again.
            if (selectedTrackerId == null && popularFitnessTypes.size > 0) {
                selectedTrackerId = popularFitnessTypes[0].trackerId
                popularSelected = true
            }
            SelectFitnessTypeContent(
                popularFitnessTypes,
                trackerList,
                selectedTrackerId,
                popularSelected,
                onClickNext,
                selectFitnessType
            )
        }
    }
}


/**
 * Stateless layout for the step: a progress bar, a heading, a scrolling list of type cards and a
 * Next button. All selection changes go back to the caller through selectFitnessType.
 */
@Composable
fun SelectFitnessTypeContent(
    popularFitnessTypes: List<TrackerStub>,
    allFitnessTypes: List<TrackerStub>, selectedTrackerId: String?,
    isPopularSelected: Boolean,
    onClickNext: () -> Unit,
    selectFitnessType: (String, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            FitnessProgressBar(AddFitnessEntryScreen.SelectFitnessType)
        }
        Text(
            text = stringResource(R.string.select_fitness_type),
            modifier = Modifier.padding(start = 25.dp, top = 30.dp),
            color = Color.Black,
            style = CommonTextStyles.medium
        )
        // weight(1f) gives the list all the height left in the SpaceBetween column, which keeps
        // the Next button pinned at the bottom while the cards scroll.
        LazyColumn(modifier = Modifier
            .weight(1f)
            .padding(top = 10.dp)
        ) {
            // The popular header and cards appear only when there are popular types. The "any"
            // section below is always shown, even when it is empty.
            if (popularFitnessTypes.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.popular_fitness_types),
                        modifier = Modifier.padding(start = 25.dp, top = 10.dp, bottom = 10.dp),
                        color = CommonColors.primaryGray,
                        style = CommonTextStyles.medium
                    )
                }
                items(count = popularFitnessTypes.size, contentType = { null }) { index ->
                    val tracker = popularFitnessTypes[index]
                    FitnessTypeComponent(
                        tracker,
                        selectedTrackerId != null && selectedTrackerId == tracker.trackerId && isPopularSelected,
                        true,
                        selectFitnessType
                    )
                }
            }
            item {
                Text(
                    text = stringResource(R.string.any_fitness_types),
                    modifier = Modifier.padding(start = 25.dp, top = 10.dp, bottom = 10.dp),
                    color = CommonColors.primaryGray,
                    style = CommonTextStyles.medium
                )
            }
            items(count = allFitnessTypes.size, contentType = { null }) { index ->
                val tracker = allFitnessTypes[index]
                FitnessTypeComponent(
                    tracker,
                    selectedTrackerId != null && selectedTrackerId == tracker.trackerId && !isPopularSelected,
                    false,
                    selectFitnessType
                )
            }
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // The button is enabled whenever any id is held, including an empty string.
        BottomButton(
            selectedTrackerId != null,
            stringResource(R.string.general_next),
            { onClickNext() }
        )
    }
}


/**
 * Renders one clickable type card. A click logs a popular or any event, depending on the section
 * the card was built in, then passes the tracker id and that same flag to selectFitnessType.
 */
@Composable
fun FitnessTypeComponent(
    trackerStub: TrackerStub,
    selected: Boolean,
    isPopular: Boolean,
    selectFitnessType: (String, Boolean) -> Unit
) {
    val modifier = Modifier
    // Compositing hoverState over white turns it into an opaque tint, so a selected card never
    // shows what lies behind it.
    val backgroundColor =
        if (selected) CommonColors.hoverState.compositeOver(Color.White) else Color.White
    // The border is the same for every card; only the background marks the selection.
    val borderStroke = BorderStroke(1.dp, CommonColors.secondaryGray)
    Card(
        modifier = modifier
            .padding(start = 25.dp, end = 25.dp, bottom = 10.dp)
            .fillMaxWidth()
            .clickable(onClick = {
                if (isPopular) {
                    PendoHelper.trackEvent(PendoEvent.PopularFitnessType_AddEntry_FitnessChallenge)
                } else {
                    PendoHelper.trackEvent(PendoEvent.AnyFitnessType_AddEntry_FitnessChallenge)
                }
                selectFitnessType(trackerStub.trackerId, isPopular)
            }),
        backgroundColor = backgroundColor,
        border = borderStroke
    ) {
        Row(
            modifier = modifier.padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A fixed 50dp box keeps the names aligned. It draws imageCode as text in the font
            // chosen by getFontFamilyForImage, and shows nothing when imageCode is null.
            Box(modifier = modifier.size(50.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = trackerStub.imageCode ?: "",
                    color = CommonColors.primaryGray,
                    fontSize = 30.sp,
                    fontFamily = getFontFamilyForImage(trackerStub = trackerStub)
                )
            }
            Spacer(modifier = modifier.width(20.dp))
            Text(
                text = trackerStub.trackerName,
                modifier = modifier.padding(bottom = 7.dp),
                color = Color.Black,
                style = CommonTextStyles.medium
            )
        }
    }

}

/**
 * The same list is passed as both popular and all types. The selected id "" matches no tracker, so
 * no card is highlighted, yet Next is enabled because "" is not null.
 */
@Preview(showSystemUi = true)
@Composable
fun SelectFitnessTypeScreenPreview() {

    val trackerList = arrayListOf(
        TrackerStub(
            "global-walking-tracker",
            "Walking",
            "Fitness",
            "Walk",
            "\uE60A"
        ),
        TrackerStub(
            "global-running-tracker",
            "Running",
            "Fitness",
            "Run",
            "\uE616"
        ),
        TrackerStub(
            "global-biking-tracker",
            "Biking",
            "Fitness",
            "Bike",
            "\uE64F"
        ),
        TrackerStub(
            "global-cricket-tracker",
            "Cricket",
            "Fitness",
            "Cricket",
            "\uE644"
        ),
        TrackerStub(
            "global-elliptical-tracker",
            "Elliptical",
            "Fitness",
            "Elliptical",
            "\uE640"
        ),
        TrackerStub(
            "global-golfing-tracker",
            "Golfing",
            "Fitness",
            "Golf",
            "\uE634"
        )
    )
    SelectFitnessTypeContent(
        trackerList, trackerList, "", false,
        {}, { _, _ -> }
    )
}
