/*
 * Renders the contents of a bottom sheet where the user picks a team in a program and joins it, or
 * switches to a form that creates a new team. TeamPickerBottomSheet holds one remembered flag that
 * chooses between the picker and the create form, and it hands both of them the same toggle so
 * each can switch to the other. The picker requests the members of a chosen team through
 * getTeamMembers and lists them once the caller passes back joinGroupMembers. Joining calls
 * joinSwitchGroup, closes the sheet, refreshes and posts the team on the EventBus. The create form
 * sends the typed name through createTeam and reacts to createGroupUIState: ApiError marks the
 * field, Created closes the sheet.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupStatus
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.ProgramGroupData
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.view4.WideBrandingColorButtonDisabled
import com.cylarix.cylarix.view4.challengeDetail.CreateGroupStatus
import com.cylarix.cylarix.view4.challengeDetail.CreateGroupUIState
import com.cylarix.cylarix.view4.challengeDetail.getV3Program

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Preview of the whole sheet built from a default V3Program with no-op callbacks; it opens on the
 * picker because the create flag starts false.
 */
@Preview("Team Picker Sheet")
@Composable
fun TeamPickerScreenPreview() {
    TeamPickerBottomSheet(
        program = V3Program(),
        onSheetClick = { },
        joinSwitchGroup = { },
        refresh = { },
        createTeam = { },
        createGroupUIState = null,
        resetCreateGroupStatus = { },
        getTeamMembers = { },
        joinGroupMembers = null)
}

/**
 * Entry point for the sheet, and the only owner of the picker/create switch. All data and effects
 * come from the caller through the parameters, so this composable and its children keep no state
 * beyond the current screen, the selection and the typed name.
 */
@Composable
fun TeamPickerBottomSheet(
    program: V3Program,
    onSheetClick: () -> Unit,
    joinSwitchGroup: (ProgramGroup) -> Unit,
    refresh: () -> Unit,
    createTeam: (String) -> Unit,
    createGroupUIState: CreateGroupUIState?,
    resetCreateGroupStatus: () -> Unit,
    getTeamMembers: (String) -> Unit,
    joinGroupMembers: ProgramGroupData?,
) {

    // Held with remember, so the chosen screen survives recomposition but goes back to the picker
    // whenever the sheet leaves composition.
    var isShowCreateTeamScreen by remember { mutableStateOf(false) }

    // The lambda is remembered so both children get the same instance on every recomposition. It
    // flips the flag, so one function serves as "open create form" in the picker and as "back" in
    // the form.
    val toggleShowCreateTeamScreen = remember { { isShowCreateTeamScreen = !isShowCreateTeamScreen } }

    if (!isShowCreateTeamScreen) {
        TeamPickerComponent(
            program = program,
            onSheetClick = onSheetClick,
            joinSwitchGroup = joinSwitchGroup,
            refresh = refresh,
            showCreateTeamScreen = toggleShowCreateTeamScreen,
            getTeamMembers = getTeamMembers,
            joinGroupMembers = joinGroupMembers
        )
    } else {
        // Arguments are positional and follow TeamCreateComponent's parameter order: program,
        // createTeam, createGroupUIState, onSheetClick, then the toggle.
        TeamCreateComponent(program, createTeam, createGroupUIState, onSheetClick, toggleShowCreateTeamScreen)
    }
}

/**
 * Preview of the create form alone with a null create state, so neither error message is shown.
 */
@Preview("Team Create Sheet")
@Composable
fun TeamCreateComponentPreview() {
    TeamCreateComponent(program = getV3Program(true),
        createTeam =  { },
        createGroupUIState = null,
        onSheetClick = { },
        toggleShowCreateTeamScreen = { })
}

/**
 * Form that collects a team name and sends it through createTeam. Whether the request succeeded or
 * failed comes back only through createGroupUIState, which this composable reads on each
 * recomposition.
 */
