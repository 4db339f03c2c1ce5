/*
 * Binds the image-source dialog layout to typed fields for its ConstraintLayout root and its two
 * option rows. inflate creates the view tree and passes its root to bind, which looks up the two
 * rows by id and throws with the resource name of the first one absent.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogImageSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final LinearLayout linearLayoutExistingPhoto;

  @NonNull
  public final LinearLayout linearLayoutTakePhoto;

  private View3DialogImageSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull LinearLayout linearLayoutExistingPhoto,
      @NonNull LinearLayout linearLayoutTakePhoto) {
    this.rootView = rootView;
    this.background = background;
    this.linearLayoutExistingPhoto = linearLayoutExistingPhoto;
    this.linearLayoutTakePhoto = linearLayoutTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the returned view the layout root, and
    // attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view3_dialog_image_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogImageSourceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // The root itself serves as background, taken by cast rather than by lookup because
      // findChildViewById searches only the views beneath rootView. rootView and background
      // therefore hold the same object.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.linearLayoutExistingPhoto;
      LinearLayout linearLayoutExistingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExistingPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutTakePhoto;
      LinearLayout linearLayoutTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTakePhoto == null) {
        break missingId;
      }

      return new View3DialogImageSourceBinding((ConstraintLayout) rootView, background,
          linearLayoutExistingPhoto, linearLayoutTakePhoto);
    }
    // Only reached when a lookup broke out. For example, if linearLayoutExistingPhoto was found
    // but linearLayoutTakePhoto is absent, id holds linearLayoutTakePhoto and its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
