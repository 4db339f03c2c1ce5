/*
 * No-argument callback whose invoke returns Unit without doing any work.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

object PreviewNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
