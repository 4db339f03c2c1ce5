/*
 * Tests authorising the health-data account and switching Health Connect sync, all through view
 * models built from the root Koin scope. On the redesign platform the devices view model
 * authorises the account, while on the old platform the authorisation view model does, and the
 * calendar then shows a connected device. Switching Health Connect on or off is checked through
 * the audit entries the test server records, counting only those added during the test. The
 * server's own link flag is read by reloading devices synchronously in a new view model. While
 * sync is being switched off, the default uncaught-exception handler is swapped out so that any
 * error escaping the view model is caught.
 */
package com.cylarix.cylarix

import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import com.cylarix.cylarix.isolation.healthConnect.DevicesApiHelper
import com.cylarix.cylarix.koin.modules.CalendarViewModelFactory
import com.cylarix.cylarix.koin.modules.DevicesAuthorizationViewModelDefinition
import com.cylarix.cylarix.koin.modules.DevicesViewModelFactory
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.PlatformEnum
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import kotlin.reflect.KClass
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The health-data account: authorising it (new and old screens), and Health Connect sync on and off as far as the
 * app goes without the SDK, which refuses to start without a licence.
 */
@RunWith(RobolectricTestRunner::class)
class HealthDataTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * A getter, so the scope is read on every use; Koin is stopped after each test, and a stored
     * scope would outlive its context.
     */
    private val root get() = GlobalContext.get().scopeRegistry.rootScope

    private fun devices() = DevicesViewModelFactory(root, emptyParametersHolder())

    /**
     * Reloads the devices synchronously and reports whether the server marks Health Connect as
     * linked.
     */
    private fun healthConnectOnServer(vm: DevicesViewModel): Boolean {
        runBlocking { vm._getInitialData() }
        return vm.devices.first { it.type == "healthconnect" }.linkedToUser
    }

    @Test
    fun authorisesTheAccountFromTheDevicesScreen() {
        TestHost.signIn("lena@demo.example")
        PreferencesUtil.setPlatform(PlatformEnum.Redesign)
        val vm = devices()
        vm.getInitialData()
        TestHost.await { vm.uiState.initialized }
        assertFalse(vm.uiState.isBelnovelUser)

        vm.authorizeBelnovel()
        // Loading must also be over, so the list checked next is the one reloaded after
        // authorising.
        TestHost.await { vm.uiState.isBelnovelUser && !vm.uiState.isLoading }
        assertTrue(vm.uiState.devices.any { it.type == "fitbit" })
    }

    @Test
    fun oldScreensAuthoriseTooAndTheCalendarOpensUp() {
        TestHost.signIn("omar@demo.example")
        PreferencesUtil.setPlatform(PlatformEnum.OldSchool)
        val before = CalendarViewModelFactory(root, emptyParametersHolder())
        TestHost.await { !before.uiState.value.isCheckingConnection }
        val state = before.uiState.value
        assertFalse(state.hasConnectedDevice)
        assertTrue(state.dates.all { it.display == DateDisplayEnum.Disabled })
        // With nothing connected, moving months and clicking today (forced to Normal so the click
        // is attempted) must leave the state unchanged.
        before.onPreviousMonthClick(state.currentMonth.minusMonths(1))
        before.onDateClicked(state.dates.first { it.isToday }.copy(display = DateDisplayEnum.Normal))
        assertEquals(state, before.uiState.value)

        // Off the new screens the SDK is handed the account too; it refuses without a licence and the app goes on.
        val vm = DevicesAuthorizationViewModelDefinition(root, emptyParametersHolder())
        vm.enableBelnovel()
        TestHost.await { vm.uiState.authorized }
        // A new calendar view model rereads the connection after the account is authorised.
        val after = CalendarViewModelFactory(root, emptyParametersHolder())
        TestHost.await { !after.uiState.value.isCheckingConnection }
        assertTrue(after.uiState.value.hasConnectedDevice)
    }

    @Test
    fun turningHealthConnectOnAuditsAndEnablesItOnTheServer() {
        TestHost.signIn("ana@demo.example")
        runBlocking { DevicesApiHelper.disableHealthConnect(GlobalContext.get().get<CylaRixNetwork3Service>()) }
        // Only steps are granted, so getRecordTypes keeps just the true entry and gives the set of
        // StepsRecord alone.
        val granted = mapOf<KClass<out Record>, Boolean>(StepsRecord::class to true, SleepSessionRecord::class to false)
        val vm = devices()
        assertEquals(setOf(StepsRecord::class), vm.getRecordTypes(granted))
        // Entries already in the audit are counted, so later checks look only at the ones this
        // test adds.
        val seen = StubServer.deviceAudit("ana@demo.example").size

        vm.healthConnectEnabledWithPermissions(granted)
        TestHost.await { "healthconnect:connected" in StubServer.deviceAudit("ana@demo.example").drop(seen) }
        // Each try builds a new view model, so the server is read again every time.
        TestHost.await { healthConnectOnServer(devices()) }
    }

    @Test
    fun turningHealthConnectOffAuditsAndStopsAtTheSdkLicenceCheck() {
        TestHost.signIn("ana@demo.example")
        runBlocking { DevicesApiHelper.enableHealthConnect(GlobalContext.get().get<CylaRixNetwork3Service>()) }
        val vm = devices()
        val seen = StubServer.deviceAudit("ana@demo.example").size
        // The SDK's refusal ends the view model's work; the view model handles it, so nothing is left to crash the app.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        var uncaught: Throwable? = null
        // An exception escaping a coroutine lands here and is kept for the assertion, instead of
        // ending the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            vm.disableHealthConnect()
            // An io scope job with no children means the work disableHealthConnect started has
            // ended.
            TestHost.await { vm.ioScope.coroutineContext.job.children.none() }
        } finally {
            // Restoring the handler in finally keeps the swap from leaking into other tests, even
            // if the wait fails.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
        assertNull(uncaught)
        // Exactly one entry, the disconnect, must have been added to the audit.
        assertEquals(listOf("healthconnect:disconnected"), StubServer.deviceAudit("ana@demo.example").drop(seen))
        assertFalse(vm.devices.first { it.type == "healthconnect" }.linkedToUser)
        // Behind the check the server is never told that sync is off.
        assertTrue(healthConnectOnServer(devices()))
    }
}
