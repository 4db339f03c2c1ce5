/*
 * Emits one selectable row per curriculum inside a single lazy-list item, each with a radio button
 * and the curriculum's name. A row counts as selected when its name equals selectedOption, so
 * curricula sharing a name are all marked together. The row and the radio button both report the
 * curriculum name through onSelectDialog. Neither changes the selection itself, so the caller must
 * update selectedOption. brandingColor tints only the selected radio button.
 */
package com.cylarix.cylarix.view4.university

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.network2.CurriculumV3

@Composable
internal fun LazyItemScope.UniversityFilterOptionRows(
    curricula: List<CurriculumV3>,
    selectedOption: String,
    onSelectDialog: (String) -> Unit,
    brandingColor: Color
) {
    // Rows appear in list order, and an empty list emits nothing.
    curricula.forEach { curriculum ->
        val isSelected = curriculum.name == selectedOption
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = isSelected,
                    onClick = UniversityFilterItemClick(
                        onSelectDialog = onSelectDialog,
                        curriculum = curriculum
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = curriculum.name == selectedOption,
                onClick = UniversityFilterRadioClick(
                    onSelectDialog = onSelectDialog,
                    curriculum = curriculum
                ),
                colors = RadioButtonDefaults.colors(selectedColor = brandingColor)
            )
            Text(
                text = curriculum.name,
                modifier = Modifier.padding(start = 10.dp),
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.SansSerif)
            )
        }
    }
}
