/*
 * Drives the health risk assessment on the old screens under Robolectric: sign-in, answering and
 * sending each page, submitting the whole, then walking the results into a condition's detail and
 * on to the University tab or the available challenges. Each next screen is built from the intent
 * the previous one recorded, since starts are only recorded. The await loops advance the main
 * looper where the work is posted. Other tests cover results for an unfinished assessment, the
 * password step before the assessment from a challenge, a centimetre height row bound twice, and
 * restoring the results' info dialog. answerEachKindInItsRow reads pages only through the lambda
 * it is given, not through HraV3Activity.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.os.Bundle
import android.hardware.biometrics.BiometricManager
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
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
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageV3
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view1.hraV3.hraQuestion.HeightHelperV3
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe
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

    /**
     * Runs before each test, after the class-wide host start and before any test signs in.
     */
    @Before
    fun answersOnMainThread() = TestHost.retrofitAnswersOnMainThread()

    @After
    fun stop() = TestHost.stop()

    /**
     * Signs in through TestHost, then logs in through AuthenticateV3Repository with the same email
     * and the password passed through SecurePreferencesKotlin.md5, then calls updateHRATimer;
     * every test that opens HraV3Activity directly calls this first.
     */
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
        // any on a null list gives null, and == true turns that into false, so await keeps polling
        // until the sections exist.
        TestHost.await { home.activitiesViewModel.uiState.sectionPrograms?.any { it.section?.isPersonal == true } == true }
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        // A lambda so each call reads hra.pageV3 again, because the page object changes after each
        // Next.
        val page = { hra.pageV3 }
        awaitHraPage(hra, page, "page-1")
        // Answers are question id to value pairs; the height "70" is in inches, which is 5 ft 10
        // in (5 × 12 + 10).
        answerHra(hra.pageV3, "hq-sleep" to "4", "hq-smoke" to "No", "hq-diet" to "4")
        nextHraPage(hra, page, "page-2")
        answerHra(hra.pageV3, "hq-exercise" to "2")
        nextHraPage(hra, page, "page-3")
        answerHra(hra.pageV3, "hq-height" to "70")
        // No page id is expected for the step after page 3.
        nextHraPage(hra, page, null)

        // Submitting the whole assessment opens the old results screen.
        hra.findViewById<View>(R.id.btnNext).performClick()
        // Each poll advances the main looper by a second so posted work runs; the activity
        // finishing is the sign that the submission went through.
        TestHost.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            hra.isFinishing
        }
        // nextStartedActivity pops the oldest recorded start, which must be the results screen.
        val resultsIntent = shadowOf(hra).nextStartedActivity
        assertEquals(HraResultActivityV3::class.java.name, resultsIntent.component!!.className)

        // The results are scored from the answers: too little sleep is a high risk.
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, resultsIntent).setup().get()
        val list = results.recyclerViewHRAResults
        TestHost.await { (list.adapter?.itemCount ?: 0) > 0 }
        // With the HRA taken, the age gauge shows and the offer to take it doesn't.
        TestHost.await { results.findViewById<View>(R.id.ageGage).isShown }
        assertFalse(results.findViewById<View>(R.id.btnStart).isShown)
        // A function, not a value, so the rows are read again after the header click changes them.
        fun rows() = hraResultRows(list)
        rows().first { StartApp.visibleTexts(it).contains(results.getString(R.string.general_habits)) }.findViewById<View>(R.id.row).performClick()
        val sleep = rows().first { StartApp.visibleTexts(it).contains("Sleep") }
        // createdFromResId names the drawable resource the status image was loaded from, here the
        // red gauge shape.
        assertEquals(R.drawable.shape_hra_age_gauge_red, shadowOf(sleep.findViewById<ImageView>(R.id.imgStatus).drawable).createdFromResId)

        // The condition's detail links to the University tab on its curriculum.
        sleep.performClick()
        val detailIntent = shadowOf(results).nextStartedActivity
        assertEquals(HraResultDetailActivityV3::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(HraResultDetailActivityV3::class.java, detailIntent).setup().get()
        assertTrue(detail.getString(R.string.general_university) in StartApp.visibleTexts(detail.findViewById(R.id.linearLayoutUniversity)))
        detail.findViewById<View>(R.id.relativeLayoutUniversity).performClick()
        assertEquals(BottomNavActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // UniversityHelper.curriculumId is shared across the process; the click set it, and it is
        // reset so later tests start from null.
        assertEquals("cur-1", UniversityHelper.curriculumId)
        UniversityHelper.curriculumId = null

        // A condition with challenges links to the available personal challenges, its tags selected.
        rows().first { StartApp.visibleTexts(it).contains(results.getString(R.string.general_conditions)) }.findViewById<View>(R.id.row).performClick()
        rows().first { StartApp.visibleTexts(it).contains("Inactivity") }.performClick()
        val inactivity = Robolectric.buildActivity(HraResultDetailActivityV3::class.java, shadowOf(results).nextStartedActivity).setup().get()
        // detail is used only for its resources; any context returns the same string.
        assertTrue(detail.getString(R.string.general_join_challenge) in StartApp.visibleTexts(inactivity.findViewById(R.id.linearLayoutUniversity)))
        inactivity.findViewById<View>(R.id.relativeLayoutJoinChallenge).performClick()
        val available = shadowOf(inactivity).nextStartedActivity
        assertEquals(AvailableProgramsActivity::class.java.name, available.component!!.className)
        // The condition's tags travel to the list screen as this intent extra.
        assertEquals(arrayListOf("Walking"), available.getStringArrayListExtra(AvailableProgramsActivity.EXTRA_HRA_CHALLENGE_TAGS))
        val screen = Robolectric.buildActivity(AvailableProgramsActivity::class.java, available).setup().get()
        val programs = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls in 300 ms steps until the tags have loaded and the list is both attached and
        // visible.
        TestHost.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            screen.getTagsResponse != null && programs.adapter != null && programs.visibility == View.VISIBLE
        }
        // filteredChallenges can hold rows of other types, so only Program rows are compared; the
        // tag filter leaves just "Daily walk".
        val shown = (programs.adapter as AvailableProgramAdapter).filteredChallenges().filter { it.type == StubHomeRowType.Program }
        assertEquals(listOf("Daily walk"), shown.map { it.name })
    }

    @Test
    fun resultsOfAnUnfinishedHraOfferToTakeIt() {
        signIn("omar@demo.example")
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        // The results button is waited for too, since it becomes visible only after the page
        // loads.
        TestHost.await { hra.pageV3 != null && hra.btnAppBarRight?.visibility == View.VISIBLE }

        // The HRA's results button: with the HRA unfinished, the results screen offers to take it.
        hra.btnAppBarRight!!.performClick()
        // The click finishes the assessment screen at once, with no looper step.
        assertTrue(hra.isFinishing)
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java, shadowOf(hra).nextStartedActivity).setup().get()
        TestHost.await { results.findViewById<View>(R.id.layoutTakeHRA).visibility == View.VISIBLE }
        // The gauge layout is GONE, and the gauge itself must not be shown.
        assertEquals(View.GONE, results.findViewById<View>(R.id.layoutAgeGauage).visibility)
        assertFalse(results.findViewById<View>(R.id.ageGage).isShown)
        assertTrue(results.findViewById<View>(R.id.btnStart).isShown)
        results.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(HraV3Activity::class.java.name, shadowOf(results).nextStartedActivity.component!!.className)
        assertTrue(results.isFinishing)
    }

    @Test
    fun theHealthCheckChallengeOpensTheHraAfterThePassword() {
        val available = oldAvailable(oldHome(), "Know your numbers")
        val check = available.viewModel.homeData.value!!.availablePrograms!!.first { it.name == "Health check" }
        ProgramDetailActivity.openChallengeDetail(check, available, null, false, null, null)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, shadowOf(available).nextStartedActivity).setup().get()
        val action = detail.findViewById<Button>(R.id.btnAction)
        // Waits for the detail to load the challenge before joining; after the join the same
        // button reads "Start".
        TestHost.await { action.text == detail.getString(R.string.general_join_challenge) }
        action.performClick()
        TestHost.await { action.text == "Start" }

        // Past the HRA timer, on a phone with biometrics not yet turned on: the password first (which then offers
        // biometrics), then the HRA.
        PreferencesUtil.setString("SHARED_PREFERENCES_HRA_TIMER",
            LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        // Makes the shadow BiometricManager report that biometrics can authenticate.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        // Drains every recorded start into class names; each call empties the queue.
        fun started() = generateSequence { shadowOf(detail).nextStartedActivity }.map { it.component!!.className }.toList()
        // Empties the starts recorded so far, so the next call sees only what the Start click
        // records.
        started()
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No HRA yet: the password must come first.
        assertFalse(HraV3Activity::class.java.name in started())
        typeHraPassword("Password1!")
        TestHost.await { HraV3Activity::class.java.name in started() }
    }

    @Test
    fun answersEachKindOfQuestionInItsRow() {
        signIn("omar@demo.example")
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        answerEachKindInItsRow(hra) { hra.pageV3 }
    }

    /** A height row in centimetres: the saved height, shown as 177.8 cm, stays saved when the row is bound again. */
    @Test
    fun aHeightInCentimetresStaysSavedWhenItsRowIsBoundAgain() {
        // This member's heights are shown in centimetres.
        signIn("max@demo.example")
        val hra = Robolectric.buildActivity(HraV3Activity::class.java).setup().get()
        val page = { hra.pageV3 }
        awaitHraPage(hra, page, "page-1")
        answerHra(hra.pageV3!!, "hq-sleep" to "4", "hq-smoke" to "No", "hq-diet" to "4")
        nextHraPage(hra, page, "page-2")
        answerHra(hra.pageV3!!, "hq-exercise" to "2")
        nextHraPage(hra, page, "page-3")
        val height = hra.pageV3!!.contents.first { it.id == "hq-height" }
        // The answer is stored in inches.
        height.answer.userAnswer = arrayListOf("70")

        // The view holder is built and bound by hand, outside the RecyclerView, so binding can be
        // repeated at will.
        val row = HeightHelperV3.onCreateViewHolder(hra.findViewById(R.id.recyclerViewHRAQuestions), true) as HeightHelperV3.HeightQuestionViewHolder
        row.onBindViewHolder(height, hra.supportFragmentManager, true)
        val centimetres = row.itemView.findViewById<EditText>(R.id.txtMajorAnswer)
        // 70 in × 2.54 = 177.8 cm.
        assertEquals("177.8", centimetres.text.toString())
        row.onBindViewHolder(height, hra.supportFragmentManager, true)
        // A second bind must leave the stored inches unchanged.
        assertEquals(listOf("70"), height.answer.userAnswer)
        centimetres.setText("182.9")
        // 182.9 / 2.54 ≈ 72.01, saved as whole inches, 72.
        assertEquals(listOf("72"), height.answer.userAnswer)
    }

    /** The results' info dialog, open when the app's process was ended in the background, comes back with its text. */
    @Test
    fun theResultsInfoDialogComesBackWhenTheAppIsRestored() {
        signIn("omar@demo.example")
        // The controller is kept, not just the activity, so the lifecycle can be stepped by hand.
        val results = Robolectric.buildActivity(HraResultActivityV3::class.java).setup()
        results.get().openInfoDialog(HraConditionTpe.habits)
        // Idling lets the dialog actually show before the state is saved.
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        // Steps the activity through pause and stop, then saves its state into saved, as the
        // system does before ending the process.
        results.pause().stop().saveInstanceState(saved)

        // A fresh activity created from that bundle stands in for the restored app.
        val restored = Robolectric.buildActivity(HraResultActivityV3::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored dialog's title must be the habits text that was open before.
        assertEquals(restored.getString(R.string.hra_result_info_dialog_what_habits),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtTitle).text.toString())
    }
}

