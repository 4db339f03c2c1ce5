/*
 * Constraint block for a ConstraintLayout child: it places the child 6 dp after dateText's end and
 * centers it vertically on dateText.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DateTextConstraint(private val dateText: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(
                anchor = dateText.end, margin = 6.dp
            )
            // Top and bottom both link to dateText, so the two stay aligned when their heights
            // differ.
            centerVerticallyTo(dateText)
        }
    }
}
