/*
 * Wraps one inflated result row, a LinearLayout holding a status image, a separator view and three
 * text views, and exposes each child as a final field. Callers either inflate the row layout
 * through one of the two inflate overloads, which both end in bind, or pass an existing root
 * straight to bind. bind looks up every child and builds the instance only when all five are
 * found. The fields are set once in the private constructor, so a binding never holds a partial
 * set of views.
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

public final class View1RowHra3ResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtActual;

  @NonNull
  public final TextView txtTarget;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so an instance only comes out of bind, after each view has been checked as non-null.
   */
  private View1RowHra3ResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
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
  public static View1RowHra3ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHra3ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the row, so the returned view is the row itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.view1_row_hra3_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHra3ResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgStatus;
      // findChildViewById searches below rootView, not rootView itself, so a root that is not a
      // ViewGroup yields null here and the error names imgStatus.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.txtActual;
      TextView txtActual = ViewBindings.findChildViewById(rootView, id);
      if (txtActual == null) {
        break missingId;
      }

      id = R.id.txtTarget;
      TextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even when all
      // children were found.
      return new View1RowHra3ResultBinding((LinearLayout) rootView, imgStatus, seperator, txtActual,
          txtTarget, txtTitle);
    }
    // Reached only through a break, with id still holding the last id assigned; for example, if
    // imgStatus is found but seperator is not, the message names seperator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
