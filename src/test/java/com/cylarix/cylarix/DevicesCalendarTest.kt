/*
 * Checks the devices and calendar screen against the test server, through the real activity and
 * through the calendar view model alone. The activity test drives its Compose content with a local
 * click helper that walks every Compose root under the window. That helper finds the deepest node
 * holding a label and taps either that node or the first clickable node after the label, such as a
 * row's switch. The calendar test moves back a month when yesterday lies outside the current one,
 * then selects that day and reads its device metrics. A calendar view model counts as loaded only
 * when the connection check and day data are done and a date is selected.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.isolation.healthConnect.DevicesApiHelper
import com.cylarix.cylarix.koin.modules.CalendarViewModelFactory
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import com.cylarix.cylarix.view5.devicesCalendar.DevicesCalendarActivity
import com.cylarix.cylarix.view5.devicesCalendar.calendar.CalendarViewModel
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The devices screen opens on the member's devices; the device-data calendar shows each day's metrics. */
@RunWith(RobolectricTestRunner::class)
class DevicesCalendarTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /** The first month and today's data are in. */
    private fun loaded(vm: CalendarViewModel) =
        vm.uiState.value.let { !it.isCheckingConnection && !it.isDeviceDataLoading && it.selectedDate != null }

    @Test
    fun opensOnTheMembersDevices() {
        TestHost.signIn("ana@demo.example")
        // Health Connect is switched off on the server first, so its switch starts off whatever
        // earlier tests left behind.
        runBlocking { DevicesApiHelper.disableHealthConnect(GlobalContext.get().get<CylaRixNetwork3Service>()) }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            DevicesCalendarActivity::class.java, Intent(app, DevicesCalendarActivity::class.java)
        ).setup().get()
        // Both the devices list and the calendar must be ready before the tab is tapped.
        TestHost.await { activity.devicesViewModel.uiState.initialized && loaded(activity.calendarViewModel) }
        val root = activity.window.decorView

        click(root, "Devices and apps")
        TestHost.await { "Fitbit" in StartApp.visibleTexts(root) }
        val texts = StartApp.visibleTexts(root)
        assertTrue(texts.containsAll(listOf("My device", "Health Connect", "Fitbit")))
        // Google Fit and Apple Health must be filtered out of the list the screen shows.
        assertFalse("Google Fit" in texts || "Apple Health" in texts)

        // This host has no Health Connect: switching it on explains that it can't be installed.
        click(root, "Health Connect")
        // ShadowDialog keeps the most recent dialog, so the message is read from that dialog's own
        // window.
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.containsAll(listOf(app.getString(R.string.devices_health_connect_app_unavailable), "OK")))
    }

    @Test
    fun showsADaysDeviceMetricsFromTheLoadedMonths() {
        TestHost.signIn("ana@demo.example")
        // No load call is made before the wait, so building the view model must start its own
        // loading.
        val vm = CalendarViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        TestHost.await { loaded(vm) }
        assertTrue(vm.uiState.value.hasConnectedDevice)
        val day = LocalDate.now().minusDays(1)
        // On the first of a month yesterday lies in the previous month, so the calendar is moved
        // back first to put that day in dates.
        if (YearMonth.from(day) != vm.uiState.value.currentMonth) {
            vm.onPreviousMonthClick(YearMonth.from(day))
            TestHost.await { vm.uiState.value.currentMonth == YearMonth.from(day) }
        }
        val date = vm.uiState.value.dates.first { it.date == day }
        assertEquals(DateDisplayEnum.Data, date.display)

        // Selecting a date reloads its data, so loaded is checked again to be sure the list read
        // next belongs to the new day.
        vm.onDateClicked(date)
        TestHost.await { loaded(vm) && vm.uiState.value.devicesForSelectedDay.isNotEmpty() }
        // single() fails if more or fewer than one device reports data for that day.
        val device = vm.uiState.value.devicesForSelectedDay.single()
        assertEquals("Health Connect", device.deviceName)
        assertEquals("Steps", device.metrics.single().label)
        assertEquals("9800", device.metrics.single().value)
    }

    /** Taps the control that goes with [label]: the element that carries it, or the switch beside it. */
    private fun click(root: View, label: String) {
        // Gathers every text in a subtree, so a node counts as showing the label if any of its
        // descendants shows it.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        // Depth-first search for a node with a click action, checking the node itself before any
        // of its children.
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::clickable)
        // Returns null as soon as a subtree lacks the label, so the search only descends along
        // branches that hold it.
        fun find(n: SemanticsNode): SemanticsNode? {
            if (label !in texts(n)) return null
            // A deeper match wins, so a large container is tapped only when nothing inside it
            // yields a target.
            n.children.firstNotNullOfOrNull(::find)?.let { return it }
            // When no child holds the label, the text is this node's own, at is -1, and drop(0)
            // then searches all of the children.
            val at = n.children.indexOfFirst { label in texts(it) }
            return n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?: n.children.drop(at + 1).firstNotNullOfOrNull(::clickable)
        }
        // Collects the Compose roots under a view, without searching inside a root that has
        // already been found.
        fun roots(v: View): List<ViewRootForTest> = when {
            v is ViewRootForTest -> listOf(v)
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // firstNotNullOf throws when no root yields a target, which fails the test at this point.
        val node = roots(root).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // find only returns nodes that have OnClick, so this lookup does not throw.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
