/*
 * Zero-argument callback that passes each call straight to the stored clickFilter function.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.Lambda

internal class PersonalChallengesScreenKtPersonalChallengesScreen1_1_1_2_1(
    private val clickFilter: () -> Unit,
) : Lambda<Unit>(arity = 0), () -> Unit {
    override fun invoke() = clickFilter()
}
