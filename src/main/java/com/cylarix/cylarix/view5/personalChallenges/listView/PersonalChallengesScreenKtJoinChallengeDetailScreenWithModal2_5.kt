/*
 * Binds a PersonalChallengesViewModel as a no-argument callback. Invoking it casts the receiver
 * and calls clickClearFilters, so any other receiver type fails the cast.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PersonalChallengesScreenKtJoinChallengeDetailScreenWithModal2_5(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalChallengesViewModel::class.java,
    "clickClearFilters",
    "clickClearFilters()V",
    0,
), () -> Unit {
    override fun invoke() = (receiver as PersonalChallengesViewModel).clickClearFilters()
}
