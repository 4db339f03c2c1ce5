/*
 * Lists the two kinds of call-out the home screen can show.
 */
package com.cylarix.cylarix.view5.home

enum class HomeCallOutType {
    PersonalChallenge,
    ExploreActivities
}
