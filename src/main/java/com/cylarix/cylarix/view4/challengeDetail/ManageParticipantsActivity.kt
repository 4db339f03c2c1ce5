package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.pendo.io.pendoStateModifier

/**
 * Shows a challenge's participants with a search sheet for inviting users. It needs both ID
 * extras.
 */
class ManageParticipantsActivity : AppCompatActivity() {
    val viewModel: ManageParticipantsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val challengeId = intent.getStringExtra(EXTRA_CHALLENGE_ID)
        val ownerId = intent.getStringExtra(EXTRA_OWNER_ID)
        setContent {
            WRPreRedesignMaterialTheme {
                // If either extra is missing, the theme renders no content and nothing is loaded.
                if (challengeId == null || ownerId == null) return@WRPreRedesignMaterialTheme

                // Every state change is accepted, including a swipe to dismiss.
                val bottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { true })
                val coroutineScope = rememberCoroutineScope()
                // Opens the sheet when hidden and closes it otherwise; show and hide suspend, so
                // they run in the composition's scope.
                val onClickSheet: () -> Unit =
                    { coroutineScope.launch { if (!bottomSheetState.isVisible) bottomSheetState.show() else bottomSheetState.hide() } }
                var userToDelete: userSearchItemInterface? by remember { mutableStateOf(null) }
                // Logs the removal event before storing the user picked for deletion. It is
                // remembered, so every recomposition passes the same lambda.
                var setP2PDeleteUser: (userSearchItemInterface) -> Unit =
                    remember { { PendoHelper.trackEvent(PendoEvent.Remove_Peer_Participant_YesNoChallenge);userToDelete = it } }
                var isShowingP2PDeleteDialog by remember { mutableStateOf(false) }
                var toggleP2PDeleteDialog: () -> Unit =
                    remember { { isShowingP2PDeleteDialog = !isShowingP2PDeleteDialog } }
                val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                ModalBottomSheetLayout(
                    sheetContent = {
                        Modifier.pendoStateModifier(bottomSheetState)

                        SearchBottomSheet(
                            viewModel,
                            viewModel.uiState as SearchUIState,
                            onClickSheet,
                            viewModel::inviteUsers,
                            toggleP2PDeleteDialog,
                            setP2PDeleteUser
                        )
                    },
                    sheetState = bottomSheetState,
                    sheetShape = shape
                )
                {
                    // This runs during composition, so it repeats on every recomposition until
                    // uiState reports initialized. The view model outlives configuration changes,
                    // so a rotation does not reload.
                    if (!viewModel.uiState.initialized) viewModel.getInitialData(
                        challengeId,
                        ownerId
                    )
                    ManageParticipantsScreen(
                        viewModel,
                        onClickSheet,
                        isShowingP2PDeleteDialog,
                        toggleP2PDeleteDialog,
                        setP2PDeleteUser,
                        userToDelete
                    )
                }
            }
        }
    }

    companion object {
        val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        val EXTRA_OWNER_ID = "EXTRA_OWNER_ID"
        val LEFT_BORDER = 30
        val RIGHT_BORDER = 8
    }
}
