/*
 * Binds the view1_row_tracker_entry_general layout to typed fields: a LinearLayout root plus a
 * count-value TextView and a date TextView. inflate builds the layout and passes its root to bind,
 * which finds both children by ID and only then calls the private constructor, so neither field is
 * left null.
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

public final class View1RowTrackerEntryGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountValue;

  @NonNull
  public final TextView txtDate;

  private View1RowTrackerEntryGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCountValue, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.txtCountValue = txtCountValue;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowTrackerEntryGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowTrackerEntryGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView runs only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view1_row_tracker_entry_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowTrackerEntryGeneralBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // txtCountValue is looked up before txtDate, so if both are absent the exception names
    // txtCountValue.
    missingId: {
      id = R.id.txtCountValue;
      TextView txtCountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCountValue == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new View1RowTrackerEntryGeneralBinding((LinearLayout) rootView, txtCountValue, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
