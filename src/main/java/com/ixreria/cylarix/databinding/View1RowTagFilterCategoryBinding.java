/*
 * Binds the row layout view1_row_tag_filter_category, which has one required TextView, to a holder
 * pairing it with the LinearLayout root; inflate builds the tree and forwards it to bind.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowTagFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtName;

  private View1RowTagFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowTagFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowTagFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind receives the row and not the parent; addView
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view1_row_tag_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowTagFilterCategoryBinding bind(@NonNull View rootView) {
    // With a single child the id is checked inline; a missing txtName throws NullPointerException
    // carrying its full resource name, and rootView is never cast in that case.
    TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txtName);
    if (txtName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new View1RowTagFilterCategoryBinding((LinearLayout) rootView, txtName);
  }
}
