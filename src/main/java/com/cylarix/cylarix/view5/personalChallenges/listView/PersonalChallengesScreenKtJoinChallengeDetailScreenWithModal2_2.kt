/*
 * Binds a PersonalChallengesViewModel as a (String) -> Unit callback. Invoking it casts the
 * receiver and passes the id to minimizeTopLevel, so any other receiver type fails the cast.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PersonalChallengesScreenKtJoinChallengeDetailScreenWithModal2_2(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalChallengesViewModel::class.java,
    "minimizeTopLevel",
    "minimizeTopLevel(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(id: String) = (receiver as PersonalChallengesViewModel).minimizeTopLevel(id)
}
