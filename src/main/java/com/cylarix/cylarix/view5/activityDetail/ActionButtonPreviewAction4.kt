/*
 * A callback that does nothing, usable wherever a () -> Unit is expected.
 */
package com.cylarix.cylarix.view5.activityDetail

internal object ActionButtonPreviewAction4 : () -> Unit {
    override fun invoke() {
    }
}
