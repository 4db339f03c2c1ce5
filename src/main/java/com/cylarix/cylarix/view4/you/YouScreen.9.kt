package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.WideBrandingColorButton

/**
 * Modal body for editing the mission statement. The caller owns the text and the commit step.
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
        // The field shows the caller's missionStatement, not local state, and every keystroke goes
        // to updateMissionText. Typing only appears once the caller passes the new text back in.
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
        // The column aligns children to the start. This full-width box with centred content is
        // what centres the button.
        Box(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            // onUpdateMissionStatement carries no text, so the caller must commit what it last got
            // through updateMissionText.
            WideBrandingColorButton(stringResource(R.string.general_update), true) { onUpdateMissionStatement() }
        }
    }
}

@Composable
fun YouHeaderPreview() {
    YouScreenTopHeader("", "Alex")
}
