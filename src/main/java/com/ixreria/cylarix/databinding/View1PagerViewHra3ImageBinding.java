/*
 * Binds a pager page that shows one ImageView inside a LinearLayout root: inflate builds the tree
 * and calls bind, which finds the image by ID and returns the binding.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1PagerViewHra3ImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private View1PagerViewHra3ImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1PagerViewHra3ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1PagerViewHra3ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it; the inflater
    // itself never attaches.
    View root = inflater.inflate(R.layout.view1_pager_view_hra3_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1PagerViewHra3ImageBinding bind(@NonNull View rootView) {
    // With a single child, bind checks inline and throws right away instead of using a labelled
    // block; the message still carries the resource name of R.id.image.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view must be a LinearLayout, or this cast throws ClassCastException.
    return new View1PagerViewHra3ImageBinding((LinearLayout) rootView, image);
  }
}
