/*
 * Builds the Compose UI for picking users for a challenge. Typing into a text field filters the
 * search results into a dropdown, and choosing an entry passes that user to addSelectedUser. The
 * selected users then appear as chips in a wrapping row. Tapping a removable chip stores that user
 * through setDeleteUser and flips the dialog flag; the confirm dialog closes itself and then calls
 * removeSelectedUser. Whether the dropdown shows is recomputed on every recomposition from the
 * typed text, the text recorded at the last dismissal and the filter result, using the
 * three-character threshold shared by showDropDown and getFilteredOptions.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton

/**
 * Both buttons close the dialog through the toggle. Only the confirm button then removes the user
 * it was given, and it closes the dialog before calling removeSelectedUser.
 */
@Composable
fun PeerP2PDeleteDialog(togglePeerP2PDeleteDialog: (() -> Unit), removeSelectedUser: ((userSearchItemInterface) -> Unit), user: userSearchItemInterface) {
    CommonDialog(
        title = stringResource(id = R.string.general_confirm),
        text = "Remove ${user.displayValue()} from the Challenge?",
        leftButton = CommonDialogButton(
            text = stringResource(id = R.string.general_cancel),
            color = CommonColors.secondaryGray,
            onClick = { togglePeerP2PDeleteDialog() }
        ),
        rightButton = CommonDialogButton(
            text = stringResource(id = R.string.general_confirm),
            color = CommonColors.secondaryGray,
            onClick = {
                togglePeerP2PDeleteDialog()
                removeSelectedUser(user)
            }
        )
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserChip(
    user: userSearchItemInterface,
    removeSelectedUser: (userSearchItemInterface) -> Unit,
    setDeleteUser: (userSearchItemInterface) -> Unit,
    togglePeerP2PDeleteDialog: () -> Unit,
    canRemove: Boolean = true,
    captainUserId: String? = null
) {
    // A captain chip gets a label suffix and cannot be removed: clicking it does nothing and no
    // close icon is drawn.
    val isCaptain = user.userKey == captainUserId
    Chip(
        modifier = Modifier.padding(4.dp),
        colors = ChipDefaults.chipColors(backgroundColor = Color.White, contentColor = Color.LightGray),
        onClick = {
            if (canRemove && !isCaptain) {
                // The user is stored before the toggle runs, so the pending deletion target is
                // already set when the dialog flag flips.
                setDeleteUser(user)
                togglePeerP2PDeleteDialog()
            }
        },
        border = BorderStroke(ChipDefaults.OutlinedBorderSize, Color.Gray)
    ) {
        Text(
            text = if (isCaptain) "${user.displayValue()} (Captain)" else user.displayValue(),
            color=Color.Black
        )
        // This is the same condition as onClick, so the close icon appears only on chips that
        // react to a tap.
        if (canRemove && !isCaptain) {
            Icon(Icons.Filled.Close,"Localized description", modifier = Modifier.padding(start = 4.dp))

        }
    }
}

fun showDropDown(textBoxText: String, clickedText: String, filteredOptions: ArrayList<userSearchItemInterface>): Boolean {
    // The text is compared case-insensitively with the text recorded when the menu was last
    // dismissed. For example, "ann" with one match and clickedText "" gives true. After a
    // dismissal sets clickedText to "ann", the result is false until the typed text changes.
    if (clickedText.lowercase() == textBoxText.lowercase()) {
        return false
    }
    //This is the stopping condition
    if (filteredOptions.count() < 1) {
        return false
    }
    // Text under three characters never opens the menu, even though getFilteredOptions returns the
    // whole list for such text.
    return textBoxText.length >= 3
}

/**
 * Filters with a case-insensitive substring match on displayValue once the text has three or more
 * characters. For example, "bob" keeps "Bobby" and "Jim Bob". For shorter text such as "Bo", the
 * same list comes back unfiltered.
 */
fun getFilteredOptions(options: ArrayList<userSearchItemInterface>, textBoxText: String): ArrayList<userSearchItemInterface> {
    if (textBoxText.length >= 3) {
        return ArrayList(options.filter { it.displayValue().lowercase().contains(textBoxText.lowercase()) })
    }
    return options
}

@Composable
fun AutocompleteDropdownExample(selectedUsers: ArrayList<userSearchItemInterface>, searchTerm:String?, searchResults: ArrayList<userSearchItemInterface>?, updateSearchTerm: (String) -> Unit, addSelectedUser: (userSearchItemInterface) -> Unit, removeSelectedUser: (userSearchItemInterface) -> Unit, togglePeerP2PDeleteDialog: () -> Unit, setDeleteUser: (userSearchItemInterface) -> Unit) {
    // This state is reassigned from showDropDown on every recomposition. Setting it to false on
    // dismissal only lasts until then, and clickedText is what keeps the menu closed afterwards.
    var mExpanded by remember { mutableStateOf(false) }
    // Null or empty results become a fresh empty list. Otherwise the results are copied, so
    // filtering never works on the caller's list.
    val options = if (searchResults.isNullOrEmpty()) arrayListOf() else ArrayList(searchResults)
    var textBoxText by remember { mutableStateOf( "")}
    var clickedText by remember { mutableStateOf( "") }
    // Holds Size.Zero until the text field is first measured, so the dropdown starts with zero
    // width.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val filteredOptions = getFilteredOptions(options, textBoxText)
    mExpanded = showDropDown(textBoxText, clickedText, filteredOptions)

    Column(modifier = Modifier
        .padding(20.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .border(1.dp, Color.LightGray, RoundedCornerShape(20.dp))
        .padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TextField(
            value = textBoxText,
            onValueChange = {
                textBoxText = it // << Assigned to local var
                // And tell parent about change, if anyone is interested
                updateSearchTerm(it)
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                cursorColor = Color.White,
                unfocusedIndicatorColor = Color.White
            ),
            modifier = Modifier
                .fillMaxWidth().background(Color.White)
                .onGloballyPositioned { coordinates ->
                    // This value is used to assign to the DropDown the same width
                    textFieldSize = coordinates.size.toSize()
                }
        )
        if (mExpanded) {
            // A non-focusable popup leaves focus on the text field, so typing continues while the
            // menu is open.
            val properties = PopupProperties(focusable = false, clippingEnabled = false)
            DropdownMenu(
                expanded = true,
                onDismissRequest = {
                    mExpanded = false
                    clickedText = textBoxText
                },
                modifier = Modifier.width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
                properties = properties
            ) {
                // Choosing an item clears both the text and clickedText. The empty text is below
                // the threshold, which closes the menu, and the next query starts fresh.
                filteredOptions.forEach { value ->
                    DropdownMenuItem(onClick = {
                        textBoxText = ""
                        clickedText = ""
                        mExpanded = false
                        addSelectedUser(value)
                    }) {
                        Text(text = value.displayValue())
                    }
                }
            }
        }

        // The selected-user chips sit below the field, inside the same bordered column.
        UserFlowWithAutoComplete(values = selectedUsers, removeSelectedUser, togglePeerP2PDeleteDialog, setDeleteUser)
    }


}
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UserFlowWithAutoComplete(values: ArrayList<userSearchItemInterface>, removeSelectedUser: (userSearchItemInterface) -> Unit, togglePeerP2PDeleteDialog: () -> Unit, setDeleteUser: (userSearchItemInterface) -> Unit) {

    // FlowRow moves chips to a new line when they no longer fit the width.
    FlowRow(modifier = Modifier.padding(8.dp)) {
        values.forEach{
            // canRemove and captainUserId are not passed, so every chip here uses the defaults:
            // canRemove true and captainUserId null.
            UserChip(user = it, removeSelectedUser, setDeleteUser, togglePeerP2PDeleteDialog)
        }
    }
}
