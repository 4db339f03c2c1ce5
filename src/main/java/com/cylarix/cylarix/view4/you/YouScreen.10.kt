package com.cylarix.cylarix.view4.you

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderSpecial
import androidx.compose.material.icons.outlined.Today
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.MissionStatement

@Composable
fun YouSquaresPreview() {
    // Each button gets either a painter or an Icons vector, with the other left null.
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
    // remember keeps the same state list across recompositions, and mutableStateListOf makes
    // changes to it recompose whatever reads it.
    val list = remember { mutableStateListOf(MissionStatement(0, "Help our employees reach their goals!", false, true),
        MissionStatement(1, "This is our wellness mission - can't edit", false, true),
        MissionStatement(2, "My mission is to become the best I can be! Blah, blah, blah, blah blah", true, true))
    }
    YouScreenBottom(list, {})
}

@Composable
fun YouEditModalPreview() {
    // Both callbacks do nothing, so saving or closing has no effect here.
    EditMissionStatementModal("Text", {}, { s: String -> })
}
