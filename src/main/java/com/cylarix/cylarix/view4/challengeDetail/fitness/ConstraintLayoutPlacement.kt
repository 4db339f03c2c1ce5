/*
 * Runs the placement step of a constraint layout by handing the measurables and their placeables
 * to the measurer, which places them within the given placement scope.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable,
            Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * with(measurer) lets performLayout, an extension declared on the measurer, be called on the
     * scope.
     */
    override fun invoke(scope: Placeable.PlacementScope) = with(measurer) {
        scope.performLayout(measurables, placeableMap)
    }
}
