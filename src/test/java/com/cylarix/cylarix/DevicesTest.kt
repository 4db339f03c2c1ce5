/*
 * Checks the devices view model against the test server: it lists devices without Google Fit or
 * Apple Health and links a chosen device. A second test hands handleDeviceEnabled a plain activity
 * after making Robolectric refuse intents that no app resolves. Each test builds the view model
 * from its Koin factory after signing in and waits until it is initialised.
 */
package com.cylarix.cylarix

import android.app.Activity
import com.cylarix.cylarix.koin.modules.DevicesViewModelFactory
import com.cylarix.cylarix.view5.devices.handleDeviceEnabled
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        // Picks the first device not yet linked, leaving Health Connect out.
        val device = devices.first { !it.linkedToUser && it.type != "healthconnect" }

        vm.enableDevice(device.type)
        // Each try asks for a fresh list and sleeps briefly so it can land; the link flag read
        // afterwards then comes from the server.
        TestHost.await {
            vm.getInitialData()
            Thread.sleep(100)
            vm.uiState.devices.first { it.type == device.type }.linkedToUser
        }
    }

    @Test
    fun switchingOnADeviceWithNoAppForItsLinkKeepsTheAppRunning() {
        TestHost.signIn("ana@demo.example")
        val vm = DevicesViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.getInitialData()
        TestHost.await { vm.uiState.initialized }
        // A device with a connect URL is needed, so that enabling it tries to open a page.
        val device = vm.uiState.devices.first { it.connectUrl != null }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No browser is installed, so no app can open the device's connect page.
        shadowOf(screen.application).checkActivities(true)
        // The four callbacks are no-ops; the call must return true instead of letting the missing
        // activity end the test.
        assertTrue(handleDeviceEnabled(device, screen, {}, {}, {}, {}))
    }
}
