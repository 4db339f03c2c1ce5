package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meritain.CylaRix.R

/**
 * Loading screen displayed while a coaching session booking is waiting for its result.
 *
 * This composable shows a Lottie animation with a "booking now" text until the view model
 * holds a booking response.
 *
 * Navigation behavior:
 * - If the booking succeeds, the user is navigated to the ConfirmationScreen route.
 * - If the booking fails, the user is redirected back to the SelectATime route with an error flag.
 *
 * @param navController Navigation controller used for screen transitions.
 * @param sessionTypeId Unique identifier of the selected session type.
 * @param coachId Unique identifier of the selected coach.
 * @param viewModel ViewModel containing coach data and booking state.
 */
@Composable
fun BookingNowScreen(
    navController: NavController,
    sessionTypeId: String?,
    coachId: String?,
    viewModel: CoachViewModel
) {
    val context = LocalContext.current
    val activity = context as? Activity

    // Registered disabled; when enabled it closes the activity instead of navigating back
    BackHandler(enabled = false) {
        activity?.finish()
    }

    // Missing ids, no session types, or no coach list for this session type render nothing at all;
    // nothing is displayed and no navigation happens.
    if(sessionTypeId == null || coachId == null || viewModel.data.value.sessionTypes == null || viewModel.data.value.coaches[sessionTypeId] == null){
        return
    }

    // An id that matches no loaded session type likewise renders nothing.
    val sessionType = viewModel.data.value.sessionTypes!!
        .find { it.id == sessionTypeId } ?: return

    val displayFullScreenModel = remember { mutableStateOf(true) }
    val navigate = remember { mutableStateOf(false) }

    val anyAvaliable = stringResource(R.string.coaching_any_available_coach)
    val selectedCoach = remember {
        mutableStateOf(CoachData("-1",
            "",
            anyAvaliable
        ))
    }
    // "-1" stands for any available coach; an id that is absent from the list for this session
    // type falls back to that same placeholder.
    if (viewModel.data.value.coaches.containsKey(sessionTypeId)) {
        if (coachId != "-1") {
            val coaches = viewModel.data.value.coaches[sessionTypeId]!!
            val foundCoach = coaches.firstOrNull { it.id == coachId }
            if (foundCoach != null) {
                selectedCoach.value = foundCoach
            } else {
                selectedCoach.value = CoachData("-1",
                    "",
                    anyAvaliable
                )
            }
        } else {
            selectedCoach.value = CoachData("-1",
                "",
                anyAvaliable
            )
        }
    }

    val updateScreen: (isError: Boolean) -> Unit = { isError ->
        if (sessionTypeId != null && coachId != null) {
            if (isError) {
                // Popping first removes this loading screen from the back stack, so going back
                // from the next screen skips it.
                navController.popBackStack()
                // The coach id is passed through unchanged, including the "-1" any-available
                // value, so the time picker reopens for the same selection.
                navController.navigate("SelectATime/$sessionTypeId/$coachId?showError=true")
            } else {
                navController.popBackStack()
                navController.navigate("ConfirmationScreen/$sessionTypeId/$coachId")
            }
        }
    }

    Scaffold(topBar = {}) {
        BookingNowContent(updateScreen)
    }
    // Navigate only once, as soon as the booking response arrives
    val bookingResponse = viewModel.data.value.bookingResponse
    LaunchedEffect(bookingResponse) {
        val resp = bookingResponse
        if (!navigate.value && resp != null) {
            navigate.value = true
            if (resp.data.successful) {
                updateScreen(false)
            } else {
                updateScreen(true)
            }
        }
    }
}

@Composable
fun BookingNowContent(updateScreen: (Boolean) -> Unit) {
    Column {
        Column(
            modifier = Modifier
                .padding(top = 150.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BookingNowAnimation()
            Text(
                modifier=Modifier.padding(top = 40.dp),
                text = stringResource(R.string.coaching_booking_now),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,

                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

@Composable
fun BookingNowAnimation() {

    // The asset name must match a file in the app's assets folder.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_coach_booking.json"))

    // Int.MAX_VALUE iterations keep the animation looping for as long as this screen stays shown.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        speed = 1.0f,
        iterations = Int.MAX_VALUE,
    )
    LottieAnimation(
        composition,
        progress,
        modifier = Modifier.size(200.dp),
    )
}

@Preview
@Composable
fun BookingNowScreenPreview() {
    // The preview passes a no-op callback, so it shows only the animation and text.
    BookingNowContent({})
}
