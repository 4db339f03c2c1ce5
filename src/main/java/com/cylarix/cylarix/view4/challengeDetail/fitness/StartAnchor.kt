package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

internal object StartAnchor : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Pins the start edge to the parent and centres the item vertically.
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.centerVerticallyTo(constrainScope.parent)
    }
}
