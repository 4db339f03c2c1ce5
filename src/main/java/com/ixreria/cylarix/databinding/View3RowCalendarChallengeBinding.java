/*
 * Connects the view3_row_calendar_challenge layout, a LinearLayout root with a single txtTitle
 * TextView. inflate builds the tree and passes it to bind. With only one child to find, bind
 * checks it directly rather than tracking IDs through a labeled block. It throws a
 * NullPointerException naming the ID if the title is absent.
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

public final class View3RowCalendarChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  private View3RowCalendarChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects to
    // cast.
    View root = inflater.inflate(R.layout.view3_row_calendar_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarChallengeBinding bind(@NonNull View rootView) {
    TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
    if (txtTitle == null) {
      // The resource name makes the message readable instead of showing a bare integer ID.
      String missingId = rootView.getResources().getResourceName(R.id.txtTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout. Any other root type throws a
    // ClassCastException here.
    return new View3RowCalendarChallengeBinding((LinearLayout) rootView, txtTitle);
  }
}
