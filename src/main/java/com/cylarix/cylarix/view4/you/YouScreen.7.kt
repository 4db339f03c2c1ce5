package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.MissionStatement
import com.cylarix.cylarix.network2.MissionStatementType

/**
 * Every editable row calls the same onClick, so the caller cannot tell which statement was tapped.
 */
@Composable
fun MissionColumn(
    listOfMissions: SnapshotStateList<MissionStatement>,
    onClick: () -> Unit
) {
    // Rows always appear in the order Personal, Company, Wellness, whatever the list order. Only
    // the first statement of each type is used, and a type that is missing or disabled is skipped.
    listOfMissions
        .firstOrNull { m -> m.type == MissionStatementType.Personal }?.let {
            if (it.enabled) {
                MissionStatementRow(it, onClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    listOfMissions
        .firstOrNull { m -> m.type == MissionStatementType.Company }?.let {
            if (it.enabled) {
                MissionStatementRow(it, onClick)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    // Wellness gets no trailing spacer, but if it is absent or disabled the Company row's spacer
    // still ends the column.
    listOfMissions
        .firstOrNull { m -> m.type == MissionStatementType.Wellness }?.let {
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
    // This when has no else branch, so adding a MissionStatementType needs a title here before it
    // compiles.
    val title = when (mission.type) {
        MissionStatementType.Personal -> stringResource(id = R.string.burger_screen_mission_statement)
        MissionStatementType.Company -> stringResource(id = R.string.mission_statement_screen_company_mission)
        MissionStatementType.Wellness -> stringResource(id = R.string.mission_statement_screen_wellness_mission)
    }

    // Padding comes before clickable, so the horizontal padding lies outside the tap area.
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
        // Uses the same flag as the click modifier, so the icon appears exactly when the row is
        // tappable.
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
