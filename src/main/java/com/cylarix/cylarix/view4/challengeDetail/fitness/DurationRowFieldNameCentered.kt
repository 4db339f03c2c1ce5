/*
 * Constraint block for a passed validation that pins the label to the parent's start and centers
 * it vertically.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

internal object DurationRowFieldNameCentered : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
