/*
 * Binds the view3_row_quick_link_document layout, a LinearLayout root holding one file-name text
 * view. bind reuses the root as rowQuickLinkDocument and looks up txtFileName, throwing a
 * NullPointerException with its resource name if it is absent.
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

public final class View3RowQuickLinkDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowQuickLinkDocument;

  @NonNull
  public final TextView txtFileName;

  private View3RowQuickLinkDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowQuickLinkDocument, @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.rowQuickLinkDocument = rowQuickLinkDocument;
    this.txtFileName = txtFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowQuickLinkDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowQuickLinkDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent by hand,
    // so bind still receives this layout's root.
    View root = inflater.inflate(R.layout.view3_row_quick_link_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowQuickLinkDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is assigned. Java still accepts the later read of id, because
      // the only break follows the assignment of R.id.txtFileName. A root of another type fails
      // here with ClassCastException.
      LinearLayout rowQuickLinkDocument = (LinearLayout) rootView;

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      return new View3RowQuickLinkDocumentBinding((LinearLayout) rootView, rowQuickLinkDocument,
          txtFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
