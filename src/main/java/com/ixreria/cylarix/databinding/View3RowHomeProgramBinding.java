/*
 * Binds a home-program row built on a ConstraintLayout, holding a shapeable image with a separate
 * thumbnail image, a guideline, a points section, progress views with a progress label, and text
 * in a banner layout. inflate produces the hierarchy and passes it to bind. bind resolves eleven
 * children in a fixed order and only then builds the binding. The root also fills the row field,
 * so row and getRoot() return the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixreria.cylarix.R;

/**
 * Top level layout is {@link ConstraintLayout}
 */
public final class View3RowHomeProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so the element with this id in the layout must be that type or
   * a subclass. A plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView imgNoBannerThumbnail;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout linearLayoutPoints;

  /**
   * Typed as plain View, so any view class in the layout satisfies this binding.
   */
  @NonNull
  public final View progressLeft;

  @NonNull
  public final ConstraintLayout progressLinearLayout;

  @NonNull
  public final View progressRight;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textBannerLinearLayout;

  @NonNull
  public final TextView txtPoints;

  private View3RowHomeProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull ImageView imgNoBannerThumbnail,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout linearLayoutPoints,
      @NonNull View progressLeft, @NonNull ConstraintLayout progressLinearLayout,
      @NonNull View progressRight, @NonNull TextView progressText, @NonNull ConstraintLayout row,
      @NonNull TextView text, @NonNull LinearLayout textBannerLinearLayout,
      @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgNoBannerThumbnail = imgNoBannerThumbnail;
    this.leftGuideline = leftGuideline;
    this.linearLayoutPoints = linearLayoutPoints;
    this.progressLeft = progressLeft;
    this.progressLinearLayout = progressLinearLayout;
    this.progressRight = progressRight;
    this.progressText = progressText;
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
  public static View3RowHomeProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowHomeProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. parent is still passed so the root
    // gets layout params matching it, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view3_row_home_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowHomeProgramBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Every null result breaks out of the labeled block with
    // id still naming the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgNoBannerThumbnail;
      ImageView imgNoBannerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgNoBannerThumbnail == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.linearLayoutPoints;
      LinearLayout linearLayoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPoints == null) {
        break missingId;
      }

      id = R.id.progressLeft;
      View progressLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.progressLinearLayout;
      // This child is bound as a ConstraintLayout, so the layout element with this id must be a
      // ConstraintLayout or a subclass, or the assignment throws ClassCastException.
      ConstraintLayout progressLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLinearLayout == null) {
        break missingId;
      }

      id = R.id.progressRight;
      View progressRight = ViewBindings.findChildViewById(rootView, id);
      if (progressRight == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // row is not looked up: the bound root is cast. Its place between the progressText and text
      // lookups does not change which missing id is reported.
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

      return new View3RowHomeProgramBinding((ConstraintLayout) rootView, imageView,
          imgNoBannerThumbnail, leftGuideline, linearLayoutPoints, progressLeft,
          progressLinearLayout, progressRight, progressText, row, text, textBannerLinearLayout,
          txtPoints);
    }
    // Only the first missing id in lookup order is reported. For example, with both leftGuideline
    // and txtPoints absent, the message names leftGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
