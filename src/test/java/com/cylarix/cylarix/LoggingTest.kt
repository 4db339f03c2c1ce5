package com.cylarix.cylarix

import android.os.Environment
import com.cylarix.cylarix.koin.modules.ResourcesViewModelFactory
import com.cylarix.cylarix.util2.AppMode
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view4.logging.LoggingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.LocalDateTime

/**
 * The secret logs of a god-mode build: a view model's failed call becomes an error event, which the logs screen
 * lists, filters, exports and clears. A release build keeps no events.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /** The build's mode: nothing in the app sets it, a god-mode build does. */
    private fun appMode(mode: AppMode?) {
        AppModeUtil::class.java.getDeclaredField("_appMode").apply { isAccessible = true }.set(AppModeUtil, mode)
    }

    @After
    fun stop() {
        appMode(null)
        LoggingHelper.clearEvents()
        stopKoin()
    }

    private fun failResourcesCall() {
        // Nobody is signed in, so the server answers 401 and the view model hands the error on.
        SecurePreferencesKotlin.clearSecureData()
        AuthTokenHelper.clearToken(AuthTokenHelper.Source.SettingsLogout)
        val resources = ResourcesViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        resources.getInitialData()
        Thread.sleep(300)
        TestHost.await { true }
    }

    @Test
    fun listsFiltersExportsAndClearsViewModelErrors() {
        appMode(AppMode.GodMode)
        failResourcesCall()
        TestHost.await { LoggingHelper.fetchEvents(emptySet()).isNotEmpty() }

        val koin = GlobalContext.get()
        val vm = LoggingViewModel(RuntimeEnvironment.getApplication(), koin.get(), koin.get(), koin.get())
        vm.initialize()
        TestHost.await { vm.uiState.initialized }
        val event = vm.uiState.events.single()
        // The title names the error, so the event is kept as a keyword event; the detail names the call.
        assertEquals(LoggingEventType.Keyword, event.type)
        assertTrue(event.title, event.title.startsWith("ViewModel Error: HTTP 401"))
        assertTrue(event.detail, event.detail!!.contains("API: 401") && event.detail!!.contains("/api/entities/resources/user"))

        vm.addFilter(LoggingEventType.Keyword)
        TestHost.await { vm.uiState.events.isEmpty() }
        vm.removeFilter(LoggingEventType.Keyword)
        TestHost.await { vm.uiState.events.size == 1 }

        vm.writeLogs()
        val folder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + "/CylaRix")
        val log = folder.listFiles()!!.single { it.name.startsWith("CylarixLogs_") }.readText()
        assertTrue(log, log.startsWith("Found 1 events") && log.contains("ViewModel Error: HTTP 401"))

        vm.clearLogs()
        TestHost.await { vm.uiState.events.isEmpty() }

        // Two events logged in the same clock tick are both kept.
        val now = LocalDateTime.now()
        LoggingHelper.addEvent(Event(LoggingEventType.UI, now, "Tapped Save", null))
        LoggingHelper.addEvent(Event(LoggingEventType.Network, now, "POST /profile", null))
        assertEquals(listOf("Tapped Save", "POST /profile"), LoggingHelper.fetchEvents(emptySet()).map { it.title })
    }

    @Test
    fun releaseBuildKeepsNoEvents() {
        failResourcesCall()
        Thread.sleep(500)
        TestHost.await { true }
        assertTrue(LoggingHelper.fetchEvents(emptySet()).isEmpty())
    }
}
