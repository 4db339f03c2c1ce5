/*
 * Binds a PersonalChallengesViewModel as a (String) -> Unit callback. Invoking it casts the
 * receiver and passes the id to expandTopLevel, so any other receiver type fails the cast.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PersonalChallengesScreenKtJoinChallengeDetailScreenWithModal2_1(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalChallengesViewModel::class.java,
    "expandTopLevel",
    "expandTopLevel(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(id: String) = (receiver as PersonalChallengesViewModel).expandTopLevel(id)
}
