package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier

// Wraps the available challenge detail in a modal bottom sheet that holds the join flow.
@kotlin.OptIn(ExperimentalMaterialApi::class)
@Composable
fun AvailableChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    program: V3Program,
    closeActivity: () -> Unit,
    allowPeerToPeer: Boolean,
    showTeamModal: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val isJoinModalOpen = remember { mutableStateOf(false) }
    // Stays true here, so the sheet moves between hidden and fully expanded with no half step.
    val skipHalfExpanded = remember { mutableStateOf(true) }
    // Every state change is accepted and clears the open flag; the change is never vetoed.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { bottomSheetValue ->
            isJoinModalOpen.value = false
            true
        },
        skipHalfExpanded = skipHalfExpanded.value
    )
    // The flag is set before the show animation is launched.
    val onSheetClick: () -> Unit = {
        isJoinModalOpen.value = true
        scope.launch { bottomSheetState.show() }
    }
    // show() and hide() suspend, so both run in the composition's coroutine scope.
    val hideBottomSheet: () -> Unit = { scope.launch { bottomSheetState.hide() } }
    val bottomShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            Modifier.pendoStateModifier(state = bottomSheetState)
            BottomSheetContainer(viewModel, program, closeActivity, hideBottomSheet, allowPeerToPeer)
        },
        sheetState = bottomSheetState,
        sheetShape = bottomShape
    ) {
        // Content behind the sheet opens it via onSheetClick.
        AvailableChallengeDetailComponent(viewModel, program, onSheetClick, showTeamModal)
    }
}
