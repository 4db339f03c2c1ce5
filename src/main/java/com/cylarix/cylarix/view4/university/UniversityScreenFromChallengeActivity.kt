/*
 * Shows the university course screen inside a Compose theme and opens course details when an
 * OpenCourseEvent arrives on the EventBus. The activity registers with the bus in onCreate and
 * unregisters in onDestroy, so it handles events only while it exists. The challenge name from the
 * launch intent goes to the screen and also limits which course counts as the next one.
 * onMessageEvent reads the view model's current uiState and picks a course. openCourse then starts
 * CourseActivity with that course's curriculum id, its course id and, when one exists, the next
 * course id.
 */
package com.cylarix.cylarix.view4.university

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CourseV3Status
import com.cylarix.cylarix.view1.university.CourseActivity
import com.cylarix.cylarix.view1.university.OpenCourseEvent
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UniversityScreenFromChallengeActivity : AppCompatActivity() {

    val viewModel by viewModel<UniversityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        val challengeName =
            if (intent.hasExtra("EXTRA_UNIVERSITY_TARGET")) {
                intent.getStringExtra("EXTRA_UNIVERSITY_TARGET")
            } else {
                null
            }

        setContent {
            WRPreRedesignMaterialTheme {
                UniversityScreen(
                    title = stringResource(R.string.rd_tab_courses),
                    viewModel = viewModel,
                    openedTarget = challengeName,
                    openTarget = {
                        /* intentionally does nothing */
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where it starts the activity. It uses only data already in
     * uiState, so nothing opens before the response has loaded. Any exception, including one
     * thrown from getNextCourse or openCourse, is caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenCourseEvent) {
        try {
            val data = viewModel.uiState.universityV3Response?.data

            val upcomingCourses = data?.courses

            // With openNext, event.courseId is the course just finished, and the event is ignored
            // when no next course qualifies. Otherwise the course with that exact id is opened.
            if (event.openNext) {
                val nextCourse = getNextCourse(event.courseId)
                if (nextCourse != null) {
                    openCourse(nextCourse)
                    return
                }
            } else if (upcomingCourses != null) {
                for (course in upcomingCourses) {
                    if (course.id == event.courseId) {
                        openCourse(course)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("handleEvent Error: ${e.message}")
        }
    }

    /**
     * Returns the first course, in response order, that is not courseId and not Completed. If the
     * intent's challenge name matches a challenge in the data, the course must belong to that
     * challenge; otherwise it must share the current course's curriculum. Returns null when
     * courseId is not in the list. It needs universityV3Response to be loaded, or the !! throws.
     */
    fun getNextCourse(courseId: String): CourseV3? {
        val challengeName =
            if (intent.hasExtra("EXTRA_UNIVERSITY_TARGET")) {
                intent.getStringExtra("EXTRA_UNIVERSITY_TARGET")
            } else {
                null
            }

        val challenge =
            viewModel.uiState.universityV3Response!!.data.challenges.find { it.challenge.name == challengeName }
        val upcomingCourses = viewModel.uiState.universityV3Response?.data?.courses
        val currentCourse =
            upcomingCourses?.find { course -> course.id == courseId } ?: return null

        // Example: take courses A(c1, Completed), B(c1, in progress) and C(c1) with current course
        // A. The result is B; if B were also Completed, it would be C.
        if (challenge == null) {
            return viewModel.uiState.universityV3Response?.data?.courses?.find { course ->
                course.curriculumId.equals(
                    currentCourse.curriculumId
                ) && course.id != currentCourse.id && course.getCourseStatus() != CourseV3Status.Completed
            }
        } else {
            return viewModel.uiState.universityV3Response?.data?.courses?.find { course ->
                challenge.courseIds.contains(course.id) && course.id != currentCourse.id && course.getCourseStatus() != CourseV3Status.Completed
            }
        }

    }

    private fun openCourse(course: CourseV3) {
        val bundle = Bundle()
        bundle.putString("EXTRA_CURRICULUM_ID", course.curriculumId)
        bundle.putString("EXTRA_COURSE_ID", course.id)

        // Computed for the opened course as well, so CourseActivity gets a follow-up id; the extra
        // is left out when no course remains.
        val nextCourse = getNextCourse(course.id)
        if (nextCourse != null) {
            bundle.putString("EXTRA_NEXT_COURSE_ID", nextCourse.id)
        }

        val intent = Intent(this, CourseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
