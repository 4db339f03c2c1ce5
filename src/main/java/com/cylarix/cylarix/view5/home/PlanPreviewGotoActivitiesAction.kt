/*
 * A private singleton callback that accepts an ActivitiesHelper.GetUIElementsTarget and ignores
 * it, so calling it does nothing.
 */
package com.cylarix.cylarix.view5.home

import com.cylarix.cylarix.view5.activities.ActivitiesHelper

private object PlanPreviewGotoActivitiesAction : (ActivitiesHelper.GetUIElementsTarget) -> Unit {
    override fun invoke(target: ActivitiesHelper.GetUIElementsTarget) {}
}
