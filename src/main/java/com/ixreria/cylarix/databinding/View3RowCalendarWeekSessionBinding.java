/*
 * Wraps an inflated calendar-week session row, a LinearLayout holding one TextView, and gives
 * typed references to both. Both inflate overloads end in bind, which casts the root and looks up
 * txtDate among its descendants. bind throws when txtDate is absent, so every instance holds
 * non-null views.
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
public final class View3RowCalendarWeekSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final TextView txtDate;

  private View3RowCalendarWeekSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutRoot, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.linearLayoutRoot = linearLayoutRoot;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarWeekSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarWeekSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container while attaching
    // stays manual below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view3_row_calendar_week_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarWeekSessionBinding bind(@NonNull View rootView) {
    // The root itself serves as linearLayoutRoot, so getRoot() and linearLayoutRoot return the
    // same object. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout linearLayoutRoot = (LinearLayout) rootView;

    TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txtDate);
    if (txtDate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtDate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new View3RowCalendarWeekSessionBinding((LinearLayout) rootView, linearLayoutRoot,
        txtDate);
  }
}
