/*
 * Binds the view5_row_hra3_result_group layout: a LinearLayout row with expand and info images, a
 * separator and a group label. bind looks up four children by id and also exposes the root itself
 * as row. It then builds the holder or throws with the name of the first missing id.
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

public final class View5RowHra3ResultGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Same object as getRoot(): bind assigns the root here instead of finding a child, so a listener
   * or background set on row applies to the whole root layout.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtGroup;

  private View5RowHra3ResultGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExpand, @NonNull ImageView imgInfo, @NonNull LinearLayout row,
      @NonNull View seperator, @NonNull TextView txtGroup) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgInfo = imgInfo;
    this.row = row;
    this.seperator = seperator;
    this.txtGroup = txtGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHra3ResultGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHra3ResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching, so the returned view is the layout root;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view5_row_hra3_result_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHra3ResultGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view for the error below.
    int id;
    missingId: {
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id = R.id.imgExpand);
      if (imgExpand == null) {
        break missingId;
      }

      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id = R.id.imgInfo);
      if (imgInfo == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after imgExpand and imgInfo were found; if either is missing, the
      // missing-id error comes first.
      LinearLayout row = (LinearLayout) rootView;

      View seperator = ViewBindings.findChildViewById(rootView, id = R.id.seperator);
      if (seperator == null) {
        break missingId;
      }

      TextView txtGroup = ViewBindings.findChildViewById(rootView, id = R.id.txtGroup);
      if (txtGroup == null) {
        break missingId;
      }

      // rootView and row are passed as two arguments, but both refer to the same root object.
      return new View5RowHra3ResultGroupBinding((LinearLayout) rootView, imgExpand, imgInfo, row,
          seperator, txtGroup);
    }
    // Reports the id left in id by the last failed lookup, as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
