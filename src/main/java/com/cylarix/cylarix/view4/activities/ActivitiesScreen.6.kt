package com.cylarix.cylarix.view4.activities

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

@Composable
fun Points(rewardSystem2: RewardSystem2?, entityDescription: String?) {
    // The context is read during composition because CompositionLocals can't be read inside the
    // non-composable click lambda.
    val context = LocalContext.current

    // When rewardSystem2 is null nothing is drawn, not even the info icon.
    rewardSystem2?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The description text is not passed on. It only decides whether the icon that opens
            // HomePageDescriptionActivity appears.
            if (!entityDescription.isNullOrEmpty()) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Info Icon",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(30.dp)
                        .clickable {
                            PendoHelper.trackEvent(PendoEvent.Program_Information_Icon)
                            val intent = Intent(context, HomePageDescriptionActivity::class.java)
                            context.startActivity(intent)
                        },
                    tint = colorResource(id = R.color.tracker_button_disabled)
                )
            }

            // Display currency amount
            if (rewardSystem2.typeEnum != RewardSystemType.None &&
                rewardSystem2.points?.earnedPoints != null &&
                rewardSystem2.currencyName != null
            ) {
                // This shows earnedPoints followed by the currency name, e.g. 250 and "Coins" give
                // "250 Coins".
                Text(
                    text = "${rewardSystem2.points?.earnedPoints} ${rewardSystem2.currencyName}",
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif)
                )
            }
        }
    }
}

@Composable
fun ProgramCompletionInformationRow(rewardSystem2: RewardSystem2?, entityDescription: String?, programCompletionResponse: UserProgramCompletionResponse?) {
    // SpaceBetween puts the amount at the start and the reward level at the end. When the amount
    // is hidden, RewardLevelRow is the only child and sits at the start.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Display currency amount
        if (rewardSystem2?.typeEnum != RewardSystemType.None &&
            rewardSystem2?.points?.earnedPoints != null &&
            rewardSystem2.currencyName != null
        ) {
            // rewardSystem2 is non-null here: a null one passes the typeEnum check but fails the
            // earnedPoints check, which also lets currencyName be read without a safe call.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Medium)) {
                    append("${programCompletionResponse?.totalPoints?.toInt()}")
                }
                append(" " + rewardSystem2.currencyName)
            }
            Text(
                text = annotatedString,
                style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
            )
        }

        // Display reward level row
        RewardLevelRow(
            entityDescription,
            programCompletionResponse
        )
    }
}
