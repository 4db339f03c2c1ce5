/*
 * Holds one process-wide challenge string, which is null until it is set.
 */
package com.cylarix.cylarix.view3.home

object QuickTrackCongratulationsHelper {
    var lastQTChallenge : String? = null
}