@Composable
fun TeamCreateComponent(
    program: V3Program,
    createTeam: (String) -> Unit,
    createGroupUIState: CreateGroupUIState?,
    onSheetClick: () -> Unit,
    toggleShowCreateTeamScreen: () -> Unit
) {

    // Logs every recomposition that has a create state, which shows the status and name the form
    // is reacting to.
    if (createGroupUIState != null) {
        Timber.d("createGroupUIState = (${createGroupUIState.status.name}, ${createGroupUIState.groupName})")
    }
    // Once the create request reports Created, the sheet closes through onSheetClick and the form
    // is not drawn. The close runs in an effect, so onSheetClick is called once while that status
    // stays Created.
    if (createGroupUIState != null && createGroupUIState.status == CreateGroupStatus.Created) {
        LaunchedEffect(Unit) {
            onSheetClick()
        }
        // Returning here skips the remember for teamName, so the typed name is dropped from
        // composition once creation succeeds.
        return
    }

    // Starts empty, which keeps Create disabled until something is typed.
    var teamName by remember { mutableStateOf("") }

    // The error shows only while the last failed name matches the field. For example, if "Runners"
    // fails and the user types "Runners2", the error hides; changing the text back to "Runners"
    // shows it again, since the status stays ApiError.
    val displayServerError = createGroupUIState != null && createGroupUIState.status == CreateGroupStatus.ApiError && createGroupUIState.groupName == teamName

    // Uses the same fixed 517dp height as the picker, so switching between the two screens does
    // not resize the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(517.dp)
    ) {
        Row(
            modifier = Modifier.height(150.dp)
        ) {
            Column {
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(id = R.string.team_create_name),
                    style = CommonTextStyles.medium,
                )
                // The same color is used for the focused and the unfocused border, so an error
                // stays visible whether or not the field has focus.
                val teamNameColor = if (displayServerError) Color.Red else colorResource(id = R.color.tracker_button_disabled)
                OutlinedTextField(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth(),
                    value = teamName,
                    onValueChange = { teamName = it },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = colorResource(id = R.color.primary_text_color),
                        cursorColor = colorResource(id = R.color.primary_text_color),
                        focusedBorderColor = teamNameColor,
                        unfocusedBorderColor = teamNameColor,
                        focusedLabelColor = colorResource(id = R.color.tracker_button_disabled)
                    ),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.primary_text_color),
                        fontSize = 12.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )

                // Short inline message under the field, driven by the same condition as the red
                // border.
                AnimatedVisibility(visible = displayServerError) {
                    Text(
                        text = stringResource(id = R.string.invalid_team_name),
                        color = Color.Red
                    )
                }
            }
        }
        // weight(1f) gives this column all space left over by the fixed 150dp row and the button
        // row, which pins the buttons to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .weight(1f)
        ) {
            val detail = program.detail
            // The min/max hint appears only when both limits are positive. For example, groupMin 0
            // with groupMax 10 hides it, while 2 and 10 shows it.
            if (detail != null && detail.groupMin > 0 && detail.groupMax > 0) {
                Text(
                    text = stringResource(
                        id = R.string.team_min_max,
                        detail.groupMin,
                        detail.groupMax
                    )
                )
            }

            Spacer(modifier = Modifier.height(20.dp))


            // Second, longer error message, shown under the same condition as the red border.
            AnimatedVisibility(visible = displayServerError) {
                Text(
                    text = stringResource(id = R.string.team_create_500),
                    style = CommonTextStyles.medium
                )
            }
        }

        // buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(id = R.string.general_back),
                    modifier = Modifier.clickable {
                        // Back switches to the picker. The form leaves composition, so the typed
                        // name is lost.
                        toggleShowCreateTeamScreen()
                    },
                    style = CommonTextStyles.medium,
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Any non-empty text enables Create, and the text is passed to createTeam
                // unchanged.
                if (teamName.isNotEmpty()) {
                    WideBrandingColorButton(
                        text = stringResource(id = R.string.general_create),
                        enabled = true,
                        onClick = {
                            when (program.typeEnum) {
                                // Only fitness and count challenges send an analytics event. Every
                                // type still goes on to createTeam.
                                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                                    PendoEvent.Createbutton_CreateTeamFlow_FitnessChallenge
                                )

                                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                                    PendoEvent.Createbutton_CreateTeamFlow_CountChallenge
                                )

                                else -> {}
                            }

                            createTeam(teamName)
                        }

                    )
                } else {
                    WideBrandingColorButtonDisabled(
                        text = stringResource(id = R.string.general_create),
                    )
                }
            }
        }
    }

}

/**
 * Team selection screen. It builds a sorted list of joinable teams, shows them in a drop-down,
 * asks for the members of the picked team and joins it on confirm. The selection lives in this
 * composable; membership data comes back from the caller.
 */
