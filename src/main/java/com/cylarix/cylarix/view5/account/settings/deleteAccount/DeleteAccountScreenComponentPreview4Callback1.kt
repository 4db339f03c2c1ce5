/*
 * A singleton zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

internal object DeleteAccountScreenComponentPreview4Callback1 : Function0<Unit> {
    override fun invoke() {
    }
}
