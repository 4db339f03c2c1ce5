/*
 * Binds the view1_dialog_course_page_picker layout: its LinearLayout root, exposed both through
 * getRoot and as background, and one RecyclerView. Both inflate methods hand the inflated root to
 * bind, which needs only the recyclerView lookup to succeed.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1DialogCoursePagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the root view itself, so anything done through background also applies to the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RecyclerView recyclerView;

  private View1DialogCoursePagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogCoursePagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogCoursePagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so bind receives the inflated root and not the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view1_dialog_course_page_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogCoursePagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
      // instead of a missing-view error.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new View1DialogCoursePagePickerBinding((LinearLayout) rootView, background,
          recyclerView);
    }
    // Only the recyclerView lookup can break out of the block, so this message always names
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
