package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.DevicesViewModelFactory
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner

/** The device list hides Google Fit and Apple Health; connecting a device is audited and shows as linked. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun listsAndConnectsDevices() {
        TestHost.signIn("ana@demo.example")
        val vm = DevicesViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.getInitialData()
        TestHost.await { vm.uiState.initialized }
        val devices = vm.uiState.devices
        assertTrue(devices.isNotEmpty())
        assertFalse(devices.any { it.name == "Google Fit" || it.type == "applehealth" })
        val device = devices.first { !it.linkedToUser && it.type != "healthconnect" }

        vm.enableDevice(device.type)
        TestHost.await {
            vm.getInitialData()
            Thread.sleep(100)
            vm.uiState.devices.first { it.type == device.type }.linkedToUser
        }
    }
}
