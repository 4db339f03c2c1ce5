/*
 * Jetpack Compose screens for a challenge team: a header with the team name, then either a member
 * list or a "team max" message, and optionally a change-teams button. TeamScreen sorts members by
 * last name, puts a synthetic "You" row first and removes the signed-in user's own record before
 * listing them. TeamChange records a Pendo event for fitness and count challenges, posts a
 * Team_Change event on the default EventBus and then finishes the hosting activity.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetail
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetailUser
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.WhiteButtonBlueBorder

import org.greenrobot.eventbus.EventBus

@Composable
fun TeamScreenPreview() {
    // With no real members, the preview list shows only the prepended "You" row.
    val users = arrayListOf<ProgramGroupDetailUser>()
    val programGroupDetail = ProgramGroupDetail(1, 10 , users, 100)
    val programGroup = ProgramGroup("Otter Club", "id", "Full", programGroupDetail)

    // Passing true makes the preview include the change-teams button.
    TeamScreen(programGroup, true, V3Program.TypeEnum.Challenge_Fitness)

}


/**
 * Variant of TeamScreen that reads no members and shows a fixed message in place of the list.
 */
@Composable
fun TeamScreenMax(group: ProgramGroup, showChangeGroup: Boolean, programTypeEnum: V3Program.TypeEnum){

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val headerText = stringResource(id = R.string.general_team)
        GenericHeader(headerText)

        TeamHeader(group.name)

        Text(modifier = Modifier.padding(40.dp),text = stringResource(R.string.general_team_max), style = CommonTextStyles.medium)

        if(showChangeGroup){
            TeamChange(programTypeEnum)
        }
    }
}


@Composable
fun TeamScreen(group: ProgramGroup, showChangeGroup: Boolean, programTypeEnum: V3Program.TypeEnum){

    // The !! throws if the group has no details; sortedBy returns a new list, and members with
    // equal last names keep their original order.
    val users = group.details!!.users.sortedBy { user -> user.lastName }
    // Copied into an ArrayList because sortedBy gives a read-only List; inserting at index 0 keeps
    // "You" first whatever the sort order.
    val usersPlusYou = ArrayList(users)
    usersPlusYou.add(0, ProgramGroupDetailUser("You", "", "", false, ""))

    // Don't display yourself twice
    val filteredUsers = usersPlusYou.filter { user -> user.userId != PreferencesUtil.getUserId() }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val headerText = stringResource(id = R.string.general_team)
        GenericHeader(headerText)

        TeamHeader(group.name)

        // A LazyColumn sits between the header and the button, so a long team scrolls inside the
        // column.
        LazyColumn(modifier = Modifier.padding(start = 10.dp)) {

            items(filteredUsers){ member ->
                TeamMember(member)
            }
        }

        if(showChangeGroup){
            TeamChange(programTypeEnum)
        }
    }
}


@Composable
fun TeamChange(programTypeEnum: V3Program.TypeEnum){
    // Read outside the click lambda because composition locals are only available during
    // composition; it can be null, and the finish call then does nothing.
    val activity = LocalActivity.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ){
        WhiteButtonBlueBorder(null, stringResource(id = R.string.general_change_teams), true) {

            // Program types other than these two post the change event without any tracking.
            when(programTypeEnum){
                V3Program.TypeEnum.Challenge_Fitness -> {
                    PendoHelper.trackEvent(PendoEvent.ChangeTeams_FitnessChallenge)
                }
                V3Program.TypeEnum.Challenge_Count -> {
                    PendoHelper.trackEvent(PendoEvent.ChangeTeams_CountChallenge)
                }
                else -> {}
            }

            // Posted before finish so that subscribers learn of the team change as the screen
            // closes; the event is posted even when no activity is found.
            EventBus.getDefault().post(BasicEvent(EventType.Team_Change))
            activity?.finish()
        }
    }
}


@Composable
fun TeamHeader(teamName: String){
    // The brand colour tints only the group icon; the team name keeps the header2 text style.
    val brandColor = ComposeBrandHelper.composeBrandingColor

    Row(
        modifier = Modifier.padding(start = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ){
        Icon(
            imageVector = Icons.Default.Groups,
            contentDescription = "Team Icon",
            modifier = Modifier
                .padding(start = 10.dp, end = 16.dp)
                .size(45.dp),
            tint = brandColor
        )


        Text(modifier = Modifier.padding(bottom = 10.dp),
            text = teamName,
            style = CommonTextStyles.header2
        )
    }

}


@Composable
fun TeamMemberPreview(){
    val user =  ProgramGroupDetailUser("Bill", "Baggins", "id", false, "Open")
    TeamMember(user)
}


@Composable
fun TeamMember(user: ProgramGroupDetailUser) {
    // For the "You" row the last name is empty, so the name becomes "You" followed by a trailing
    // space.
    val name = "${user.firstName} ${user.lastName}"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(text = name, style = CommonTextStyles.medium)
    }
}
