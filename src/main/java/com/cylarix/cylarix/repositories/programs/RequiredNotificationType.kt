/*
 * Declares the three kinds of required notification as an enum.
 */
package com.cylarix.cylarix.repositories.programs

enum class RequiredNotificationType {
    None,
    YouAreScrewed,
    MissingRequiredChallenges,
}
