/*
 * Builds the "You" tab in Jetpack Compose: a profile header, a two-column grid of action tiles,
 * mission statement rows, account rows, and a bottom sheet for editing the personal mission
 * statement. YouScreen reads everything from viewModel.data.value and shows only a spinner until
 * profileImage is set. Mission text lives in three remembered states: currentMissionText holds the
 * last saved text, editableMissionText holds the draft shown in the sheet, and the
 * missionStatements snapshot list feeds the rows. Saving copies the draft into the other two,
 * while dismissing the sheet resets the draft to the saved text. squareButtonsToShow picks the
 * tiles from the loaded data, the build environment and god mode, and SquareButtonGrid lays them
 * out two per row.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.lazy.LazyListScope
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
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dataset
import androidx.compose.material.icons.outlined.CrisisAlert
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FolderSpecial
import androidx.compose.material.icons.outlined.Today
import androidx.compose.material.icons.outlined.Wysiwyg
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3
import com.cylarix.cylarix.view3.calendar.CalendarActivity
import com.cylarix.cylarix.view3.calendar.CalendarChallengeDropDownHelper
import com.cylarix.cylarix.view3.hra.BiometricHelper
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view3.quickLinks.QuickLinksActivity
import com.cylarix.cylarix.view4.logging.LoggingActivity
import com.cylarix.cylarix.view5.devicesCalendar.DevicesCalendarActivity
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationActivity
import com.cylarix.cylarix.view5.redesign.samples.RedesignListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper
import androidx.compose.material.Text
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view3.account.AccountActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import com.cylarix.cylarix.view3.account.AccountCommunicationsActivity
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Spa
import androidx.compose.material.icons.sharp.Apartment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import com.cylarix.cylarix.view4.WideBrandingColorButton

/**
 * Root composable of the tab. The sheet's open flag and the bottom navigation visibility change
 * together here, and the back key closes the sheet before it falls through to onHardwareBackClick.
 */
