/*
 * Drives the course screens under Robolectric by walking Compose semantics trees to find clickable
 * nodes and invoking their click actions directly. RecyclerViews are measured and laid out by hand
 * so their rows exist. Each test signs in through TestHost, builds activities from the intents the
 * previous screen started, and polls with TestHost.await while calling frame so that Compose
 * catches up with its state. The first test goes from a challenge's course list through an old
 * course's pages, page chooser, quiz and completion dialog, then reloads the list to see the
 * course completed. The second starts at the Courses tab and follows the completion dialog's Next
 * into the following course.
 */
package com.cylarix.cylarix

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.network2.CourseV3Status
import com.cylarix.cylarix.view1.university.CourseActivity
import com.cylarix.cylarix.view4.university.UniversityScreenFromChallengeActivity
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
import com.cylarix.cylarix.view5.courses.old.detail.CourseActivity as NewCourseActivity
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Taking a course: from a challenge's course list (old screens) or the Courses tab (new), its pages, question and completion. */
@RunWith(RobolectricTestRunner::class)
class TakeCourseTest {
    /**
     * These helpers keep no state between calls, so both tests and other test classes can call
     * them.
     */
    companion object {
        /**
         * Runs once per class; TestHost only sets the server property when it is absent, so every
         * test in the run talks to the same server.
         */
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        /**
         * Depth-first, it collects the root node of each Compose view it meets, in child order; it
         * keeps recursing into a Compose view's children, so nested Compose views are found as
         * well.
         */
        private fun semanticsRoots(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
            if (view is ViewRootForTest) out += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoots(view.getChildAt(i), out)
            return out
        }

        /** The clickable Compose node that holds [text] (or, with [described], that content description), or null. */
        fun clickableWithText(root: View, text: String, described: Boolean = false): SemanticsNode? {
            // The nearest clickable ancestor, or the node itself, is carried down the tree, so a
            // text inside a clickable row returns the row. When a matching label has no clickable
            // ancestor, null comes back and the search simply goes on with the remaining children.
            fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
                val c = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
                // Labels must equal the text exactly, not contain it: "Sleep basics" matches a
                // node whose text is exactly that, but not one reading "Sleep basics course
                // (0/1)".
                val labels = if (described) node.config.getOrNull(SemanticsProperties.ContentDescription)
                    else node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
                if (labels?.contains(text) == true) return c
                node.children.forEach { child -> find(child, c)?.let { return it } }
                return null
            }
            // The roots are searched in window and child order, and the first match wins.
            semanticsRoots(root).forEach { r -> find(r, null)?.let { return it } }
            return null
        }

