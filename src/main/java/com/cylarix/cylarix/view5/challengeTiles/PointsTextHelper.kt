/*
 * Builds the badge label for PointsComponent from an activity's status and its total and earned
 * points. Every branch formats its counts with formatPoints, which turns zero into an empty string
 * so the badge disappears.
 */
package com.cylarix.cylarix.view5.challengeTiles

import com.cylarix.cylarix.network3.ActivityStatusEnum

object PointsTextHelper {

    private fun formatPoints(points: Int):String{
        if (points==0) return ""
        // Values of five or more characters get grouping separators in the default locale, so
        // 12000 becomes "12,000" but 1200 stays "1200".
        if (points.toString().length >= 5){
            return "%,d".format(points)
        }
        else{
            return points.toString()
        }
    }

    fun getText(
        status: ActivityStatusEnum, totalPoints: Int,
        earnedPoints: Int
    ): String {
        return when (status) {
            ActivityStatusEnum.None -> {
                ""
            }
            ActivityStatusEnum.future -> {
                formatPoints(totalPoints)
            }
            ActivityStatusEnum.active -> {
                if (earnedPoints == 0) {
                    if (totalPoints==0) "" else formatPoints(totalPoints)
                } else {
                    // With 50 earned out of 200 this gives "50/200".
                    formatPoints(earnedPoints) + "/" + formatPoints(totalPoints)
                }
            }
            ActivityStatusEnum.gracePeriod, ActivityStatusEnum.complete, ActivityStatusEnum.ended -> {
                // Finished or grace-period activities show only the earned count, for example "300
                // earned". Zero earned gives an empty label.
                if (formatPoints(earnedPoints).isNotEmpty()) {
                    formatPoints(earnedPoints) + " earned"
                } else {
                    ""
                }
            }
        }
    }
}
