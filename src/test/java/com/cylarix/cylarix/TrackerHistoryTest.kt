package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryDetailCounterDialogV3
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewStandardV3
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import org.junit.Before
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old tracker history list (V3, from the calendar and from notifications) shows the member's entries. */
@RunWith(RobolectricTestRunner::class)
class TrackerHistoryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @Before
    fun mainThreadCallbacks() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = stopKoin()

    /** Signs in on the old path and builds the extras the challenge detail's tracking history passes. */
    private fun <T : Activity> openList(screen: Class<T>): T {
        val email = "omar@demo.example"
        TestHost.signIn(email)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>().login(
                AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), SecurePreferencesKotlin.getTrustDeviceIds(email))
            )
        }
        val stub = runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerStubs() }.data.first { it.trackerId == "trk-steps" }
        val extras = Bundle().apply {
            putBoolean("EXTRA_COACH_ONLY", false)
            putBoolean("EXTRA_DISABLE_TRACKING", false)
            putString("EXTRA_CHALLENGE_START_DATE", "2025-01-01T00:00:00")
            putParcelable("EXTRA_TRACKER_STUB", Parcels.wrap(stub))
        }
        return Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get()
    }

    @Test
    fun v3ListShowsEntries() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java)
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).any { it.startsWith("12500") } }
    }

    @Test
    fun v3CounterDialogEditsAnEntry() {
        val screen = openList(TrackerEntryListViewStandardV3::class.java)
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).any { it.startsWith("12500") } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> StartApp.visibleTexts(v).any { it.startsWith("12500") } }.performClick()
        var d: android.app.Dialog? = null
        TestHost.await {
            d = screen.supportFragmentManager.fragments.filterIsInstance<TrackerEntryDetailCounterDialogV3>().firstOrNull()?.dialog
            d?.findViewById<TextView>(R.id.txtCountValue)?.text?.isNotEmpty() == true
        }
        d!!.findViewById<TextView>(R.id.txtCountValue).text = "13000"
        d!!.findViewById<android.view.View>(R.id.btnSave).performClick()
        val day = LocalDate.now().minusDays(1).toString()
        TestHost.await {
            runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().getTrackerEntriesNew("trk-steps", day, day) }.data
                .any { e -> e.values.any { it.value == "13000" } }
        }
    }
}
