/*
 * Shows the detail screen for joining a challenge and the modal bottom sheet that opens when the
 * user taps Join. JoinChallengeDetailScreenWithModal reads the detail and bottom-sheet view
 * models. It falls back to an error text when the template id or title is missing, and shows a
 * loading animation until the detail state is initialized. The Join tap is wired to the view model
 * and to showing the sheet. JoinActivityDetailScreen is the sheet's underlying content, with a
 * loading overlay drawn above it while the bottom-sheet view model reports loading.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.GenericSnackBar
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view5.activityDetail.ChallengeDescriptionComponent
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardFormatEnum
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardImageAndOverlay
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier

/**
 * Fallback shown by JoinChallengeDetailScreenWithModal when the detail state lacks a template id
 * or title.
 */
@Composable
fun JoinChallengeDetailError() {
    Text("An Error Occurred")
}

/**
 * ModalBottomSheetLayout and its state come from the experimental Material 2 API, hence the
 * opt-in, while the screen itself uses Material 3 components.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinChallengeDetailScreenWithModal(
    joinActivityDetailViewModel: JoinActivityDetailViewModel,
    joinActivityBottomSheetViewModel: JoinActivityBottomSheetViewModel,
    isCustom: Boolean,
    peerToPeerViewModel: PeerToPeerViewModel,
    closeActivity: () -> Unit
)  {
    val uiState = joinActivityDetailViewModel.uiState
    val bottomSheetUiState = joinActivityBottomSheetViewModel.uiState
    val showLoadingIndicator = joinActivityBottomSheetViewModel.showLoadingIndicator
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Both fields must be non-null before the sheet is built, and title is later passed as a
    // non-null header and text. Everything remembered inside this branch, including the coroutine
    // scope and sheet state, is discarded if the condition turns false.
    if (uiState.templateId != null && uiState.title != null) {
        val coroutineScope = rememberCoroutineScope()
        // Starts false even though the sheet starts Hidden, because it only flips to true when a
        // change to Hidden is confirmed below.
        val isSheetHidden = remember { mutableStateOf(false) }

        // Handed to BottomSheet2 so the sheet can clear the hidden flag and reset the custom
        // challenge in the view model together.
        val resetJoinActivityToInitialState: () -> Unit = {
            isSheetHidden.value = false
            joinActivityBottomSheetViewModel.resetCustomChallenge()
        }

        // The confirm lambda is remembered per keyboard controller so the sheet state is not
        // handed a new callback on every recomposition. It returns true in every case, so no sheet
        // transition is ever vetoed; it only observes transitions to Hidden.
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = remember(keyboardController) {{ newValue: ModalBottomSheetValue ->
                if (newValue == ModalBottomSheetValue.Hidden) {
                    isSheetHidden.value = true
                    // Dismissing the sheet by swipe or scrim tap also closes any keyboard opened
                    // from the sheet's fields.
                    keyboardController?.hide()
                }
                true
            }},
            skipHalfExpanded = true
        )

        // Sheet hide() is a suspending animation, so it runs in the composition-scoped coroutine
        // scope.
        val hideBottomTrackerSheet: () -> Unit = {
            coroutineScope.launch { bottomSheetState.hide() }
        }

        // The view-model call runs synchronously on tap, before the coroutine starts.
        val clickJoinLocal: () -> Unit = {
            joinActivityBottomSheetViewModel.clickJoinOnActivityDetailScreen(isCustom)
            coroutineScope.launch {
                // Focus is cleared before show() suspends, so no field on the detail screen keeps
                // focus behind the sheet. With skipHalfExpanded set, show() goes straight to fully
                // expanded.
                focusManager.clearFocus()
                bottomSheetState.show()
            }
        }

        // Until the detail state reports initialized, neither the sheet layout nor the detail
        // content is composed.
        if (!uiState.initialized) {
            LoadingAnimation()
        } else {
            ModalBottomSheetLayout(
                modifier = Modifier.pendoStateModifier(bottomSheetState),
                sheetContent = {
                    if (bottomSheetUiState.showBottomSheet) {
                        // Sheet content is only composed while the bottom-sheet state asks for it;
                        // otherwise the sheet has empty content. The current hidden flag and the
                        // reset callback let the sheet react to being dismissed.
                        BottomSheet2(
                            joinActivityBottomSheetViewModel,
                            peerToPeerViewModel,
                            hideBottomTrackerSheet,
                            uiState.isPeerToPeerEnabled,
                            isSheetHidden.value,
                            resetJoinActivityToInitialState
                        )
                    }
                },
                sheetState = bottomSheetState,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            ) {
                // clickJoinLocal is passed as the Join action, so tapping Join both notifies the
                // view model and opens the sheet.
                JoinActivityDetailScreen(uiState, closeActivity, clickJoinLocal, showLoadingIndicator)
            }
        }
    } else {
        JoinChallengeDetailError()
    }
}

/**
 * Stateless apart from the remembered snackbar host state: all data comes from uiState and the
 * callbacks are supplied by the caller.
 */
