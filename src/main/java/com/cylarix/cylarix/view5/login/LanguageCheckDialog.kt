/*
 * Shows a modal language-preference prompt with a title naming the current preferred language, a
 * two-entry dropdown, a "don't show" checkbox and two buttons. The dropdown and checkbox keep
 * their own display state and report each change through callbacks into state held by
 * LanguageCheckDialog. The buttons read that state when clicked. Both buttons mark the initial
 * preference prompt as answered through MultiLingualHelper, store a language only when the
 * checkbox is ticked, and then call onDialogClose. Only the select button passes a language to
 * onSetLanguage.
 */
package com.cylarix.cylarix.view5.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.language.MultiLingualHelper

/**
 * This will display the LanguageCheck Dialog with  all options
 */
@Composable
 fun LanguageCheckDialog(
    preferredLanguage: MultiLingualHelper.Language,
     onDialogClose: () -> Unit,
     onSetLanguage: (MultiLingualHelper.Language) -> Unit
){
    // Index 0 means keep the current language and index 1 means switch to the other one, matching
    // the order of the dropdown's list; it starts at 0, the same default the dropdown shows.
    val selectedIndex = remember { mutableStateOf(0) }
    val selectedText = remember { mutableStateOf("") }
    val checkBoxChecked = remember { mutableStateOf(false) }
    // Kept in remember so the dropdown receives the same lambda instance on every recomposition;
    // it only writes the reported index and label into the state above.
    val onSelectOption = remember {{ index: Int, selectedTextPar: String ->
            selectedIndex.value = index
            selectedText.value = selectedTextPar
    }}
    // Mirrors the checkbox so the button handlers can decide whether to persist the language.
    val onCheckBoxChecked = remember {{c:Boolean ->checkBoxChecked.value=c}}
    val context = LocalContext.current

    // The empty onDismissRequest means back presses or outside taps close nothing by themselves,
    // so closing depends on the buttons calling onDialogClose. Turning off the platform default
    // width lets the card span the screen minus its 16dp padding.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )) {
        // Dialog content
        Card(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                LanguageCheckDialogTitle(preferredLanguage = preferredLanguage)

                LanguageCheckDropDown(
                    preferredLanguage = preferredLanguage,
                    onSelectOption = onSelectOption
                )

                LanguageCheckbox(onCheckBoxChecked = onCheckBoxChecked)

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The language is derived from the selected index: 0 returns preferredLanguage
                    // unchanged, and any other index flips it, where English becomes Spanish and
                    // every other value becomes English. For example, with Spanish preferred and
                    // "Inglés" picked (index 1), English is applied. onSetLanguage runs before the
                    // preference flags are written.
                    Button(
                        text = stringResource(id = R.string.prefered_language_select_language),
                        onClickCallback = {
                            val language =
                                if (selectedIndex.value == 0) preferredLanguage  // No change
                                else if (preferredLanguage == MultiLingualHelper.Language.English) MultiLingualHelper.Language.Spanish
                                 else MultiLingualHelper.Language.English


                            onSetLanguage(language)

                            MultiLingualHelper.setInitialPreferredLanguageSelected(
                                context,
                                true
                            )

                            if (checkBoxChecked.value) {
                                // Only a ticked checkbox stores the choice, saved under the enum's
                                // name; otherwise the language reaches only onSetLanguage.
                                MultiLingualHelper.setPreferredLanguage(context, language.name)
                            }
                            onDialogClose()

                        },
                        buttonWidthScale = 0.80f
                    )
                    // Follows the same steps as the select button but never calls onSetLanguage,
                    // and with the box ticked it stores the unchanged preferred language.
                    BorderlessTextButton(
                        text = stringResource(id = R.string.prefered_language_no_change),
                        onClickCallback = {
                            MultiLingualHelper.setInitialPreferredLanguageSelected(
                                context,
                                true
                            )
                            if (checkBoxChecked.value) {
                                MultiLingualHelper.setPreferredLanguage(context, preferredLanguage.name)
                            }
                            onDialogClose()
                        },
                        buttonWidthScale = 0.60f
                    )
                }

            }
        }
    }

}
/**
 * This will show the title on the Language Check Dialog
 */
