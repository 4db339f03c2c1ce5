/*
 * Draws the bottom navigation tabs, one NavigationBarItem per entry returned by
 * BottomNavigationItem. An item counts as selected when its route equals the current destination's
 * route, and that test colours it with the theme primary colour instead of outline. A click logs a
 * UI event, sends a Pendo tab event chosen by the label text, refreshes the token expiration for
 * Home, and then navigates. Navigation pops back to the graph's start destination, saving and
 * restoring tab state.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.openSansFontFamily
import java.time.LocalDateTime
import timber.log.Timber

/**
 * currentDestination is fixed when the instance is built, so the highlighted tab follows the
 * destination given at construction. A new instance is needed for the highlight to move.
 */
internal class NavigationBarItemsContent(

    private val showResources: Boolean,
    private val showCourses: Boolean,
    private val homeLabel: String,
    private val activitiesLabel: String,
    private val coursesLabel: String,
    private val resourcesLabel: String,
    private val rewardsLabel: String,
    private val currentDestination: NavDestination?,
    private val homeViewModel: HomeViewModel?,
    private val navController: NavHostController,
) {
    /**
     * Must be called with the RowScope of a NavigationBar, because each item is emitted through
     * RowScope.NavigationBarItem into that row.
     */
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        // The list is rebuilt on every recomposition from the flags and labels.
        // BottomNavigationItem's output decides which tabs appear and in what order.
        val bottomNavigationItems = BottomNavigationItem().bottomNavigationItems(showResources, showCourses, homeLabel, activitiesLabel, coursesLabel, resourcesLabel, rewardsLabel)
        // Selection is plain route equality, so a null currentDestination leaves every tab
        // unselected and drawn in the outline colour.
        bottomNavigationItems.forEach { item ->

            rowScope.NavigationBarItem(
                selected = item.route == currentDestination?.route,
                onClick = {

                    Timber.d("Navigation Bar Click on: " + item.label)
                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.UI,
                            LocalDateTime.now(),
                            "BottomNavActivity.${item.label}",
                            "Went here"
                        )
                    )

                    when (item.label) {
                        "Home" -> PendoHelper.trackEvent(PendoEvent.Home_Tab)
                        "Activities" -> PendoHelper.trackEvent(PendoEvent.Activities_Tab)
                        "Courses" -> PendoHelper.trackEvent(PendoEvent.Courses_Tab)
                        "Resources" -> PendoHelper.trackEvent(PendoEvent.Resources_Tab)
                        "Rewards" -> PendoHelper.trackEvent(PendoEvent.Rewards_Tab)
                    }

                    when (item.label) {
                        "Home" -> {
                            // This branch matches on the label text "Home", not the route. A home
                            // label with any other wording skips both this branch and the Home_Tab
                            // Pendo event.
                            Timber.d("Navigate To Home")

                            // Runs before navigate on every Home tap, including a tap on Home
                            // while it is already shown. Nothing happens when homeViewModel is
                            // null.
                            homeViewModel?.updateTokenExpirationDate()
                        }
                    }

                    navController.navigate(item.route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(navController.graph.findStartDestination().id) {
                            // Saving the popped destinations' state lets restoreState bring it
                            // back on reselection. For example, going Home, then Rewards, then
                            // Home returns to Home's saved state rather than a fresh one.
                            saveState = true
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                },
                icon = {

                    val iconColor: Color =
                        if (item.route == currentDestination?.route)
                            WRTheme.colors.primary
                        else WRTheme.colors.outline

                    if (item.regularIcon != null) {
                        // The regular icon takes precedence, and the solid icon is only considered
                        // when regularIcon is null.
                        FAIconRegular(
                            icon = item.regularIcon,
                            color = iconColor
                        )
                    }
                    else {
                        // When both regularIcon and solidIcon are null, the item is drawn with no
                        // icon.
                        if (item.solidIcon != null) {
                            // It uses the same selected or outline colour as the regular icon, so
                            // both icon kinds highlight the same way.
                            FAIconSolid(
                                icon = item.solidIcon,
                                color = iconColor
                            )
                        }
                    }
                },
                label = {

                    val openSansStyle = TextStyle(color = Color.Black,
                        fontSize = 2.5.em,
                        fontWeight = FontWeight.W600,
                        fontFamily = openSansFontFamily)

                    Text(
                        text = item.label,
                        color =
                            if (item.route == currentDestination?.route)
                                WRTheme.colors.primary
                            else
                                WRTheme.colors.outline,
                        style =  openSansStyle
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    /* selectedIconColor = */ Color.Green,
                    /* selectedTextColor = */ Color.Transparent,
                    /* indicatorColor = */ Color.White,
                    /* unselectedIconColor = */ Color.Gray
                )
            )
        }
    }
}