@Composable
fun JoinActivityDetailScreen(uiState: JoinActivityDetailUIMainState, closeActivity: () -> Unit, clickJoinChallenge: () -> Unit, showLoadingIndicator: Boolean) {
    val snackBarHostState = remember {SnackbarHostState()}
    Scaffold(snackbarHost = { GenericSnackBar(snackBarHostState = snackBarHostState) }) {
        val paddingValues = it
        // Scaffold padding is applied here so the content stays clear of the area the Scaffold
        // reserves.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                ScreenHeader(
                    uiState.title,
                    onBack = closeActivity,
                )
                Box(
                    Modifier.background(Color.White)
                ) {
                    Column {
                        Box {
                            // Renders uiState.image in the Detail card format, with the remaining
                            // arguments fixed for this screen.
                            ChallengeCardImageAndOverlay(
                                ChallengeCardFormatEnum.Detail,
                                uiState.image,
                                false,
                                null,
                                null,
                                "",
                                "",
                                false,
                                false
                            )
                            // Aligned to the bottom of the image, this clipped box with rounded
                            // top corners and its 10dp white row overlap the image's lower edge.
                            // The white content area then appears to rise over the image.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                                    .fillMaxWidth()
                                    .background(WRTheme.colors.secondary)
                            ) {
                                Row(
                                    Modifier
                                        .background(Color.White)
                                        .height(10.dp)
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {}
                            }
                        }
                        Column(
                            Modifier
                                .padding(
                                    start = 20.dp,
                                    top = 10.dp,
                                    end = 20.dp,
                                    bottom = 18.dp
                                )
                        ) {
                            Spacer(modifier = Modifier.height(14.dp))
                            Text(
                                modifier = Modifier,
                                text = uiState.title,
                                style = WRTheme.WRTypography.headlineSmall,
                            )
                            Spacer(modifier = Modifier.height(14.dp))
                            Text(
                                modifier = Modifier,
                                text = uiState.shortDescription,
                                style = WRTheme.WRTypography.bodyMedium,
                            )
                        }
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            // The fixed 220dp column bounds the button, so FullWidth fills 220dp
                            // rather than the screen width, centered by the parent column.
                            Column(modifier = Modifier.width(220.dp)) {
                                WRButton(
                                    label = stringResource(id = R.string.general_join),
                                    color = WRColor.primary,
                                    style = WRButtonStyle.Filled,
                                    state = WRButtonState.Normal,
                                    width = WRButtonWidth.FullWidth,
                                    action = { clickJoinChallenge() }
                                )
                            }
                            // The full description sits below the Join button, while the short
                            // description appears above it.
                            ChallengeDescriptionComponent(description = uiState.description)
                        }
                        Spacer(Modifier.height(30.dp))
                    }
                }
            }
            // Loading animation drawn over the screen content
            if (showLoadingIndicator) {
                // Composed last in the Box, so it sits above the screen content, which stays
                // composed underneath.
                LoadingAnimation()
            }
        }
    }
}