@Composable
fun TeamPickerComponent(
    program: V3Program,
    onSheetClick: () -> Unit,
    joinSwitchGroup: (ProgramGroup) -> Unit,
    refresh: () -> Unit,
    showCreateTeamScreen: () -> Unit,
    getTeamMembers: (String) -> Unit,
    joinGroupMembers: ProgramGroupData?,
) {
    val teams = program.detail.programGroups
    val currentGroup = program.detail.currentGroup
    // Removes the user's current group by id so it cannot be picked again, then sorts by name.
    // This is recomputed on every recomposition, so changes in program.detail show up at once.
    val filteredTeams = if (currentGroup == null) {
        teams
    } else {
        teams.filter { it.id != currentGroup.id }
    }.sortedBy { it.name }

    // The drop-down starts closed. It opens and closes through the selector and list taps below.
    var displayTeamList by remember { mutableStateOf(false) }

    val toggleDisplayTeamList = remember {
        {
            displayTeamList = !displayTeamList
        }
    }

    // No team is selected at first, which keeps Join disabled.
    var selectedTeam: ProgramGroup? by remember { mutableStateOf(null) }

    // Keyed on getTeamMembers, so a new callback from the caller rebuilds the lambda. Members are
    // requested before the list closes and the selection is stored.
    val changeTeam: (ProgramGroup) -> Unit = remember(getTeamMembers) {
        { team ->
            getTeamMembers(team.id)
            displayTeamList = false
            selectedTeam = team
        }
    }

    // Not remembered, so each recomposition captures the current selectedTeam and program. It does
    // nothing when no team is selected.
    val join = {
        selectedTeam?.let { team ->
            when (program.typeEnum) {
                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                    PendoEvent.JoinButton_JoinFlow_FitnessChallenge
                )

                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                    PendoEvent.JoinButton_JoinFlow_CountChallenge
                )

                else -> {}
            }
            // Order of effects: the join or switch request, closing the sheet, a refresh, and
            // finally posting the ProgramGroup on the default EventBus for any subscriber of that
            // type.
            joinSwitchGroup(team)
            onSheetClick()
            refresh()
            EventBus.getDefault().post(team)
        }
    }

    // Decides whether the "create new" entry is added at the end of the drop-down.
    val canCreateGroup = program.canCreateGroup()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(517.dp)
    ) {
        Row {
            Column {
                Text(
                    text = stringResource(id = R.string.general_select_team),
                    style = CommonTextStyles.medium,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // Selector box. It shows the selected team's name, or only the arrow when nothing
                // is selected, and a tap opens or closes the list.
                Surface(
                    shape = RoundedCornerShape(5.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = CommonColors.secondaryGray,
                    ),
                    color = Color.White,
                    modifier = Modifier
                        .height(42.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .clickable {
                            toggleDisplayTeamList()
                        }
                ) {
                    Box {
                        selectedTeam?.let { team ->
                            Text(
                                text = team.name,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(horizontal = 12.dp),
                                style = CommonTextStyles.medium
                            )
                        }

                        Icon(
                            imageVector = Icons.Filled.ExpandMore,
                            contentDescription = "Expand",
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .size(28.dp)
                                .align(Alignment.CenterEnd)
                        )
                    }
                }
            }
        }

        // The list's own Surface is clickable too, so a tap on its padding closes it. A tap on a
        // team row closes it through changeTeam instead.
        AnimatedVisibility(visible = displayTeamList) {
            Surface(
                shape = RoundedCornerShape(5.dp),
                border = BorderStroke(
                    width = 0.5.dp,
                    color = CommonColors.secondaryGray,
                ),
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .clickable {
                        toggleDisplayTeamList()
                    }
            ) {
                // A single Option whose custom composable draws every row. The Option's own
                // onClick is a no-op, and the onClick handed to the custom composable runs before
                // each pick or before opening the create form.
                TeamList(listOf(
                    Option(
                        label = null,
                        onClick = { },
                        customComposable = { onClick ->
                            Column(Modifier.fillMaxWidth()) {
                                Spacer(Modifier.height(4.dp))

                                // Each filtered team gets a row with a 2dp gap. Rows for full
                                // teams ignore taps, as handled in TeamRow.
                                filteredTeams.forEach { team ->
                                    TeamRow(team, currentGroup) { pickedTeam ->
                                        onClick()
                                        changeTeam(pickedTeam)
                                    }
                                    Spacer(Modifier.height(2.dp))
                                }
                                if (canCreateGroup) {
                                    CreateGroupOption({
                                        onClick()
                                        // Switches the whole sheet to the create form via the
                                        // toggle owned by TeamPickerBottomSheet.
                                        showCreateTeamScreen()
                                    }, program.typeEnum)
                                }

                                Spacer(Modifier.height(4.dp))
                            }
                        },
                    )
                ))
            }
        }


        // The member list appears only once the caller supplies group data. Until then nothing is
        // drawn here.
        if (joinGroupMembers != null) {
            TeamMembers(joinGroupMembers)
        }

        // Takes the remaining height so the buttons stay at the bottom of the fixed 517dp column.
        Spacer(modifier = Modifier.weight(1f))

        // buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(id = R.string.general_cancel),
                    modifier = Modifier.clickable {
                        // Cancel closes the sheet without joining and without any analytics event.
                        onSheetClick()
                    },
                    style = CommonTextStyles.medium,
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Join stays disabled until a team has been picked from the list.
                if (selectedTeam == null) {
                    WideBrandingColorButtonDisabled(
                        text = stringResource(id = R.string.general_join),
                    )
                } else {
                    WideBrandingColorButton(
                        text = stringResource(id = R.string.general_join),
                        enabled = true,
                        onClick = { join() }
                    )
                }
            }
        }
    }

}

