/*
 * Publishes the authenticated user's weight times 2.20462 to weightInPounds; a missing user,
 * details or weight yields 0.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.AuthenticateV3Result

internal suspend fun QuickTrackViewModel.getWeightInPounds2(authenticateResult: AuthenticateV3Result) {

    val weight: Float = authenticateResult.data.user?.userDetails?.weight ?: 0f
    // The product is a Double narrowed to Float: 70 becomes about 154.32.
    weightInPounds.value = (weight * 2.20462).toFloat()
}
