/*
 * Positions the children inside a Placeable.PlacementScope by passing the measurables and their
 * measured placeables to the measurer's performLayout. with(measurer) brings that scope extension
 * into reach.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class TopRowConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
