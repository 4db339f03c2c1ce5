/*
 * Renders the invitees who are still waiting on a response as chips inside a FlowRow, and is
 * called like a composable function. The class holds the invited users and the callbacks, and
 * passes them unchanged to each UserChip.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.userSearchItemInterface

import java.util.ArrayList

class ManageParticipantsWaitingOnResponseLambda(
    private val invitedUsers: ArrayList<userSearchItemInterface>,
    private val removeSelectedUser: (userSearchItemInterface) -> Unit,
    private val setDeleteUser: (userSearchItemInterface) -> Unit,
    private val togglePeerP2PDeleteDialog: () -> Unit,
    private val isCaptain: Boolean
) {
    // FlowRow content: one chip per invited user
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Chips appear in list order, and every chip gets the same canRemove value, taken from
        // isCaptain.
        invitedUsers.forEach { usii ->
            UserChip(
                user = usii,
                removeSelectedUser = removeSelectedUser,
                setDeleteUser = setDeleteUser,
                togglePeerP2PDeleteDialog = togglePeerP2PDeleteDialog,
                canRemove = isCaptain
            )
        }
    }
}
