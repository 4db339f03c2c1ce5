package com.cylarix.cylarix

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.Button
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import android.view.View
import android.widget.ImageView
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3
import com.cylarix.cylarix.view1.hraV3.results.HraResultDetailActivityV3
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.cylarix.cylarix.view3.home.available.AvailableProgramAdapter
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import com.cylarix.cylarix.view4.university.UniversityHelper
import com.meritain.CylaRix.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The health risk assessment on the old screens: the pages answered and sent, the whole submitted, the results and a condition. */
@RunWith(RobolectricTestRunner::class)
class OldHraTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @Before
    fun answersOnMainThread() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = TestHost.stop()

    private fun signIn(email: String) {
        TestHost.signIn(email)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
        PreferencesUtil.updateHRATimer()
    }

    @Test
    fun takesTheOldHraToItsResultsAndACondition() {
        signIn("olga@demo.example")
        // The member comes from the old home, which keeps the plan year with its personal section.
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.sectionPrograms?.any { it.section?.isPersonal == true } == true }
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        val page = { hra.pageV3 }
        awaitHraPage(hra, page, "page-1")
        answerHra(hra.pageV3, "hq-sleep" to "4", "hq-smoke" to "No", "hq-diet" to "4")
        nextHraPage(hra, page, "page-2")
        answerHra(hra.pageV3, "hq-exercise" to "2")
        nextHraPage(hra, page, "page-3")
        answerHra(hra.pageV3, "hq-height" to "70")
        nextHraPage(hra, page, null)

        // Submitting the whole assessment opens the old results screen.
        hra.findViewById<View>(R.id.btnNext).performClick()
        TestHost.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            hra.isFinishing
        }
        val resultsIntent = shadowOf(hra).nextStartedActivity
        assertEquals(HraResultActivityV3::class.java.name, resultsIntent.component!!.className)

        // The results are scored from the answers: too little sleep is a high risk.
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, resultsIntent).setup().get()
        val list = results.recyclerViewHRAResults
        TestHost.await { (list.adapter?.itemCount ?: 0) > 0 }
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        rows().first { StartApp.visibleTexts(it).contains(results.getString(R.string.general_habits)) }.findViewById<View>(R.id.row).performClick()
        val sleep = rows().first { StartApp.visibleTexts(it).contains("Sleep") }
        assertEquals(R.drawable.shape_hra_age_gauge_red, shadowOf(sleep.findViewById<ImageView>(R.id.imgStatus).drawable).createdFromResId)

        // The condition's detail links to the University tab on its curriculum.
        sleep.performClick()
        val detailIntent = shadowOf(results).nextStartedActivity
        assertEquals(HraResultDetailActivityV3::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(HraResultDetailActivityV3::class.java, detailIntent).setup().get()
        detail.findViewById<View>(R.id.relativeLayoutUniversity).performClick()
        assertEquals(BottomNavActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals("cur-1", UniversityHelper.curriculumId)
        UniversityHelper.curriculumId = null

        // A condition with challenges links to the available personal challenges, its tags selected.
        rows().first { StartApp.visibleTexts(it).contains(results.getString(R.string.general_conditions)) }.findViewById<View>(R.id.row).performClick()
        rows().first { StartApp.visibleTexts(it).contains("Inactivity") }.performClick()
        val inactivity = Robolectric.buildActivity(HraResultDetailActivityV3::class.java, shadowOf(results).nextStartedActivity).setup().get()
        inactivity.findViewById<View>(R.id.relativeLayoutJoinChallenge).performClick()
        val available = shadowOf(inactivity).nextStartedActivity
        assertEquals(AvailableProgramsActivity::class.java.name, available.component!!.className)
        assertEquals(arrayListOf("Walking"), available.getStringArrayListExtra(AvailableProgramsActivity.EXTRA_HRA_CHALLENGE_TAGS))
        val screen = Robolectric.buildActivity(AvailableProgramsActivity::class.java, available).setup().get()
        val programs = screen.findViewById<RecyclerView>(R.id.recyclerView)
        TestHost.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            screen.getTagsResponse != null && programs.adapter != null && programs.visibility == View.VISIBLE
        }
        val shown = (programs.adapter as AvailableProgramAdapter).filteredChallenges().filter { it.type == StubHomeRowType.Program }
        assertEquals(listOf("Daily walk"), shown.map { it.name })
    }

    @Test
    fun resultsOfAnUnfinishedHraOfferToTakeIt() {
        signIn("omar@demo.example")
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        awaitHraPage(hra, { hra.pageV3 }, "page-1")

        // The HRA's results button: with the HRA unfinished, the results screen offers to take it.
        hra.btnAppBarRight!!.performClick()
        assertTrue(hra.isFinishing)
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, shadowOf(hra).nextStartedActivity).setup().get()
        TestHost.await { results.findViewById<View>(R.id.layoutTakeHRA).visibility == View.VISIBLE }
        assertEquals(View.GONE, results.findViewById<View>(R.id.layoutAgeGauage).visibility)
        results.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(HraV3Activity::class.java.name, shadowOf(results).nextStartedActivity.component!!.className)
        assertTrue(results.isFinishing)
    }

    @Test
    fun theHealthCheckChallengeOpensTheHraAfterThePassword() {
        signIn("omar@demo.example")
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.sectionPrograms?.any { it.section?.name == "Know your numbers" } == true }
        val section = home.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == "Know your numbers" }
        val available = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
            Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestHost.await { available.viewModel.homeData.value != null }
        val check = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Health check" }
        ProgramDetailActivity.openChallengeDetail(check, available, null, false, null, null)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, shadowOf(available).nextStartedActivity).setup().get()
        val action = detail.findViewById<Button>(R.id.btnAction)
        TestHost.await { action.text == detail.getString(R.string.general_join_challenge) }
        action.performClick()
        TestHost.await { action.text == "Start" }

        // Past the HRA timer, on a phone without biometrics: the password first, then the HRA.
        PreferencesUtil.setString("SHARED_PREFERENCES_HRA_TIMER",
            LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        fun started() = generateSequence { shadowOf(detail).nextStartedActivity }.map { it.component!!.className }.toList()
        started()
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(HraV3Activity::class.java.name in started())
        typeHraPassword("Password1!")
        TestHost.await { HraV3Activity::class.java.name in started() }
    }
}
