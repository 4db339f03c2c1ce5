/*
 * Names the steps of the coach scheduling navigation and maps a route string back to its step.
 */
package com.cylarix.cylarix.view4.coachScheduling

enum class CoachSchedulingScreen {
    SelectSessionType,
    SelectACoach,
    SelectATime,
    BookingNowScreen,
    ConfirmationScreen,
    ManageUpcomingSessions,
    ;
    companion object {
        fun fromRoute(route: String?): CoachSchedulingScreen =
            when (route?.substringBefore("/")) {
                SelectSessionType.name -> SelectSessionType
                SelectACoach.name -> SelectACoach
                SelectATime.name -> SelectATime
                BookingNowScreen.name -> BookingNowScreen
                ConfirmationScreen.name -> ConfirmationScreen
                ManageUpcomingSessions.name -> ManageUpcomingSessions
                else -> throw IllegalArgumentException("Route $route is not recognized")
            }
    }
}
