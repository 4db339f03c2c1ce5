/*
 * Publishes the user's weight to weightInPounds without scaling; a null result or any null link
 * yields 0.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.AuthenticateV3Result

internal suspend fun QuickTrackViewModel.getWeightInPounds3(authenticateResult: AuthenticateV3Result?) {

    val weight: Float = authenticateResult?.data?.user?.userDetails?.weight ?: 0f
    weightInPounds.value = weight
}