@Composable
fun YouScreen(
    viewModel: YouScreenViewModel,
    triggerBottomNavVisibility: (Boolean) -> Unit,
    onHardwareBackClick: () -> Unit,
) {
    // The first load starts from composition. It runs again on any recomposition that happens
    // while initialized is still false.
    if (!viewModel.data.value.initialized) {
        viewModel.getInitialData()
    }

    // Lifecycle observer for YouScreen
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on Unit registers the observer once each time the screen enters composition.
    // onDispose removes it, so no observer stays on the owner's lifecycle after the screen leaves.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Clears the shared announcement flag only on ON_DESTROY. Every other
                    // lifecycle event falls into the empty else branch.
                    YouScreenHelper.youScreenFromAnnouncement = false
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A non-null profileImage is the only gate for the real content. Until it is set, the else
    // branch shows SpinningProgressBar2.
    if (viewModel.data.value.profileImage != null) {
        val profileImage = viewModel.data.value.profileImage!!
        // Any null along the chain from authResult to firstName gives an empty name rather than an
        // error.
        val firstName: String = viewModel.data.value.authResult?.data?.user?.userDetails?.firstName ?: ""
        // The tile list is rebuilt on every recomposition, so it follows the latest data, such as
        // devicesConnected or quick links arriving.
        val listOfButtons = squareButtonsToShow(viewModel.data.value)
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current


        // Keeps only Personal statements. The result is null when the response or its data is
        // missing.
        val filteredStatements = viewModel.data.value.missionStatementResponse?.data?.filter {
            it.getType() == MissionStatementType.Personal
        }
        // remember has no keys, so this is computed once, from the data present at the first
        // composition of this branch. If no Personal statement exists then, it stays "" until a
        // save sets it.
        val currentMissionText = remember {
            mutableStateOf(if (!filteredStatements.isNullOrEmpty()) filteredStatements[0].text else "")
        }
        // Starts with the same text as currentMissionText but is a separate state. It holds the
        // unsaved draft, so typing in the sheet never touches the saved value.
        val editableMissionText = remember {
            mutableStateOf(
                if (!filteredStatements.isNullOrEmpty()) filteredStatements[0].text else ""
            )
        }
        // remember keeps one lambda instance across recompositions. Each keystroke replaces the
        // whole draft string.
        val onMissionTextChange: (String) -> Unit = remember {
            { newMissionText -> editableMissionText.value = newMissionText }
        }

        // Tracks whether the sheet is meant to be open. BackHandler reads it to choose between
        // closing the sheet and leaving the screen.
        val isModalOpen = remember {
            mutableStateOf(false)
        }

        // A snapshot list, so replacing an element in onUpdateMission recomposes the mission rows
        // without reloading data.
        val missionStatements = remember {
            mutableStateListOf<MissionStatement>()
        }
        // The copy happens only while the local list is empty. Once filled, later responses from
        // refreshData do not replace it, and local edits come only through onUpdateMission.
        viewModel.data.value.missionStatementResponse?.data?.let { statements ->
            // Filled once: adding on every composition would recompose without end.
            if (statements.isNotEmpty() && missionStatements.isEmpty()) {
                statements.forEach {
                    missionStatements.add(it)
                }
            }
        }

        // confirmValueChange accepts every transition by returning true. On a move to Hidden it
        // also discards the draft. Example: saved text "A", the user types "AB" and then swipes
        // the sheet down, so editableMissionText becomes "A" again.
        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                //when sheet is Swipe down or Back press close the sheet
                if (it == ModalBottomSheetValue.Hidden) {
                    isModalOpen.value = false
                    triggerBottomNavVisibility(true)
                    focusManager.clearFocus()
                    editableMissionText.value = currentMissionText.value
                }
                true
            }
        )

        // Sets isModalOpen before launching the show, so a back press during the opening animation
        // already takes the close-sheet branch.
        val onClick: () -> Unit = {
            PendoHelper.trackEvent(PendoEvent.Edit_Mission_Statement_Modal)
            isModalOpen.value = true
            scope.launch { showMissionStatementSheet(modalBottomSheetState, triggerBottomNavVisibility) }
        }

        // Sends the draft to the view model and requests a refresh, then patches the local list so
        // the row shows the new text without waiting for the server.
        val onUpdateMission: () -> Unit = {
            PendoHelper.trackEvent(PendoEvent.Update_Button_Edit_Mission_Statement_Modal)
            viewModel.updateMissionStatement(editableMissionText.value)
            viewModel.refreshData()

            val indexesOfMissionStatements = missionStatements.mapIndexedNotNull { index, missionStatement ->
                index.takeIf {  missionStatement.getType() == MissionStatementType.Personal }
            }

            if (indexesOfMissionStatements.isNotEmpty()) {
                // With no Personal entry in the list, this block is skipped, and neither the list
                // nor currentMissionText changes.
                val index = indexesOfMissionStatements[0]
                // Assigning through the index replaces the element, which is what the snapshot
                // list observes to recompose the rows.
                missionStatements[index] =  missionStatements[index].copy(
                    text = editableMissionText.value
                )
                // Makes the draft the new baseline before the sheet is closed below. The Hidden
                // reset in confirmValueChange then copies back the saved text instead of the old
                // one.
                currentMissionText.value = editableMissionText.value
            }

            triggerBottomNavVisibility(true)
            isModalOpen.value = false
            scope.launch { closeSheetAfterUpdate(modalBottomSheetState) }
        }

        //Back press handling when the bottom sheet is opened , then close sheet
        BackHandler {
            // Bottom navigation is shown again in both branches, before the branch is chosen.
            triggerBottomNavVisibility(true)
            // While this branch is composed, BackHandler takes every back press. An open sheet is
            // closed first, and only a press with the sheet closed reaches onHardwareBackClick.
            if (isModalOpen.value) {
                isModalOpen.value = false
                scope.launch { closeSheetOnBack(modalBottomSheetState) }
            } else {
                onHardwareBackClick()
            }
        }

        // Only the top corners are rounded, because the shape is used for the sheet rising from
        // the bottom edge.
        val shape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp
        )

        // A separate scope and flag drive the pull-to-refresh indicator. The flag is set and
        // cleared inside refresh.
        val refreshScope = rememberCoroutineScope()
        val refreshing = remember { mutableStateOf(false) }

        // The state is rebuilt with the current refreshing value on each recomposition, so the
        // indicator follows the flag that refresh toggles.
        val state = rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = { refresh(refreshScope, viewModel, refreshing) })

        // Sheet content and screen content share this layout. The sheet stays composed while
        // hidden, and modalBottomSheetState decides when it shows.
        ModalBottomSheetLayout(
            sheetContent = {
                Box(modifier = Modifier.pendoStateModifier(modalBottomSheetState)) {
                    // The field shows editableMissionText and writes back through
                    // onMissionTextChange. Saving reads the draft from this screen's state, not
                    // from the modal.
                    EditMissionStatementModal(
                        editableMissionText.value,
                        onUpdateMission,
                        onMissionTextChange
                    )
                }
            },
            sheetState = modalBottomSheetState,
            sheetShape = shape,
        ){
            // pullRefresh on the outer Box receives the nested scroll from the LazyColumn, so
            // pulling down at the top of the list starts a refresh.
            Box(modifier = Modifier.pullRefresh(state)) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Right-aligns the settings icon above the list with a 20 dp top and end
                    // margin.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, end = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        SettingsIcon()
                    }


                    // fillMaxHeight gives the list the rest of the column. Its items come from the
                    // lambda that youScreenItems returns.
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

                // Drawn after the Column inside the same Box, so the indicator sits on top of the
                // content at the top centre.
                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state, modifier =
                    Modifier
                        .align(Alignment.TopCenter))
            }
        }
    } else {
        // Shown until the view model provides a profile image.
        SpinningProgressBar2()
    }
}

