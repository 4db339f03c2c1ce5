/*
 * Holds typed references to the week calendar layout's RecyclerView and Toolbar. inflate builds
 * the tree from R.layout.view3_activity_calendar_week and passes it to bind. bind looks up both
 * ids and returns a binding only when both are found; otherwise it throws, naming the first one
 * that is missing.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityCalendarWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCalendar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after both views have been found.
   */
  private View3ActivityCalendarWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCalendar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewCalendar = recyclerViewCalendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching. The attach is done in the step below
    // only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view3_activity_calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityCalendarWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // If recyclerViewCalendar is missing, the toolbar is never checked, so the message names
    // recyclerViewCalendar even when both views are absent.
    missingId: {
      id = R.id.recyclerViewCalendar;
      RecyclerView recyclerViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new View3ActivityCalendarWeekBinding((LinearLayout) rootView, recyclerViewCalendar,
          toolbar);
    }
    // Converts the saved id back to a resource name, so a missing toolbar gives a message ending
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
