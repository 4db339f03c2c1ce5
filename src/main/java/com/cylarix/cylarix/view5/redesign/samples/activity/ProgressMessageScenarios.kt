/*
 * The scenarios, listed in the order the picker shows them.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

enum class ProgressMessageScenarios {
    None,
    JoinTeam,
    AcceptInvite,
    JoinChallenge
}
