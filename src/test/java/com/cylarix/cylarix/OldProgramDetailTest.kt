package com.cylarix.cylarix

import android.content.Intent
import android.os.Looper
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.meritain.CylaRix.R
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** The old path's classic challenge detail (view1 ProgramDetailActivity) for the kinds the newer detail screen doesn't take. */
@RunWith(RobolectricTestRunner::class)
class OldProgramDetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /** On a device Retrofit hands enqueued calls' results to the main thread; it knows a device by the VM's name. */
    @Before
    fun mainThreadCallbacks() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            val executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor").apply { isAccessible = true }.get(null)
            assertEquals("retrofit2.AndroidMainExecutor", executor?.javaClass?.name)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    @After
    fun stop() = TestHost.stop()

    /** The old sign-in; its suspend calls answer on the main thread, which this thread runs meanwhile. */
    private fun home(): BottomNavActivity {
        val signedIn = CountDownLatch(1)
        Thread { OldShellTest.signInOld(); signedIn.countDown() }.start()
        TestHost.await { signedIn.count == 0L }
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.initialized }
        return activity
    }

    private fun available(activity: BottomNavActivity, name: String): AvailableProgramsActivity {
        TestHost.await { activity.activitiesViewModel.uiState.sectionPrograms!!.any { it.section?.name == name } }
        val section = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == name }
        val screen = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
            Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)).setup().get()
        // The list reloads three seconds after the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestHost.await { screen.viewModel.homeData.value != null }
        return screen
    }

    @Test
    fun otherKindsOpenOnTheClassicDetail() {
        val available = available(home(), "Know your numbers")
        val coach = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Talk to a coach" }

        ProgramDetailActivity.openChallengeDetail(coach, available, null, false, null, null)
        val intent = shadowOf(available).nextStartedActivity
        assertEquals(ProgramDetailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        TestHost.await { "Talk to a coach" in StartApp.visibleTexts(screen.window.decorView) }
        assertTrue(screen.getString(R.string.general_join_challenge) in StartApp.visibleTexts(screen.window.decorView))
    }
}
