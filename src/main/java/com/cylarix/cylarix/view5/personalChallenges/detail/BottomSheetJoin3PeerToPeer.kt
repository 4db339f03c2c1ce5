/*
 * Renders the peer-to-peer step of a join flow as one scrolling white column: a heading, a
 * checkbox for peer-to-peer, a date range row with an edit icon, the user search and selection
 * block, an optional error line and a full-width send-invite button. All state comes in as
 * parameters and every user action goes back out through a callback, so the caller owns the
 * selected users, the search results, the error flag and the date text, and must recompose with
 * new values for anything to change. DateRangeComponent draws the date row and has its own
 * preview.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import timber.log.Timber

/**
 * Uses empty lists, no-op callbacks and showErrorState set to true, so the error line under the
 * search block shows in the preview.
 */
@Preview
@Composable
fun Join3PeerToPeerPreview() {
    val clickJoinNext = { y: String -> }
    Join3PeerToPeer(
        updateSearchTerm={},
        addSelectedUser={},
        searchResults= arrayListOf(),
        participatingUsers = arrayListOf(),
        removeSelectedUser={},
        displayDateRange= "Mar 3, 2025 - Apr 2, 2025",
        uncheckPeerToPeer={},
        clickDateChange={},
        clickSendInvite={},
        showErrorState = true
    )
}

/**
 * searchResults may be null and is handed to PeerToPeerTopComponent unchanged, while
 * participatingUsers is shown there as the selected users.
 */
@Composable
fun Join3PeerToPeer(
    updateSearchTerm:(String) -> Unit,
    addSelectedUser:(UserSearchItem) -> Unit,
    searchResults: ArrayList<UserSearchItem>?,
    participatingUsers: ArrayList<UserSearchItem>,
    removeSelectedUser:(UserSearchItem) -> Unit,
    displayDateRange: String,
    uncheckPeerToPeer: () -> Unit,
    clickDateChange: () -> Unit,
    clickSendInvite:() -> Unit,
    showErrorState: Boolean
){
    val onClickMakePeerToPeer = { uncheckPeerToPeer() }

    val scrollState = rememberScrollState()

    Column(modifier = Modifier
        .background(Color.White)
        .padding(20.dp)
        .fillMaxWidth()
        .verticalScroll(scrollState)
    ) {
        Text(
            text = stringResource(R.string.available_program_invite_users),
            style = WRTheme.wRTypography.titleMedium
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // checked is fixed to true, so this box never draws itself unchecked; any tap calls
            // uncheckPeerToPeer and the new value passed to onCheckedChange is ignored.
            Checkbox(
                checked = true,
                onCheckedChange = { onClickMakePeerToPeer() }
            )
            Text(
                text = stringResource(R.string.personal_make_peertopeer),
                style = WRTheme.wRTypography.titleSmall
            )
        }

        DateRangeComponent(displayDateRange, clickDateChange)

        // The same showErrorState flag goes both to this component and to the message below, so
        // both are driven by one caller-owned value.
        PeerToPeerTopComponent(
            selectedUsers = participatingUsers,
            searchResults = searchResults,
            updateSearchTerm = updateSearchTerm,
            addSelectedUser = addSelectedUser,
            removeSelectedUser = removeSelectedUser,
            showErrorState = showErrorState
        )

        if(showErrorState)
        {
            // The 30dp start padding indents the message from the column's left edge.
            Text(
                modifier = Modifier.padding(start=30.dp),
                text = stringResource(R.string.personal_must_invite_at_least_one_user),
                color = WRTheme.colors.error,
                style = WRTheme.wRTypography.bodySmall
            )
        }

        // Fixed 52dp gap between the last content and the send button.
        Spacer(Modifier.height(52.dp))

        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Primary Button
            WRButton(
                label = stringResource(R.string.group_send_invite),
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                width = WRButtonWidth.FullWidth,
                action = {
                    try {
                        // Any Exception thrown by clickSendInvite is caught and only logged at
                        // debug level, so it does not leave this lambda and the screen gets no
                        // error state from it.
                        clickSendInvite()
                    }catch (exception:Exception){
                        Timber.d("Invalid")
                    }
                },
            )
        }
    }
}

/**
 * Renders the date row with a fixed sample range and a no-op edit callback.
 */
@Preview
@Composable
fun DateRangeComponentPreview(){
    DateRangeComponent("Mar 3, 2025 - Apr 2, 2025", {})
}


/**
 * The Box stacks two children: the label and date column sits at the top start, and the edit icon
 * row is aligned to the vertical center of the end edge with 16dp end padding, both inside the
 * same box.
 */
@Composable
fun DateRangeComponent(displayDateRange: String, clickDateChange: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart)
    {
        Column(){
            Text(
                text = stringResource(R.string.available_program_date_range),
                style = WRTheme.wRTypography.titleMedium,
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = displayDateRange,
                style = WRTheme.wRTypography.labelLarge
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only this icon calls clickDateChange; the label and the date text have no click
            // handling.
            FAIconMono(
                icon = FA_ICON_MONO.Edit,
                color = WRTheme.colors.primary,
                fontSize = 16.sp,
                clickAction = {clickDateChange()},
            )
        }
    }
}
