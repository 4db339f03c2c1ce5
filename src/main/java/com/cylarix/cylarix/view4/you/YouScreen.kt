package com.cylarix.cylarix.view4.you

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.MissionStatement
import com.cylarix.cylarix.network2.MissionStatementType
import com.cylarix.cylarix.view4.SpinningProgressBar2
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier

@Composable
fun YouScreen(
    viewModel: YouScreenViewModel,
    triggerBottomNavVisibility: (Boolean) -> Unit,
    onHardwareBackClick: () -> Unit,
) {
    // This runs during composition, so it is called again on every recomposition until initialized
    // becomes true.
    if (!viewModel.data.value.initialized) {
        viewModel.getInitialData()
    }

    // ✅ Lifecycle observer for YouScreen
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is attached once to the owner captured at first composition
    // and removed when this leaves composition.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Clears the announcement flag only if the lifecycle is destroyed while this
                    // screen is still composed, because the observer is removed on dispose.
                    YouScreenHelper.setYouScreenFromAnnouncement(false)
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    if (viewModel.data.value.profileImage != null) {
        val profileImage = viewModel.data.value.profileImage!!
        // Falls back to an empty name when any link in the chain is null.
        val firstName: String = viewModel.data.value.authResult?.data?.user?.userDetails?.firstName ?: ""
        val listOfButtons = squareButtonsToShow(viewModel.data.value)
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current


        val filteredStatements = viewModel.data.value.missionStatementResponse?.data?.filter {
            it.type == MissionStatementType.Personal
        }
        // Remembered without keys, so the first Personal statement's text is read only at first
        // composition. It holds the last committed text, or empty when there is none.
        val currentMissionText = remember {
            mutableStateOf(if (!filteredStatements.isNullOrEmpty()) filteredStatements[0].text else "")
        }
        // Draft text bound to the edit sheet. It starts equal to the committed text and diverges
        // while the user types.
        val editableMissionText = remember {
            mutableStateOf(
                if (!filteredStatements.isNullOrEmpty()) filteredStatements[0].text else ""
            )
        }
        // Remembered so the same lambda instance is passed to the modal on every recomposition.
        val onMissionTextChange: (String) -> Unit = remember {
            { newMissionText -> editableMissionText.value = newMissionText }
        }

        val isModalOpen = remember {
            mutableStateOf(false)
        }

        val missionStatements = remember {
            mutableStateListOf<MissionStatement>()
        }
        viewModel.data.value.missionStatementResponse?.data?.let { statements ->
            if (statements.isNotEmpty()) {
                statements.forEach {
                    missionStatements.add(it)
                }
            }
        }

        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                //when sheet is Swipe down or Back press close the sheet
                isModalOpen.value = false
                if (it == ModalBottomSheetValue.Hidden) {
                    triggerBottomNavVisibility(true)
                    focusManager.clearFocus()
                    // Dismissing the sheet discards unsaved edits by restoring the last committed
                    // text.
                    editableMissionText.value = currentMissionText.value
                }
                true
            }
        )

        // The open flag is set before the sheet animates, so a back press during the animation
        // closes the sheet instead of leaving the screen.
        val onClick: () -> Unit = {
            PendoHelper.trackEvent(PendoEvent.Edit_Mission_Statement_Modal)
            isModalOpen.value = true
            scope.launch { showMissionStatementSheet(modalBottomSheetState, triggerBottomNavVisibility) }
        }

        val onUpdateMission: () -> Unit = {
            PendoHelper.trackEvent(PendoEvent.Update_Button_Edit_Mission_Statement_Modal)
            viewModel.updateMissionStatement(editableMissionText.value)
            viewModel.refreshData()

            val indexesOfMissionStatements = missionStatements.mapIndexedNotNull { index, missionStatement ->
                index.takeIf {  missionStatement.type == MissionStatementType.Personal }
            }

            if (indexesOfMissionStatements.isNotEmpty()) {
                // Only the first Personal entry is changed, matching the first-Personal pick used
                // to seed the texts above.
                val index = indexesOfMissionStatements[0]
                missionStatements[index] =  missionStatements[index].copy(
                    text = editableMissionText.value
                )
                // Commit the draft so a later dismiss of the sheet does not restore the old text.
                currentMissionText.value = editableMissionText.value
            }

            triggerBottomNavVisibility(true)
            isModalOpen.value = false
            scope.launch { closeSheetAfterUpdate(modalBottomSheetState) }
        }

        //Back press handling when the bottom sheet is opened , then close sheet
        BackHandler {
            // The bottom nav is shown again on either back path, whether the sheet closes or the
            // screen is left.
            triggerBottomNavVisibility(true)
            if (isModalOpen.value) {
                isModalOpen.value = false
                scope.launch { closeSheetOnBack(modalBottomSheetState) }
            } else {
                onHardwareBackClick()
            }
        }

        val shape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp
        )

        // This scope is used only by pull-to-refresh, and the refreshing flag drives both the
        // state and the indicator.
        val refreshScope = rememberCoroutineScope()
        val refreshing = remember { mutableStateOf(false) }

        val state = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = { refresh(refreshScope, viewModel, refreshing) })

        ModalBottomSheetLayout(
            sheetContent = {
                Modifier.pendoStateModifier(modalBottomSheetState)
                EditMissionStatementModal(
                    editableMissionText.value,
                    onUpdateMission,
                    onMissionTextChange
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = shape,
        ){
            Box(modifier = Modifier.pullRefresh(state)) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, end = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        SettingsIcon()
                    }


                    LazyColumn(
                        Modifier.fillMaxHeight(),
                        content = youScreenItems(
                            profileImage,
                            firstName,
                            listOfButtons,
                            missionStatements,
                            onClick
                        )
                    )
                }

                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state, modifier =
                    Modifier
                        .align(Alignment.TopCenter))
            }
        }
    } else {
        // The spinner depends only on profileImage being null, not on initialized, so it stays up
        // after initialization until an image is present.
        SpinningProgressBar2()
    }
}
