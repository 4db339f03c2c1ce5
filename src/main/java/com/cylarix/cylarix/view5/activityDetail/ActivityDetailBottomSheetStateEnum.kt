/*
 * Three bottom sheet choices for the activity detail screen: Hide, Tracker and
 * ChallengeAlternative.
 */
package com.cylarix.cylarix.view5.activityDetail

enum class ActivityDetailBottomSheetStateEnum {
    Hide,
    Tracker,
    ChallengeAlternative
}
