/*
 * Connects the view3_row_calendar_week_event layout to a LinearLayout root and three TextViews for
 * event location, name and time. inflate builds the tree and passes it to bind. bind reuses the
 * root as linearLayoutRootEvent and searches the three labels in order. The first missing label
 * ends the search with a NullPointerException naming its ID.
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

public final class View3RowCalendarWeekEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout linearLayoutRootEvent;

  @NonNull
  public final TextView txtEventLocation;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtEventTime;

  private View3RowCalendarWeekEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutRootEvent, @NonNull TextView txtEventLocation,
      @NonNull TextView txtEventName, @NonNull TextView txtEventTime) {
    this.rootView = rootView;
    this.linearLayoutRootEvent = linearLayoutRootEvent;
    this.txtEventLocation = txtEventLocation;
    this.txtEventName = txtEventName;
    this.txtEventTime = txtEventTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarWeekEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarWeekEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind casts and searches the layout root, not the parent.
    View root = inflater.inflate(R.layout.view3_row_calendar_week_event, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarWeekEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself fills this field, so it needs no null check and leaves id unset until the
      // first child search.
      LinearLayout linearLayoutRootEvent = (LinearLayout) rootView;

      id = R.id.txtEventLocation;
      TextView txtEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEventLocation == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventTime;
      TextView txtEventTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTime == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linearLayoutRootEvent, so both fields point
      // to the same view.
      return new View3RowCalendarWeekEventBinding((LinearLayout) rootView, linearLayoutRootEvent,
          txtEventLocation, txtEventName, txtEventTime);
    }
    // Only reached by a break, so id names the first label that was not found, for example
    // txtEventName when the location label exists but the name label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
