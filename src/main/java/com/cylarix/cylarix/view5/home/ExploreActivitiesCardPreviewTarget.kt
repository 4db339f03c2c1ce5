/*
 * A no-op (GetUIElementsTarget) -> Unit callback: invoking it ignores the given target and does
 * nothing.
 */
package com.cylarix.cylarix.view5.home

import com.cylarix.cylarix.view5.activities.ActivitiesHelper

internal object ExploreActivitiesCardPreviewTarget :
    (ActivitiesHelper.GetUIElementsTarget) -> Unit {
    override fun invoke(p1: ActivitiesHelper.GetUIElementsTarget) {}
}
