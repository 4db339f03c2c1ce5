/*
 * Supplies the content of a top-row constraint layout: a day-of-week label centered in the parent,
 * an optional check-mark animation to its left and an optional source icon to its right. Each
 * composition rebuilds the scope's references and constraints. After composition it copies the
 * resulting constraint set; the first copy seeds the start and end states, and each later copy
 * goes to the channel.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HowToReg
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.meritain.CylaRix.R
import kotlinx.coroutines.channels.Channel

private class TopRowConstraintLayoutContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val showTrackedAnimation: Boolean,
    private val dayOfWeek: String,
    private val dirty: Int,
    private val source: String?,
    private val playTrackAnimation: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The source only moves from Unknown to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the constraints and references recorded by the previous composition, so this
            // pass rebuilds them instead of adding to stale ones.
            reset()
            val (trailingIconRef, dayOfWeekRef, statusIconRef) = createRefs()

            if (showTrackedAnimation) {
                // Places the box with its end 5dp before the label's start, so it sits to the left
                // of the centered label.
                Box(Modifier.constrainAs(trailingIconRef) {
                    end.linkTo(dayOfWeekRef.start, 5.dp)
                    centerVerticallyTo(parent)
                }) {
                    CheckMarkAnimation(playTrackAnimation)
                }
            }
            Text(
                dayOfWeek,
                Modifier.constrainAs(dayOfWeekRef) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                },
                style = TextStyle(
                    color = colorResource(id = R.color.homepage_section_title),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // Only these three exact strings show an icon: for example "coach" gives HowToReg,
            // "trackerfeed" gives UploadFile, and null or "manual" gives none.
            val showSourceIcon = source != null && (source == "coach" || source == "biometricupload" || source == "trackerfeed")
            if (showSourceIcon) {
                val vector = if (source == "coach") {
                    Icons.Outlined.HowToReg
                } else {
                    Icons.Outlined.UploadFile
                }
                Icon(
                    vector,
                    "Source",
                    Modifier
                        .width(22.dp)
                        .height(22.dp)
                        .constrainAs(statusIconRef) {
                            start.linkTo(dayOfWeekRef.end, 5.dp)
                            centerVerticallyTo(parent)
                        }
                )
            }
        }
        // Seed both states on first composition; afterwards send each new set through the channel
        SideEffect {
            // Cloning keeps the stored or sent set from being changed by later rebuilds of the
            // scope.
            val constraintSet = scope.containerObject.clone()
            val newState = RawConstraintSet(constraintSet)
            if (start.value != null && end.value != null) {
                // trySend does not suspend, so it can be called from the non-suspending SideEffect
                // block.
                channel.trySend(newState)
            } else {
                start.value = newState
                // End gets the same instance as start, so both states begin equal.
                end.value = start.value
            }
        }
    }
}
