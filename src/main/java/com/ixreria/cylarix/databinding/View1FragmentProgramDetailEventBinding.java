/*
 * Wraps the program-detail event layout. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind looks up four children by ID and
 * stores them with the root in final fields. The root is a LinearLayout that also serves as
 * linearLayoutEvent, so callers reach one view under two names. Once built, the fields never
 * change: widgets are reached through them, and the whole tree through getRoot.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentProgramDetailEventBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as linearLayoutEvent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSessionExpanded;

  /**
   * Not a looked-up child: bind fills it with the root itself.
   */
  @NonNull
  public final LinearLayout linearLayoutEvent;

  @NonNull
  public final LinearLayout linearLayoutSessionsDisplay;

  @NonNull
  public final RecyclerView recyclerViewSession;

  @NonNull
  public final TextView txtSeatsRemaining;

  private View1FragmentProgramDetailEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSessionExpanded, @NonNull LinearLayout linearLayoutEvent,
      @NonNull LinearLayout linearLayoutSessionsDisplay, @NonNull RecyclerView recyclerViewSession,
      @NonNull TextView txtSeatsRemaining) {
    this.rootView = rootView;
    this.imgSessionExpanded = imgSessionExpanded;
    this.linearLayoutEvent = linearLayoutEvent;
    this.linearLayoutSessionsDisplay = linearLayoutSessionsDisplay;
    this.recyclerViewSession = recyclerViewSession;
    this.txtSeatsRemaining = txtSeatsRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentProgramDetailEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so a caller that
    // adds it later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentProgramDetailEventBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; parent is passed only so the root takes layout
    // params from it, and any attach is done by addView below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view1_fragment_program_detail_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentProgramDetailEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // If only txtSeatsRemaining is absent, id already holds R.id.txtSeatsRemaining when the break
    // runs, so the message names that ID rather than an earlier one.
    missingId: {
      id = R.id.imgSessionExpanded;
      ImageView imgSessionExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imgSessionExpanded == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no ID is checked here; bind throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout linearLayoutEvent = (LinearLayout) rootView;

      id = R.id.linearLayoutSessionsDisplay;
      LinearLayout linearLayoutSessionsDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSessionsDisplay == null) {
        break missingId;
      }

      id = R.id.recyclerViewSession;
      RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSession == null) {
        break missingId;
      }

      id = R.id.txtSeatsRemaining;
      TextView txtSeatsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatsRemaining == null) {
        break missingId;
      }

      return new View1FragmentProgramDetailEventBinding((LinearLayout) rootView, imgSessionExpanded,
          linearLayoutEvent, linearLayoutSessionsDisplay, recyclerViewSession, txtSeatsRemaining);
    }
    // Turns the numeric ID into its resource name, so the exception text shows the layout's ID
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