// The list items, built by YouScreenListContent.
private fun youScreenItems(
    profileImageUrl: String,
    firstName: String,
    listOfButtons: ArrayList<SquareButton>,
    listOfMissionStatements: SnapshotStateList<MissionStatement>,
    onSheetClick: () -> Unit
): LazyListScope.() -> Unit = {
    YouScreenListContent(profileImageUrl, firstName, listOfButtons, listOfMissionStatements, onSheetClick)(this)
}

/**
 * Wraps YouScreenSheetClick and invokes the value it returns with this scope as the argument.
 * onClick calls it from a coroutine on the screen's scope.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun CoroutineScope.showMissionStatementSheet(
    bottomSheetState: ModalBottomSheetState,
    triggerBottomNavVisibility: (Boolean) -> Unit
) = YouScreenSheetClick(bottomSheetState, triggerBottomNavVisibility)(this)

/**
 * Used only by onUpdateMission. It delegates to YouScreenUpdateMissionStatement in the same way.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun CoroutineScope.closeSheetAfterUpdate(bottomSheetState: ModalBottomSheetState) =
    YouScreenUpdateMissionStatement(bottomSheetState)(this)

/**
 * Used by BackHandler when the sheet is open. It delegates to YouScreenHideSheet in the same way.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun CoroutineScope.closeSheetOnBack(bottomSheetState: ModalBottomSheetState) =
    YouScreenHideSheet(bottomSheetState)(this)

// Keeps the refresh indicator up for 1.5 s, then reloads the screen data.
private fun refresh(scope: CoroutineScope, viewModel: YouScreenViewModel, refreshing: MutableState<Boolean>) =
    scope.launch {
        // Raised before the delay, so the indicator stays visible for the whole wait.
        refreshing.value = true
        delay(1500)
        viewModel.refreshData()
        // Cleared only after refreshData returns, whatever that call does in the meantime.
        refreshing.value = false
    }

/**
 * Composable because it reads LocalContext and string and painter resources. Tiles are added in a
 * fixed order: device, calendar, resources, HRA, then the two QA or PreProd tiles, then the two
 * god-mode tiles. Example: a QA build with no quick links, no HRA and no god mode yields device,
 * calendar, crash and force re-auth, which is four tiles in two grid rows.
 */
