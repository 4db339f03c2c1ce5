package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.view4.WideBrandingColorButtonDisabled
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

// Peer-to-peer selection for an available challenge: info and delete dialogs, the date row
// and the invite controls.
@Composable
fun AvailableChallengeSelectPeerToPeerComponent(viewModel: ChallengeDetailViewModel, toggleOnFirstScreen: () -> Unit, time: OffsetDateTime?){
    // Never changes, so the checkbox always shows checked. Tapping it calls toggleOnFirstScreen
    // instead of unchecking, which leaves this peer-to-peer screen.
    val checkboxChecked by remember {mutableStateOf(true)}
    var showInfoDialog by remember { mutableStateOf(false) }
    val toggleShowInfoDialog: () -> Unit = { showInfoDialog = !showInfoDialog }
    var deleteUser by remember{mutableStateOf<userSearchItemInterface?>(null)}
    // The dropdown calls this to record which user to remove, then togglePeerP2PDeleteDialog to
    // open the confirmation.
    val setDeleteUser:(userSearchItemInterface)-> Unit = { deleteUser = it }
    var showPeerP2PDeleteDialog by remember { mutableStateOf(false) }
    val togglePeerP2PDeleteDialog: () -> Unit = { showPeerP2PDeleteDialog = !showPeerP2PDeleteDialog }
    // Guards the send button. It turns false on the first accepted tap and nothing here sets it
    // back, so while this composition lives only one join request can be sent.
    var clickEnabled by remember {mutableStateOf(true)}
    Column (
        modifier= Modifier
            .padding(horizontal = 8.dp, vertical = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        if (showInfoDialog) PeerToPeerInfoDialog(toggleShowInfoDialog)
        // The dialog needs both the flag and a chosen user. The null check in this condition is
        // what lets deleteUser!! pass.
        if (showPeerP2PDeleteDialog && deleteUser != null) PeerP2PDeleteDialog(
            togglePeerP2PDeleteDialog,
            viewModel::removeSelectedUser,
            deleteUser!!
        )
        Text(
            text = stringResource(R.string.available_program_select_start_date),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 50.sp
            ),
        )
        Row(
            modifier=Modifier
                .height(65.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Row(
                modifier=Modifier
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checkboxChecked,
                    onCheckedChange = { toggleOnFirstScreen() },
                    colors = CheckboxDefaults.colors(
                        checkedColor = ComposeBrandHelper.getComposeBrandingColor() // Customize the checked color
                    ),
                )
                Text(
                    text = stringResource(id = R.string.available_program_make_peer_to_peer), // Your checkbox label text
                    style = TextStyle(
                        color = CommonColors.textColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 50.sp
                    ),
                )
            }
            // Only this icon opens the info dialog. The label beside the checkbox has no click
            // handler.
            Icon(Icons.Outlined.Info, "Info", Modifier.size(32.dp).clickable { toggleShowInfoDialog() }, colorResource(id = R.color.tracker_button_disabled))
        }
        Divider(
            color = colorResource(id = R.color.coaching_divider_color), // Set the color of the separator line
            thickness = 1.dp // Adjust the thickness as per your requirement
        )
        // With no start time the date row is hidden, and the send button's onClick does nothing.
        if (time != null) {
            // MMM gives the month abbreviation in the device's default locale, so the shown text
            // differs by language.
            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
            // The end is always the start plus 30 days, so a start on the 1st of a 31-day month
            // shows an end on the 31st of that month.
            val time1 = time.plusDays(30)
            // Tapping the date row also calls toggleOnFirstScreen, the same action as the
            // checkbox.
            Row (
                modifier=Modifier.height(65.dp)
                    .fillMaxWidth().clickable { toggleOnFirstScreen()},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.available_program_date_range),
                    style = TextStyle(
                        color = CommonColors.textColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(400),

                        ),
                )
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formatter.format(time) + " - " + formatter.format(time1),
                        style = TextStyle(
                            color = CommonColors.textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Center,
                            lineHeight = 50.sp
                        ),
                    )
                    Icon(
                        Icons.Outlined.ChevronRight,
                        "Info",
                        Modifier.size(32.dp),
                        colorResource(id = R.color.tracker_button_disabled)
                    )
                }
            }
        }
        Divider(
            color = colorResource(id = R.color.coaching_divider_color), // Set the color of the separator line
            thickness = 1.dp // Adjust the thickness as per your requirement
        )
        Text(
            text = stringResource(id = R.string.available_program_invite_users),
            modifier = Modifier.padding(top = 6.dp),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                lineHeight = 50.sp
            ),
        )
        val inviteList = viewModel.uiState.selectedUsers
        // The dropdown gets a new ArrayList built from the selected users, not the state's own
        // list. Adding and removing go through the view model.
        AutocompleteDropdownExample(ArrayList(inviteList), viewModel.uiState.searchTerm, viewModel.uiState.searchResults, viewModel::updateSearchTerm, viewModel::addSelectedUser, viewModel::removeSelectedUser, togglePeerP2PDeleteDialog, setDeleteUser)
        Row(modifier = Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
            // With no selected users a disabled button is drawn instead, so an empty invite list
            // cannot be sent.
            val canSend = inviteList.isNotEmpty()
            if (canSend) WideBrandingColorButton(
                buttonTitle = stringResource(id = R.string.available_program_send_invite),
                canSend,
                onClick = {
                    if (time!=null && clickEnabled) {
                        // Flipped before the join call, so a second tap handled before the screen
                        // changes still sees false and is ignored.
                        clickEnabled = false
                        viewModel.joinPeerToPeerPersonalChallenge(time)
                    }
                }
            )
            else WideBrandingColorButtonDisabled( buttonTitle = stringResource(id = R.string.available_program_send_invite))
        }
    }
}
