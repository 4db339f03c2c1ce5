/*
 * One Activities list row; activitiesItems requires sectionUI for Section rows and activityCardUI
 * for Activity rows.
 */
package com.cylarix.cylarix.view5.activities

import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI

data class ActivitiesUIElement(
    val type : ActivitiesUIElementType,
    val sectionUI: SectionUI?,
    var activityCardUI: ActivityCardUI?
)
