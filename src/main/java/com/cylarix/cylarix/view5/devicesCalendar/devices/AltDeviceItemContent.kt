package com.cylarix.cylarix.view5.devicesCalendar.devices

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import kotlin.jvm.internal.Ref

class AltDeviceItemContent(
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
        // Any entry that is not a SimpleBelnovelDevice makes this cast throw.
        val device = items[index] as SimpleBelnovelDevice
        // The refs are dereferenced at each call, not at construction, and each must then hold a
        // non-null () -> Unit.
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
