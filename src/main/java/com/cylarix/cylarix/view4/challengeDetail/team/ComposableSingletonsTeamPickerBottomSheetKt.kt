/*
 * Holds two composable text blocks that run inside an AnimatedVisibilityScope, so a team picker
 * can show or hide them with animation.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R

object ComposableSingletonsTeamPickerBottomSheetKt {
    /**
     * Red warning text with 20dp padding below it only, keeping it apart from whatever follows.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Text(
                stringResource(R.string.team_already_taken),
                Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
                Color.Red
            )
        }

    /**
     * Plain message with default styling and no padding.
     */
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Text(
                stringResource(R.string.team_tell_others),
            )
        }
}
