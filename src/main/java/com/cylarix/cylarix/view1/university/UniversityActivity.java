/*
 * Base screen for browsing courses; a subclass supplies the course service and reacts once the
 * data arrives. Each onResume fetches all courses and challenges with retry, sorts the courses,
 * replaces the shared lists and calls onGetCoursesComplete. The subclass then builds the
 * curricula, the two-column grid and the progress bar from these fields. The current curriculum
 * and challenge decide which courses are listed and which course counts as next when one is opened
 * in CourseActivity. A response with a null body leaves the previous data in place and skips the
 * callback.
 */
package com.cylarix.cylarix.view1.university;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.isolation.pendo.PendoEvent;
import com.cylarix.cylarix.isolation.pendo.PendoHelper;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.CourseChallenge;
import com.cylarix.cylarix.network1.university.UniversityAll;
import com.cylarix.cylarix.view1.BaseCylarixActivity;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public abstract class UniversityActivity extends BaseCylarixActivity {

  // Target
  public static final String EXTRA_UNIVERSITY_TARGET = "EXTRA_UNIVERSITY_TARGET";

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.relativeLayoutProgressText)
  RelativeLayout relativeLayoutProgressText;

  @BindView(R.id.txtProgress)
  TextView txtProgress;

  @BindView(R.id.relativeLayoutProgressBar)
  RelativeLayout relativeLayoutProgressBar;

  @BindView(R.id.txtProgressPercent)
  TextView txtProgressPercent;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  public boolean extraLoaded = false;

  /**
   * Null means no curriculum filter, so the adapter lists every curriculum.
   */
  String currentCurriculum = null;
  /**
   * Null selects curriculum mode; otherwise the listing, the next-course search and the progress
   * bar all follow this challenge.
   */
  CourseChallenge currentChallenge = null;

  /**
   * Replaced, not merged, on each successful fetch.
   */
  ArrayList<Course> courses = new ArrayList<>();
  ArrayList<String> curricula = new ArrayList<>();

  // challenges are used with the "Challenge" programs
  ArrayList<CourseChallenge> challenges = new ArrayList<>();

  CourseAdapter adapter;

  @Override
  protected void onResume() {
    super.onResume();
    // Courses are fetched again every time the screen returns to the foreground.
    getCourses();
  }

  protected void getCourses() {
    Call<UniversityAll> call = getService().getCoursesAll();
    RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<UniversityAll>(call) {
      @Override
      public void onResponse(Call<UniversityAll> call, Response<UniversityAll> response) {
        if (response.body() == null) {
          return;
        }

        courses = response.body().data.courses;
        // Sorts in place by Course's natural order; this order decides which incomplete course
        // counts as next.
        Collections.sort(courses);

        challenges = response.body().data.challenges;

        // Called only after both courses and challenges have been replaced.
        onGetCoursesComplete();
      }

      @Override
      public void onFailure(Call<UniversityAll> call, Throwable t) {

      }
    });
  }

  abstract void onGetCoursesComplete();

  protected void generateCurricula() {
    // Rebuilt from scratch, in order of each name's first appearance among the sorted courses; for
    // example, courses in A, B, A give [A, B].
    curricula.clear();

    if (currentChallenge == null) {
      // generate by group
      for (Course course : courses) {
        if (!curricula.contains(course.curriculumName)) {
          curricula.add(course.curriculumName);
        }
      }
    } else {
      // generate by challenge
      for (Course course : courses) {
        // In challenge mode, a curriculum is listed only if at least one of its courses is in the
        // challenge.
        if (currentChallenge.courseIds.contains(course.courseId) && !curricula.contains(course.curriculumName)) {
          curricula.add(course.curriculumName);
        }
      }
    }
  }

  protected void openCourse(Course course) {
    Bundle extras = new Bundle();
    extras.putString("EXTRA_CURRICULUM_ID", course.curriculumId);
    extras.putString("EXTRA_COURSE_ID", course.courseId);

    // The next course is chosen once, here; if there is none, the extra is left out.
    Course nextCourse = getNextCourse(course.courseId);
    if (nextCourse != null) {
      extras.putString("EXTRA_NEXT_COURSE_ID", nextCourse.courseId);
    }

    Intent i = new Intent(UniversityActivity.this, CourseActivity.class);
    i.putExtras(extras);
    startActivity(i);
  }

  protected Course getNextCourse(String currentCourseId) {
    if (currentChallenge == null) {
      return getNextCourseForCurriculum(currentCourseId);
    }

    return getNextCourseForChallenge(currentCourseId, currentChallenge);
  }

  private Course getNextCourseForCurriculum(String currentCourseId) {
    Course currentCourse = null;
    // The loop does not break, so if several courses share the id, the last one wins.
    for (Course course : courses) {
      if (course.courseId.equals(currentCourseId)) {
        currentCourse = course;
      }
    }

    if (currentCourse == null) {
      return null;
    }

    // fill other curricula order in this order
    // start with current
    ArrayList<String> curriculaOrder = (ArrayList<String>) curricula.clone();
    // Moves the current curriculum to the front and keeps the others in generateCurricula's order;
    // for example, [A, B, C] with the current course in B gives [B, A, C].
    curriculaOrder.remove(currentCourse.curriculumName);
    curriculaOrder.add(0, currentCourse.curriculumName);

    // Returns the first incomplete course other than the current one, searching the current
    // curriculum first and then the others; null means every other listed course is complete.
    for (String curriculumName : curriculaOrder) {
      // get a the first matching course thats it
      for (Course course : courses) {
        if (course.curriculumName.equals(curriculumName) && !course.courseId.equals(currentCourseId)) {
          // Could be in progress
          if (!course.isComplete(currentChallenge)) {
            return course;
          }
        }
      }
    }

    return null;
  }

  private Course getNextCourseForChallenge(String currentCourseId, CourseChallenge challenge) {
    if (challenge != null) {
      Timber.d("Searching for next course for challenge: "+challenge.name);
      for (Course course : courses) {
        // Curricula are ignored here; the first incomplete course of the challenge in sorted order
        // is taken.
        if (challenge.courseIds.contains(course.courseId) && !course.courseId.equals(currentCourseId)) {
          if (!course.isComplete(currentChallenge)) {
            return course;
          }
        }
      }
    }

    Timber.d("  * Could not find any course");
    return null;
  }

  protected void initRecyclerView() {
    // Lays courses out in two columns.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(false);

    // The adapter copies and filters the list itself, so courses is left unchanged.
    adapter = new CourseAdapter(courses, currentCurriculum, currentChallenge, challenges);
    recyclerView.setAdapter(adapter);
  }

  protected void displayProgressBar() {
    // Without a challenge, both progress rows are hidden.
    if (currentChallenge == null) {
      relativeLayoutProgressText.setVisibility(View.GONE);
      relativeLayoutProgressBar.setVisibility(View.GONE);
      return;
    }

    relativeLayoutProgressText.setVisibility(View.VISIBLE);
    txtProgress.setText(currentChallenge.coursesCompleted + "/" + currentChallenge.courseCompletionTarget);
    int percent = 0;
    try {
      // Floating-point division keeps fractions until scaling; for example, 3 of 8 gives 37, 10 of
      // 8 gives 125 capped to 100, a zero target with courses done gives 100, and 0 of 0 gives 0.
      percent = (int) (((float)currentChallenge.coursesCompleted / currentChallenge.courseCompletionTarget) * 100);
      if (percent > 100) percent = 100;
    }
    catch (Exception ex) {}
    txtProgressPercent.setText(percent + "%");
    progressBar.setProgress(percent);
    relativeLayoutProgressBar.setVisibility(View.VISIBLE);
  }

  protected String getCurriculumNameFromId(String curriculumId) {
    for (Course c : courses) {
      // Returns the name from the first course with a matching id, or null if none matches.
      if (c.curriculumId.equals(curriculumId)) {
        return c.curriculumName;
      }
    }

    return null;
  }

  abstract CylaRixService getService();

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Sends a leave-university analytics event after the base teardown.
    PendoHelper.INSTANCE.trackEvent(PendoEvent.Leave_University);
  }
}
