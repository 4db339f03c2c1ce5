/*
 * Hosts the app's main tabbed screen. A single nav controller drives both the bottom bar items and
 * the NavHost, so the highlighted tab follows the current back stack entry. The snackbar and the
 * two tab-jump callbacks are built here and passed into the nav graph, which lets child screens
 * switch tabs or show messages without owning the controller. Whether the resources and courses
 * tabs apply comes from the home view model's UI state. Two small composables above the bar render
 * sample content.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.university.UniversityHelper
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.activities.RedesignActivitiesViewModel
import com.cylarix.cylarix.view5.courses.old.list.CoursesViewModel
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.openSansFontFamily
import com.cylarix.cylarix.view5.resources.ResourcesViewModel
import com.cylarix.cylarix.view5.rewards.RewardsViewModel2

import kotlinx.coroutines.launch

import sdk.pendo.io.Pendo

/**
 * Renders a white column holding sample text (3 em, weight W600, openSansFontFamily) and a regular
 * user icon. It takes no parameters and touches no navigation state.
 */
@Composable
fun BottomNavigationBarPreview() {
    Column(modifier =
        Modifier.background(Color.White) ) {
        Text(
            text = "Test",
            color = Color.Black,
            style = TextStyle(
                color = Color.Black,
                fontSize = 3.em,
                fontWeight = FontWeight.W600,
                fontFamily = openSansFontFamily
            ),
        )
        FAIconRegular(
            icon = FA_ICON_REGULAR.User,
            color = Color.Black
        )
    }
}
/**
 * Calls BottomNavigationBar with every view model argument set to null.
 */
@Composable
fun BottomNavigationBarPreview2() {
    BottomNavigationBar(
        homeViewModel = null,
        coursesViewModel = null,
        rewardsViewModel2 = null,
        redesignActivitiesViewModel = null,
        resourcesViewModel = null
    )
}

@Composable
fun BottomNavigationBar(
    homeViewModel: HomeViewModel?,
    coursesViewModel: CoursesViewModel?,
    rewardsViewModel2: RewardsViewModel2?,
    redesignActivitiesViewModel: RedesignActivitiesViewModel?,
    resourcesViewModel: ResourcesViewModel?,
) {
    // The controller is remembered so it survives recomposition. The same instance is shared by
    // the bar items, the NavHost and both navigation callbacks, which keeps the selected tab and
    // the shown screen in step.
    val controller = rememberNavController()

    // Hands the nav controller to Pendo each time the screen resumes
    LifecycleResumeEffect(key1 = null) {
        Pendo.setComposeNavigationController(controller)
        onPauseOrDispose {}
    }

    // Reading this delegated state makes the composable recompose whenever the back stack changes,
    // so destination stays current. It is null until the graph has an entry.
    val entry by controller.currentBackStackEntryAsState()
    val destination = entry?.destination
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // Launching on the remembered scope lets showSnackbar suspend until the message is dismissed
    // without blocking composition. The scope is cancelled when this composable leaves
    // composition.
    val showSnackBar: (String, SnackbarDuration) -> Unit = { message: String, duration: SnackbarDuration ->
        scope.launch {
            snackBarHostState.showSnackbar(
                message, duration = duration
            )
        }
    }
    // Pops back to the graph's start destination with saveState, so the back stack stays one tab
    // deep while the state of the tab being left is saved. launchSingleTop avoids a second Rewards
    // copy when it is already on top, and restoreState brings back its saved state.
    val gotoRewards = {
        controller.navigate(Screens.Rewards.route) {
            popUpTo(controller.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
    // Navigates exactly as gotoRewards does. Only when a target is given does it also ask the
    // activities view model to scroll to it. With a null target or a null view model, only the tab
    // switch happens.
    val gotoActivities: (ActivitiesHelper.GetUIElementsTarget?) -> Unit = { target: ActivitiesHelper.GetUIElementsTarget? ->
        controller.navigate(Screens.Activities.route) {
            popUpTo(controller.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
        target?.also {
            redesignActivitiesViewModel?.scrollToTarget(target)
        }
    }

    // Both flags fall back to false when the home view model or its uiState is null.
    val showResources = homeViewModel?.uiState?.hasResources ?: false
    val showCourses = homeViewModel?.uiState?.showUniversity ?: false
    // Labels are resolved here, in composable scope, and handed to the bar content as plain
    // strings.
    val homeLabel = stringResource(R.string.rd_tab_home)
    val activitiesLabel = stringResource(R.string.rd_tab_activities)
    val coursesLabel = stringResource(R.string.rd_tab_courses)
    val resourcesLabel = stringResource(R.string.rd_tab_resources)
    val rewardsLabel = stringResource(R.string.rd_tab_rewards)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            NavigationBar(
                containerColor = Color.White,
                contentColor = Color.White
            ) {
                // NavigationBarItemsContent returns a lambda. invoke(this) runs it with the
                // NavigationBar's row scope as its receiver, and the NavHost builder below follows
                // the same pattern.
                NavigationBarItemsContent(showResources, showCourses, homeLabel, activitiesLabel, coursesLabel, resourcesLabel, rewardsLabel, destination, homeViewModel, controller).invoke(this)
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        content = { paddingValues ->
            // Start on the courses tab when a university curriculum is set
            val startDestination = if (UniversityHelper.curriculumId != null) {
                Screens.Courses.route
            } else {
                Screens.Home.route
            }
            NavHost(
                navController = controller,
                startDestination = startDestination,
                modifier = Modifier.padding(paddingValues),
                builder = {
                    NavHostGraph(
                        homeViewModel = homeViewModel,
                        navController = controller,
                        showSnackBar = showSnackBar,
                        gotoRewards = gotoRewards,
                        gotoActivities = gotoActivities,
                        coursesViewModel = coursesViewModel,
                        rewardsViewModel2 = rewardsViewModel2,
                        resourcesViewModel = resourcesViewModel!!,
                        redesignActivitiesViewModel = redesignActivitiesViewModel!!,
                    ).invoke(this)
                }
            )
        }
    )
}
