/*
 * Draws a curriculum picker: a title, one radio row per given curriculum and an uppercase cancel
 * label, layered in a single Box. It holds no state, so the caller supplies the current choice as
 * selectedOption and receives each tap through onSelectDialog as the curriculum's name. A row
 * shows as checked only after the caller passes that name back in, and the cancel label just calls
 * triggerDialog.
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.CurriculumV3
import java.util.Locale

/**
 * Rows match the choice by name alone, so curricula sharing a name all show as selected, and a
 * selectedOption matching no name leaves every button empty.
 */
@Composable
fun UniversityFilterDialogContent(brandingColor: Color, triggerDialog: () -> Unit, curricula: List<CurriculumV3>, selectedOption: String, onSelectDialog: (String) -> Unit) {
    // Box children overlap, so the list's padding below is what keeps rows clear of the title and
    // the cancel label.
    Box(
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(id = R.string.university_screen_select_curriculum),
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 20.dp, start = 20.dp, bottom = 20.dp)
        )

        // The 50 dp top and bottom padding reserves the bands taken by the title and the cancel
        // label, each 20 dp of padding plus its text; larger text there can overlap the rows.
        LazyColumn(
            modifier = Modifier
                .padding(top = 50.dp, start = 10.dp, bottom = 50.dp)
        ) {
            // Every row is emitted inside this one item, so the whole list is composed at once
            // instead of row by row while scrolling; an empty list leaves only the title and the
            // cancel label.
            item {
                curricula
                    .forEach { curriculum ->
                        // The whole row is selectable, not only the radio button
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = curriculum.name == selectedOption, onClick = { onSelectDialog(curriculum.name) })
                        ) {
                            // A tap on the button itself sends the same name as a tap elsewhere on
                            // the row.
                            RadioButton(
                                selected = (curriculum.name == selectedOption),
                                onClick = { onSelectDialog(curriculum.name) },
                                colors = RadioButtonDefaults.colors(selectedColor = brandingColor)
                            )
                            Text(
                                text = curriculum.name,
                                style = TextStyle(
                                    fontFamily = FontFamily.SansSerif,
                                    fontSize = 16.sp
                                ),
                                modifier = Modifier
                                    .padding(start = 10.dp)
                            )
                        }
                    }
            }
        }

        // Locale.ROOT keeps the label's casing the same whatever the device language.
        Text(
            text = stringResource(id = R.string.general_cancel).uppercase(Locale.ROOT),
            style = TextStyle(
                color = brandingColor,
                fontFamily = FontFamily.SansSerif,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(top = 20.dp, end = 20.dp, bottom = 20.dp)
                .clickable { triggerDialog() }
        )
    }
}
