/*
 * Enumerates three row kinds: Place, DaysTracked and UnitsTracked.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

enum class YourStatsRowType {
    Place,
    DaysTracked,
    UnitsTracked
}
