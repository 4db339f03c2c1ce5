/*
 * Wraps a callback as a function object whose invoke simply forwards the call.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

class JoinActivityClickJoinChallengeAction(private val clickJoinChallenge: () -> Unit) : () -> Unit{
    override fun invoke() {
        clickJoinChallenge()
    }
}
