/*
 * A callback for name changes that ignores every string it receives.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

internal object TeamCreatePreviewNameChanged : (String) -> Unit {
    override fun invoke(name: String) {
    }
}
