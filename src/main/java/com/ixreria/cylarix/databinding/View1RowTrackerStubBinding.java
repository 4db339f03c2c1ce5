/*
 * Wraps the view1_row_tracker_stub layout, exposing its LinearLayout root and two TextViews,
 * txtIcon and txtTitle. The inflate overloads build the layout and defer to bind. bind requires
 * both children and throws NullPointerException naming the first one it cannot find.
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

public final class View1RowTrackerStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtIcon;

  @NonNull
  public final TextView txtTitle;

  private View1RowTrackerStubBinding(@NonNull LinearLayout rootView, @NonNull TextView txtIcon,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtIcon = txtIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowTrackerStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowTrackerStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps the returned view the inflated
    // layout itself rather than the parent, and bind needs that view as its LinearLayout root.
    View root = inflater.inflate(R.layout.view1_row_tracker_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowTrackerStubBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The lookups run txtIcon, then txtTitle; when the block is left early, id holds whichever one
    // failed.
    missingId: {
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

      return new View1RowTrackerStubBinding((LinearLayout) rootView, txtIcon, txtTitle);
    }
    // This point is reached only through a break, because the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
