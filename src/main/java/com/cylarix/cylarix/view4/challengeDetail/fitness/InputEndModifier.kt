/*
 * A constraint block that anchors only the element's end edge to the parent's end edge.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

private object InputEndModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        scope.end.linkTo(scope.parent.end)
    }

}
