/*
 * Holds a Compose content lambda that shows LoadingAnimation inside an animated visibility scope.
 */
package com.cylarix.cylarix.view4.challengeDescription

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal val loadingAnimationContent: @Composable AnimatedVisibilityScope.() -> Unit =
    { LoadingAnimation() }