@Composable
fun squareButtonsToShow(data: YouViewModelData): ArrayList<SquareButton> {
    // The context is captured at composition, and every click lambda below starts its activity
    // from it.
    val context = LocalContext.current
    val squareButtonsToShow: ArrayList<SquareButton> = ArrayList()

    // The device button is always first. It opens the calendar only when belnovelUser is present,
    // and authorization otherwise.
    squareButtonsToShow.add(
        SquareButton(
            painterResource(id = R.drawable.svg_burger_devices3),
            null,
            text = if (data.devicesConnected) {
                // The label depends only on devicesConnected. Where the click goes is decided
                // separately, in onClick.
                stringResource(id = R.string.my_device)
            } else {
                stringResource(id = R.string.connect_a_device)
            },
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Devices_Button)
                val belnovelUser = data.authResult?.data?.user?.belnovelUser

                if (belnovelUser != null) {
                    val intent = Intent(context, DevicesCalendarActivity::class.java)
                    context.startActivity(intent)

                } else {
                    val intent = Intent(context, DevicesAuthorizationActivity::class.java)
                    context.startActivity(intent)
                }
            }
        )
    )

    // The calendar tile always appears. Its click sets the shared challengeFilter and trackerList
    // to null before CalendarActivity starts, so a filter or tracker list set earlier is not
    // carried into the new visit.
    squareButtonsToShow.add(
        SquareButton(
            null,
            Icons.Outlined.Today,
            text = stringResource(id = R.string.general_calendar),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Calendar_Button)
                CalendarChallengeDropDownHelper.challengeFilter = null
                CalendarChallengeDropDownHelper.trackerList = null
                val intent = Intent(context, CalendarActivity::class.java)
                context.startActivity(intent)
            }
        )
    )

    // The resources tile needs a non-null response with at least one entry. An empty data list
    // adds no tile.
    if ((data.quickLinksResponse != null) &&
        (data.quickLinksResponse.data.size > 0)) {
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.FolderSpecial,
                text = stringResource(id = R.string.general_resources),
                onClick = {
                    PendoHelper.trackEvent(PendoEvent.Quick_Links_Button)
                    val intent = Intent(context, QuickLinksActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )
    }

    // authResult must be non-null here because of !!. HraV3Helper2 decides whether the HRA tile is
    // shown at all.
    if (HraV3Helper2.showHRABurgerButton(data.authResult!!)) {
        squareButtonsToShow.add(
            SquareButton(
                painterResource(id = R.drawable.svg_burger_hra2),
                null,
                text = getHraButtonText(data),
                onClick = {
                    try {
                        PendoHelper.trackEvent(PendoEvent.HRA_Button)

                        // Ask for biometrics or the password before opening the HRA when required
                        val fetchPassword = HraV3PasswordCheckDialog.requirePassword()
                        // When a password is required, the HRA is never opened directly. The flow
                        // goes to the biometric dialog or to the password popup.
                        if (fetchPassword) {
                            val userId = AuthTokenHelper.getUserId()
                            val biometricsEnabled = SecurePreferencesKotlin.getBiometricsEnabled(userId)

                            // Biometrics are used only when the user turned them on for this user
                            // id and BiometricHelper reports them as available. Otherwise the
                            // password popup appears.
                            if (biometricsEnabled && BiometricHelper.isBiometricsAvailable(context as Activity)) {
                                BiometricHelper.showBiometricDialog(context as Activity, true)
                            } else {
                                val hraPopUp = HraV3PasswordCheckDialog()
                                hraPopUp.showPopUp(context as Activity)
                            }
                        } else {
                            // No password is needed, so this goes straight to the screen chosen by
                            // hraAction.
                            getHraAction(context, data.hraAction)
                        }
                    } catch (e: Exception) {
                        // Failures are only logged at debug level. The user sees nothing happen.
                        Timber.d("Error opening HRA pop up: " + e.message)
                    }
                }
            )
        )
    }

    // Either QA or PreProd adds both test tiles, and any other environment adds neither.
    if (AppModeUtil.getEnvironment() == Environment.QA || AppModeUtil.getEnvironment() == Environment.PreProd) {
        // Test-only button that crashes the app
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.CrisisAlert,
                text = "CRASH ME!!",
                onClick = {
                    throw RuntimeException("Test Crash")
                }
            )
        )

        //Add a button to delete token and api key to force re-auth
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.Delete,
                text = "Force re-auth",
                onClick = {
                    SecurePreferencesKotlin.deleteTokens()
                    SecurePreferencesKotlin.deleteUser(AuthTokenHelper.getUserId())
                    SecurePreferencesKotlin.deleteAccessToken()
                    SecurePreferencesKotlin.deleteRefreshToken()
                    SecurePreferencesKotlin.deleteRefreshTokenExpiration()
                }
            )
        )
    }
    // This check does not depend on the environment check above, so a QA build in god mode shows
    // all four extra tiles.
    if (AppModeUtil.isGodMode()){
        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Outlined.Wysiwyg,
                text = "Secret Logs!!",
                onClick = {
                    val intent = Intent(context,LoggingActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )

        squareButtonsToShow.add(
            SquareButton(
                null,
                Icons.Filled.Dataset,
                text = "Redesign Samples",
                onClick = {
                    val intent = Intent(context,RedesignListActivity::class.java)
                    context.startActivity(intent)
                }
            )
        )

    }
    // A new list is built on each call. Nothing is cached between compositions.
    return squareButtonsToShow
}

