/*
 * Binds the view3_row_quick_link layout: two images and two text views found below a LinearLayout
 * root, plus the root itself exposed again as rowQuickLink. inflate creates the views and hands
 * them to bind. bind searches in declaration order and throws a NullPointerException with the
 * resource name of the first missing id.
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

public final class View3RowQuickLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBrandingCircle;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The same object as the root returned by getRoot. bind fills it by casting rather than by id
   * lookup.
   */
  @NonNull
  public final LinearLayout rowQuickLink;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private View3RowQuickLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBrandingCircle, @NonNull ImageView imgIcon,
      @NonNull LinearLayout rowQuickLink, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBrandingCircle = imgBrandingCircle;
    this.imgIcon = imgIcon;
    this.rowQuickLink = rowQuickLink;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout parameters. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view3_row_quick_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowQuickLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgBrandingCircle;
      ImageView imgBrandingCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandingCircle == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id set, because the lookup helper only searches
      // descendants. It can therefore never be named in the missing-view message.
      LinearLayout rowQuickLink = (LinearLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new View3RowQuickLinkBinding((LinearLayout) rootView, imgBrandingCircle, imgIcon,
          rowQuickLink, txtDescription, txtTitle);
    }
    // Reached only after a break, when id holds the last id assigned. With imgBrandingCircle
    // present but imgIcon absent, the message ends in id/imgIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
