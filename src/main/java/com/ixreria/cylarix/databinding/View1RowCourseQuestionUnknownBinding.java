/*
 * Binds a question row layout that exposes nothing but its LinearLayout root, so there are no
 * child lookups and no missing-view case. inflate inflates the unknown-question layout and
 * delegates to bind. bind only checks for a null root and casts it.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixreria.cylarix.R;

public final class View1RowCourseQuestionUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private View1RowCourseQuestionUnknownBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCourseQuestionUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCourseQuestionUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_course_question_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCourseQuestionUnknownBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind reports itself, as a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout makes this cast throw ClassCastException.
    return new View1RowCourseQuestionUnknownBinding((LinearLayout) rootView);
  }
}
