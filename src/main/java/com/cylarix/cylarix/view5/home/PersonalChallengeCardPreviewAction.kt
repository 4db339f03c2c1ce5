/*
 * A private singleton callback that receives an ActivitiesHelper.GetUIElementsTarget, but its
 * invoke ignores the target and performs no action.
 */
package com.cylarix.cylarix.view5.home

import com.cylarix.cylarix.view5.activities.ActivitiesHelper

private object PersonalChallengeCardPreviewAction : (ActivitiesHelper.GetUIElementsTarget) -> Unit {
    override fun invoke(target: ActivitiesHelper.GetUIElementsTarget) {}
}
