/*
 * No-argument callback that returns Unit and does nothing else when invoked.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

object PreviewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
