/*
 * Binds the group header row of a result list: a LinearLayout with expand and info images, a
 * separator and a group label. bind checks each child in a fixed order and then builds the
 * binding. The root is exposed twice, through getRoot and through the row field, which hold the
 * same object. Both inflate overloads create the view from the group layout and hand it to bind.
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

public final class View1RowHra3ResultGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Same object as rootView; bind takes it from the argument instead of searching, because a child
   * lookup does not examine the root view.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtGroup;

  private View1RowHra3ResultGroupBinding(@NonNull LinearLayout rootView,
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
  public static View1RowHra3ResultGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHra3ResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params match the parent while the
    // returned view is the row, not the parent.
    View root = inflater.inflate(R.layout.view1_row_hra3_result_group, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHra3ResultGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // This cast runs before seperator and txtGroup are looked up, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.txtGroup;
      TextView txtGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroup == null) {
        break missingId;
      }

      return new View1RowHra3ResultGroupBinding((LinearLayout) rootView, imgExpand, imgInfo, row,
          seperator, txtGroup);
    }
    // Turns the numeric id into its resource name for the message; for example, a row lacking only
    // txtGroup reports txtGroup, since the earlier checks passed and id was last set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
