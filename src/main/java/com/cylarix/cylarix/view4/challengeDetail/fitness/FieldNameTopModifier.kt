/*
 * A constraint block that places the element's top edge directly below the bottom edge of the
 * given reference, so the two stack vertically.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FieldNameTopModifier(private val fieldName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(fieldName.bottom)

    }

}
