/*
 * A fixed set of navigation destinations, each carrying the route string that the navigation tiles
 * use.
 */
package com.cylarix.cylarix.view5.bottomNavigation

sealed class Screens(val route: String) {
    object Home : Screens("home_screen")
    object Activities : Screens("activities_screen")
    object Courses : Screens("courses_screen")
    object Resources : Screens("resources_screen")
    object Rewards : Screens("rewards_screen")
}
