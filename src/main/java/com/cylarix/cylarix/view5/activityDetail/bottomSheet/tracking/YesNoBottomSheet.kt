/*
 * Holds a reusable composable lambda that shows the loading animation inside an AnimatedVisibility
 * scope.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation

internal val loadingAnimationContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingAnimation()
}
