/*
 * Builds the course catalogue from the view model's university data. The data is loaded during
 * composition and fetched again on resume when flagged. Courses are narrowed by an optional
 * challenge and a chosen curriculum, then laid out as a two-column grid of UniversityTile cells.
 * Clicks leave the screen only as EventBus events, which UniversityCourseOpener turns into
 * CourseActivity intents while this composable is in composition. The curriculum dialog writes the
 * chosen id into remembered state and passes the chosen name to openTarget.
 */
package com.cylarix.cylarix.view4.university

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CourseV3Status
import com.cylarix.cylarix.network2.CurriculumV3
import com.cylarix.cylarix.view1.university.CourseActivity
import com.cylarix.cylarix.view1.university.OpenCourseEvent
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.SpinningProgressBar2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The course catalogue: University tab of the old shell, and the course list of
 * UniversityScreenFromChallengeActivity. openedTarget names a challenge whose courses alone are
 * listed; openTarget hears each curriculum picked in the filter dialog. A course tile posts an
 * OpenCourseEvent; on the tab the screen itself opens the course (and the next one when a course
 * ends), since the tab's activity does not handle that event.
 */
@Composable
fun UniversityScreen(
    viewModel: UniversityViewModel,
    onHardwareBackClick: (() -> Unit)? = null,
    title: String = stringResource(R.string.general_university),
    openedTarget: String? = null,
    openTarget: (String) -> Unit = UniversityDialogOnSelect
) {
    // With no callback, no BackHandler is installed and back presses go to the host's default
    // handling.
    if (onHardwareBackClick != null) {
        BackHandler(onBack = onHardwareBackClick)
    }

    // This runs from composition itself, so getUniversity is called on every recomposition until
    // the state reports initialized.
    if (!viewModel.uiState.initialized) {
        viewModel.getUniversity()
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the lifecycle observer and the EventBus subscriber are created once per
    // entry into composition. They hold the context and view model seen at that moment and are
    // removed together in onDispose.
    DisposableEffect(Unit) {
        // A finished course marks the list dirty; it is fetched again when the screen resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && viewModel.uiState.initialized && UniversityRefreshHelper.isRefreshNeeded()) {
                viewModel.refreshData()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The challenge activity gets no opener, so there a click only posts the event; anywhere
        // else this screen opens the course itself.
        val opener = if (context is UniversityScreenFromChallengeActivity) null else UniversityCourseOpener(context, viewModel)
        opener?.let { EventBus.getDefault().register(it) }
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            opener?.let { EventBus.getDefault().unregister(it) }
        }
    }

    // A curriculum picked elsewhere (HRA result links) preselects the filter once.
    val selectedCurriculumId = remember { mutableStateOf(UniversityHelper.curriculumId) }
    // Cleared on every composition right after it is read. The remembered state keeps the value
    // from the first composition, so the preselection is used by this screen instance alone.
    UniversityHelper.curriculumId = null
    val showDialog = remember { mutableStateOf(false) }

    // Until the response carries data, only the spinner is shown. The return also skips the grid
    // and the dialog.
    val data = viewModel.uiState.universityV3Response?.data
    if (data == null) {
        SpinningProgressBar2()
        return
    }

    // An openedTarget that matches no challenge name leaves challenge null. All courses are then
    // listed and the progress line is left out.
    val challenge = openedTarget?.let { name -> data.challenges.find { it.challenge.name == name } }
    val curricula = data.curricula
    // A stored id that matches no curriculum, null included, means no curriculum filter and the
    // header shows the all-courses label.
    val selectedCurriculum = curricula.find { it.id == selectedCurriculumId.value }
    // For example, a challenge with courseIds [3, 7] and curriculum 2 selected lists only those of
    // courses 3 and 7 whose curriculumId is 2, ordered by title.
    val courses = data.courses
        .filter { course -> challenge == null || challenge.courseIds.contains(course.id) }
        .filter { course -> selectedCurriculum == null || course.curriculumId == selectedCurriculum.id }
        .sortedBy { it.title }
    // openNext is false here, so the subscriber opens exactly the tapped course.
    val onCourseClick: (CourseV3) -> Unit = { course ->
        EventBus.getDefault().post(OpenCourseEvent(course.id, false, "Clicked on " + course.title))
    }
    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp, top = 30.dp, bottom = 20.dp),
            style = TextStyle(color = Color.Black, fontSize = 24.sp, fontFamily = FontFamily.SansSerif)
        )
        if (challenge != null) {
            // Progress reads as completed over target, e.g. a name followed by (2/5).
            Text(
                text = challenge.challenge.name + " (" + challenge.coursesCompleted + "/" + challenge.courseCompletionTarget + ")",
                modifier = Modifier.padding(start = 20.dp, bottom = 15.dp),
                style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = FontFamily.SansSerif)
            )
        }
        Divider(color = colorResource(id = R.color.read_only_grey))
        // The row is not clickable when there are no curricula, so the dialog never opens with
        // only the All entry.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = curricula.isNotEmpty()) { showDialog.value = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedCurriculum?.name ?: stringResource(id = R.string.university_burger_screen_all_courses),
                modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 15.dp),
                style = TextStyle(color = Color.Black, fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
            )
            Image(
                painter = painterResource(id = R.drawable.png_image_challenge_group_maximize),
                contentDescription = "Arrow Down Icon",
                modifier = Modifier.padding(end = 30.dp)
            )
        }
        Divider(modifier = Modifier.padding(bottom = 10.dp), color = colorResource(id = R.color.read_only_grey))

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = 10.dp)
        ) {
            // Each cell gets its index into the filtered, title-sorted list together with the full
            // curricula list.
            items(count = courses.size, contentType = CourseGridContentTypeAt(CourseGridDefaultKey, courses)) { index ->
                CourseGridItemContent(index, courses, curricula, onCourseClick)
            }
        }
    }

    // Composed after the column. Because of the early return above, it can only appear once data
    // exists.
    if (showDialog.value) {
        val all = stringResource(id = R.string.general_all)
        // The All entry is put first so that the dialog can offer clearing the filter.
        val options = listOf(CurriculumV3("", all, "", "")) + curricula
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Box(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
                Text(
                    text = stringResource(id = R.string.university_screen_select_curriculum),
                    style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                    modifier = Modifier.padding(20.dp)
                )
                // Box stacks its children, so the 50dp top padding keeps the list below the title
                // drawn in the same Box.
                LazyColumn(modifier = Modifier.padding(top = 50.dp, start = 10.dp, bottom = 20.dp)) {
                    item {
                        // The chosen name is matched back against curricula without the All entry.
                        // Picking All finds no match unless a curriculum bears the same name, so
                        // the id becomes null and the filter is cleared. If two curricula share a
                        // name, the first one wins. openTarget receives the name, not the id.
                        UniversityFilterOptionRows(
                            curricula = options,
                            selectedOption = selectedCurriculum?.name ?: all,
                            onSelectDialog = { name ->
                                selectedCurriculumId.value = curricula.find { it.name == name }?.id
                                showDialog.value = false
                                openTarget(name)
                            },
                            brandingColor = brandingColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * The curricula a course belongs to: those whose id is the course's curriculumId.
 */
fun getCurricula(course: CourseV3, curricula: List<CurriculumV3>): List<CurriculumV3> =
    curricula.filter { it.id == course.curriculumId }

/**
 * One course in the grid: its curriculum, title and progress. Completed courses carry a check.
 */
@Composable
fun UniversityTile(course: CourseV3, curricula: List<CurriculumV3>, onCourseClick: (CourseV3) -> Unit) {
    // Read once per composition; the status decides the icon or label drawn at the bottom of the
    // tile.
    val status = course.getCourseStatus()
    Card(
        modifier = Modifier
            .padding(6.dp)
            .fillMaxWidth()
            .height(150.dp)
            .clickable { onCourseClick(course) },
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            // Each curriculum passed in gets its own one-line label, colored from its color
            // string.
            curricula.forEach { curriculum ->
                Text(
                    text = curriculum.name,
                    style = TextStyle(color = curriculumColor(curriculum), fontSize = 12.sp, fontFamily = FontFamily.SansSerif),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // weight(1f) makes the title take the height left in the 150dp card, which pushes the
            // status to the bottom.
            Text(
                text = course.title,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .weight(1f),
                style = TextStyle(color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
            // Only Completed and InProgress draw something; any other status leaves the bottom
            // empty.
            when (status) {
                CourseV3Status.Completed -> Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Course Complete",
                    modifier = Modifier.size(20.dp),
                    tint = ComposeBrandHelper.getComposeBrandingColor()
                )
                CourseV3Status.InProgress -> Text(
                    text = stringResource(id = R.string.view_adapter_course_in_progress),
                    style = TextStyle(color = Color.Gray, fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
                )
                else -> {}
            }
        }
    }
}

/**
 * Any color string that parseColor rejects, e.g. a malformed one, falls back to gray instead of
 * failing the tile.
 */
private fun curriculumColor(curriculum: CurriculumV3): Color =
    try {
        Color(android.graphics.Color.parseColor(curriculum.color))
    } catch (e: Exception) {
        Color.Gray
    }

/**
 * Opens CourseActivity for OpenCourseEvent while the University tab shows. openNext opens the
 * course after the given one: the first of the same curriculum that is neither it nor completed.
 */
class UniversityCourseOpener(private val context: Context, private val viewModel: UniversityViewModel) {

    /**
     * Delivered on the main thread, so startActivity is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenCourseEvent) {
        // Events that arrive before the data has loaded, or that name a course id not in the list,
        // are dropped.
        val courses = viewModel.uiState.universityV3Response?.data?.courses ?: return
        val current = courses.find { it.id == event.courseId } ?: return
        // With openNext, current is the course just finished and its successor is opened instead.
        // If there is no successor, nothing opens.
        val course = if (event.openNext) getNextCourse(courses, current) ?: return else current

        val intent = Intent(context, CourseActivity::class.java)
        intent.putExtra("EXTRA_CURRICULUM_ID", course.curriculumId)
        intent.putExtra("EXTRA_COURSE_ID", course.id)
        // When moving on, the finished course is left out before the next one is looked up, so it
        // is not offered again even if it is not yet marked completed. E.g. a curriculum holds A
        // (just finished, still InProgress), B and C: B is opened and C is passed as next, not A.
        val remaining = if (event.openNext) courses.filter { it.id != current.id } else courses
        getNextCourse(remaining, course)?.let { intent.putExtra("EXTRA_NEXT_COURSE_ID", it.id) }
        context.startActivity(intent)
    }

    /**
     * Takes the first match in the response's order, not in the title order the grid shows.
     */
    private fun getNextCourse(courses: List<CourseV3>, current: CourseV3): CourseV3? =
        courses.find { course ->
            course.curriculumId == current.curriculumId && course.id != current.id && course.getCourseStatus() != CourseV3Status.Completed
        }
}
