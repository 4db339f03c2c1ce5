/*
 * Row kinds that activitiesItems switches on; callout rows render without element data.
 */
package com.cylarix.cylarix.view5.activities

enum class ActivitiesUIElementType {
    Section,
    Activity,
    WellnessIsBetterCallout,
    PersonalChallengeCallout
}
