/*
 * Gives a measure pass its placement block: it keeps the Measurer2, the measurables and their
 * measured placeables together until Compose places children.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * 측정 완료 후 ConstraintLayout measurer에 위치 계산을 위임합니다.
 */
private class ConstraintLayoutPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Runs only when Compose invokes the block during placement, the phase that supplies the
        // scope needed for positioning.
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
