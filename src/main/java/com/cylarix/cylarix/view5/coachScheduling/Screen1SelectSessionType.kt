/*
 * Shows the first step of coach scheduling, where the user picks a session type.
 * SelectSessionTypeScreen reads the types from the view model's data state and works out a
 * starting selection. It keeps that selection in remembered state and passes the list, the current
 * choice and two callbacks to SelectSessionTypeContent. That composable draws one
 * SessionTypeComponent card per type and a Next button. A card tap stores its type as the
 * selection. Next then navigates to SelectACoach and asks the view model for coaches of that type.
 */
package com.cylarix.cylarix.view5.coachScheduling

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
    // setupCancel receives the current flag and a setter, and the nav bar's cancel action sets the
    // flag to true.
    var showCancelDialog = remember { mutableStateOf(false) }
    setupCancel(showCancelDialog.value) { showCancelDialog.value = it }

    var selectedSessionType = remember { mutableStateOf<SessionType?>(null) }

    // Runs on every recomposition, so when exactly one type exists it is reassigned as the
    // selection each time; with zero or several types nothing is preselected here.
    if (sessionTypeId == null) { // Actually this is first screen, so if response has only 1 sessiontype, then default it
        if (viewModel.data.value.sessionTypes != null && viewModel.data.value.sessionTypes!!.size == 1) {
            selectedSessionType.value = viewModel.data.value.sessionTypes!![0]
        }
    }

    // The null check on the selection makes this run only until a match is found, so a later card
    // tap is not overwritten by the passed id. For ids [a, b, c] and sessionTypeId "b", the fold
    // yields null, then b, then keeps b. If no id matches, the selection stays null.
    if (sessionTypeId != null && selectedSessionType.value == null) {
        if (viewModel.data.value.sessionTypes != null) {
            selectedSessionType.value = viewModel.data.value.sessionTypes!!.fold(null) { selected, type ->
                if (selected != null) selected
                else if (type.id == sessionTypeId) type
                else null
            }
        }
    }

    val onClickNext = {
        val sessionType = selectedSessionType.value
        if (sessionType != null) {
            // The route carries the selected id, and the coach request is started right after
            // navigating. With no selection nothing happens, which matches the disabled Next
            // button.
            navController.navigate("SelectACoach/${sessionType.id}")
            viewModel.getCoaches(sessionType.id)
        }
    }

    val selectSessionType: (SessionType) -> Unit = { sessionType ->
        selectedSessionType.value = sessionType
    }

    Scaffold(
        topBar = {
            NavBar(
                true,
                { showCancelDialog.value = true },
                screen = CoachSchedulingScreen.SelectSessionType
            )
        }
    ) {
        // An error takes priority over any loaded list and is shown through a formatted message,
        // with an empty string substituted if the value reads as null.
        if (viewModel.data.value.error != null) {
            Text(stringResource(R.string.general_error_message, viewModel.data.value.error ?: ""))
        } else if (viewModel.data.value.sessionTypes == null) {
            // With no error and no list, the scaffold body stays empty apart from this log line.
            Timber.d("viewModel.data.value.sessionTypes == null)")

        } else {
            // The !! is covered by the null branch above.
            SelectSessionTypeContent(viewModel.data.value.sessionTypes!!, selectedSessionType.value, onClickNext, selectSessionType)

        }
    }
}

@Composable
fun SelectSessionTypeContent(
    sessionTypes : List<SessionType>,
    selectedSessionType: SessionType?,
    onClickNext: () -> Unit,
    selectSessionType: (SessionType) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Header(
            text = stringResource(R.string.coaching_select_session_type),
            false,
            screen = CoachSchedulingScreen.SelectSessionType
        )
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(top = 20.dp)
        ) {
            items(sessionTypes) { sessionType ->
                val selected = selectedSessionType != null && selectedSessionType.title == sessionType.title
                SessionTypeComponent(
                    sessionType = sessionType,
                    selected = selected,
                    selectSessionType = selectSessionType
                )
            }
        }
        // Next is enabled only once a type is chosen, and the tracking event is sent before
        // onClickNext runs.
        BottomButton(
            enabled = selectedSessionType != null,
            text = stringResource(R.string.general_next),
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
    // compositeOver blends primaryBlue onto white according to primaryBlue's alpha, producing an
    // opaque background for the selected card.
    val backgroundColor =
        if (selected) CommonColors.primaryBlue.compositeOver(Color.White) else Color.White
    val borderColor = if (selected) CommonColors.primaryBlue else CommonColors.tertiaryGray
    val borderStroke = BorderStroke(width = 1.dp, color = borderColor)
    val modifier = Modifier
        .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 10.dp)
        .fillMaxWidth()
    Card(
        modifier = modifier.clickable(onClick = {
                PendoHelper.trackEvent(PendoEvent.Coaching_Session_Type_Selection)
                selectSessionType(sessionType)
        }),
        backgroundColor = backgroundColor,
        border = borderStroke,
        elevation = 5.dp
    ) {
        Column (modifier = Modifier.padding(10.dp)) {
            // The title resource is formatted with the type's title and its minutes.
            Text(text = stringResource(R.string.coaching_session_type_title, sessionType.title, sessionType.minutes), modifier = Modifier.padding(bottom = 7.dp), style= TextStyle (fontWeight = FontWeight.SemiBold))
            Text(text = sessionType.description)
        }
    }
}

@Preview
@Composable
fun SelectSessionTypeScreenPreview() {
    // Uses no-op callbacks and no selection, so the preview shows every card unselected and the
    // Next button disabled.
    SelectSessionTypeContent(composePreviewsSessionTypes, selectedSessionType = null, {Timber.d("")}, {Timber.d("")})
}
