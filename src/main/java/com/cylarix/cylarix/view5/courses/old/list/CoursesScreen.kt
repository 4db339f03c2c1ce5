/*
 * Shows the courses tab. CoursesScreen asks CoursesViewModel for the university data, filters its
 * courses by the chosen curriculum, sorts them, and lays them out in a two-column grid with a
 * curriculum picker dialog. Tapping a course does not open it directly; it posts an
 * OpenCourseEvent on the default EventBus. CoursesCourseOpener, registered while the screen is
 * composed, reads the same view model state and starts CourseActivity with the course, its
 * curriculum and the course to offer next. A lifecycle observer fetches the data again on resume
 * when CoursesRefreshHelper reports that a refresh is needed.
 */
package com.cylarix.cylarix.view5.courses.old.list

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CourseV3Status
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.university.UniversityHelper
import com.cylarix.cylarix.view5.courses.old.detail.CourseActivity
import com.cylarix.cylarix.view5.courses.old.detail.OpenCourseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Courses tab of the new shell: every course in a grid, filtered by the curriculum picked in the
 * dialog (preset by UniversityHelper.curriculumId when another screen sent the user here). A tile
 * posts an OpenCourseEvent and the screen opens the course; when a course ends with "next course",
 * the screen opens that one.
 */
@Composable
fun CoursesScreen(
    coursesViewModel: CoursesViewModel,
    navController: NavHostController,
    showSnackBar: (String, SnackbarDuration) -> Unit
) {
    // getUniversity is called from composition, so it is called again on each recomposition until
    // uiState reports initialized.
    if (!coursesViewModel.uiState.initialized) {
        coursesViewModel.getUniversity()
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the observer and the EventBus registration are set up once each time the
    // screen enters composition and undone in onDispose. This keeps the opener from being
    // registered twice.
    DisposableEffect(Unit) {
        // A finished course marks the list dirty; it is fetched again when the tab resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && coursesViewModel.uiState.initialized && CoursesRefreshHelper.isRefreshNeeded) {
                coursesViewModel.refreshData()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        val opener = CoursesCourseOpener(context, coursesViewModel)
        // Once registered, the opener's @Subscribe method receives every OpenCourseEvent posted
        // anywhere on the default bus until onDispose unregisters it.
        EventBus.getDefault().register(opener)
        val disposable = CoursesScreenDisposable(lifecycleOwner, observer)
        onDispose {
            disposable.dispose()
            EventBus.getDefault().unregister(opener)
        }
    }

    // remember reads UniversityHelper.curriculumId only on the first composition. Clearing it
    // right after means the preset applies once, and a later visit starts with no filter unless it
    // is set again.
    val selectedCurriculumId = remember { mutableStateOf(UniversityHelper.curriculumId) }
    UniversityHelper.curriculumId = null
    val showDialog = remember { mutableStateOf(false) }

    // Until the data arrives, only the spinner shows; everything below, including the dialog, is
    // skipped.
    val data = coursesViewModel.uiState.universityV3Response?.data
    if (data == null) {
        SpinningProgressBar2()
        return
    }

    val curricula = data.curricula
    // An id that matches no curriculum, or a null id, leaves selectedCurriculum null, and then
    // every course passes the filter.
    val selectedCurriculum = curricula.find { it.id == selectedCurriculumId.value }
    val courses = data.courses
        .filter { course -> selectedCurriculum == null || course.curriculumId == selectedCurriculum.id }
        .sortedWith(CoursesScreenTitleComparator<CourseV3>())
    // openNext is false for a tap, so the opener opens the tapped course itself.
    val onCourseClick: (CourseV3) -> Unit = { course ->
        EventBus.getDefault().post(OpenCourseEvent(course.id, false, "Clicked on " + course.title))
    }
    val itemContent = CourseGridItemContent(courses, curricula, onCourseClick)

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.rd_tab_courses),
            modifier = Modifier.padding(start = 20.dp, top = 30.dp, bottom = 20.dp),
            style = TextStyle(color = Color.Black, fontSize = 24.sp, fontFamily = FontFamily.SansSerif)
        )
        Divider(color = colorResource(R.color.read_only_grey))
        // The picker row opens the dialog only when there is at least one curriculum. Its label
        // falls back to the all-courses text when no curriculum is selected.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = curricula.isNotEmpty()) { showDialog.value = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedCurriculum?.name ?: stringResource(R.string.university_burger_screen_all_courses),
                modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 15.dp),
                style = TextStyle(color = Color.Black, fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
            )
            Image(
                painter = painterResource(id = R.drawable.png_image_challenge_group_maximize),
                contentDescription = "Arrow Down Icon",
                modifier = Modifier.padding(end = 30.dp)
            )
        }
        Divider(modifier = Modifier.padding(bottom = 10.dp), color = colorResource(R.color.read_only_grey))

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = 10.dp)
        ) {
            items(count = courses.size, contentType = CourseGridItemContentType(CourseGridNoKey, courses)) { index ->
                itemContent(this, index)
            }
        }
    }

    if (showDialog.value) {
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
                // The picked name is mapped back to the first curriculum with that name, and a
                // name with no match clears the filter.
                UniversityFilterDialogContent(
                    brandingColor = ComposeBrandHelper.getComposeBrandingColor(),
                    triggerDialog = {
                        // Cancel clears the filter, so every course shows again.
                        selectedCurriculumId.value = null
                        showDialog.value = false
                    },
                    curricula = curricula,
                    selectedOption = selectedCurriculum?.name ?: "",
                    onSelectDialog = { name ->
                        selectedCurriculumId.value = curricula.find { it.name == name }?.id
                        showDialog.value = false
                    }
                )
            }
        }
    }
}

/**
 * Opens the new path's CourseActivity for OpenCourseEvent while the Courses tab shows. openNext
 * opens the course after the given one: the first of the same curriculum that is neither it nor
 * completed.
 */
class CoursesCourseOpener(private val context: Context, private val viewModel: CoursesViewModel) {

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so startActivity runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenCourseEvent) {
        // Nothing opens when the data is not loaded or the event's course id is not in it. With
        // openNext, nothing opens either when no next course exists.
        val courses = viewModel.uiState.universityV3Response?.data?.courses ?: return
        val current = courses.find { it.id == event.courseId } ?: return
        val course = if (event.openNext) getNextCourse(courses, current) ?: return else current

        val intent = Intent(context, CourseActivity::class.java)
        intent.putExtra(CourseActivity.EXTRA_CURRICULUM_ID, course.curriculumId)
        intent.putExtra(CourseActivity.EXTRA_COURSE_ID, course.id)
        // When opening the next course, the finished one is left out before choosing the course
        // after it, so it is not offered again even if it is not yet marked completed. Example:
        // courses c1, c2 and c3 of one curriculum, none completed; finishing c1 opens c2, and c3,
        // not c1, is passed as the next course.
        val remaining = if (event.openNext) courses.filter { it.id != current.id } else courses
        // EXTRA_NEXT_COURSE_ID is added only when such a course exists.
        getNextCourse(remaining, course)?.let { intent.putExtra(CourseActivity.EXTRA_NEXT_COURSE_ID, it.id) }
        context.startActivity(intent)
    }

    /**
     * Picks the first match in list order, which is the order of the response data, not the title
     * order used in the grid.
     */
    private fun getNextCourse(courses: List<CourseV3>, current: CourseV3): CourseV3? =
        courses.find { course ->
            course.curriculumId == current.curriculumId && course.id != current.id && course.getCourseStatus() != CourseV3Status.Completed
        }
}