        /**
         * Lets Compose draw a frame, so that what it shows follows the latest state. Compose lays out what changed
         * inside its view when the view draws, which the host does not do: the layout is run as its tests run it.
         */
        fun frame() {
            // The main looper is paused, so nothing posted runs until the test advances it; this
            // runs what falls due within the next 50 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            fun layout(v: View) {
                if (v is ViewRootForTest) v.measureAndLayoutForTest()
                if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
            }
            // Every window's root is walked, not only the activity's, so Compose content inside a
            // showing dialog is laid out as well.
            WindowManagerGlobal.getInstance().windowViews.forEach(::layout)
        }

        fun click(node: SemanticsNode) {
            // The click goes straight to the node's OnClick action, with no touch events; the
            // non-null assertion fails if that action is absent.
            node.config[SemanticsActions.OnClick].action!!.invoke()
            frame()
        }

        /** Opens a course's page chooser from its header and picks page [index]: the chooser, and its rows' done marks. */
        fun choosePage(root: View, index: Int): Pair<Dialog, List<Int>> {
            // The previous dialog is kept so that the wait below only accepts a newly shown
            // dialog, compared by identity.
            val before = ShadowDialog.getLatestDialog()
            click(clickableWithText(root, "List Icon", described = true)!!)
            TestHost.await { ShadowDialog.getLatestDialog()?.let { it !== before && it.isShowing } == true }
            val chooser = ShadowDialog.getLatestDialog()
            val pages = chooser.findViewById<RecyclerView>(R.id.recyclerView)
            // Nothing draws the dialog here, so the list is sized by hand: 1080 px wide and at
            // most 4000 px tall. Without this, findViewHolderForAdapterPosition returns null and
            // the non-null assertions fail; rows lying beyond that height would have no holder
            // either.
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            pages.layout(0, 0, 1080, pages.measuredHeight)
            // Each row's imgIcon visibility is read in adapter order; VISIBLE marks a page that is
            // done.
            val done = (0 until pages.adapter!!.itemCount).map { pages.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imgIcon).visibility }
            // The chooser is returned so that callers can check it closed and can tell a later
            // dialog apart from it.
            pages.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            return chooser to done
        }
    }

    /**
     * After each test, Koin is stopped and Compose's Koin locals are re-seeded, because
     * Robolectric keeps statics from one test to the next.
     */
    @After
    fun stop() = TestHost.stop()

    @Test
    fun takesAChallengeCourseToCompletion() {
        // This has to run before signIn, because signIn already sends the token request.
        TestHost.retrofitAnswersOnMainThread()
        TestHost.signIn("omar@demo.example")
        val list = Robolectric.buildActivity(UniversityScreenFromChallengeActivity::class.java,
            Intent().putExtra("EXTRA_UNIVERSITY_TARGET", "Sleep basics course")).setup().get()
        // The list fills in from the server in the background, so each poll draws a frame before
        // searching.
        TestHost.await { frame(); clickableWithText(list.window.decorView, "Sleep basics") != null }
        // The list's count reads 0/1 before the course is taken; the end of the test checks that
        // the same course has turned Completed.
        assertTrue(StartApp.visibleTexts(list.window.decorView).contains("Sleep basics course (0/1)"))

        click(clickableWithText(list.window.decorView, "Sleep basics")!!)
        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the course screen from that intent.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, intent.component!!.className)

        val course = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        val root = course.window.decorView
        // The title shows the current page over the page count: page 1 of 2 here, and Next moves
        // it to 2/2.
        TestHost.await { frame(); StartApp.visibleTexts(root).contains("Sleep basics (1/2)") }
        click(clickableWithText(root, course.getString(R.string.general_next))!!)
        TestHost.await { frame(); StartApp.visibleTexts(root).contains("Sleep basics (2/2)") }

        // The page chooser lists the pages, the first one done, and goes back to it; Next returns to the quiz.
        val (chooser, done) = choosePage(root, 0)
        // The first page was seen and is marked done; the quiz page is not yet submitted, so its
        // mark is INVISIBLE rather than GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), done)
        TestHost.await { frame(); StartApp.visibleTexts(root).contains("Sleep basics (1/2)") }
        assertTrue(!chooser.isShowing)
        click(clickableWithText(root, course.getString(R.string.general_next))!!)
        TestHost.await { frame(); StartApp.visibleTexts(root).contains("Sleep basics (2/2)") }
        frame()

        // The quiz page: Submit stays off until the right answer is chosen.
        val questions = course.findViewById<RecyclerView>(R.id.recyclerView)
        // Views are found by text, which also matches views whose text merely contains the answer;
        // the filter then keeps only the exact match. For example, choosing "4" ignores any other
        // text in which a 4 appears.
        fun choose(answer: String) {
            questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            questions.layout(0, 0, 1080, questions.measuredHeight)
            val found = ArrayList<View>()
            questions.findViewsWithText(found, answer, View.FIND_VIEWS_WITH_TEXT)
            found.first { (it as android.widget.TextView).text == answer }.performClick()
            frame()
        }
        val submit = course.getString(R.string.general_submit)
        // Tapping Submit is followed by ten rounds of a 50 ms sleep and a frame. The tap counts as
        // refused when the latest dialog is still the chooser, that is, when no completion dialog
        // has appeared.
        fun submitRefused(): Boolean {
            click(clickableWithText(root, submit)!!)
            repeat(10) { Thread.sleep(50); frame() }
            return ShadowDialog.getLatestDialog() === chooser
        }
        // Submit is refused with no answer chosen and again with a wrong one; only after the
        // second answer is picked does the tap go through.
        assertTrue(submitRefused())
        choose("4")
        assertTrue(submitRefused())
        choose("7-9")
        click(clickableWithText(root, submit)!!)

        // The course is completed: the completion dialog shows, and the challenge's list counts it.
        TestHost.await { ShadowDialog.getLatestDialog().let { it !== chooser && it.isShowing } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(course.isFinishing)
        // The test never brings the list screen back, so its data is reloaded by calling
        // refreshData directly.
        list.viewModel.refreshData()
        TestHost.await {
            // The first load is already present, so the non-null assertion holds; a missing course
            // id would throw from first and end the wait with that error.
            list.viewModel.uiState.universityV3Response!!.data.courses.first { it.id == "course-sleep" }.getCourseStatus() == CourseV3Status.Completed
        }
    }

    /**
     * This test alone runs on a 400 by 1200 dp screen.
     */
    @Test @Config(qualifiers = "w400dp-h1200dp")
    fun coursesTabOpensACourseAndItsNextOne() {
        TestHost.retrofitAnswersOnMainThread()
        TestHost.signIn("ana@demo.example")
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val root = shell.window.decorView
        // The tab label comes from the app's string resource, so the text match follows the app's
        // strings.
        val tab = shell.getString(R.string.rd_tab_courses)
        TestHost.await { frame(); clickableWithText(root, tab) != null }
        click(clickableWithText(root, tab)!!)
        TestHost.await { frame(); clickableWithText(root, "Wind down") != null }
        click(clickableWithText(root, "Wind down")!!)
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(NewCourseActivity::class.java.name, intent.component!!.className)
        // The tab's list passes the next course's id along; the same id comes back as the course
        // id of the activity that the dialog's Next starts.
        assertEquals("course-sleep", intent.getStringExtra(NewCourseActivity.EXTRA_NEXT_COURSE_ID))

        // A one-page course: Submit completes it, and the dialog offers the next course of the curriculum.
        val course = Robolectric.buildActivity(NewCourseActivity::class.java, intent).setup().get()
        val submit = course.getString(R.string.general_submit)
        TestHost.await { frame(); StartApp.visibleTexts(course.window.decorView).contains("Wind down (1/1)") }
        frame()
        click(clickableWithText(course.window.decorView, submit)!!)
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's Next both finishes this course and starts the next course, which is checked
        // below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(course.isFinishing)
        val next = shadowOf(shell).nextStartedActivity
        assertEquals("course-sleep", next.getStringExtra(NewCourseActivity.EXTRA_COURSE_ID))

        // The next course's page chooser goes back to its first page, marked done.
        val sleep = Robolectric.buildActivity(NewCourseActivity::class.java, next).setup().get()
        val pages = sleep.window.decorView
        TestHost.await { frame(); StartApp.visibleTexts(pages).contains("Sleep basics (1/2)") }
        click(clickableWithText(pages, sleep.getString(R.string.general_next))!!)
        TestHost.await { frame(); StartApp.visibleTexts(pages).contains("Sleep basics (2/2)") }
        // The earlier Next marked the next course's first page done; picking row 0 returns the
        // title to 1/2.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), choosePage(pages, 0).second)
        TestHost.await { frame(); StartApp.visibleTexts(pages).contains("Sleep basics (1/2)") }
    }
}
