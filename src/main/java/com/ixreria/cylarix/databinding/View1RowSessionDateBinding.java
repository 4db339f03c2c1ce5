/*
 * Binds the row layout view1_row_session_date to an ImageView, a TextView and the LinearLayout
 * root, which is exposed twice: through getRoot() and as linearLayoutRow. inflate builds the tree
 * and passes its root to bind, which throws naming the first of the two looked-up ids it cannot
 * find.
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

public final class View1RowSessionDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than searching for
   * it.
   */
  @NonNull
  public final LinearLayout linearLayoutRow;

  @NonNull
  public final TextView txtDate;

  private View1RowSessionDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgExpand, @NonNull LinearLayout linearLayoutRow,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.linearLayoutRow = linearLayoutRow;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowSessionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowSessionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here; attachment happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.view1_row_session_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowSessionDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      // There is no lookup and no null check, since the root itself serves as this view, so the
      // reported id is only ever imgExpand or txtDate. The cast runs before txtDate is looked up,
      // so a root that is not a LinearLayout raises ClassCastException first.
      LinearLayout linearLayoutRow = (LinearLayout) rootView;

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new View1RowSessionDateBinding((LinearLayout) rootView, imgExpand, linearLayoutRow,
          txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
