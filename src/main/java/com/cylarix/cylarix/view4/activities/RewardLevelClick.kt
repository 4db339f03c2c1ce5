/*
 * Click handler that opens program completion details for the given source, doing nothing when
 * there is no completion response.
 */
package com.cylarix.cylarix.view4.activities

import android.content.Context
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

internal class RewardLevelClick(
    private val programCompletionResponse: UserProgramCompletionResponse?,
    private val context: Context,
    private val source: RewardLevelSource
) : Function0<Unit> {
    public override fun invoke() {
        programCompletionResponse?.let {
            onProgramCompletionClicked(context, it, source)
        }
    }
}
