/*
 * Binds a calendar-week tracker row laid out as a LinearLayout with left and right LinearLayouts
 * and six TextViews, giving callers typed fields instead of repeated lookups. inflate builds the
 * view hierarchy and hands it to bind. bind resolves each required child by id in a fixed order
 * and builds the binding only when all are present. The root doubles as linearLayoutRootTracker,
 * so that field and getRoot() refer to the same view.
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

/**
 * Top level layout is {@link LinearLayout}
 */
public final class View3RowCalendarWeekTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final LinearLayout linearLayoutRight;

  @NonNull
  public final LinearLayout linearLayoutRootTracker;

  @NonNull
  public final TextView txtBottomLeft;

  @NonNull
  public final TextView txtBottomRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTopLeft;

  @NonNull
  public final TextView txtTopRight;

  @NonNull
  public final TextView txtValue;

  private View3RowCalendarWeekTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutLeft, @NonNull LinearLayout linearLayoutRight,
      @NonNull LinearLayout linearLayoutRootTracker, @NonNull TextView txtBottomLeft,
      @NonNull TextView txtBottomRight, @NonNull TextView txtTitle, @NonNull TextView txtTopLeft,
      @NonNull TextView txtTopRight, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.linearLayoutLeft = linearLayoutLeft;
    this.linearLayoutRight = linearLayoutRight;
    this.linearLayoutRootTracker = linearLayoutRootTracker;
    this.txtBottomLeft = txtBottomLeft;
    this.txtBottomRight = txtBottomRight;
    this.txtTitle = txtTitle;
    this.txtTopLeft = txtTopLeft;
    this.txtTopRight = txtTopRight;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarWeekTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarWeekTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params derived from the parent,
    // while the explicit addView below does the attaching. A true flag with a null parent fails
    // with NullPointerException.
    View root = inflater.inflate(R.layout.view3_row_calendar_week_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarWeekTrackerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a break leaves the labeled block, the
    // throw below can name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.linearLayoutLeft;
      // Lookups run top to bottom and stop at the first absence. If both txtBottomLeft and
      // txtTitle were missing, the message would name only txtBottomLeft.
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutRight;
      LinearLayout linearLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRight == null) {
        break missingId;
      }

      // No lookup is needed for the tracker root: the bound view is cast directly. This throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout linearLayoutRootTracker = (LinearLayout) rootView;

      id = R.id.txtBottomLeft;
      TextView txtBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomLeft == null) {
        break missingId;
      }

      id = R.id.txtBottomRight;
      TextView txtBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomRight == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTopLeft;
      TextView txtTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtTopLeft == null) {
        break missingId;
      }

      id = R.id.txtTopRight;
      TextView txtTopRight = ViewBindings.findChildViewById(rootView, id);
      if (txtTopRight == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new View3RowCalendarWeekTrackerBinding((LinearLayout) rootView, linearLayoutLeft,
          linearLayoutRight, linearLayoutRootTracker, txtBottomLeft, txtBottomRight, txtTitle,
          txtTopLeft, txtTopRight, txtValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
