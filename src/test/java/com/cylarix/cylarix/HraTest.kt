package com.cylarix.cylarix

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageV3
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.account.AccountActivityViewModel
import com.cylarix.cylarix.view5.announcements.AnnouncementsViewModel
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.university.UniversityHelper
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesActivity
import com.cylarix.cylarix.view5.account.handleHRAClick
import com.cylarix.cylarix.view5.hra.biometric.HraV3PasswordCheckDialog
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3
import com.cylarix.cylarix.view5.hra.hra.results.HraResultDetailActivityV3
import com.google.android.material.textfield.TextInputLayout
import com.meritain.CylaRix.R
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The health risk assessment on the new screens: the password gate, the paged questionnaire, the scored results. */
@RunWith(RobolectricTestRunner::class)
class HraTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    /** A session as the login leaves it: the token, the stored credentials and the v3 result the HRA screens read. */
    private fun signIn(email: String) {
        TestHost.retrofitAnswersOnMainThread()
        TestHost.signIn(email)
        runBlocking {
            GlobalContext.get().get<AuthenticateV3Repository>()
                .login(AuthenticateV3Body(email, "Android", "", SecurePreferencesKotlin.md5("Password1!"), null))
        }
    }

    /** The HRA button of the new home, account and announcements, as each asks the server. */
    private fun hraButtons(): List<HraV3Helper2.BurgerButtonAction?> {
        val koin = GlobalContext.get()
        val home = koin.get<HomeViewModel>()
        val account = koin.get<AccountActivityViewModel>().apply { getInitialData() }
        val news = koin.get<AnnouncementsViewModel>().apply { getInitialData() }
        TestHost.await { home.uiState.hraAction != null && account.uiState.hraAction != null && news.uiState.hraAction != null }
        return listOf(home.uiState.hraAction, account.uiState.hraAction, news.uiState.hraAction)
    }

    @Test
    fun takesTheHraThroughThePasswordGateAndSeesTheResults() {
        signIn("lena@demo.example")
        assertEquals(List(3) { HraV3Helper2.BurgerButtonAction.Hide }, hraButtons())
        signIn("ana@demo.example")
        assertEquals(List(3) { HraV3Helper2.BurgerButtonAction.ShowHRA }, hraButtons())
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        TestHost.await { account.viewModel.uiState.dataLoaded }

        // The HRA opens only after the account password.
        handleHRAClick(account, account.viewModel.uiState)
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("OK", "Cancel")))
        typeHraPassword("Password1!")
        val intent = shadowOf(account).nextStartedActivity
        assertEquals(HraV3Activity::class.java.name, intent.component!!.className)
        assertFalse(HraV3PasswordCheckDialog.requirePassword())

        // Within the timer the gate keeps, the next tap opens the HRA without asking again.
        val asked = ShadowDialog.getShownDialogs().size
        handleHRAClick(account, account.viewModel.uiState)
        assertEquals(HraV3Activity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertEquals(asked, ShadowDialog.getShownDialogs().size)

        val hra = Robolectric.buildActivity(HraV3Activity::class.java, intent).setup().get()
        awaitHraPage(hra, { hra.pageV3 }, "page-1")
        answerHra(hra.pageV3, "hq-sleep" to "4", "hq-smoke" to "No", "hq-diet" to "4")
        nextHraPage(hra, { hra.pageV3 }, "page-2")

        // The page picker goes back to a page already sent, and Next moves on again.
        hra.findViewById<View>(R.id.btnTOC).performClick()
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val pages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        pages.layout(0, 0, 1080, pages.measuredHeight)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.row).performClick()
        awaitHraPage(hra, { hra.pageV3 }, "page-1")
        nextHraPage(hra, { hra.pageV3 }, "page-2")
        answerHra(hra.pageV3, "hq-exercise" to "2")
        nextHraPage(hra, { hra.pageV3 }, "page-3")
        answerHra(hra.pageV3, "hq-height" to "70")
        nextHraPage(hra, { hra.pageV3 }, null)

        // Submitting the whole assessment leads to the new results screen.
        hra.findViewById<View>(R.id.btnNext).performClick()
        TestHost.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            hra.isFinishing
        }
        val resultsIntent = shadowOf(hra).nextStartedActivity
        assertEquals(List(3) { HraV3Helper2.BurgerButtonAction.ShowResults }, hraButtons())
        assertEquals(HraResultActivityV3::class.java.name, resultsIntent.component!!.className)

        // Results are scored from the answers: too little sleep is a high risk.
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, resultsIntent).setup().get()
        val list = results.recyclerViewHRAResults
        TestHost.await { (list.adapter?.itemCount ?: 0) > 0 && results.findViewById<View>(R.id.ageGage).isShown }
        assertFalse(results.findViewById<View>(R.id.btnStart).isShown)
        fun rows() = hraResultRows(list)
        rows().first { StartApp.visibleTexts(it).contains(results.getString(R.string.general_habits)) }.findViewById<View>(R.id.row).performClick()
        val sleep = rows().first { StartApp.visibleTexts(it).contains("Sleep") }
        assertEquals(R.drawable.shape_hra_age_gauge_red, shadowOf(sleep.findViewById<ImageView>(R.id.imgStatus).drawable).createdFromResId)

        // A condition opens its detail, whose links open the personal challenges with its tags, and the courses tab
        // on its curriculum.
        sleep.performClick()
        val detailIntent = shadowOf(results).nextStartedActivity
        assertEquals(HraResultDetailActivityV3::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(HraResultDetailActivityV3::class.java, detailIntent).setup().get()
        assertTrue(StartApp.visibleTexts(detail.window.decorView).containsAll(listOf("Join challenge", "University")))
        detail.findViewById<View>(R.id.relativeLayoutJoinChallenge).performClick()
        val challenges = shadowOf(detail).nextStartedActivity
        assertEquals(PersonalChallengesActivity::class.java.name, challenges.component!!.className)
        assertEquals(arrayListOf("Sleep"), challenges.getStringArrayListExtra(AvailableProgramsActivity.EXTRA_HRA_CHALLENGE_TAGS))
        detail.findViewById<View>(R.id.relativeLayoutUniversity).performClick()
        assertEquals(BottomNavigationActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals("cur-1", UniversityHelper.curriculumId)
        UniversityHelper.curriculumId = null
    }

    @Test
    fun resultsOfAnUnfinishedHraOfferToTakeIt() {
        signIn("bea@demo.example")
        PreferencesUtil.updateHRATimer()
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        TestHost.await { hra.pageV3 != null && hra.btnAppBarRight?.visibility == View.VISIBLE }

        // The HRA's results button: with the HRA unfinished, the results screen offers to take it.
        hra.btnAppBarRight!!.performClick()
        assertTrue(hra.isFinishing)
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, shadowOf(hra).nextStartedActivity).setup().get()
        TestHost.await { results.findViewById<View>(R.id.layoutTakeHRA).visibility == View.VISIBLE }
        assertEquals(View.GONE, results.findViewById<View>(R.id.layoutAgeGauage).visibility)
        assertFalse(results.findViewById<View>(R.id.ageGage).isShown)
        assertTrue(results.findViewById<View>(R.id.btnStart).isShown)
        results.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(HraV3Activity::class.java.name, shadowOf(results).nextStartedActivity.component!!.className)
        assertTrue(results.isFinishing)
    }

    @Test
    fun answersEachKindOfQuestionInItsRow() {
        signIn("bea@demo.example")
        PreferencesUtil.updateHRATimer()
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        answerEachKindInItsRow(hra) { hra.pageV3 }
    }

    @Test
    fun oldScreensOfferTheHraAndRefuseInvalidAnswersAndWrongPasswords() {
        signIn("omar@demo.example")
        // The old screens' burger button offers the HRA while no submission of this plan year exists.
        val auth = runBlocking { GlobalContext.get().get<AuthenticateV3Repository>().getAuthenticateResult()!! }
        assertTrue(HraV3Helper2.showHRABurgerButton(auth))
        var shown: HraV3Helper2.DisplayResults? = null
        HraV3Helper2.getBurgerAction(object : HraV3Helper2.Listener {
            override fun display(displayResults: HraV3Helper2.DisplayResults) { shown = displayResults }
            override fun error(errorMessage: String) { throw AssertionError(errorMessage) }
        }, FakeDaggerNetworking.getCylaRixService(), auth)
        TestHost.await { shown != null }
        assertEquals(HraV3Helper2.BurgerButtonAction.ShowHRA, shown!!.burgerButtonAction)
        assertEquals(HraV3Helper2.ResultsDisplayTop.TakeHRA, shown!!.resultsDisplayTop)

        PreferencesUtil.updateHRATimer()
        val hra = Robolectric.buildActivity(com.cylarix.cylarix.view1.hraV3.HraV3Activity::class.java).setup().get()
        awaitHraPage(hra, { hra.pageV3 }, "page-1")
        val next = hra.findViewById<View>(R.id.btnNext)
        fun answer(vararg answers: Pair<String, String>) = answerHra(hra.pageV3, *answers)

        // Required questions unanswered, or a number out of its range, keep Next off.
        assertFalse(next.isEnabled)
        answer("hq-sleep" to "25", "hq-smoke" to "No")
        assertFalse(next.isEnabled)
        answer("hq-sleep" to "7")
        assertTrue(next.isEnabled)

        // Back in the foreground within the timer, no password is asked.
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_FOREGROUND_APP))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // After it: a wrong password is refused, and giving up closes the HRA.
        PreferencesUtil.setString("SHARED_PREFERENCES_HRA_TIMER",
            LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_FOREGROUND_APP))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = typeHraPassword("Password2!")
        assertTrue(dialog.isShowing)
        assertEquals(hra.getString(R.string.hra_wrong_password_error), dialog.findViewById<TextInputLayout>(R.id.txtPasswordWrapper).error)
        assertTrue(HraV3PasswordCheckDialog.requirePassword())
        dialog.findViewById<View>(R.id.buttonHraCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hra.isFinishing)
    }
}