/**
 * Answers the stand-in HRA's three pages through the rows of either copy of the screen ([page] reads its page): a
 * number with its range message, a choice, a list, boxes, a height, a date from its picker; Next after each page.
 */
internal fun answerEachKindInItsRow(hra: Activity, page: () -> HraPageV3?) {
    awaitHraPage(hra, page, "page-1")
    val list = hra.findViewById<RecyclerView>(R.id.recyclerViewHRAQuestions)
    /** The row that asks [question]. */
    fun row(question: String): View {
        // RecyclerView makes its child rows only during layout; a 1080-pixel width and a height of
        // up to 8000 let all of a page's rows exist, so any question can be found.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Matched by prefix so a question with more text after it still matches; rows are looked
        // up again each time because rebinding can replace them.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> StartApp.visibleTexts(row).any { it.startsWith(question) } }
    }
    // Reads the saved answer from the current page model, not from the views.
    fun answer(id: String) = page()!!.contents.first { it.id == id }.answer.userAnswer
    // findViewsWithText matches any text that contains the search, ignoring case, so the
    // exact-equality filter picks "No" over a longer label that contains it.
    fun tapText(row: View, text: String) = ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as TextView).text == text }.performClick()
    val next = hra.findViewById<View>(R.id.btnNext)

    // A number out of its range shows the rule's message; a choice, a list pick.
    val sleep = row("Hours of sleep per night").findViewById<EditText>(R.id.txtAnswer)
    // 25 hours is outside the allowed range, so the wrapper must show an error; 6 then replaces
    // it.
    sleep.setText("25")
    assertNotNull(row("Hours of sleep per night").findViewById<TextInputLayout>(R.id.txtAnswerWrapper).error)
    sleep.setText("6")
    tapText(row("Do you smoke?"), "No")
    row("Servings of vegetables per day").findViewById<View>(R.id.txtDropdown).performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2) }
    // Each answer is saved as a list of strings, one list per question.
    assertEquals(listOf(listOf("6"), listOf("No"), listOf("4")), listOf(answer("hq-sleep"), answer("hq-smoke"), answer("hq-diet")))
    nextHraPage(hra, page, "page-2")

    // Boxes to tick.
    row("Days of exercise per week").findViewById<EditText>(R.id.txtAnswer).setText("3")
    tapText(row("Which do you do?"), "Walking")
    tapText(row("Which do you do?"), "Cycling")
    // Ticked boxes are kept in the order they were tapped.
    assertEquals(listOf("Walking", "Cycling"), answer("hq-kinds"))
    nextHraPage(hra, page, "page-3")

    // A height in the member's units (feet and inches, kept in inches) and a date from its picker.
    assertFalse(next.isEnabled)
    row("Your height").findViewById<EditText>(R.id.txtMajorAnswer).setText("5")
    row("Your height").findViewById<EditText>(R.id.txtMinorAnswer).setText("10")
    // 5 ft and 10 in are kept as 5 × 12 + 10 = 70 inches.
    assertEquals(listOf("70"), answer("hq-height"))
    row("Date of your last checkup").findViewById<View>(R.id.txtDatePicker).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    // DatePickerDialog months start at zero, so 2 is March and the answer saved is "3/15/2025".
    picker.updateDate(2025, 2, 15)
    // Only the positive button saves the picked date.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("3/15/2025"), answer("hq-checkup"))
    nextHraPage(hra, page, null)
}
