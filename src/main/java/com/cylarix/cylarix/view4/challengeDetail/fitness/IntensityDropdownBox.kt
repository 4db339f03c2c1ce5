/*
 * Composable content of an exposed dropdown box for choosing an intensity value. A read-only text
 * field shows selectedText and serves as the anchor, and the menu opens below it while expanded is
 * true. DropdownItems fills the menu. The text and the expanded flag are MutableState objects
 * shared with the items, so choosing an option rewrites the text and hides the menu. The caller's
 * update and validation callbacks are passed through unchanged.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.CommonTextStyles
import java.util.ArrayList

@ExperimentalMaterial3Api
internal class IntensityDropdownBox(
    private val boxScope: BoxScope,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val fieldOptions: ArrayList<FieldOption>,
    private val updateInputValue: (String, String, String) -> Unit,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    private val trackerField: TrackerField,
) {
    @Composable
    operator fun invoke(
        dropdownBoxScope: ExposedDropdownMenuBoxScope
    ) {
        // with() brings ExposedDropdownMenuBoxScope into scope, which is what makes menuAnchor and
        // ExposedDropdownMenu reachable here.
        with(dropdownBoxScope) {
            // The field is read-only, so typing cannot change it; its text changes only when
            // selectedText is set, as the item click handlers do.
            TextField(
                value = selectedText.value,
                onValueChange = IntensityFieldRowMenuItemSelectedAction,
                modifier = with(boxScope) {
                    // menuAnchor ties the menu's position to this field. align comes from the
                    // outer BoxScope, which is why the modifier is built inside with(boxScope).
                    Modifier.menuAnchor()
                        .fillMaxWidth()
                        .padding(end = 20.dp)
                        .align(Alignment.CenterEnd)
                },
                readOnly = true,
                textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.End),
                colors = TextFieldDefaults.colors().copy(
                    unfocusedContainerColor = Color.White,
                    focusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    errorLabelColor = MaterialTheme.colorScheme.error,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                )
            )
            // remember keeps one dismiss action across recompositions. It is built once around the
            // expanded state object passed on the first composition.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { IntensityFieldRowDismissAction(expanded) },
                modifier = with(boxScope) {
                    Modifier.fillMaxWidth()
                        .align(Alignment.CenterEnd)
                },
                content = {
                    DropdownItems(
                        fieldOptions,
                        updateInputValue,
                        checkValidation,
                        trackerField,
                        selectedText,
                        expanded
                    )(this)
                }
            )
        }
    }
}
