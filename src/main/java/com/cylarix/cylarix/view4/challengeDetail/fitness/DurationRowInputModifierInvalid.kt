package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

/** Places the duration value at the parent's end. */
internal object DurationRowInputModifierInvalid : (ConstrainScope) -> Unit {
    /**
     * No vertical link; the caller's 15dp top padding offsets it.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
