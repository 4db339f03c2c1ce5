/*
 * Enumerates the form inputs that can be reported as missing, plus a None value.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class MissingField {
    None,
    CustomChallengeName,
    CustomChallengeDescription,
    UnitsSingular,
    UnitsPlural,
    GoalCountChallenge,
    YesNoDaysPerWeek,
    YesNoTotalChallenge
}
