/*
 * Sets up a Compose NavHost for the coach booking flow and gives each destination the
 * NavController and the same CoachViewModel from Koin. Routes are built from CoachSchedulingScreen
 * names, so any navigate call must use the same names, segment order and query keys. Ids travel as
 * path segments or optional query parameters and are read back from the back stack entry's
 * arguments.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the five booking screens. Their routes are the ones the screens navigate to; all of them
 * share one CoachViewModel, which carries session types, coaches and times between screens.
 */
object CoachScheduling {

    @Composable
    fun CoachScheduling() {
        // Called outside the NavHost, koinViewModel is scoped to the enclosing
        // ViewModelStoreOwner, not to one destination. Its state therefore lasts while the user
        // moves between screens.
        val viewModel: CoachViewModel = koinViewModel()
        val navController = rememberNavController()

        // The start route carries the optional sessionTypeId query, which is null when the flow
        // opens without one.
        NavHost(
            navController = navController,
            startDestination = "${CoachSchedulingScreen.SelectSessionType.name}?sessionTypeId={sessionTypeId}"
        ) {
            composable(
                "${CoachSchedulingScreen.SelectSessionType.name}?sessionTypeId={sessionTypeId}",
                arguments = listOf(navArgument("sessionTypeId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                })
            ) {
                // An absent query parameter takes its null default, so the screen receives null
                // rather than an empty string.
                SelectSessionTypeScreen(navController, it.arguments?.getString("sessionTypeId"), viewModel)
            }
            // sessionTypeId is a required path segment read as a string without a navArgument
            // entry. Only coachId is optional here, with a null default.
            composable(
                "${CoachSchedulingScreen.SelectACoach.name}/{sessionTypeId}?coachId={coachId}",
                arguments = listOf(navArgument("coachId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                })
            ) {
                SelectACoachScreen(
                    navController,
                    it.arguments?.getString("sessionTypeId"),
                    it.arguments?.getString("coachId"),
                    viewModel
                )
            }
            composable(
                "${CoachSchedulingScreen.SelectATime.name}/{sessionTypeId}/{coachId}?showError={showError}",
                arguments = listOf(navArgument("showError") {
                    type = NavType.BoolType
                    defaultValue = false
                })
            ) {
                SelectATimeScreen(
                    navController,
                    it.arguments?.getString("sessionTypeId"),
                    it.arguments?.getString("coachId"),
                    it.arguments?.getBoolean("showError"),
                    viewModel
                )
            }
            // Both ids are required path segments, so a route that lacks either one does not match
            // this destination.
            composable("${CoachSchedulingScreen.BookingNowScreen.name}/{sessionTypeId}/{coachId}") {
                BookingNowScreen(
                    navController,
                    it.arguments?.getString("sessionTypeId"),
                    it.arguments?.getString("coachId"),
                    viewModel
                )
            }
            composable("${CoachSchedulingScreen.ConfirmationScreen.name}/{sessionTypeId}/{coachId}") {
                ConfirmationScreen(
                    navController,
                    it.arguments?.getString("sessionTypeId"),
                    it.arguments?.getString("coachId"),
                    viewModel
                )
            }
        }
    }
}
