/*
 * Names the participation states from Unknown to Joined, and Unknown has ordinal 0.
 */
package com.cylarix.cylarix.network2

enum class ParticipationStatus {
    Unknown,
    Invited,
    Enrolled,
    Deleted,
    Joined;
}