/**
 * Lists the members of a group under a heading, or shows a message when there are too many members
 * or none at all.
 */
@Composable
fun TeamMembers(
    group: ProgramGroupData
) {
    Column(Modifier.padding(10.dp)) {
        Text(
            text = stringResource(id = R.string.team_members),
            style = CommonTextStyles.medium,
            fontWeight = FontWeight.Bold,
        )

        // A group whose max is 200 or more never lists its members, even when groupUsers is
        // filled. For example, max 200 shows the message, while max 199 shows the list.
        if (group.max >= 200) {
            Text(
                text = stringResource(id = R.string.team_members_too_many),
                style = CommonTextStyles.medium
            )
        } else if (group.groupUsers == null || group.groupUsers.isEmpty()) {
            // A null list and an empty list both lead to the same "no members" message.
            Text(
                text = stringResource(id = R.string.team_no_members),
                modifier = Modifier.padding(40.dp),
                style = CommonTextStyles.medium
            )
        } else {
            val members = group.groupUsers
            // Height is capped at 200dp, so longer member lists scroll inside this area.
            LazyColumn(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .heightIn(0.dp, 200.dp)
                    .padding(8.dp)
            ) {
                // Items are keyed by personId, so each personId must be unique in the list;
                // LazyColumn fails on duplicate keys.
                items(
                    members,
                    key = { it.personId }
                ) { member ->
                    Surface(
                        shape = MaterialTheme.shapes.small,
                        border = BorderStroke(
                            width = (0.5).dp,
                            color = CommonColors.secondaryGray,
                        ),
                        color = Color.White,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                    ) {
                        // Only the masked name is shown for each member.
                        Text(
                            text = member.maskedName,
                            style = CommonTextStyles.medium,
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * One tappable team name in the drop-down. Full teams are labelled and cannot be picked.
 */
@Composable
fun TeamRow(
    group: ProgramGroup,
    currentGroup: ProgramGroup?,
    pickTeam: (ProgramGroup) -> Unit,
) {

    val isFull = group.status == ProgramGroupStatus.Full

    var label = group.name
    // For example, a full team named "Walkers" is shown as "Walkers (Full)".
    if (isFull) label = "$label (Full)"

    // The click handler checks isFull, so a full row stays in the list but never calls pickTeam.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (!isFull) pickTeam(group) },
        text = label,
        textAlign = TextAlign.Start,
        style = CommonTextStyles.medium
    )
}

/**
 * "Create new" entry at the end of the team list. It records an analytics event for the program
 * type and then opens the create form.
 */
@Composable
fun CreateGroupOption(showCreateTeamScreen: () -> Unit, programTypeEnum: V3Program.TypeEnum) {
    Text(
        text = stringResource(id = R.string.team_create_new),
        modifier = Modifier.clickable {
            // Only fitness and count challenges send an event. Other types open the form without
            // one.
            when (programTypeEnum) {
                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                    PendoEvent.Createbutton_JoinFlow_FitnessChallenge
                )

                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                    PendoEvent.Createbutton_JoinFlow_CountChallenge
                )

                else -> {}
            }
            showCreateTeamScreen()
        },
        color = Color.Blue,
        style = CommonTextStyles.medium
    )
}
