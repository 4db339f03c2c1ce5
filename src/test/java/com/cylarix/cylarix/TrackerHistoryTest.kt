package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewStandardV3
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
}
