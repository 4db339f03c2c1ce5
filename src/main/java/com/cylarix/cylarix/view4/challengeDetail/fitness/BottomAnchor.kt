/*
 * Constraint block that pins a composable's bottom edge to the bottom of its parent
 * ConstraintLayout.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomAnchor : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
