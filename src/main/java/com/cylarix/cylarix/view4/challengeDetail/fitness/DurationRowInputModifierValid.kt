package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

/** Places the duration value at the parent's end, centered vertically. */
internal object DurationRowInputModifierValid : (ConstrainScope) -> Unit {
    /**
     * Chosen only when validation passed, matching the centered field-name label.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
