/*
 * Holds typed references to the views of a course row whose root is a FrameLayout: three image
 * views, two LinearLayout containers, and name and status texts. Both inflate overloads inflate
 * the course row layout and hand the root to bind. bind finds the seven children by id in a fixed
 * order and constructs the holder only once all seven are present. The first absent child ends the
 * search and becomes a NullPointerException naming that id. So a layout edit that drops or renames
 * one of these ids fails at bind time, not later when the field is used.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final ImageView imgCourseComplete;

  @NonNull
  public final ImageView imgCourseDefault;

  @NonNull
  public final LinearLayout layoutImageOrPlaceholder;

  @NonNull
  public final LinearLayout layoutMissingImage;

  @NonNull
  public final TextView txtCourseName;

  @NonNull
  public final TextView txtStatus;

  private View1RowCourseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgCourse, @NonNull ImageView imgCourseComplete,
      @NonNull ImageView imgCourseDefault, @NonNull LinearLayout layoutImageOrPlaceholder,
      @NonNull LinearLayout layoutMissingImage, @NonNull TextView txtCourseName,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgCourse = imgCourse;
    this.imgCourseComplete = imgCourseComplete;
    this.imgCourseDefault = imgCourseDefault;
    this.layoutImageOrPlaceholder = layoutImageOrPlaceholder;
    this.layoutMissingImage = layoutMissingImage;
    this.txtCourseName = txtCourseName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_course, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. If the layout's root is not a FrameLayout, this throws
      // ClassCastException rather than the missing-view exception.
      FrameLayout frameLayout = (FrameLayout) rootView;

      // id is set before each lookup, so a break carries exactly the child that was absent. For
      // example, if imgCourse and imgCourseComplete exist but imgCourseDefault does not, control
      // leaves the block with id equal to R.id.imgCourseDefault.
      id = R.id.imgCourse;
      ImageView imgCourse = ViewBindings.findChildViewById(rootView, id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.imgCourseComplete;
      ImageView imgCourseComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseComplete == null) {
        break missingId;
      }

      id = R.id.imgCourseDefault;
      ImageView imgCourseDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgCourseDefault == null) {
        break missingId;
      }

      id = R.id.layoutImageOrPlaceholder;
      LinearLayout layoutImageOrPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageOrPlaceholder == null) {
        break missingId;
      }

      id = R.id.layoutMissingImage;
      LinearLayout layoutMissingImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissingImage == null) {
        break missingId;
      }

      id = R.id.txtCourseName;
      TextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new View1RowCourseBinding((FrameLayout) rootView, frameLayout, imgCourse,
          imgCourseComplete, imgCourseDefault, layoutImageOrPlaceholder, layoutMissingImage,
          txtCourseName, txtStatus);
    }
    // Only reachable through a break, because a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
