package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BottomSheetContainer(
	viewModel: ChallengeDetailViewModel,
	program: V3Program,
	closeActivity: () -> Unit,
	hideBottomSheet: () -> Unit,
	allowPeerToPeer: Boolean,
) {
	var isOnFirstScreen by remember { mutableStateOf(true) }
	val toggleScreen = { isOnFirstScreen = !isOnFirstScreen }
	// Recomputed on every recomposition, while selectedDate below keeps only its first value.
	val timestampNow = LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
	// Same instant at offset UTC, so the fields read as UTC: 21:00 at UTC-5 becomes 02:00 of the
	// next day.
	var selectedDate by remember { mutableStateOf(OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestampNow), ZoneOffset.UTC)) }
	val setSelectedDate: (OffsetDateTime) -> Unit = {
		selectedDate = it
	}
	// Held here, not in the date screen, so the choice survives sliding to the peer-to-peer screen
	// and back.
	var isCheckedState by remember { mutableStateOf(false) }
	val toggleCheckedState = { isCheckedState = !isCheckedState }

	// Slides horizontally between the date selection screen and the peer-to-peer screen
	AnimatedContent(isOnFirstScreen, transitionSpec = {
		if (isOnFirstScreen) {
			// isOnFirstScreen already holds the new target here: returning enters from the left
			// and pushes the old screen right.
			slideInHorizontally(
				animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
				initialOffsetX = { fullWidth -> -fullWidth },
			) with slideOutHorizontally(
				targetOffsetX = { fullWidth -> fullWidth },
			)
		} else {
			// Moving forward enters from the right. The exits use the default spec, not this
			// tween.
			slideInHorizontally(
				animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
				initialOffsetX = { fullWidth -> fullWidth },
			) with slideOutHorizontally(
				targetOffsetX = { fullWidth -> -fullWidth }
			)
		}
	}) {
		when (it) {
			true -> {
				AvailableChallengeSelectDateComponent(
					viewModel,
					hideBottomSheet,
					toggleScreen,
					selectedDate,
					setSelectedDate,
					allowPeerToPeer,
					isCheckedState,
					toggleCheckedState,
					timestampNow,
				)
			}

			false -> {
				AvailableChallengeSelectPeerToPeerComponent(viewModel, toggleScreen, selectedDate)
			}
		}
	}
}


@Composable
fun PeerToPeerInfoDialog(
	toggleShowInfoDialog: () -> Unit,
) {
	CommonDialog(
		title = stringResource(R.string.available_program_p2p_title),
		text = stringResource(R.string.available_program_p2p_text),
		leftButton = CommonDialogButton(
			text = stringResource(R.string.general_close),
			backgroundColor = CommonColors.secondaryGray,
			action = { toggleShowInfoDialog() },
		),
		rightButton = null,
	)
}

/**
 * Milliseconds.
 */
private const val ANIMATION_DURATION = 600
