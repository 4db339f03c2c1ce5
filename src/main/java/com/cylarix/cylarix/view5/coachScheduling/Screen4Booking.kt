/*
 * Shows a waiting screen with a looping animation while a coaching session booking is in progress,
 * then leaves it once the view model publishes a booking response. BookingNowScreen reads session
 * types, coaches and the booking response from viewModel.data and resolves which coach was chosen.
 * It builds a navigation callback that routes to the confirmation screen on success or back to
 * time selection with an error flag on failure. BookingNowContent and BookingNowAnimation only
 * draw the text and the Lottie animation.
 */
package com.cylarix.cylarix.view5.coachScheduling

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
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meritain.CylaRix.R

@Composable
fun BookingNowScreen(
    navController: NavController,
    sessionTypeId: String?,
    coachId: String?,
    viewModel: CoachViewModel
) {
    val activity = LocalContext.current as? Activity // Get Activity from Context
    // Back press finishes the hosting activity instead of popping the back stack; if the context
    // is not an Activity the press is still consumed and nothing happens.
    BackHandler { // Override the default onBack behavior
        activity?.finish() // Close the app instead of navigating back
    }

    // Renders nothing when either argument is missing, session types are not loaded yet, or no
    // coach list exists for this session type; an unknown session type id also returns on the next
    // statement.
    if (sessionTypeId == null || coachId == null || viewModel.data.value.sessionTypes == null || viewModel.data.value.coaches[sessionTypeId] == null)
        return

    val sessionType =
        viewModel.data.value.sessionTypes!!.find { it.id == sessionTypeId } ?: return
    val statusBarPadding = remember { mutableStateOf(true) }
    // Ensures navigation happens at most once, even if another booking response arrives after the
    // first.
    val statusNavigatedToNextScreen = remember { mutableStateOf(false) }
    val any =stringResource(R.string.coaching_any_available_coach)
    val coachData = remember {
        mutableStateOf(
            CoachData(
                "-1",
                "",
                any
            )
        )
    }
    // Runs on every recomposition: a coachId found in this session type's list selects that coach,
    // while "-1" or an unknown id both fall back to the "any available coach" placeholder with id
    // "-1".
    if (viewModel.data.value.coaches.containsKey(sessionTypeId!!)) {
        if (coachId != "-1") {
            val coach = viewModel.data.value.coaches[sessionTypeId]!!
                .find { it.id == coachId }
            if (coach != null) {
                coachData.value = coach
            } else {
                coachData.value = CoachData(
                    "-1",
                    "",
                    any
                )
            }
        } else {
            coachData.value = CoachData(
                "-1",
                "",
                any
            )
        }
    }
    // Both branches pop this screen before navigating, so back from the next screen does not
    // return here; true goes to SelectATime with showError=true, false to ConfirmationScreen, each
    // with the same session type and coach ids.
    val updateScreen = { displayErrorScreen: Boolean ->
        if (sessionTypeId != null && coachId != null) {
            if (displayErrorScreen) {
                navController.popBackStack()
                navController.navigate("SelectATime/$sessionTypeId/$coachId?showError=true")
            } else {
                navController.popBackStack()
                navController.navigate("ConfirmationScreen/$sessionTypeId/$coachId")
            }
        }
    }

    Scaffold(
        topBar = {}
    ) {
        BookingNowContent(updateScreen)
    }

    // Navigate once the booking response arrives
    val bookingResponse = viewModel.data.value.bookingResponse
    // Keyed on the response, so it restarts whenever the view model publishes a new one; a null
    // response leaves the flag unset, letting a later non-null response still navigate.
    LaunchedEffect(bookingResponse) {
        if (!statusNavigatedToNextScreen.value) {
            bookingResponse?.let {
                statusNavigatedToNextScreen.value = true
                // A successful booking leads to confirmation; any other result sends the user back
                // to pick a time with the error shown.
                if (it.data.successful) {
                    updateScreen(false)
                } else {
                    updateScreen(true)
                }
            }
        }
    }

}

@Composable
fun BookingNowContent(updateScreen:(Boolean) -> Unit) {
    Column  {
        Column (Modifier.padding(top = 150.dp).fillMaxWidth() ,  horizontalAlignment = Alignment.CenterHorizontally){
            BookingNowAnimation()
            Text(
                text = stringResource(R.string.coaching_booking_now),
                modifier = Modifier.padding(top = 40.dp),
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
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie_coach_booking.json")
    )
    // Loops forever at normal speed, and restartOnPlay = false keeps resumed playback from jumping
    // back to the first frame.
    val progress by animateLottieCompositionAsState(
        composition.value,
        isPlaying = true,
        restartOnPlay = false,
        speed = 1.0f,
        iterations = LottieConstants.IterateForever,
        clipSpec = null
    )

    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = Modifier.size(200.dp)  // Adjust size if needed
    )

}

@Preview
@Composable
fun BookingNowScreenPreview() {
    // Passes a no-op callback so the preview needs no NavController or view model.
    BookingNowContent {
    }
}
