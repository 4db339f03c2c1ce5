/*
 * ConstraintLayout constraint block that only links a child's end to the parent's end and sets no
 * vertical constraint.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

internal object DurationRowInputModifier2 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) { constrainAs.end.linkTo(constrainAs.parent.end) }
}
