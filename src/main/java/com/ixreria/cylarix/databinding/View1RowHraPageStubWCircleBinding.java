/*
 * Binds a page row that draws a progress marker: a circle view between top and bottom line views,
 * plus page number and page name text, all in a LinearLayout root. inflate builds the row from its
 * layout and calls bind. bind checks the five children in the order circle, bottom line, top line,
 * name, number, and stops at the first missing one. The row field and getRoot return the same root
 * object, taken from the argument rather than searched for.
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

public final class View1RowHraPageStubWCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like both line fields, so any view class under these ids binds without a
   * cast error.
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

  private View1RowHraPageStubWCircleBinding(@NonNull LinearLayout rootView, @NonNull View circle,
      @NonNull View progressLineBottom, @NonNull View progressLineTop,
      @NonNull LinearLayout row, @NonNull TextView txtPageName, @NonNull TextView txtPageNumber) {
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
  public static View1RowHraPageStubWCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraPageStubWCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the inflater does not attach, so the returned view is
    // this row.
    View root = inflater.inflate(R.layout.view1_row_hra_page_stub_w_circle, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraPageStubWCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // The bottom line is checked before the top, so a layout missing both lines reports
      // progressLineBottom.
      id = R.id.progressLineBottom;
      View progressLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressLineBottom == null) {
        break missingId;
      }

      id = R.id.progressLineTop;
      View progressLineTop = ViewBindings.findChildViewById(rootView, id);
      if (progressLineTop == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a LinearLayout throws ClassCastException
      // here, after the first three views were found.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.txtPageName;
      TextView txtPageName = ViewBindings.findChildViewById(rootView, id);
      if (txtPageName == null) {
        break missingId;
      }

      id = R.id.txtPageNumber;
      TextView txtPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPageNumber == null) {
        break missingId;
      }

      // rootView and row receive the same LinearLayout.
      return new View1RowHraPageStubWCircleBinding((LinearLayout) rootView, circle,
          progressLineBottom, progressLineTop, row, txtPageName, txtPageNumber);
    }
    // id is the last one assigned before the break; for example, if only txtPageNumber is absent,
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
