/*
 * Binds the view5_row_hra_page_stub_w_circle layout: a LinearLayout row carrying a circle view,
 * top and bottom progress-line views, and two text views for a page name and a page number. bind
 * resolves five children in order, exposes the root as row, and builds the holder or throws with
 * the first missing id's name. Setting the appearance of these views is left to the code that
 * holds the binding.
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

public final class View5RowHraPageStubWCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * circle and both progress lines are typed as plain View, so bind accepts any view class under
   * those ids and callers can use only View methods on them.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final View progressLineBottom;

  @NonNull
  public final View progressLineTop;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtPageName;

  @NonNull
  public final TextView txtPageNumber;

  private View5RowHraPageStubWCircleBinding(@NonNull LinearLayout rootView, @NonNull View circle,
      @NonNull View progressLineBottom, @NonNull View progressLineTop, @NonNull LinearLayout row,
      @NonNull TextView txtPageName, @NonNull TextView txtPageNumber) {
    this.rootView = rootView;
    this.circle = circle;
    this.progressLineBottom = progressLineBottom;
    this.progressLineTop = progressLineTop;
    this.row = row;
    this.txtPageName = txtPageName;
    this.txtPageNumber = txtPageNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraPageStubWCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraPageStubWCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs layout params only; the root is added to it by the explicit addView below
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view5_row_hra_page_stub_w_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraPageStubWCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view for the error below.
    int id;
    missingId: {
      View circle = ViewBindings.findChildViewById(rootView, id = R.id.circle);
      if (circle == null) {
        break missingId;
      }

      // Example: if progressLineBottom is absent, circle has already been found, id becomes
      // R.id.progressLineBottom, the error names it, and progressLineTop is not checked.
      View progressLineBottom = ViewBindings.findChildViewById(rootView, id = R.id.progressLineBottom);
      if (progressLineBottom == null) {
        break missingId;
      }

      View progressLineTop = ViewBindings.findChildViewById(rootView, id = R.id.progressLineTop);
      if (progressLineTop == null) {
        break missingId;
      }

      // row is the root cast again, so row and getRoot() are one view; a root that is not a
      // LinearLayout fails here only if the first three lookups succeeded.
      LinearLayout row = (LinearLayout) rootView;

      TextView txtPageName = ViewBindings.findChildViewById(rootView, id = R.id.txtPageName);
      if (txtPageName == null) {
        break missingId;
      }

      TextView txtPageNumber = ViewBindings.findChildViewById(rootView, id = R.id.txtPageNumber);
      if (txtPageNumber == null) {
        break missingId;
      }

      // Reached only when all five child lookups returned non-null, so every field of the new
      // holder is set.
      return new View5RowHraPageStubWCircleBinding((LinearLayout) rootView, circle,
          progressLineBottom, progressLineTop, row, txtPageName, txtPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
