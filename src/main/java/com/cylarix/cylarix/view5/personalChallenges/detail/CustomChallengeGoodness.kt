/*
 * Two goodness options, each with the label shown to users.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class CustomChallengeGoodness(val text: String) {
    Yes("Yes is Good"),
    No("No is Good"),
}
