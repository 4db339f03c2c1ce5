/*
 * Tells PointsComponent whether to use compact tile padding or roomier detail padding.
 */
package com.cylarix.cylarix.view5.challengeTiles

enum class PointsSourceEnum {
        ChallengeTile,
        ChallengeDetail
}
