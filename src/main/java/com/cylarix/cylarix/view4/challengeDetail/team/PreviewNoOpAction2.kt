/*
 * No-argument callback that does nothing; invoking it has no side effects.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

object PreviewNoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