/**
 * Builds the HRA tile label from a prefix and a name. The prefix is the general_my string when
 * hraAction is ShowResults, and the general_take string otherwise.
 */
@Composable
fun getHraButtonText(data: YouViewModelData): String {
    // hraAction is compared for equality, so a null action also gets the general_take prefix.
    var prefix = if (data.hraAction == HraV3Helper2.BurgerButtonAction.ShowResults) {
        stringResource(id = R.string.general_my)
    } else {
        stringResource(id = R.string.general_take)
    }
    // isHraEnabled must be non-null, or the !! throws a NullPointerException. When it is true, the
    // entity's assessment name is used. When it is false, the label ends with the
    // general_health_profile string.
    return if (data.authResult?.data?.user?.userDetails?.isHraEnabled!!) {

        // When HRA is enabled, assessmentName must also be non-null. An empty name leaves the
        // label as the prefix alone. Example: ShowResults with the name "X" gives the general_my
        // text followed by " X".
        val assessmentNameExists = data.authResult?.data?.entity?.assessmentName!!.isNotEmpty()
        if (assessmentNameExists) {
            val assessmentName = data.authResult?.data?.entity?.assessmentName!!
            "$prefix $assessmentName"
        } else {
            prefix
        }
    } else {
        "$prefix " + stringResource(id = R.string.general_health_profile)
    }
}

/**
 * Opens the HRA screen or the results screen according to hraAction. A null action or any other
 * value only logs.
 */
fun getHraAction(context: Context,hraAction: HraV3Helper2.BurgerButtonAction?){
    // Exceptions thrown by startActivity, for example from a context that cannot start the
    // activity, are caught and logged instead of crashing the caller.
    try {
        when(hraAction) {
            HraV3Helper2.BurgerButtonAction.ShowHRA -> {
                Timber.d("Show HRA")
                val intent = Intent(context, HraV3Activity::class.java)
                context.startActivity(intent)
            }
            HraV3Helper2.BurgerButtonAction.ShowResults -> {
                Timber.d("Show Results")
                val intent = Intent(context, HraResultActivityV3::class.java)
                context.startActivity(intent)
            }
            else -> {
                Timber.d("Unexpected State")
            }
        }

    } catch (e: Exception) {
        Timber.d("Error displaying HRA: " + e.message)
    }
}

// Top header row holding the profile picture and the first-name text.
@Composable
fun YouScreenTopHeader(
    profileImage: String,
    firstName: String,
) {
    // The image comes first with its default 50 dp size and clickable profile link, and the name
    // column follows it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        ProfileImage(profileImage = profileImage)
        TopHeaderText(firstName)
    }
}

// Shows the loaded profile picture, or a placeholder icon until it has loaded.
@Composable
fun ProfileImage(
    profileImage: String,
    size: Dp = 50.dp,
    isClickable: Boolean = true
) {
    // The context is used by the click handlers. The branding color tints only the placeholder
    // icon.
    val context = LocalContext.current
    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The painter is created even when the Image below is skipped, so painter.state is always
        // available for the placeholder check.
        val painter = rememberAsyncImagePainter(model = profileImage)

        // The remote image is drawn only for a non-empty URL that does not contain
        // "user_avatar_hollow". Example: an empty string skips the Image and leaves only the
        // placeholder icon.
        if (!profileImage.contains("user_avatar_hollow") && profileImage.isNotEmpty()) {
            Image(
                painter = painter,
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .clickable {
                        // When isClickable is false, the clickable modifier stays in place, but a
                        // tap does nothing.
                        if (isClickable) {
                            context.startActivity(Intent(context, AccountProfileActivity::class.java))
                        }
                    },
                contentScale = ContentScale.Crop
            )
        }

        // The placeholder is drawn after the Image in the same Box whenever the painter's state is
        // anything but Success. That covers the loading period, failed loads and skipped URLs.
        if (painter.state !is AsyncImagePainter.State.Success) {
            Icon(
                imageVector = Icons.Outlined.AccountCircle,
                contentDescription = "Account Image Placeholder",
                modifier = Modifier
                    .size(size)
                    .clickable {
                        if (isClickable) {
                            context.startActivity(Intent(context, AccountProfileActivity::class.java))
                        }
                    },
                tint = brandingColor
            )
        }
    }
}

