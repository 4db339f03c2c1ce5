package com.cylarix.cylarix.view4.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.ProgramCompletionLevel
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles

@Composable
fun RewardLevelRow(
    entityDescription: String?,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    val context = LocalContext.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        val isProgramCompletionPublished: Boolean =
            programCompletionResponse?.isProgramCompletionPublished ?: false
        // The badge needs both a published completion program and at least one level. A null
        // response gives false on both counts.
        val showRewardLevel =
            programCompletionResponse?.levels?.isNotEmpty() == true && isProgramCompletionPublished == true
        if (showRewardLevel == true) {
            RewardLevel(programCompletionResponse, RewardLevelSource.ActivitiesScreen)
        }
        // The info icon appears only for a non-empty description. The spacer keeps it 10dp away
        // from the badge.
        if (!entityDescription.isNullOrEmpty()) {
            Spacer(Modifier.width(10.dp))
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = "Info Icon",
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Program_Information_Icon)
                        val intent =
                            Intent(context, HomePageDescriptionActivity::class.java)
                        context.startActivity(intent)
                    },
                tint = colorResource(id = R.color.tracker_button_disabled)
            )
        }
    }
}

@Composable
fun RewardLevel(
    programCompletionResponse: UserProgramCompletionResponse?,
    source: RewardLevelSource,
) {
    // On the activities screen the badge sits flush. Any other source indents it by 25dp.
    val padding = if (source == RewardLevelSource.ActivitiesScreen)
        Modifier else Modifier.padding(start = 25.dp)
    val context = LocalContext.current
    Surface(
        modifier = padding,
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(width = 1.dp, color = CommonColors.tertiaryGray),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clickable {
                    // The response is force-unwrapped here, so any caller that can make this badge
                    // clickable must pass a non-null response. RewardLevelRow only shows the badge
                    // when the response exists.
                    onProgramCompletionClicked(
                        context,
                        programCompletionResponse!!,
                        source
                    )
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.svg_award_star),
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.Crop,
                contentDescription = "Award Star Icon",
                colorFilter = ColorFilter.tint(CommonColors.primaryBlue)
            )

            // Shows an empty label when there is no current level, rather than hiding the badge.
            Text(
                text = programCompletionResponse?.currentProgramCompletionLevel?.name ?: "",
                style = CommonTextStyles.small,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )
        }
    }
}

fun onProgramCompletionClicked(
    context: Context,
    programCompletionResponse: UserProgramCompletionResponse,
    source: RewardLevelSource
) {
    // Only ActivitiesScreen logs the home event. Every other source logs the rewards event.
    if (source == RewardLevelSource.ActivitiesScreen) {
        PendoHelper.trackEvent(PendoEvent.LevelButton_Home)
    } else {
        PendoHelper.trackEvent(PendoEvent.LevelButton_Rewards)
    }

    val intent = Intent(context, ProgramCompletionActivity::class.java)
    val bundle = Bundle()
    // The whole response is passed as a Parcelable extra under this key, so the receiving activity
    // has to read this exact name.
    bundle.putParcelable("EXTRA_PROGRAM_COMPLETION", programCompletionResponse)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

fun getProgressBarPosition(
    levels: ArrayList<ProgramCompletionLevel>,
    index: Int
): ProgressBarPosition {
    // A single level gets one bar rounded on all sides. Otherwise the first bar is rounded on the
    // left, the last on the right, and the rest are square. For example, 3 levels give Left,
    // Middle, Right, and 2 levels give Left, Right.
    return if (levels.size == 1) {
        ProgressBarPosition.ProgressBarFull
    } else {
        // Index 0 is matched before size - 1, and with two or more levels they never coincide.
        when (index) {
            0 -> ProgressBarPosition.ProgressBarLeft
            levels.size - 1 -> ProgressBarPosition.ProgressBarRight
            else -> ProgressBarPosition.ProgressBarMiddle
        }
    }
}

/**
 * The 25dp corners round only the outer ends, so adjacent bars join into one continuous strip.
 */
fun getProgressBarShape(position: ProgressBarPosition): Shape {
    return when (position) {
        ProgressBarPosition.ProgressBarLeft -> RoundedCornerShape(
            topStart = 25.dp,
            topEnd = 0.dp,
            bottomStart = 25.dp,
            bottomEnd = 0.dp
        )

        ProgressBarPosition.ProgressBarMiddle -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
        ProgressBarPosition.ProgressBarRight -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 25.dp,
            bottomStart = 0.dp,
            bottomEnd = 25.dp
        )

        ProgressBarPosition.ProgressBarFull -> RoundedCornerShape(
            topStart = 25.dp,
            topEnd = 25.dp,
            bottomStart = 25.dp,
            bottomEnd = 25.dp
        )
    }
}
