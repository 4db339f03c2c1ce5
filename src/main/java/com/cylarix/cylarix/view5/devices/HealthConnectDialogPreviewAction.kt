package com.cylarix.cylarix.view5.devices

// Does nothing; passed as the callback to the Health Connect dialog preview.
internal object HealthConnectDialogPreviewAction : () -> Unit {
    /**
     * Returns immediately, so using the callback in a preview changes no state.
     */
    override fun invoke() {}
}
