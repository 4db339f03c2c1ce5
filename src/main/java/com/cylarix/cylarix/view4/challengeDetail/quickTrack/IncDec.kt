/*
 * Enumerates the two directions of a change: Increment and Decrement.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

enum class IncDec {
    Increment,

    Decrement,
}
