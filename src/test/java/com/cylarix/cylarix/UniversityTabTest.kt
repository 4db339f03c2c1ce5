/*
 * Signs in on the old shell, opens its University tab and a course from it, then completes that
 * course and checks which course the tab starts next. Each wait calls TakeCourseTest's frame()
 * before it looks for a control, so it retries until the shell has drawn that control. Intents
 * started by the shell are popped in order, so the second search only sees intents started after
 * the first one was taken.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.TakeCourseTest.Companion.click
import com.cylarix.cylarix.TakeCourseTest.Companion.clickableWithText
import com.cylarix.cylarix.TakeCourseTest.Companion.frame
import com.cylarix.cylarix.view1.university.CourseActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import android.os.Looper
import android.view.View
import com.meritain.CylaRix.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old shell's University tab: the course catalogue, a course opened with the next one of its curriculum. */
@RunWith(RobolectricTestRunner::class)
class UniversityTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun universityTabOpensACourseAndNamesTheNextOne() {
        TestHost.retrofitAnswersOnMainThread()
        OldShellTest.signInOld()
        val shell = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        val root = shell.window.decorView
        TestHost.await { frame(); clickableWithText(root, "University") != null }
        click(clickableWithText(root, "University")!!)
        TestHost.await { frame(); clickableWithText(root, "Wind down") != null }
        click(clickableWithText(root, "Wind down")!!)
        // nextStartedActivity removes and returns the oldest started intent, so this skips any
        // other screens the shell opened first; when none are left it returns null, which ends the
        // sequence, and first then throws instead of passing.
        val intent = generateSequence { shadowOf(shell).nextStartedActivity }.first { it.component!!.className == CourseActivity::class.java.name }
        assertEquals("course-rest", intent.getStringExtra("EXTRA_COURSE_ID"))
        assertEquals("course-sleep", intent.getStringExtra("EXTRA_NEXT_COURSE_ID"))

        // Completing the one-page course: its dialog's Next closes it, and the tab opens the next course.
        val course = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        TestHost.await { frame(); StartApp.visibleTexts(course.window.decorView).contains("Wind down (1/1)") }
        frame()
        click(clickableWithText(course.window.decorView, course.getString(R.string.general_submit))!!)
        // The completion dialog is not shown straight away, so this waits until it is showing
        // before its Next button is looked up.
        TestHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()
        // Runs the work queued by Next, so the course has finished and the tab has started the
        // next course before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(course.isFinishing)
        val next = generateSequence { shadowOf(shell).nextStartedActivity }.first { it.component!!.className == CourseActivity::class.java.name }
        assertEquals("course-sleep", next.getStringExtra("EXTRA_COURSE_ID"))
    }
}
