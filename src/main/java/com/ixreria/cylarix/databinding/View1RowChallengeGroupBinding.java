/*
 * Holds typed references to the views of a row whose root is a LinearLayout: a divider view and a
 * group-name text. Both inflate overloads inflate the challenge-group row layout and pass its root
 * to bind. bind looks up the two children by id and builds the holder only when both are found.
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

public final class View1RowChallengeGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtGroupName;

  private View1RowChallengeGroupBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout row, @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.divider = divider;
    this.row = row;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowChallengeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowChallengeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only for layout parameters. The view is
    // added on the next line only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view1_row_challenge_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowChallengeGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // row needs no lookup because it is the root. If the layout's root is not a LinearLayout,
      // this cast throws ClassCastException.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new View1RowChallengeGroupBinding((LinearLayout) rootView, divider, row, txtGroupName);
    }
    // Reached only through a break, with id holding the first child that was not found.
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
