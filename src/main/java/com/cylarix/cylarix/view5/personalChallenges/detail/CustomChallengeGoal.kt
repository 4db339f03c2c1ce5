/*
 * Goal options for a custom challenge, each carrying its display label.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class CustomChallengeGoal(val text: String) {
    EveryDay("Every Day"),
    DaysPerWeek("Days Per Week"),
    TotalChallenge("Total Challenge"),
    PerChallenge("Per Challenge"),
}
