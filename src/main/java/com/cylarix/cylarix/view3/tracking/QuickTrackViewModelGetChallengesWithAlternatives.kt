/*
 * Stores an alternative-challenge result in alternativeChallengeData exactly as received.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.OutcomeAlternativeResult

fun QuickTrackViewModel.postAlternativeChallengeData(result: OutcomeAlternativeResult){
    alternativeChallengeData.value = result
}
