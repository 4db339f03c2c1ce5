/*
 * Builds the Compose navigation flow for adding or editing a fitness tracker entry, plus the
 * header bar, two-step indicator and icon-font helper that its screens use. FitnessNavigation
 * creates one view model and one NavController and passes both to every destination, so all
 * screens share that state and can navigate among the three routes. The start destination skips
 * type selection when there is exactly one tracker id or existing entry data is passed in.
 * FitnessNavBar and FitnessProgressBar draw only from their parameters and hold no state.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.coachScheduling.ProgressBarSegment
import java.util.ArrayList
import org.koin.androidx.compose.koinViewModel
import sdk.pendo.io.Pendo

@Composable
fun FitnessNavigation(
    trackerIds: ArrayList<String>,
    currentTrackerDate: String,
    challengeId: String,
    programSubType: String,
    data: GetTrackerEntriesResponseData?,
    onCloseActivity: () -> Unit,
) {
    // Obtained once here, outside NavHost, so every destination receives the same view model
    // instance rather than one per back stack entry.
    val viewModel: AddFitnessEntryViewModel = koinViewModel()
    val navController = rememberNavController()

    // With a constant null key the effect is not restarted by key changes; it runs on each resume,
    // registering this navController with Pendo again. LifecycleResumeEffect requires an
    // onPauseOrDispose block, and this one does nothing.
    LifecycleResumeEffect(key1 = null) {
        Pendo.setComposeNavigationController(navController)

        onPauseOrDispose { }
    }

    // Examples: one tracker id gives the details screen; three ids with null data give
    // SelectFitnessType; three ids with non-null data give the details screen.
    NavHost(
        navController = navController,
        startDestination = if (trackerIds.size == 1 || data != null) {
            "EnterFitnessEntryDetails"
        } else {
            "SelectFitnessType"
        },
    ) {
        // Both values come from this entry's savedStateHandle, so they reflect whatever has been
        // stored under those keys on the entry. A missing key yields a null trackerId and false
        // for isPopularSelected.
        composable("SelectFitnessType") {
            SelectFitnessTypeScreen(
                navController = navController,
                trackerId = it.savedStateHandle.get<String>("selectedTrackerId"),
                challengeId = challengeId,
                isPopularSelected = it.savedStateHandle.get<Boolean>("isPopularSelected") ?: false,
                viewModel = viewModel,
                trackerIds = trackerIds,
                currentTrackerDate = currentTrackerDate,
                onCloseActivity = onCloseActivity,
            )
        }

        // Argument-free details route used as the start destination. It is the only route that
        // receives the existing entry data.
        composable("EnterFitnessEntryDetails") {
            EnterFitnessEntryDetailsContent(
                data = data,
                viewModel = viewModel,
                currentTrackerDate = currentTrackerDate,
                navController = navController,
                challengeId = challengeId,
                programSubType = programSubType,
                onCloseActivity = onCloseActivity,
                trackerIds = trackerIds,
            )
        }

        // Path argument trackerId is required and isPopularSelected is an optional query argument.
        // For example, "EnterFitnessEntryDetails/abc" matches with isPopularSelected false. The
        // whole backStackEntry is handed over so the screen reads these arguments itself;
        // trackerIds and data are not passed to this route.
        composable(
            "EnterFitnessEntryDetails/{trackerId}?isPopularSelected={isPopularSelected}",
            arguments = listOf(
                navArgument("trackerId") { type = NavType.StringType },
                navArgument("isPopularSelected") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            )
        ) {
            EditFitnessEntryContent(
                navController = navController,
                challengeId = challengeId,
                programSubType = programSubType,
                currentTrackerDate = currentTrackerDate,
                viewModel = viewModel,
                onCloseActivity = onCloseActivity,
                backStackEntry = it,
            )
        }
    }
}

/**
 * Black 50dp header with a centred title. Because the defaults are canClose false and a no-op
 * click handler, callers must opt in to show a close control.
 */
@Composable
fun FitnessNavBar(
    canClose: Boolean = false,
    onClickCloseButton: () -> Unit = { },
    navBarIcon: ImageVector = Icons.Default.Close,
    navBarTitle: String,
) {
    Box(
        modifier = Modifier
            .background(color = Color.Black)
            .height(height = 50.dp)
            .fillMaxWidth()
    ) {
        // The icon is placed at the start edge inside the same Box, so the title stays centred
        // whether or not it is shown. Its contentDescription stays "Close" even when another
        // navBarIcon is passed.
        if (canClose) {
            Icon(
                imageVector = navBarIcon,
                contentDescription = "Close",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(alignment = Alignment.CenterStart)
                    .clickable { onClickCloseButton() },
                tint = Color.White,
            )
        }

        Text(
            text = navBarTitle,
            modifier = Modifier.align(alignment = Alignment.Center),
            color = Color.White,
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        )
    }
}

@Composable
fun FitnessProgressBar(screen: AddFitnessEntryScreen) {
    // Two segments mark the step: the first is highlighted while selecting a type, the second
    // while entering details. Any other AddFitnessEntryScreen value draws nothing.
    when (screen) {
        AddFitnessEntryScreen.SelectFitnessType -> {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp, alignment = Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressBarSegment(highlighted = true)
                ProgressBarSegment(highlighted = false)
            }
        }

        AddFitnessEntryScreen.EnterFitnessEntryDetails -> {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp, alignment = Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressBarSegment(highlighted = false)
                ProgressBarSegment(highlighted = true)
            }
        }

        else -> {}
    }
}

/**
 * Composable only because it reads LocalContext to reach the app assets. It returns the font used
 * to render the tracker's displayIcon glyph.
 */
@Composable
fun getFontFamilyForImage(trackerStub: TrackerStub): FontFamily {
    val context = LocalContext.current
    val imageDisplayIcon = trackerStub.displayIcon

    // This is a substring test. "fa-bicycle" selects the fontawesome asset, while null or "run"
    // selects wr-font.
    return if (imageDisplayIcon == null || !imageDisplayIcon.contains("fa")) {
        FontFamily(
            typeface = Typeface.createFromAsset(
                /* mgr = */ context.assets,
                /* path = */ "font/wr-font.ttf",
            )
        )
    } else {
        FontFamily(
            typeface = Typeface.createFromAsset(
                /* mgr = */ context.assets,
                /* path = */ "font/fontawesome-webfont2.ttf",
            )
        )
    }
}
