/*
 * Composable body that fills a dropdown menu with one full-width item per field option, in list
 * order. Each item is drawn by IntensityFieldRowOptionItem and gets its own DropdownItemClick
 * bound to that option. All items share the same selected-text and expanded states, so a click on
 * any of them rewrites the one field and closes the menu.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import java.util.ArrayList

@ExperimentalMaterial3Api
internal class DropdownItems(
    private val fieldOptions: ArrayList<FieldOption>,
    private val updateInputValue: (String, String, String) -> Unit,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    private val trackerField: TrackerField,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        menuScope: ColumnScope
    ) {
        // An empty option list yields a menu with no items.
        for (item in fieldOptions) {
            DropdownMenuItem(
                text = { IntensityFieldRowOptionItem(item) },
                onClick = DropdownItemClick(
                    item,
                    updateInputValue,
                    checkValidation,
                    trackerField,
                    selectedText,
                    expanded
                ),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
