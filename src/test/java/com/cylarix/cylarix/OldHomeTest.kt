package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view3.home.past.PastProgramsActivity
import com.cylarix.cylarix.view4.activities.PlanYear
import com.meritain.CylaRix.R
import java.time.Duration
import org.junit.Assert.assertFalse
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.PersonalDetails
import com.cylarix.cylarix.view4.activities.HomePageDescriptionActivity
import com.cylarix.cylarix.view4.activities.ProgramCompletionActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network1.v3Challenges.Faq
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailFAQActivity
import com.cylarix.cylarix.view4.challengeDetail.onClickFaqs
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import com.cylarix.cylarix.view3.home.helper.RewardLevelDialog

/** The old home tab of [email]'s session, signed in the old login's way, once its first data is shown. */
internal fun oldHome(email: String = "omar@demo.example"): BottomNavActivity {
    OldShellTest.signInOld(email)
    val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
    TestHost.await { home.activitiesViewModel.uiState.initialized }
    return home
}

/** The old home tab: the program information page, the reward-level and completed-challenge dialogs, a challenge FAQ page, the plan-year toggle, past challenges. */
@RunWith(RobolectricTestRunner::class)
class OldHomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        /** Taps, in the newest open window that has it (earlier tests' screens stay open), the Compose element showing [text] or described by it. */
        fun tapAnywhere(text: String): Boolean {
            val roots = mutableListOf<SemanticsNode>()
            fun walk(v: View) {
                if (v is ViewRootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            WindowManagerGlobal.getInstance().windowViews.reversed().forEach(::walk)
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) n
                else n.children.firstNotNullOfOrNull(::find)
            var n = roots.firstNotNullOfOrNull(::find)
            while (n != null) {
                n.config.getOrNull(SemanticsActions.OnClick)?.let { it.action!!(); return true }
                n = n.parent
            }
            return false
        }

        fun started(home: BottomNavActivity, cls: Class<*>): Intent? {
            var i = shadowOf(home).nextStartedActivity
            while (i != null && i.component?.className != cls.name) i = shadowOf(home).nextStartedActivity
            return i
        }
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun infoIconOpensTheProgramInformation() {
        val home = oldHome()
        var intent: Intent? = null
        TestHost.await { tapAnywhere("Info Icon") && started(home, HomePageDescriptionActivity::class.java).also { intent = it } != null }
        val page = Robolectric.buildActivity(HomePageDescriptionActivity::class.java, intent).setup().get()
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        TestHost.await { shadowOf(web(page.window.decorView)).lastLoadDataWithBaseURL?.data == "Demo Health wellness program" }
    }

    @Test
    fun homeShowsARewardLevelAndACompletedChallengeWhenAsked() {
        val home = oldHome()
        // A tap on a level of the progress bar (the company's first level): the level's reward and what it takes.
        EventBus.getDefault().post(BottomNavActivity.ClickLevelEvent(AcheivementLevel(1, "\$10 gift card", 100, "Level 1"), "Points"))
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val level = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(level.toString(), level.containsAll(listOf("\$10 gift card", "100 Points")))

        // A challenge finished from its quick-track sheet: the congratulations.
        EventBus.getDefault().post(BottomNavActivity.QuickTrackCompletedProgram("10,000 steps a day"))
        TestHost.await { StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("10,000 steps a day") }
    }

    @Test
    fun levelBarOfAPlanWithoutCompletionOpensTheLevelDialog() {
        // Lily's plan has reward levels and no program completion: the home draws the level bar.
        val home = oldHome("lily@demo.example")
        TestHost.await { home.activitiesViewModel.uiState.rewardSystem?.rewardLevels?.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        fun root(v: View): View? = v as? ViewRootForTest as? View ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val screen = root(home.window.decorView)!!
        val nodes = generateSequence(listOf((screen as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.boundsInRoot }.toList()
        // The bar has no text: a finger on its first level's circle (of two levels, mid-screen), where nothing else takes taps.
        val x = screen.width / 2f
        val y = (0 until screen.height step 8).map { it.toFloat() }.first { y ->
            if (nodes.any { it.contains(Offset(x, y)) }) return@first false
            val t = SystemClock.uptimeMillis()
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            home.supportFragmentManager.fragments.any { it is RewardLevelDialog }
        }
        assertTrue(y > 0)
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first level's dialog: Level 1's reward.
        val level = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(level.toString(), level.containsAll(listOf("\$10 gift card", "100 Points")))
    }

    @Test
    fun challengeFaqPageShowsEachQuestionWithItsAnswer() {
        val home = oldHome()
        val faq = Faq().apply { question = "How do I track?"; answer = "Tap the challenge's tile." }
        onClickFaqs(arrayListOf(faq), home)
        val page = Robolectric.buildActivity(ChallengeDetailFAQActivity::class.java, started(home, ChallengeDetailFAQActivity::class.java)).setup().get()
        TestHost.await { StartApp.visibleTexts(page.window.decorView).containsAll(listOf("How do I track?", "Tap the challenge's tile.")) }
    }

    @Test
    fun planYearToggleShowsTheUpcomingYearsChallenges() {
        // The button is decided on the home's first load: as after an earlier visit, the whole plan year is at hand.
        OldShellTest.signInOld("rita@demo.example")
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<ProgramsRepository>().getStubPlanYearFromApi() }
        // As on a device, where the login screen starts first, the app comes to the foreground before the home opens
        // (the home's refresh on that event would race its first load, which the button is decided on).
        Robolectric.buildActivity(Activity::class.java).setup()
        val home = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { home.activitiesViewModel.uiState.initialized }
        val state = { home.activitiesViewModel.uiState }
        fun sections() = state().sectionPrograms!!.mapNotNull { it.section?.name }
        TestHost.await { state().showNextPlanYear && sections().containsAll(listOf("Move more", "Know your numbers")) }

        // The fast-forward icon asks first; yes shows the upcoming plan year's sections.
        TestHost.await { tapAnywhere("Fast Forward Icon") }
        TestHost.await { tapAnywhere(home.getString(R.string.general_yes)) }
        TestHost.await { state().planYear == PlanYear.Next && sections() == listOf("Next year: stay active") }

        // Its section opens the upcoming year's available challenges.
        var intent: Intent? = null
        TestHost.await { tapAnywhere(home.getString(R.string.home_add_a_activity)) && started(home, AvailableProgramsActivity::class.java).also { intent = it } != null }
        val list = Robolectric.buildActivity(AvailableProgramsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestHost.await { list.viewModel.homeData.value != null }
        assertEquals(listOf("New year hydration"), list.viewModel.homeData.value!!.availablePrograms!!.map { it.name })

        // Rewind: back to the current year.
        TestHost.await { tapAnywhere("Fast Forward Icon") }
        TestHost.await { tapAnywhere(home.getString(R.string.general_yes)) }
        TestHost.await { state().planYear == PlanYear.Current && "Move more" in sections() }
    }

    @Test
    fun historyIconListsThePastChallenges() {
        // Olga reports her flu shot (no approval needed): the challenge is done.
        val home = oldHome("olga@demo.example")
        runBlocking { GlobalContext.get().get<CylaRixServiceKotlinImpl>().submitSelfReportV3(
            SelfReportBody("Activity-Id-flu", "ent-1", "", "", "At the pharmacy", true, false)) }

        var intent: Intent? = null
        TestHost.await { tapAnywhere("History Icon") && started(home, PastProgramsActivity::class.java).also { intent = it } != null }
        val past = Robolectric.buildActivity(PastProgramsActivity::class.java, intent).setup().get()
        // The screen's list holds the completed challenges by section, and its rows show them.
        TestHost.await { past.viewModel.homeData.value != null }
        val sections = past.viewModel.homeData.value!!.stubPlanYear.currentPlanYearSections
        assertEquals(listOf("Flu shot"), sections.flatMap { it.completedPrograms.orEmpty() }.map { it.name })
        assertEquals("Know your numbers", sections.first { !it.completedPrograms.isNullOrEmpty() }.name)
        assertFalse(past.hasNoCompletedActivities(sections))
        assertFalse(past.findViewById<View>(R.id.imgPastActivities).isShown)
        // Flu shot has an image banner (its name is in the picture): its row shows the points earned and its progress.
        TestHost.await { "25 Points earned" in StartApp.visibleTexts(past.window.decorView) }
        assertTrue(StartApp.visibleTexts(past.window.decorView).containsAll(listOf("Know your numbers", "1 of 1 reports")))
    }
}
