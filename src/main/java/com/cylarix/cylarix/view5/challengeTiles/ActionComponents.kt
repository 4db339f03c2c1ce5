/*
 * Renders the action row of a large activity card: a Details text button always, then one filled
 * button chosen by the card's action. Details and Track both open the activity detail screen and
 * pass the card id as an intent extra. Any other action value adds no second button.
 */
package com.cylarix.cylarix.view5.challengeTiles

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor

@Composable
fun ActionComponentLarge(
    activityCardUI: ActivityCardUI
) {
    // The context is captured during composition because LocalContext.current may only be read
    // from composable code, not inside the click lambdas that start the activity.
    val context = LocalContext.current

    // End arrangement pushes the buttons to the right edge, with Details first and then the filled
    // button.
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
    ) {
        // Details launches ActivityDetailActivity with a bundle whose only extra is the card id
        // under EXTRA_CHALLENGE_ID.
        WRButton(
            label = stringResource(id = R.string.general_details),
            color = WRColor.primary,
            style = WRButtonStyle.Text,
            state = WRButtonState.Normal,
            action = {
                val bundle = Bundle()
                bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityCardUI.id)
                val intent = Intent(context, ActivityDetailActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        )
        // action holds a single enum value, so at most one of the Track and Join buttons appears.
        if(activityCardUI.action == ActionEnum.Track) {
            // Track builds the same intent as Details and differs only in its label and filled
            // style.
            WRButton(
                label = stringResource(id = R.string.general_track),
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                action = {
                    val bundle = Bundle()
                    bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityCardUI.id)
                    val intent = Intent(context, ActivityDetailActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                })
        }
        if(activityCardUI.action == ActionEnum.JoinActivity){
            WRButton(
                label = stringResource(id = R.string.general_join),
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                action = { }
            )
        }
    }
}

/**
 * The preview card has action Track, so the row shows Details followed by Track.
 */
@Preview
@Composable
fun ActionComponentLargePreview() {
    ActionComponentLarge(
        ActivityCardUI(
            ActivityStatusEnum.active,
            "id",
            "Y",
            null,
            "",
            "",
            0.0f,
            null,
            null,
            null,
            false,
            "",
            "",
            ActionEnum.Track,
            2,
            20,
            false
        )
    )
}
