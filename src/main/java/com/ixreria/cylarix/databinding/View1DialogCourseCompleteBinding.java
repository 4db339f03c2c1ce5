/*
 * Binds the view1_dialog_course_complete layout: its LinearLayout root, which doubles as the
 * background field, and two buttons, btnClose and btnNext. Both inflate methods end in bind, which
 * casts the root first, then looks up each button and throws with the ID of the first one not
 * found.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1DialogCourseCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnNext;

  private View1DialogCourseCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnClose, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.background = background;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogCourseCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogCourseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflated root, not the parent, comes back for bind. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view1_dialog_course_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogCourseCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that isn't a LinearLayout fails at once with
      // ClassCastException and never reaches the missing-view error.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new View1DialogCourseCompleteBinding((LinearLayout) rootView, background, btnClose,
          btnNext);
    }
    // For example, if btnClose is found but btnNext is not, id was last set to R.id.btnNext, and
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
