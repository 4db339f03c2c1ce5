/*
 * Renders the first coach-scheduling step, where the user picks one session type from those loaded
 * in CoachViewModel and then moves on to choosing a coach. SelectSessionTypeScreen owns the
 * selection and cancel-dialog state, works out any preselection, and hands the data and callbacks
 * down to SelectSessionTypeContent. That composable lists one SessionTypeComponent card per type
 * above a Next button. Tapping a card calls back up to set the selection. Next, once a type is
 * chosen, navigates to the coach route with the type's id and asks the view model to fetch
 * coaches. Both taps are also tracked as Pendo events.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonColors
import timber.log.Timber

@Composable
fun SelectSessionTypeScreen(
    navController: NavController,
    sessionTypeId: String?,
    viewModel: CoachViewModel
) {

    // Remembered across recompositions; setupCancel reads this flag and can clear it through the
    // setter lambda.
    var showCancelDialog by remember { mutableStateOf(false) }

    setupCancel(
        showCancelDialog = showCancelDialog,
        setShowCancelDialog = { showCancelDialog = it }
    )

    // Starts as null, so Next stays disabled until the preselection below, the effect, or a card
    // tap sets it.
    var selectedSessionType by remember { mutableStateOf<SessionType?>(null) }

    // Preselect the only session type when none was passed in
    if (sessionTypeId == null && viewModel.data.value.sessionTypes != null) {
        // This check runs during composition on every recomposition, not once. With exactly one
        // loaded type, e.g. [A], the selection is rewritten to A each time. With two or more types
        // nothing is preselected.
        if (viewModel.data.value.sessionTypes!!.size == 1) {
            selectedSessionType = viewModel.data.value.sessionTypes!![0]
        }
    }
    // Read into a local so LaunchedEffect can key on it; the effect restarts when the loaded list
    // instance changes.
    val loadedSessionTypes = viewModel.data.value.sessionTypes
    LaunchedEffect(sessionTypeId, loadedSessionTypes) {
        if (sessionTypeId != null && loadedSessionTypes != null) {
            // This runs when sessionTypeId or the loaded types change, and sets the selection
            // to the matching type, or to null when no id matches.
            selectedSessionType = loadedSessionTypes.firstOrNull { it.id == sessionTypeId }
        }
    }

    // Does nothing while the selection is null. For a type with id "abc" it navigates to
    // "SelectACoach/abc" and then requests coaches for "abc".
    val onClickNext: () -> Unit = {
        selectedSessionType?.let {
            navController.navigate("SelectACoach/${it.id}")
            viewModel.getCoaches(it.id)
        }
    }

    val selectSessionType: (SessionType) -> Unit = { sessionType ->
        selectedSessionType = sessionType
    }


    Scaffold(
        topBar = {
            NavBar(
                canClose = true,
                onClickCloseButton = { showCancelDialog = true },
                screen = CoachSchedulingScreen.SelectSessionType
            )
        },
        content = {
            if (viewModel.data.value.error != null) {
                // An error takes priority over any loaded list; the error text is inserted into
                // the general error message.
                Text(
                    text = stringResource(
                        id = R.string.general_error_message,
                        viewModel.data.value.error ?: ""
                    )
                )
            } else if (viewModel.data.value.sessionTypes == null) {
                // While types are still null and there is no error, the content area stays empty
                // and this logs on each recomposition.
                Timber.d("viewModel.data.value.sessionTypes == null)")
            } else {
                // The !! holds because the branch above already handled null.
                SelectSessionTypeContent(
                    sessionTypes = viewModel.data.value.sessionTypes!!,
                    selectedSessionType = selectedSessionType,
                    onClickNext = onClickNext,
                    selectSessionType = selectSessionType
                )
            }
        }
    )

}

@Composable
fun SelectSessionTypeContent(
    sessionTypes: List<SessionType>,
    selectedSessionType: SessionType?,
    onClickNext: () -> Unit,
    selectSessionType: (SessionType) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Header(
            text = stringResource(id = R.string.coaching_select_session_type),
            backButtonEnabled = false,
            screen = CoachSchedulingScreen.SelectSessionType
        )

        // weight(1f) gives the list all space left between the header and the button, keeping the
        // button pinned at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(top = 20.dp)
        ) {
            // A card counts as selected when its title matches the selection's title, not its id,
            // so two types with the same title would both show as selected.
            items(sessionTypes) { sessionType ->
                SessionTypeComponent(
                    sessionType = sessionType,
                    selected = selectedSessionType != null && selectedSessionType.title == sessionType.title,
                    selectSessionType = selectSessionType
                )
            }
        }

        // Enabled only once a selection exists; the Pendo event is tracked before onClickNext
        // runs.
        BottomButton(
            enabled = selectedSessionType != null,
            text = stringResource(id = R.string.general_next),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Coaching_Session_Type_Next_Button)
                onClickNext()
            }
        )

    }

}

@Composable
fun SessionTypeComponent(
    sessionType: SessionType,
    selected: Boolean,
    selectSessionType: (SessionType) -> Unit
) {
    // compositeOver blends primary blue over white according to its alpha, giving an opaque fill
    // for selected cards.
    val primaryBlueTransparent = CommonColors.primaryBlue.compositeOver(Color.White)
    val cardContainerColor = if (selected) primaryBlueTransparent else Color.White
    val cardStroke = BorderStroke(1.dp, if (selected) CommonColors.primaryBlue else CommonColors.tertiaryGray)

    Card(
        modifier = Modifier
            .padding(start = 25.dp, end = 25.dp, bottom = 10.dp)
            .fillMaxWidth()
            .clickable {
                // Tracked on every tap, including a re-tap of the card that is already selected.
                PendoHelper.trackEvent(PendoEvent.Coaching_Session_Type_Selection)
                selectSessionType(sessionType)
            },
        backgroundColor = cardContainerColor,
        border = cardStroke,
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The formatted title combines the type's title and its length in minutes.
            Text(
                modifier = Modifier
                    .padding(bottom = 7.dp),
                text = stringResource(
                    id = R.string.coaching_session_type_title,
                    sessionType.title,
                    sessionType.minutes
                ),
                style = TextStyle(fontWeight = FontWeight.SemiBold)
            )
            Text(text = sessionType.description)
        }
    }
}

/**
 * Renders only the content with the shared sample list and no selection, so Next appears disabled;
 * both callbacks just log.
 */
@Preview(backgroundColor = 0xFFFFFFFF)
@Composable
fun SelectSessionTypeScreenPreview() {
    SelectSessionTypeContent(
        sessionTypes = composePreviewsSessionTypes,
        selectedSessionType = null,
        onClickNext = { Timber.d("") },
        selectSessionType = { Timber.d("") }
    )
}
