/*
 * Builds the content of the home route: it holds the callbacks and controller that HomeScreen
 * needs and, when invoked as a composable, hands them to HomeScreen.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.home.HomeScreen
import com.cylarix.cylarix.view5.home.HomeViewModel

/**
 * The navigation and snackbar callbacks are passed through to HomeScreen unchanged, so their
 * behaviour is defined by whoever constructs this class.
 */
internal class HomeRouteContent(

    private val homeViewModel: HomeViewModel?,
    private val navController: NavHostController,
    private val showSnackBar: (message: String, duration: SnackbarDuration) -> Unit,
    private val gotoRewards: () -> Unit,
    private val gotoActivities: (gotoActivitiesParameters: ActivitiesHelper.GetUIElementsTarget?) -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // When homeViewModel is null the route draws nothing at all, leaving an empty destination.
        homeViewModel?.let {

            // The non-null view model is passed as HomeScreen's viewModel.
            HomeScreen(
                viewModel = it,
                navController = navController,
                showSnackBar =  showSnackBar,
                gotoRewards = gotoRewards,
                gotoActivities = gotoActivities)

        }
    }
}