/**
 * Stacks the first name in 24 sp medium type over the resources_for_you text in 14 sp, indented 20
 * dp from the image.
 */
@Composable
fun TopHeaderText(firstName: String) {
    val resourcesForYou = stringResource(R.string.resources_for_you)

    Column(
        modifier = Modifier
            .padding(start = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = firstName,
            modifier = Modifier.padding(bottom = 5.dp),
            style =
                TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
        )
        Text(
            text = resourcesForYou,
            style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily.SansSerif
                    )
        )
    }
}

/**
 * A 30 dp gear icon that logs Settings_Button and then opens AccountActivity.
 */
@Composable
fun SettingsIcon() {
    val context = LocalContext.current
    Icon(
        imageVector = Icons.Outlined.Settings,
        contentDescription = "Settings Icon",
        modifier = Modifier
            .size(30.dp)
            .clickable {
                PendoHelper.trackEvent(PendoEvent.Settings_Button)
                val intent =
                    Intent(context, AccountActivity::class.java)
                context.startActivity(intent)
            },
        tint = colorResource(R.color.tracker_button_disabled)
    )
}

/**
 * chunked(2) splits the tiles into rows of two, and only the last chunk can hold a single tile.
 * Example: five tiles give chunks of 2, 2 and 1, so the last row gets a null secondButton. An
 * empty list draws no rows.
 */
@Composable
fun SquareButtonGrid(listOfButtons: ArrayList<SquareButton>) {
    Column() {
        listOfButtons
            .chunked(2)
            .forEach { rowButtons ->
                run {
                    // Handle the 2 buttons for this row
                    val button = rowButtons[0]
                    // chunked never produces an empty chunk, so rowButtons[0] above always exists.
                    // Only the size decides whether a right tile is passed.
                    val secondButton = if (rowButtons.size == 2) {
                        rowButtons[1]
                    } else {
                        null
                    }
                    YouSquareRow(button, secondButton)
                }
            }
    }
}

@Composable
fun YouSquareRow(
  leftButton: SquareButton?,
  rightButton: SquareButton?,
) {
  // Each present tile gets weight(1f). Two tiles share the width equally, and a lone tile takes
  // all of the row's width after the 25 dp side padding.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 25.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    leftButton?.let { button ->
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart,
      ) {
        YouSquareButton(button)
      }
    }
    // Add spacer only if both buttons exist
    if (leftButton != null && rightButton != null) {
      // A Spacer with padding(5.dp) measures 10 dp wide, 5 dp on each side, which is the gap
      // between the two tiles.
      Spacer(modifier = Modifier.padding(5.dp))
    }
    rightButton?.let { button ->
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart,
      ) {
        YouSquareButton(button)
      }
    }
  }
}

