/*
 * Connects the view3_row_calendar_week_date layout, a LinearLayout root holding one txtDate
 * TextView. inflate builds the tree and passes it to bind. bind checks the single child directly
 * and throws a NullPointerException that names the ID if the child is missing, so a returned
 * binding always holds a found label.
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

public final class View3RowCalendarWeekDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  private View3RowCalendarWeekDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarWeekDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarWeekDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.view3_row_calendar_week_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarWeekDateBinding bind(@NonNull View rootView) {
    TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txtDate);
    if (txtDate == null) {
      // Names the missing view by its resource name, so a layout mismatch is easy to trace.
      String missingId = rootView.getResources().getResourceName(R.id.txtDate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast relies on the layout root being a LinearLayout.
    return new View3RowCalendarWeekDateBinding((LinearLayout) rootView, txtDate);
  }
}
