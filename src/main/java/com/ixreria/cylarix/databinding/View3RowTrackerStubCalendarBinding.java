/*
 * Binds the view3_row_tracker_stub_calendar layout: the LinearLayout root, exposed a second time
 * as row, plus two text views and a plain View beneath it. bind casts the root first, then looks
 * up txtIcon, txtTitle and viewCircle in that order. It throws a NullPointerException with the
 * resource name of the first missing id.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3RowTrackerStubCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtIcon;

  @NonNull
  public final TextView txtTitle;

  /**
   * Held as a plain View, so any view type under this id passes bind's lookup.
   */
  @NonNull
  public final View viewCircle;

  private View3RowTrackerStubCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout row, @NonNull TextView txtIcon, @NonNull TextView txtTitle,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.row = row;
    this.txtIcon = txtIcon;
    this.txtTitle = txtTitle;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowTrackerStubCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowTrackerStubCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view3_row_tracker_stub_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowTrackerStubCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root gets no lookup and no id, so a wrong root type surfaces as ClassCastException
      // here, before any child is searched.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.txtIcon;
      TextView txtIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as row, so both fields refer to the same
      // LinearLayout.
      return new View3RowTrackerStubCalendarBinding((LinearLayout) rootView, row, txtIcon,
          txtTitle, viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
