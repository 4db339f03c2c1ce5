/*
 * Lists the screens of the coach scheduling flow and turns a navigation route back into one of
 * them.
 */
package com.cylarix.cylarix.view5.coachScheduling

enum class CoachSchedulingScreen {
	SelectSessionType,
	SelectACoach,
	SelectATime,
	BookingNowScreen,
	ConfirmationScreen,
	ManageUpcomingSessions
	;

	companion object {
		fun fromRoute(route: String?): CoachSchedulingScreen {
			// Only the part before the first slash is matched, so "SelectATime/42" gives
			// SelectATime; a null route, or a prefix matching no name exactly, reaches the
			// exception below.
			when (route?.substringBefore("/")) {
				SelectSessionType.name -> return SelectSessionType
				SelectACoach.name -> return SelectACoach
				SelectATime.name -> return SelectATime
				BookingNowScreen.name -> return BookingNowScreen
				ConfirmationScreen.name -> return ConfirmationScreen
				ManageUpcomingSessions.name -> return ManageUpcomingSessions
			}
			throw IllegalArgumentException("Route $route is not recognized")
		}
	}
}
