/*
 * Builds navigation options for the rewards tab: pop to the graph's start destination, skip a
 * duplicate top copy and restore saved state.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class RewardsNavOptions(
    private val navController: NavHostController
): (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            // RewardsPopUpTo saves the popped entries' state.
            popUpTo(navController.graph.findStartDestination().id,RewardsPopUpTo)
            launchSingleTop = true
            restoreState = true
        }
    }
}
