/*
 * Binds one row of the view5_row_hra3_result layout: a LinearLayout root with a status image, a
 * separator view and three text views named for a title, a target and an actual value. Each
 * inflate overload hands the new root to bind. bind checks the five ids in a fixed order and
 * either builds the holder or throws naming the first id not found. Each bind call repeats all
 * five lookups.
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

public final class View5RowHra3ResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Typed as plain View, so any view class under this id is accepted and callers get only View
   * methods on it; the name matches R.id.seperator, the id bind looks up.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtActual;

  @NonNull
  public final TextView txtTarget;

  @NonNull
  public final TextView txtTitle;

  private View5RowHra3ResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull View seperator, @NonNull TextView txtActual, @NonNull TextView txtTarget,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.seperator = seperator;
    this.txtActual = txtActual;
    this.txtTarget = txtTarget;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHra3ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHra3ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the explicit addView below attaches the root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view5_row_hra3_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHra3ResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view for the error below.
    int id;
    missingId: {
      // Example of the fixed order: if txtTarget is missing, imgStatus, seperator and txtActual
      // are found first, id holds R.id.txtTarget at the break, and txtTitle is never looked up.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id = R.id.imgStatus);
      if (imgStatus == null) {
        break missingId;
      }

      View seperator = ViewBindings.findChildViewById(rootView, id = R.id.seperator);
      if (seperator == null) {
        break missingId;
      }

      TextView txtActual = ViewBindings.findChildViewById(rootView, id = R.id.txtActual);
      if (txtActual == null) {
        break missingId;
      }

      TextView txtTarget = ViewBindings.findChildViewById(rootView, id = R.id.txtTarget);
      if (txtTarget == null) {
        break missingId;
      }

      TextView txtTitle = ViewBindings.findChildViewById(rootView, id = R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all five lookups succeed.
      return new View5RowHra3ResultBinding((LinearLayout) rootView, imgStatus, seperator,
          txtActual, txtTarget, txtTitle);
    }
    // Converts the failing id to its resource name so the exception text names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
