/*
 * Adapts the device list to the per-index content callback of a Compose lazy list and draws one
 * Device row for each index. Each call reads the current element of both Ref.ObjectRef dialog
 * toggles, so a lambda placed in a holder after this object was built is still the one passed to
 * Device.
 */
package com.cylarix.cylarix.view5.devices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import kotlin.jvm.internal.Ref

/**
 * Renders the device at the given index, which must be valid for the same items list the lazy list was
 * sized from.
 */
internal class DevicesItemContentLambda(
    private val items: List<SimpleBelnovelDevice>,
    private val enableHealthConnect: () -> Unit,
    private val disableHealthConnect: () -> Unit,
    private val toggleHealthConnectInstallDialog: Ref.ObjectRef<() -> Unit>,
    private val toggleshowCannotInstallHealthConnectDialog: Ref.ObjectRef<() -> Unit>,
    private val disableDevice: (String) -> Unit,
    private val enableDevice: (String) -> Unit,
    private val canReadHealthData: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The LazyItemScope argument is not used. Everything the row shows comes from items, the
        // captured callbacks and the canReadHealthData flag, and all rows share the same flag.
        val item = items[index]
        Device(
            device = item,
            enableHealthConnect = enableHealthConnect,
            disableHealthConnect = disableHealthConnect,
            toggleHealthConnectInstallDialog =
                toggleHealthConnectInstallDialog.element,
            toggleshowCannotInstallHealthConnectDialog =
                toggleshowCannotInstallHealthConnectDialog.element,
            disableDevice = disableDevice,
            enableDevice = enableDevice,
            canReadHealthData = canReadHealthData,
        )
    }
}
