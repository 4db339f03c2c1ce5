/*
 * Names the three participation states used by the challenge detail code.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class ParticipationStatus {
    Unknown,
    Invited,
    Joined
}
