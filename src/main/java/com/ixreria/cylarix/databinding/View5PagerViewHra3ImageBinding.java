/*
 * Binds the view5_pager_view_hra3_image layout: a LinearLayout root holding one required
 * ImageView, exposed as image. The inflate overloads load the layout and hand the root to bind,
 * which returns the holder or throws naming R.id.image when that view is absent.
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

public final class View5PagerViewHra3ImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private View5PagerViewHra3ImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless, unattached inflation; the caller must place getRoot() into a container.
   */
  @NonNull
  public static View5PagerViewHra3ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5PagerViewHra3ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view5_pager_view_hra3_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5PagerViewHra3ImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view for the error below.
    int id;
    missingId: {
      // The assignment inside the argument sets id before the lookup, so the error path below
      // always has the id it reports.
      ImageView image = ViewBindings.findChildViewById(rootView, id = R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing image is reported before a wrong root
      // type would raise ClassCastException.
      return new View5PagerViewHra3ImageBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
