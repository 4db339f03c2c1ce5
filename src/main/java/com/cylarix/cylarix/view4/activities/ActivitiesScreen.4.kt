package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.view4.ComposeBrandHelper

// This file shows part of the activities screen: the warning shown when required
// activities are pending, and the row of reward levels with its segmented progress.

@Composable
fun RequiredActivitiesWarning(requiredNotificationType: RequiredNotificationType, currencyName: String){
    // Every type other than None shows the same warning. The type picks no wording, so only None
    // hides it.
    if (requiredNotificationType != RequiredNotificationType.None) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            shape = RoundedCornerShape(5.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.darkGray))
        ) {
            // currencyName fills the string resource's format argument, so the warning names the
            // program's own currency.
            Text(
                text = stringResource(R.string.activities_screen_required_activities_warning2, currencyName),
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

@Composable
fun RewardsLevels(
    system: RewardSystem2?,
    onClickLevel:(level:Int)->Unit
){
    // The branding color tints the segments.
    val contentColor = ComposeBrandHelper.getComposeBrandingColor()
    Box(modifier = Modifier.padding(horizontal = 8.dp)){
        val levelSystem = system?.rewardLevels
        // Segments render only for an AchievementLevels system whose rewardLevels is non-null. A
        // null system or any other type leaves the padded Box empty.
        if(system?.typeEnum == RewardSystemType.AchievementLevels && levelSystem!=null) {
            SegmentedProgressIndicatorWithRewardSystem(
                segmentColor = contentColor, rewardSystem2 = system, onClickLevel = onClickLevel
            )
        }
    }
}
