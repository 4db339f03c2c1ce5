/*
 * A constraint block that pins the constrained element's bottom edge to its parent's bottom edge.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

private object BottomAnchorModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
