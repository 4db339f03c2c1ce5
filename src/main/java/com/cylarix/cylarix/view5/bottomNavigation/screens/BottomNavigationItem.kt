/*
 * Builds the ordered list of bottom navigation entries. Each entry pairs a label and a regular
 * icon with a route from Screens. Courses and Resources are added only when their flags are true.
 */
package com.cylarix.cylarix.view5.bottomNavigation.screens

import com.cylarix.cylarix.view5.bottomNavigation.Screens
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID

data class BottomNavigationItem(
    val label: String = "",
    val solidIcon: FA_ICON_SOLID? = null,
    val regularIcon: FA_ICON_REGULAR? = null,
    val route: String = ""
) {

    /**
     * This is an instance method, so callers need some BottomNavigationItem to call it on, but it
     * never reads that receiver's own fields.
     */
    fun bottomNavigationItems(
        showResources: Boolean,
        showCourses: Boolean
    ): List<BottomNavigationItem> {

        // Only regularIcon is set on these entries, so solidIcon stays null for every item
        // returned.
        val list = ArrayList(
            listOf(
                BottomNavigationItem(
                    label = "Home",
                    regularIcon = FA_ICON_REGULAR.House,
                    route = Screens.Home.route,
                )
            )
        )
        list.add(
            BottomNavigationItem(
                label = "Activities",
                regularIcon = FA_ICON_REGULAR.Compass,
                route = Screens.Activities.route,
            )
        )

        // The order is fixed: Home, Activities, optional Courses, optional Resources, then
        // Rewards. With both flags false the list holds three items; with both true it holds five.
        if (showCourses){
            list.add(
                BottomNavigationItem(
                    label = "Courses",
                    regularIcon = FA_ICON_REGULAR.LightBulbOn,
                    route = Screens.Courses.route,
                )
            )
        }

        if (showResources){
            list.add(
                BottomNavigationItem(
                    label = "Resources",
                    regularIcon = FA_ICON_REGULAR.HandHoldingHeart,
                    route = Screens.Resources.route,
                )
            )
        }

        list.add(
            BottomNavigationItem(
                label = "Rewards",
                regularIcon = FA_ICON_REGULAR.Gift,
                route = Screens.Rewards.route,
            )
        )
     return list
    }

}
