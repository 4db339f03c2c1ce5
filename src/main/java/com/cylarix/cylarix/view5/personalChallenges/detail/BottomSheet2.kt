/*
 * Renders one step of a join flow inside a bottom sheet, picked by bottomScreenEnum from the
 * uiState of JoinActivityBottomSheetViewModel. Each step receives values read from view model
 * state together with method references back into the view models, so user actions go to the view
 * models and the step shown follows their state. The peer-to-peer step also reads search results
 * and selected users from PeerToPeerViewModel, and it checks the selection before an invite is
 * sent.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun BottomSheet2(
    joinActivityBottomSheetViewModel: JoinActivityBottomSheetViewModel,
    peerToPeerViewModel: PeerToPeerViewModel,
    dismissSheet: () -> Unit,
    isPeerToPeerEnabled: Boolean,
    resetCustomState: Boolean,
    resetReset: () -> Unit,
) {
    val bottomScreenEnum = joinActivityBottomSheetViewModel.uiState.bottomScreenEnum
    when (bottomScreenEnum) {
        BottomSheetScreenEnum2.None -> Text("Error")

        BottomSheetScreenEnum2.Join1Custom -> Join1Custom(
            joinActivityBottomSheetViewModel::updateMissingField,
            joinActivityBottomSheetViewModel.uiState.missingField,

            resetCustomState,
            resetReset,

            joinActivityBottomSheetViewModel::clickNextCustomCount,

            joinActivityBottomSheetViewModel::clickNextYesNo,
        )

        // When customActivityDetail is null, the safe calls pass null for both the name and the
        // short description.
        BottomSheetScreenEnum2.Join2Date -> Join2Date(
            dismissSheet,
            isPeerToPeerEnabled,
            joinActivityBottomSheetViewModel.uiState.maxDate,
            joinActivityBottomSheetViewModel.customActivityDetail?.name,
            joinActivityBottomSheetViewModel.customActivityDetail?.shortDescription,
            joinActivityBottomSheetViewModel::clickJoinChallengeWithStartDate,
            joinActivityBottomSheetViewModel::clickNextPeerToPeer,
            joinActivityBottomSheetViewModel.uiState.isPeerToPeer,
            joinActivityBottomSheetViewModel::updatePeerToPeer,
            joinActivityBottomSheetViewModel.uiState.initialSelectedDate,
        )
        BottomSheetScreenEnum2.Join3PeerToPeer -> {

            // This flag is remembered only while this branch stays in composition: once set true
            // it stays true, and leaving this screen drops it, so a later return starts at false.
            var showErrorState by remember{ mutableStateOf(false)}
            // Reads the selection from the view model at click time; a null or empty list raises
            // the error flag instead of sending an invite.
            val clickSendInvite : () -> Unit = {
                val peerToPeerState = peerToPeerViewModel.getPeerToPeerData()

                if (peerToPeerState.selectedUsers.isNullOrEmpty()) {
                    showErrorState = true
                } else {
                    joinActivityBottomSheetViewModel.clickSendInvite(peerToPeerState.selectedUsers)
                }
            }

            Join3PeerToPeer(
                peerToPeerViewModel::updateSearchTerm,
                peerToPeerViewModel::addSelectedUser,
                ArrayList(peerToPeerViewModel.uiState.searchResults),
                ArrayList(peerToPeerViewModel.uiState.selectedUsers),
                peerToPeerViewModel::removeSelectedUser,
                joinActivityBottomSheetViewModel.uiState.displayDateRange,
                joinActivityBottomSheetViewModel::uncheckPeerToPeer,
                joinActivityBottomSheetViewModel::clickDateChange,
                clickSendInvite,
                showErrorState
            )
        }

        else -> {}

    }
}
