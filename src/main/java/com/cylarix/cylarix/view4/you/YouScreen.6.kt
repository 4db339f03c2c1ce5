package com.cylarix.cylarix.view4.you

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.MissionStatement
import com.cylarix.cylarix.view3.account.AccountCommunicationsActivity
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.meritain.CylaRix.R

// Bordered, clickable tile showing an icon (vector or painter) tinted in the brand color above its label.
@Composable
fun YouSquareButton(
    squareButton: SquareButton
) {
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor
    val shape = RoundedCornerShape(5.dp)
    val borderStroke = BorderStroke(1.dp, colorResource(id = R.color.read_only_grey))
    // The 5dp vertical padding sits inside the 150dp height, so the bordered tile is 140dp tall.
    // Because clickable comes after the padding, the gaps between stacked tiles don't respond to
    // taps.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(vertical = 5.dp)
            .clickable { squareButton.onClick() },
        shape = shape,
        border = borderStroke
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            squareButton.imageVector?.let {
                Icon(
                    imageVector = it,
                    contentDescription = "Square Button Icon",
                    modifier = Modifier.size(40.dp),
                    tint = composeBrandingColor,
                )
            }
            // If both imageVector and painter are set, both icons are drawn stacked; if neither is
            // set, only the label shows.
            squareButton.painter?.let {paintIt ->
                Image(
                    paintIt,
                    contentDescription = "Square Button Icon",
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(composeBrandingColor, blendMode = BlendMode.SrcIn)
                )
            }
            Text(
                text = squareButton.text,
                modifier = Modifier.padding(top = 15.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

/**
 * Shows the mission list, then Profile and Communications rows separated by dividers. onClick goes
 * only to MissionColumn; the two rows launch their own activities.
 */
@Composable
fun YouScreenBottom(
    listOfMissions: SnapshotStateList<MissionStatement>,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(top = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MissionColumn(listOfMissions, onClick)

        // Only this divider has top padding, to separate the missions from the account rows.
        Divider(
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(id = R.color.coaching_divider_color)
        )

        YouScreenBottomRow(
            Icons.Outlined.Person,
            stringResource(id = R.string.account_profile_screen_title)) {
            // The analytics event is recorded before startActivity, so it is logged even if
            // launching the activity fails.
            PendoHelper.trackEvent(PendoEvent.Profile_Information_Row)
            val intent = Intent(context, AccountProfileActivity::class.java)
            context.startActivity(intent)
        }

        Divider(
            color = colorResource(id = R.color.coaching_divider_color)
        )

        YouScreenBottomRow(
            Icons.Outlined.Chat,
            stringResource(id = R.string.account_communication_title)) {
            PendoHelper.trackEvent(PendoEvent.Communication_Preferences_Row)
            val intent = Intent(context, AccountCommunicationsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
