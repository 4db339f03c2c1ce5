/*
 * Shared no-argument callback that does nothing when invoked and returns Unit.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import kotlin.jvm.internal.Lambda

internal object PersonalChallengesScreenKtPersonalChallengesScreenPreview3 : Lambda<Unit>(arity = 0),
    () -> Unit {
    override fun invoke() = Unit
}
