/*
 * Placement lambda for the duration row's measure policy. When it is invoked in a placement scope,
 * it passes that scope to the Measurer2's performLayout, along with the measurables and their
 * placeables.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/** `MeasureScope.layout` lambda for DurationRow ConstraintLayout measure policy. */
private class DurationRowMeasureLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