// Bordered, clickable tile showing an icon (vector or painter) tinted in the brand color above its label.
@Composable
fun YouSquareButton(
    squareButton: SquareButton
) {
    // The tile color comes from the composeBrandingColor property. ProfileImage uses
    // getComposeBrandingColor() instead.
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor
    val shape = RoundedCornerShape(5.dp)
    val borderStroke = BorderStroke(1.dp, colorResource(id = R.color.read_only_grey))
    // The padding comes after height(150.dp), so the bordered, clickable surface is 140 dp tall
    // with 5 dp of space above and below.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(vertical = 5.dp)
            .clickable { squareButton.onClick() },
        shape = shape,
        border = borderStroke
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A vector icon is tinted with the Icon tint, while a painter is tinted through a
            // SrcIn color filter. Each SquareButton built in this file sets exactly one of the
            // two.
            squareButton.imageVector?.let {
                Icon(
                    imageVector = it,
                    contentDescription = "Square Button Icon",
                    modifier = Modifier.size(40.dp),
                    tint = composeBrandingColor,
                )
            }
            squareButton.painter?.let {paintIt ->
                Image(
                    paintIt,
                    contentDescription = "Square Button Icon",
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(composeBrandingColor, blendMode = BlendMode.SrcIn)
                )
            }
            // The label is black, centred and 18 sp, with 15 dp of space below the icon.
            Text(
                text = squareButton.text,
                modifier = Modifier.padding(top = 15.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

/**
 * Shows the mission rows, then two navigation rows, each with a Divider above it.
 */
@Composable
fun YouScreenBottom(
    listOfMissions: SnapshotStateList<MissionStatement>,
    onClick: () -> Unit
) {
    // The context is used by the two row click handlers to start the account activities.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(top = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MissionColumn(listOfMissions, onClick)

        Divider(
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(id = R.color.coaching_divider_color)
        )

        YouScreenBottomRow(
            Icons.Outlined.Person,
            stringResource(id = R.string.account_profile_screen_title)) {
            PendoHelper.trackEvent(PendoEvent.Profile_Information_Row)
            val intent = Intent(context, AccountProfileActivity::class.java)
            context.startActivity(intent)
        }

        Divider(
            color = colorResource(id = R.color.coaching_divider_color)
        )

        YouScreenBottomRow(
            Icons.Outlined.Chat,
            stringResource(id = R.string.account_communication_title)) {
            PendoHelper.trackEvent(PendoEvent.Communication_Preferences_Row)
            val intent = Intent(context, AccountCommunicationsActivity::class.java)
            context.startActivity(intent)
        }
    }
}

@Composable
fun MissionColumn(
    listOfMissions: SnapshotStateList<MissionStatement>,
    onClick: () -> Unit
) {
    // The rows always appear in the order Personal, Company, Wellness, whatever order the list
    // has. Only the first entry of each type is used, and disabled entries are skipped. Example:
    // [Company, Wellness, Personal] still draws Personal first.
    listOfMissions
        .firstOrNull { m -> m.getType() == MissionStatementType.Personal }?.let {
            // The 20 dp spacer is added only when its row is shown, so hidden rows leave no gap.
            if (it.enabled) {
                MissionStatementRow(it, onClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    listOfMissions
        .firstOrNull { m -> m.getType() == MissionStatementType.Company }?.let {
            if (it.enabled) {
                MissionStatementRow(it, onClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    listOfMissions
        .firstOrNull { m -> m.getType() == MissionStatementType.Wellness }?.let {
            // Wellness is last, so no spacer follows it. The Divider in YouScreenBottom supplies
            // the separation.
            if (it.enabled) {
                MissionStatementRow(it, onClick)
            }
        }
}

@Composable
fun MissionStatementRow(
    mission: MissionStatement,
    onClick: () -> Unit
) {
    // This when is an expression without an else, so the compiler requires these branches to cover
    // every MissionStatementType.
    val title = when (mission.getType()) {
        MissionStatementType.Personal -> stringResource(id = R.string.burger_screen_mission_statement)
        MissionStatementType.Company -> stringResource(id = R.string.mission_statement_screen_company_mission)
        MissionStatementType.Wellness -> stringResource(id = R.string.mission_statement_screen_wellness_mission)
    }

    // Only editable rows respond to taps and show the pencil icon. Every row gets the same
    // onClick, which opens the personal mission sheet on YouScreen.
    val modifier = if (mission.editable) {
        Modifier
            .padding(horizontal = 25.dp, vertical = 0.dp)
            .clickable { onClick() }
    } else Modifier.padding(horizontal = 25.dp, vertical = 0.dp)

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceAround,
        modifier = modifier

    ) {
        MissionStatementIcon(mission)

        // weight(1f) lets the text take the remaining width, which keeps the edit icon at the
        // row's end for long mission texts.
        Column(
            modifier = Modifier
                .padding(start = 25.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 10.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp
                )
            )

            Text(
                text = mission.text,
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp
                )
            )

        }
        // Shares the editable condition with the click modifier, so the pencil appears exactly on
        // tappable rows.
        if (mission.editable) {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = "Edit Personal Mission Icon",
                modifier = Modifier
                    .padding(start = 15.dp, top = 5.dp)
                    .size(25.dp),
                tint = colorResource(id = R.color.tracker_button_disabled)
            )
        }
    }
}

@Composable
fun MissionStatementIcon(mission: MissionStatement) {
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    // All three icons are 30 dp with a 5 dp top offset, to line up with the title text. The
    // Personal drawable is recoloured through SrcIn to match the vector icons' tint.
    when (mission.getType()) {
        MissionStatementType.Company -> Icon(imageVector = Icons.Sharp.Apartment, contentDescription = "Company Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), tint = brandingColor)
        MissionStatementType.Personal -> Image(painter = painterResource(R.drawable.svg_burger_mission_statement2), contentDescription = "My Personal Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), colorFilter = ColorFilter.tint(brandingColor, blendMode = BlendMode.SrcIn))
        MissionStatementType.Wellness -> Icon(imageVector = Icons.Outlined.Spa, contentDescription = "Wellness Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), tint = brandingColor)
        else -> { }
    }
}

/**
 * The padding comes before clickable, so the tap area is inset 25 dp from each side. SpaceBetween
 * pushes the chevron to the far end.
 */
@Composable
fun YouScreenBottomRow(vectorImage: ImageVector, rowText: String, onClick: () -> Unit ) {
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    Row(modifier = Modifier.height(65.dp).fillMaxWidth().padding(horizontal = 25.dp).clickable { onClick() }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = vectorImage, contentDescription = "You Screen Bottom Row Icon", modifier = Modifier.size(30.dp), tint = brandingColor)
            Text(text = rowText, modifier = Modifier.padding(start = 25.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 18.sp))
        }
        Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = "You Screen Bottom Row Icon", modifier = Modifier.size(40.dp), tint = colorResource(id = R.color.tracker_button_disabled))
    }
}

/**
 * The text shown comes from missionStatement, and each edit goes up through updateMissionText. The
 * field changes only after the caller updates its own state and recomposes. The update button
 * reports only the tap, and the caller reads the draft from its own state.
 */
@Composable
fun EditMissionStatementModal(
    missionStatement: String,
    onUpdateMissionStatement: () -> Unit,
    updateMissionText: (String) -> Unit
) {
    val editText = remember { mutableStateOf(missionStatement) }
    Column(
        modifier = Modifier.padding(start = 50.dp, top = 30.dp, end = 50.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.my_mission_statement),
            modifier = Modifier.padding(bottom = 20.dp),
            style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 14.sp)
        )
        val textStyle =
            TextStyle(color = colorResource(R.color.primary_text_color), fontFamily = FontFamily.SansSerif, fontSize = 12.sp)
        // value is the parameter, so what the field shows depends on the caller passing the new
        // text back down.
        OutlinedTextField(
            value = missionStatement,
            onValueChange = { updateMissionText(it) },
            modifier = Modifier
                .padding(bottom = 20.dp)
                .height(80.dp),
            textStyle = textStyle,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colorResource(R.color.primary_text_color),
                focusedBorderColor = colorResource(R.color.tracker_button_disabled),
                unfocusedBorderColor = colorResource(R.color.tracker_button_disabled),
                focusedLabelColor = colorResource(R.color.tracker_button_disabled),
                cursorColor = colorResource(R.color.primary_text_color)
            )
        )
        Box(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            // The button passes nothing with the tap. YouScreen saves its own editableMissionText.
            WideBrandingColorButton(stringResource(R.string.general_update), true) { onUpdateMissionStatement() }
        }
    }
}

/**
 * Sample header with an empty image URL, which makes ProfileImage show only the placeholder icon.
 */
@Composable
fun YouHeaderPreview() {
    YouScreenTopHeader("", "Alex")
}

@Composable
fun YouSquaresPreview() {
    // Five sample tiles are split by chunked(2) into rows of 2, 2 and 1, which shows the
    // single-tile last row.
    SquareButtonGrid( arrayListOf(
        SquareButton(painterResource(id = R.drawable.svg_burger_devices3), null, "Connect a Device", {}),
        SquareButton(null, Icons.Outlined.Today, "Calendar", {}),
        SquareButton(null, Icons.Outlined.FolderSpecial, "Resources", {}),
        SquareButton(painterResource(id = R.drawable.svg_burger_hra2), null, "My Health Profile", {}),
        SquareButton(null, Icons.Outlined.FolderSpecial, "Resources", {})
    ))
}

@Composable
fun YouBottomPreview() {
    // Three sample statements in a snapshot list, given to YouScreenBottom with a click that does
    // nothing.
    val list = remember { mutableStateListOf(MissionStatement(0, "Help our employees reach their goals!", false, true),
        MissionStatement(1, "This is our wellness mission - can't edit", false, true),
        MissionStatement(2, "My mission is to become the best I can be! Blah, blah, blah, blah blah", true, true))
    }
    YouScreenBottom(list, {})
}

@Composable
fun YouEditModalPreview() {
    // Sample sheet with fixed text. Its callbacks do nothing, so typing does not change the shown
    // value.
    EditMissionStatementModal("Text", {}, { s: String -> })
}
