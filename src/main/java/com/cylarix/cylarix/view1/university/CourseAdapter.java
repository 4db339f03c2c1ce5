/*
 * Shows a filtered copy of the course list as rows that open a course when tapped. The constructor
 * clones the given list and then removes courses outside the current curriculum and, when a
 * challenge is given, courses not in that challenge. Each bound row shows the title, a completion
 * mark judged against the challenge filter, an in-progress label, and either the course image
 * loaded with Glide or a placeholder. A tap posts an OpenCourseEvent on the default EventBus, at
 * most once every three seconds per row holder.
 */
package com.cylarix.cylarix.view1.university;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.CourseChallenge;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<Course> items;
  private ArrayList<CourseChallenge> challenges;

  /**
   * Passed to Course.isComplete for every row, so completion is judged against the active
   * challenge; it is null when no challenge is selected.
   */
  CourseChallenge courseChallengeFilter;

  public CourseAdapter(ArrayList<Course> items, String currentCurriculum, CourseChallenge courseChallenge, ArrayList<CourseChallenge> challenges) {
    // Shallow copy: the filters below remove entries from this list only, and the Course objects
    // stay shared with the caller.
    this.items = (ArrayList<Course>) items.clone();
    this.challenges = challenges;
    this.courseChallengeFilter = courseChallenge;

    // Both filters only remove entries, so together they keep the intersection, in the original
    // order.
    filterByCurricula(currentCurriculum);
    filterByChallenge(courseChallenge);
  }

  private void filterByCurricula(String currentCurriculum) {
    // A null curriculum keeps every course.
    if (currentCurriculum == null) return;
    Iterator<Course> i = items.iterator();
    while (i.hasNext()) {
      Course c = i.next();
      if (!c.curriculumName.equals(currentCurriculum)) {
        // Removal goes through the iterator, so the list is not changed behind the loop's back,
        // which would throw ConcurrentModificationException.
        i.remove();
      }
    }
  }

  private void filterByChallenge(CourseChallenge currentChallengeFilter) {
    // A null challenge keeps every course.
    if (currentChallengeFilter == null) return;
    Iterator<Course> i = items.iterator();
    while (i.hasNext()) {
      Course c = i.next();
      // Keeps only courses whose id is among the challenge's courseIds; for example, ids [a, c]
      // applied to courses a, b, c leave a and c.
      if (!currentChallengeFilter.courseIds.contains(c.courseId)) {
        i.remove();
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_course, parent, false);
    return new CourseAdapterViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Course item = items.get(position);
    CourseAdapterViewHolder viewHolder = (CourseAdapterViewHolder) holder;
    viewHolder.item = item;
    viewHolder.txtCourseName.setText(item.courseTitle);

    // Each branch sets visibility both ways because holders are recycled and would otherwise keep
    // the state of the row shown before.
    if (viewHolder.item.isComplete(courseChallengeFilter)) {
      viewHolder.imgCourseComplete.setVisibility(View.VISIBLE);
    } else {
      viewHolder.imgCourseComplete.setVisibility(View.GONE);
    }

    // A non-empty CurrentPageId marks the course as started and shows the in-progress label; null
    // or an empty string hides it.
    if (item.CurrentPageId != null && item.CurrentPageId.length() > 0) {
      viewHolder.txtStatus.setVisibility(View.VISIBLE);
      viewHolder.txtStatus.setText(viewHolder.txtCourseName.getContext().getString(R.string.view_adapter_course_in_progress));
    } else {
      viewHolder.txtStatus.setVisibility(View.GONE);
    }

    // A null or empty image URL, or one ending in ".net/", counts as having no image and shows the
    // default image with the missing-image layout.
    if (item.courseImage == null || item.courseImage.length() == 0 || item.courseImage.endsWith(".net/")) {
      viewHolder.imgCourse.setVisibility(View.GONE);
      viewHolder.layoutMissingImage.setVisibility(View.VISIBLE);
      viewHolder.imgCourseDefault.setVisibility(View.VISIBLE);
    } else {
      viewHolder.imgCourse.setVisibility(View.VISIBLE);
      viewHolder.imgCourseDefault.setVisibility(View.GONE);
      viewHolder.layoutMissingImage.setVisibility(View.GONE);
      // The Glide request is tied to the image view's context and loads asynchronously into the
      // row's image view.
      Glide.with(viewHolder.imgCourse.getContext())
              .load(item.courseImage)
              .into(viewHolder.imgCourse);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every row has the same view type, so onCreateViewHolder never needs to branch on viewType.
    return 1;
  }

  public class CourseAdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced on each bind, so the click listener always reads the course of the row currently
     * shown.
     */
    public Course item;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.imgCourseComplete)
    ImageView imgCourseComplete;

    @BindView(R.id.txtStatus)
    TextView txtStatus;

    @BindView(R.id.txtCourseName)
    TextView txtCourseName;

    @BindView(R.id.imgCourse)
    ImageView imgCourse;

    @BindView(R.id.imgCourseDefault)
    ImageView imgCourseDefault;

    @BindView(R.id.layoutMissingImage)
    LinearLayout layoutMissingImage;

    /**
     * Time of the last accepted tap in milliseconds; null until the first tap.
     */
    Long lastClick = null;

    public CourseAdapterViewHolder(View v) {
      super(v);
      // Must run before the listener is set below, because frameLayout stays null until binding.
      ButterKnife.bind(this, v);

      frameLayout.setOnClickListener(click -> {
        if (clickEnabled()) {
          lastClick = System.currentTimeMillis();
          // openNext is false; the description is only used for the event's debug logging.
          EventBus.getDefault().post(new OpenCourseEvent(item.courseId, false, "Clicked on " + item.courseTitle));
        }
      });
    }

    /**
     * Accepts the first tap, and after that only taps more than 3000 ms after the last accepted
     * one; for example, taps at 10000 and 12500 give an elapsed time of 2500, so the second tap is
     * ignored and lastClick stays 10000.
     */
    private boolean clickEnabled() {
      if (lastClick == null) {
        return true;
      }

      final long threshold = 3000;
      Long elapsed = System.currentTimeMillis() - lastClick;

      // The comparison is strict: a tap exactly 3000 ms later is still ignored.
      return (elapsed > threshold);
    }

  }
}
