/*
 * Holds one process-wide Long, starting at zero, that any caller can read or overwrite.
 */
package com.cylarix.cylarix.view4

object VideoPlayerHelper {
    var lastPlayedTime = 0L
}
