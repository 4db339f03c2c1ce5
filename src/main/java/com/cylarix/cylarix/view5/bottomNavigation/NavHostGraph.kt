/*
 * Registers the bottom-navigation routes on a navigation graph, mapping each Screens route to its
 * screen composable. Content is built when a destination is shown, from the view models and
 * callbacks given at construction. A null view model leaves its route blank. Resources is further
 * gated on the home UI state.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.compose.material3.SnackbarDuration
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.activities.ActivitiesScreen
import com.cylarix.cylarix.view5.activities.RedesignActivitiesViewModel
import com.cylarix.cylarix.view5.courses.old.list.CoursesScreen
import com.cylarix.cylarix.view5.courses.old.list.CoursesViewModel
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.resources.ResourcesScreen
import com.cylarix.cylarix.view5.resources.ResourcesViewModel
import com.cylarix.cylarix.view5.rewards.RewardsScreen2
import com.cylarix.cylarix.view5.rewards.RewardsViewModel2

class NavHostGraph(
    private val homeViewModel: HomeViewModel?,
    private val navController: NavHostController,
    private val showSnackBar: (String, SnackbarDuration) -> Unit,
    private val gotoRewards: () -> Unit,
    private val gotoActivities: (ActivitiesHelper.GetUIElementsTarget?) -> Unit,
    private val coursesViewModel: CoursesViewModel?,
    private val rewardsViewModel2: RewardsViewModel2?,
    private val resourcesViewModel: ResourcesViewModel,
    private val redesignActivitiesViewModel: RedesignActivitiesViewModel
) : (NavGraphBuilder) -> Unit {


    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(Screens.Home.route) {
            // A new HomeRouteContent is built on each composition and invoked with the lambda's
            // receiver and the back stack entry.
            HomeRouteContent(
                homeViewModel = homeViewModel,
                navController = navController,
                showSnackBar = showSnackBar,
                gotoRewards = gotoRewards,
                gotoActivities = gotoActivities
            ).invoke(this, it)
        }
        navHost.composable(Screens.Courses.route) {
            // Without a courses view model the destination shows nothing rather than failing.
            coursesViewModel?.let {
                CoursesScreen(
                    coursesViewModel = it,
                    navController = navController,
                    showSnackBar = showSnackBar
                )
            }
        }
        navHost.composable(Screens.Rewards.route) {
            // Likewise, a null rewards view model leaves this destination blank.
            rewardsViewModel2?.let {
                RewardsScreen2(
                    viewModel = it,
                    navController = navController, showSnackBar = showSnackBar)
            }
        }
        navHost.composable(Screens.Resources.route) {
            // Resources appear only when a home view model exists, its uiState is non-null and
            // hasResources is true; otherwise the route stays empty even when navigated to.
            homeViewModel?.takeIf {
                it.uiState != null && it.uiState.hasResources
            }?.let {
                ResourcesScreen(resourcesViewModel = resourcesViewModel)
            }
        }
        // Activities always renders, since its view model is non-null.
        navHost.composable(Screens.Activities.route) {
            ActivitiesScreen(model = redesignActivitiesViewModel)

        }

    }
}
