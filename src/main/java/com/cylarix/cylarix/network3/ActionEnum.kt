/*
 * Enumerates action kinds; None comes first, so its ordinal is zero.
 */
package com.cylarix.cylarix.network3

enum class ActionEnum {
    None,
    JoinActivity,
    Track,
    JoinPeer,
    Start,
    WellbeingInsights,
    Learn,
    ExternalBiometric,
    WebOnly,
    EventSchedule,
    EventJoin,
    SelfAttestation
}
