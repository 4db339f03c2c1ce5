/*
 * A constraint block that anchors the element's end edge to the parent's end and centers it
 * vertically within the parent.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

private object InputModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }

}
