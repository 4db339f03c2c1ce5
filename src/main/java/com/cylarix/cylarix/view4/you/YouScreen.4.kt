package com.cylarix.cylarix.view4.you

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view3.account.AccountActivity

@Composable
fun TopHeaderText(firstName: String) {
    val resourcesForYou = stringResource(R.string.resources_for_you)

    Column(
        modifier = Modifier
            .padding(start = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // firstName is shown exactly as passed, with no fallback when it is empty.
        Text(
            text = firstName,
            modifier = Modifier.padding(bottom = 5.dp),
            style =
                TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
        )
        Text(
            text = resourcesForYou,
            style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily.SansSerif
                    )
        )
    }
}

@Composable
fun SettingsIcon() {
    // Read during composition because the click lambda can't read composition locals. The captured
    // context is used to start AccountActivity.
    val context = LocalContext.current
    Icon(
        imageVector = Icons.Outlined.Settings,
        contentDescription = "Settings Icon",
        modifier = Modifier
            .size(30.dp)
            .clickable {
                // The event is recorded on every tap, before the account screen is launched.
                PendoHelper.trackEvent(PendoEvent.Settings_Button)
                val intent =
                    Intent(context, AccountActivity::class.java)
                context.startActivity(intent)
            },
        tint = colorResource(R.color.tracker_button_disabled)
    )
}

@Composable
fun SquareButtonGrid(listOfButtons: ArrayList<SquareButton>) {
    Column() {
        // chunked(2) never yields an empty chunk, so rowButtons[0] always exists. Five buttons
        // give rows of 2, 2 and 1, and an empty list draws no rows.
        listOfButtons
            .chunked(2)
            .forEach { rowButtons ->
                run {
                    // Handle the 2 buttons for this row
                    val button = rowButtons[0]
                    // Only the last row can hold a single button, when the count is odd.
                    // YouSquareRow then gets null for the second slot.
                    val secondButton = if (rowButtons.size == 2) {
                        rowButtons[1]
                    } else {
                        null
                    }
                    YouSquareRow(button, secondButton)
                }
            }
    }
}
