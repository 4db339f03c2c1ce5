/*
 * Process-wide holder for a last-played time, a mutable Long starting at zero.
 */
package com.cylarix.cylarix.view5

object VideoPlayerHelper {
    var lastPlayedTime = 0L
}