@Composable
fun LanguageCheckDialogTitle(preferredLanguage: MultiLingualHelper.Language) {
    // Stacks a bold centered heading, an explanatory line and a line naming the current language.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(id = R.string.prefered_language_language_preference),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 16.dp)
                .align(alignment = Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.large
        )
        Text(
            text = stringResource(id = R.string.prefered_language_we_noticed),
            style = CommonTextStyles.medium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )
        // The resource string is formatted with the preferred language's native display name from
        // MultiLingualHelper.
        Text(
            fontWeight = FontWeight.Bold,
            text = stringResource(
                id = R.string.prefered_language_your_language,
                MultiLingualHelper.getDisplayStringNative(preferredLanguage)
            ),
            style = CommonTextStyles.medium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )
    }
}

/**
 * This will display the DropDown on LanguageCheckDialog
 */
@Composable
fun LanguageCheckDropDown(
    preferredLanguage: MultiLingualHelper.Language,
    onSelectOption: (index: Int, selectedText: String) -> Unit
) {
    // Despite its name this holds an index, not text. It picks the label shown in the closed field
    // and starts at 0, in step with the parent's default.
    val selectedText = remember { mutableStateOf(0) }
    val isDropDownExpanded = remember { mutableStateOf(false) }
    // The labels are fixed literals written in the current preferred language. Position 0 must
    // stay "no change" and position 1 the other language, because the parent treats any non-zero
    // index as a switch.
    val listOfItems: List<String> = if (preferredLanguage == MultiLingualHelper.Language.English) {
        listOf("No Change", "Spanish")
    } else {
        listOf("Sin cambio", "Inglés")
    }

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        // The Box gives the DropdownMenu its anchor so the menu opens from the bordered field's
        // top-start corner.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.TopStart)
                .border(BorderStroke(1.dp, Color.Black))
                .padding(16.dp)
        ) {
            // Show the dropdown menu when clicked

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { isDropDownExpanded.value = true }
            )
            {
                // The index only ever comes from forEachIndexed over this same list, so it stays
                // within 0..1 and the lookup cannot go out of range.
                Text(
                    text = listOfItems[selectedText.value],
                    style = CommonTextStyles.medium
                )
                Icon(Icons.Filled.ArrowDropDown, "")
            }

            // Opens when the field row is clicked and closes on dismissal or after an item is
            // picked.
            DropdownMenu(
                expanded = isDropDownExpanded.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onDismissRequest = {
                    // Handle dropdown dismissal
                    isDropDownExpanded.value = false
                }
            ) {
                // A click first reports both index and label to the parent, then updates the local
                // index so the field shows the pick, then collapses the menu.
                listOfItems.forEachIndexed { index, itemValue ->
                    DropdownMenuItem(
                        text = { Text(text = itemValue, modifier = Modifier.fillMaxWidth()) },
                        onClick = {
                            // Handle item click
                            onSelectOption(index, listOfItems[index])
                            selectedText.value = index
                            isDropDownExpanded.value = false
                        }
                    )
                }
            }
        }

    }
}

/**
 * Shows an unchecked checkbox with its label and reports every toggle to the parent through
 * onCheckBoxChecked.
 */
@Composable
fun LanguageCheckbox(
    onCheckBoxChecked: (Boolean) -> Unit
) {
    // Local state drives the box's own display; the parent keeps a separate copy through the
    // callback.
    val checked = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked.value,
            onCheckedChange = remember(onCheckBoxChecked) {
                {
                    // Local state is updated first so the box redraws, and the same value is then
                    // forwarded.
                    checked.value = it
                    onCheckBoxChecked(checked.value)
                }
            }
        )
        // The label is a string resource, unlike the dropdown entries, which are fixed literals.
        Text(
            text = stringResource(id = R.string.prefered_language_dont_show),
            style = CommonTextStyles.medium,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}
