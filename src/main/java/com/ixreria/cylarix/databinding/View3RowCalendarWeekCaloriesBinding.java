/*
 * Connects the view3_row_calendar_week_calories layout, a LinearLayout root with one txtCalories
 * TextView. inflate creates the tree detached, optionally adds it to the given parent, and calls
 * bind. bind searches for the single label and either wraps the root and label in a new binding or
 * throws a NullPointerException that names the missing ID.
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

public final class View3RowCalendarWeekCaloriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCalories;

  private View3RowCalendarWeekCaloriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCalories) {
    this.rootView = rootView;
    this.txtCalories = txtCalories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarWeekCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarWeekCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the result is the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view3_row_calendar_week_calories, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarWeekCaloriesBinding bind(@NonNull View rootView) {
    TextView txtCalories = ViewBindings.findChildViewById(rootView, R.id.txtCalories);
    if (txtCalories == null) {
      // The numeric ID is resolved to its package:type/name string, so the error says which view
      // is missing.
      String missingId = rootView.getResources().getResourceName(R.id.txtCalories);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
    return new View3RowCalendarWeekCaloriesBinding((LinearLayout) rootView, txtCalories);
  }
}
