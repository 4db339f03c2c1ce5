/*
 * Lists the destination kinds; None comes first, with ordinal zero.
 */
package com.cylarix.cylarix.network3

enum class DestinationType {
    None,
    Challenge,
    Event,
    HealthProfile,
    HealthRiskAssessment,
    RewardStatement,
    UserProfile
}