/** The HRA results list's rows, laid out on a phone-wide screen. */
internal fun hraResultRows(list: RecyclerView): List<View> {
    shadowOf(Looper.getMainLooper()).idle()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Answers questions of the HRA page shown (either copy of the screen) as its rows do: the value into the question's
 * answer, then the change event the screen listens for.
 */
internal fun answerHra(page: HraPageV3, vararg answers: Pair<String, String>) {
    for ((id, value) in answers) page.contents.first { it.id == id }.answer.userAnswer = arrayListOf(value)
    EventBus.getDefault().post(BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until the HRA screen shows [pageId] with its questions ([page] reads the screen's page), or its final page when null. */
internal fun awaitHraPage(hra: Activity, page: () -> HraPageV3?, pageId: String?) = TestHost.await {
    if (pageId == null) hra.findViewById<View>(R.id.linearLayoutFinalPage).visibility == View.VISIBLE
    else page()?.pageId == pageId && hra.findViewById<RecyclerView>(R.id.recyclerViewHRAQuestions).adapter != null
}

/** Next, which the page's answers must have turned on, and the wait for [nextPage]. */
internal fun nextHraPage(hra: Activity, page: () -> HraPageV3?, nextPage: String?) {
    val next = hra.findViewById<View>(R.id.btnNext)
    assertTrue(next.isEnabled)
    next.performClick()
    awaitHraPage(hra, page, nextPage)
}

/** Types [password] into the HRA password dialog shown last and taps OK. */
internal fun typeHraPassword(password: String): Dialog {
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.txtPassword).setText(password)
    dialog.findViewById<View>(R.id.buttonHraOk).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return dialog
}
