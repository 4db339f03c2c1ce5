/*
 * Constraint block that places the error text directly below the given label reference; it links
 * only the top edge.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DurationRowErrorBelowFieldName(
    private val fieldName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(fieldName.bottom)
    }
}
