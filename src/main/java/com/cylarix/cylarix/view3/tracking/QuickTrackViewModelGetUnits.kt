/*
 * Copies the preferred distance units from an authentication result into distanceUnits; a null
 * anywhere along the chain throws.
 */
package com.cylarix.cylarix.view3.tracking

import com.cylarix.cylarix.network2.AuthenticateV3Result

fun QuickTrackViewModel.postDistanceUnits(authenticateResult: AuthenticateV3Result){
    distanceUnits.value = authenticateResult.data.user!!.userDetails!!.preferredUnits!!.distanceUnits!!
}
