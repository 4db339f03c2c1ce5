/*
 * Builds four fixed composable bodies once for reuse by the details-entry screen. Two show the
 * loading animation inside separate animated-visibility blocks. The other two draw centred,
 * medium-style hour and minute labels from string resources. Each body is wrapped by
 * composableLambdaInstance under its own integer key, and the unit labels take no receiver, so
 * they fit any plain composable slot.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation

// Shared composable lambdas used by Screen2EnterDetails, created once per key.
internal object `ComposableSingletons$Screen2EnterDetailsKt` {
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
        composableLambdaInstance(-1714741548, false, @Composable fun AnimatedVisibilityScope.() {
            LoadingAnimation()
        }) as @Composable AnimatedVisibilityScope.() -> Unit

    /**
     * This body matches lambda_1, but its different key makes it a separate composable group from
     * lambda_1.
     */
    val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit =
        composableLambdaInstance(-1563317168, false, @Composable fun AnimatedVisibilityScope.() {
            LoadingAnimation()
        }) as @Composable AnimatedVisibilityScope.() -> Unit

    val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-77373215, false, @Composable fun() {
            // The hours label has 30 dp of end padding, against 10 dp on each side of the minutes
            // label.
            Text(
                stringResource(R.string.abbreviated_hours),
                Modifier.padding(start = 10.dp, end = 30.dp),
                style = CommonTextStyles.medium,
                textAlign = TextAlign.Center
            )
        }) as @Composable () -> Unit

    val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(874458624, false, @Composable fun() {
            Text(
                stringResource(R.string.abbreviated_minutes),
                Modifier.padding(horizontal = 10.dp),
                style = CommonTextStyles.medium,
                textAlign = TextAlign.Center
            )
        }) as @Composable () -> Unit
}
