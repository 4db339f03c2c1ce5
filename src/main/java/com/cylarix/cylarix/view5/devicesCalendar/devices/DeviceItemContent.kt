package com.cylarix.cylarix.view5.devicesCalendar.devices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import kotlin.jvm.internal.Ref

class DeviceItemContent(
    private val items: List<Any?>,
    private val enableHealthConnect: () -> Unit,
    private val disableHealthConnect: () -> Unit,
    private val toggleHealthConnectInstallDialog: Ref.ObjectRef<Any?>,
    private val toggleshowCannotInstallHealthConnectDialog: Ref.ObjectRef<Any?>,
    private val disableDevice: (String) -> Unit,
    private val enableDevice: (String) -> Unit,
    private val canReadHealthData: Boolean
) {
    // Content of a single lazy list item: renders the device at the given index
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a SimpleBelnovelDevice, or this cast throws.
        val device = items[index] as SimpleBelnovelDevice
        // Both dialog refs are read on each call, so later assignments are picked up; each element
        // must hold a non-null () -> Unit by now.
        Device(
            device,
            enableHealthConnect,
            disableHealthConnect,
            toggleHealthConnectInstallDialog.element as () -> Unit,
            toggleshowCannotInstallHealthConnectDialog.element as () -> Unit,
            disableDevice,
            enableDevice,
            canReadHealthData
        )
    }
}
