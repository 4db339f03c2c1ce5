/*
 * Binds a group row that offers accept and ignore buttons beside the group name, under a
 * LinearLayout root. Both inflate overloads inflate the accept-reject layout and hand the root to
 * bind. bind looks up btnAccept, btnIgnore and txtGroupName in that order and takes row from the
 * root itself. It throws a NullPointerException naming the first child it could not find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowGroupAcceptRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnIgnore;

  /**
   * The root LinearLayout itself, so row and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtGroupName;

  private View1RowGroupAcceptRejectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnIgnore, @NonNull LinearLayout row,
      @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnIgnore = btnIgnore;
    this.row = row;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowGroupAcceptRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowGroupAcceptRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read for layout parameters here; the add below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view1_row_group_accept_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowGroupAcceptRejectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both buttons are checked before the name. If btnIgnore and txtGroupName are both missing,
      // the message names btnIgnore.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      // row is taken from the root between the lookups. If the root is not a LinearLayout, this
      // throws ClassCastException before txtGroupName is searched.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new View1RowGroupAcceptRejectBinding((LinearLayout) rootView, btnAccept, btnIgnore,
          row, txtGroupName);
    }
    // Reached only when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
