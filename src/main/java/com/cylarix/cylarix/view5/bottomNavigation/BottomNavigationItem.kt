/*
 * Describes one bottom navigation tab as a label, optional solid and regular icons, and a route
 * string, and builds the list of tabs for the navigation bar. The builder appends tiles in a fixed
 * order and takes each route from the Screens objects, so the route strings are defined in one
 * place.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID

data class BottomNavigationItem(
    val label: String = "",
    val solidIcon: FA_ICON_SOLID? = null,
    val regularIcon: FA_ICON_REGULAR? = null,
    val route: String = ""
) {
    /**
     * Reads no property of its receiver, so any instance, including a default one, can build the
     * list, and the result depends only on the arguments.
     */
    fun bottomNavigationItems(
        showResources: Boolean,
        showCourses: Boolean,
        homeLabel: String,
        activitiesLabel: String,
        coursesLabel: String,
        resourcesLabel: String,
        rewardsLabel: String
    ): List<BottomNavigationItem> {
        val tiles = mutableListOf<BottomNavigationItem>()
        // Every tile sets only regularIcon and leaves solidIcon null.
        tiles.add(
            BottomNavigationItem(
                label = homeLabel,
                solidIcon = null,
                regularIcon = FA_ICON_REGULAR.House,
                route = Screens.Home.route
            )
        )

        tiles.add(
            BottomNavigationItem(
                label = activitiesLabel,
                solidIcon = null,
                regularIcon = FA_ICON_REGULAR.Compass,
                route = Screens.Activities.route
            )
        )

        // Optional tabs are inserted in place, so the order stays Home, Activities, Courses,
        // Resources, Rewards. With showCourses false and showResources true, the list has four
        // tiles: Home, Activities, Resources, Rewards.
        if (showCourses)
            tiles.add(
                BottomNavigationItem(
                    label = coursesLabel,
                    solidIcon = null,
                    regularIcon = FA_ICON_REGULAR.LightBulbOn,
                    route = Screens.Courses.route
                )
            )

        if (showResources) {
            tiles.add(
                BottomNavigationItem(
                    label = resourcesLabel,
                    solidIcon = null,
                    regularIcon = FA_ICON_REGULAR.HandHoldingHeart,
                    route = Screens.Resources.route
                )
            )
        }

        tiles.add(
            BottomNavigationItem(
                label = rewardsLabel,
                solidIcon = null,
                regularIcon = FA_ICON_REGULAR.Gift,
                route = Screens.Rewards.route
            )
        )

        return tiles
    }
}
