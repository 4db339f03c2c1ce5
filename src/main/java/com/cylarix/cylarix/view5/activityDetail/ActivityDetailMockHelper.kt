/*
 * Builds a hard-coded ActivityDetailResponse that wraps a single active tracking challenge, with
 * most nullable fields left null apart from points and action.
 */
package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.network3.ActivitiyAction
import com.cylarix.cylarix.network3.Activity
import com.cylarix.cylarix.network3.ActivityDetailResponse
import com.cylarix.cylarix.network3.ActivityPoints

/**
 * Provides mock data that emulates an activity detail response.
 */
object ActivityDetailMockHelper {
    /**
     * Computed getter with no backing field, so each read builds new ActivityPoints, Activity and
     * response objects rather than sharing one instance.
     */
    val activityDetailResponse: ActivityDetailResponse
        get() {
            // Earned 11 of a possible 110 points, with partial credit off.
            val activityPoints = ActivityPoints(
                max = 110,
                earned = 11,
                isPartialCredit = false
            )

            // The action carries only a type and text; its date and message stay null.
            val activity = Activity(
                sectionId = "Section-Id-208e3705-db89-42a6-9c80-b3e4b0325a75",
                activityId = "Activity-Id-4bf1ca40-9ea0-40f4-aa6a-c9cc4103f880",
                type = "Challenge",
                subType = "Tracking",
                participationType = "Individual",
                image = "https://cdn.example/activities/temp__jar_of_food.png",
                name = "Challenge",
                shortDescription = null,
                progress = null,
                points = activityPoints,
                labels = null,
                associatedEventId = null,
                action = ActivitiyAction(type = "Track", text = "100k", actionDate = null, message = null),
                dates = null,
                state = "active",
                detail = null,
            )

            return ActivityDetailResponse(data = activity)
        }
}
