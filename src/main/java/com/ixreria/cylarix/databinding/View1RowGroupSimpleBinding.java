/*
 * Binds the simplest group row: a LinearLayout root that is also exposed as row, plus a group-name
 * text. Both inflate overloads inflate the simple group layout and delegate to bind. bind casts
 * the root and looks up txtGroupName, throwing a NullPointerException naming it if absent.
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

public final class View1RowGroupSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, exposed under a second name; no lookup is done for it.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtGroupName;

  private View1RowGroupSimpleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row,
      @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.row = row;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowGroupSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowGroupSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent afterwards, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.view1_row_group_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowGroupSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before the lookup, so a non-LinearLayout root fails with
      // ClassCastException even if txtGroupName exists.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new View1RowGroupSimpleBinding((LinearLayout) rootView, row, txtGroupName);
    }
    // Reached only when txtGroupName is missing, the single child this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
