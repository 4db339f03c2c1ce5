/*
 * Defines a private function object whose invocation does nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

private object AdditionalEntryPreviewAction: () -> Unit {
    override fun invoke() {}
}
