/*
 * Connects the view3_row_available_program layout, whose root is a ConstraintLayout, to typed
 * fields for an image, two LinearLayouts, two TextViews and the root itself. inflate creates the
 * tree detached, optionally adds it to a parent, and hands it to bind. bind searches five children
 * by ID and reuses the root as the row field. The first missing child stops the search with a
 * NullPointerException naming its ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixreria.cylarix.R;

public final class View3RowAvailableProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LinearLayout linearLayoutPoints;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textBannerLinearLayout;

  @NonNull
  public final TextView txtPoints;

  private View3RowAvailableProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull LinearLayout linearLayoutPoints,
      @NonNull ConstraintLayout row, @NonNull TextView text,
      @NonNull LinearLayout textBannerLinearLayout, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayoutPoints = linearLayoutPoints;
    this.row = row;
    this.text = text;
    this.textBannerLinearLayout = textBannerLinearLayout;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowAvailableProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowAvailableProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added manually, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.view3_row_available_program, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowAvailableProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutPoints;
      LinearLayout linearLayoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPoints == null) {
        break missingId;
      }

      // The view with this ID is the root itself, which a child search would not find. So it is
      // cast directly, with no null check and no change to id.
      ConstraintLayout row = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textBannerLinearLayout;
      LinearLayout textBannerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBannerLinearLayout == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // Both the root argument and row refer to the same ConstraintLayout, so getRoot() and row
      // are interchangeable.
      return new View3RowAvailableProgramBinding((ConstraintLayout) rootView, imageView,
          linearLayoutPoints, row, text, textBannerLinearLayout, txtPoints);
    }
    // id still holds the ID of the lookup that failed, so the message names the first absent view.
    // Later IDs were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
