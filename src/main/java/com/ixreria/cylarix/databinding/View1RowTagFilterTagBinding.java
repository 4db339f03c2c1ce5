/*
 * Binds the row layout view1_row_tag_filter_tag to an ImageView and a TextView under a
 * LinearLayout root, which is also exposed as mainLayout. inflate produces the tree and passes its
 * root to bind. bind looks up the two children, stops at the first one that is absent, and
 * otherwise builds a holder whose references never change.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowTagFilterTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  /**
   * This is always the same instance that getRoot() returns; no child lookup fills it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView txtName;

  private View1RowTagFilterTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull LinearLayout mainLayout, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.mainLayout = mainLayout;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowTagFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowTagFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_tag_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowTagFilterTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // mainLayout is taken from the root by cast rather than by search, so it can never be
      // reported missing. A root that is not a LinearLayout fails here with ClassCastException
      // before txtName is looked up.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Both casts of rootView yield the same object, so mainLayout equals getRoot() for every
      // instance.
      return new View1RowTagFilterTagBinding((LinearLayout) rootView, imgCheck, mainLayout, txtName);
    }
    // A missing imgCheck, for instance, gives "Missing required view with ID:
    // com.ixreria.cylarix:id/imgCheck".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
