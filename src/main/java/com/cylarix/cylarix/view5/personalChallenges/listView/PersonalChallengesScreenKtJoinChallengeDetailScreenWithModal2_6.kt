/*
 * Binds a PersonalChallengesViewModel as a no-argument callback. Invoking it casts the receiver
 * and calls clickShowResults, so any other receiver type fails the cast.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PersonalChallengesScreenKtJoinChallengeDetailScreenWithModal2_6(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalChallengesViewModel::class.java,
    "clickShowResults",
    "clickShowResults()V",
    0,
), () -> Unit {
    override fun invoke() = (receiver as PersonalChallengesViewModel).clickShowResults()
}
