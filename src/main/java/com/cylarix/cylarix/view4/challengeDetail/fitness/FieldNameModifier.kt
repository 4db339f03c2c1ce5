/*
 * A constraint block that anchors the element's start edge to the parent's start and centers it
 * vertically within the parent.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope

private object FieldNameModifier : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)

    }

}
