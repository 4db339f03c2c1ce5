/*
 * Binds the seven views of a course row to a CourseAdapterViewHolder's fields and releases them
 * again. The constructor finds each view under the row's root view, and throws if a view is
 * missing or has the wrong type. The holder's constructor triggers this binding through
 * ButterKnife.bind. unbind() nulls the holder reference and then every field, and throws
 * IllegalStateException if it is called a second time.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class CourseAdapter$CourseAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings are already cleared.
   */
  private CourseAdapter.CourseAdapterViewHolder target;

  @UiThread
  public CourseAdapter$CourseAdapterViewHolder_ViewBinding(CourseAdapter.CourseAdapterViewHolder target,
      View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.imgCourseComplete = Utils.findRequiredViewAsType(source, R.id.imgCourseComplete, "field 'imgCourseComplete'", ImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtCourseName = Utils.findRequiredViewAsType(source, R.id.txtCourseName, "field 'txtCourseName'", TextView.class);
    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.imgCourse, "field 'imgCourse'", ImageView.class);
    target.imgCourseDefault = Utils.findRequiredViewAsType(source, R.id.imgCourseDefault, "field 'imgCourseDefault'", ImageView.class);
    target.layoutMissingImage = Utils.findRequiredViewAsType(source, R.id.layoutMissingImage, "field 'layoutMissingImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind() fails at the check above.
    this.target = null;

    target.frameLayout = null;
    target.imgCourseComplete = null;
    target.txtStatus = null;
    target.txtCourseName = null;
    target.imgCourse = null;
    target.imgCourseDefault = null;
    target.layoutMissingImage = null;
  }
}
