package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.network3.Activity
import com.cylarix.cylarix.network3.ActivityDetailResponse
import com.cylarix.cylarix.network3.ActivityPoints

/**
 * Provides mock data that emulates an activity detail response.
 */
object ActivityDetailMockHelper {
    /**
     * This is a getter with no backing field. Every read builds new ActivityPoints, Activity and
     * response objects, so two reads never share a reference.
     */
    val activityDetailResponse: ActivityDetailResponse
        get() {
            val activityPoints = ActivityPoints(
                firstIncentive = 110,
                secondIncentive = 11,
                isActivityPointsPublic = false
            )

            val activity = Activity(
                sectionId = "Section-Id-208e3705-db89-42a6-9c80-b3e4b0325a75",
                activityId = "Activity-Id-4bf1ca40-9ea0-40f4-aa6a-c9cc4103f880",
                activityName = "Challenge",
                activityModeEnum = "Tracking",
                activityTypeEnum = "Individual",
                thumbnailImageUrl = "https://cdn.example/activities/temp__jar_of_food.png",
                buttonText = "100k",
                activityPoints = activityPoints,
                activityOrder = "TBD",
            )

            return ActivityDetailResponse(activity = activity)
        }
}
