/*
 * Binds the row layout view1_row_simple_session to a Button, a RelativeLayout and four TextViews
 * under a LinearLayout root. inflate creates the tree with attachToRoot false, optionally adds it
 * to the given parent and hands the new root to bind. bind resolves the six children in
 * declaration order and throws with the resource name of the first one that is absent; otherwise
 * it returns a holder whose public fields are fixed for its lifetime.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowSimpleSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds this Button and attaches no listener to it.
   */
  @NonNull
  public final Button btnDownloadForm;

  @NonNull
  public final RelativeLayout relativeLayoutCheckBottom;

  @NonNull
  public final TextView txtSessionDate;

  @NonNull
  public final TextView txtSessionLocation;

  @NonNull
  public final TextView txtSessionName;

  @NonNull
  public final TextView txtSessionTime;

  /**
   * The constructor is private, so bind is the only place instances are made and every field is
   * non-null once it is constructed.
   */
  private View1RowSimpleSessionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownloadForm, @NonNull RelativeLayout relativeLayoutCheckBottom,
      @NonNull TextView txtSessionDate, @NonNull TextView txtSessionLocation,
      @NonNull TextView txtSessionName, @NonNull TextView txtSessionTime) {
    this.rootView = rootView;
    this.btnDownloadForm = btnDownloadForm;
    this.relativeLayoutCheckBottom = relativeLayoutCheckBottom;
    this.txtSessionDate = txtSessionDate;
    this.txtSessionLocation = txtSessionLocation;
    this.txtSessionName = txtSessionName;
    this.txtSessionTime = txtSessionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowSimpleSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like inflate(inflater, null, false): the row comes back detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowSimpleSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_simple_session, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from this
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowSimpleSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnDownloadForm is checked first, so if the layout lacked both it and txtSessionTime the
      // error would name btnDownloadForm.
      id = R.id.btnDownloadForm;
      Button btnDownloadForm = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadForm == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCheckBottom;
      RelativeLayout relativeLayoutCheckBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCheckBottom == null) {
        break missingId;
      }

      id = R.id.txtSessionDate;
      TextView txtSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionDate == null) {
        break missingId;
      }

      id = R.id.txtSessionLocation;
      TextView txtSessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionLocation == null) {
        break missingId;
      }

      id = R.id.txtSessionName;
      TextView txtSessionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionName == null) {
        break missingId;
      }

      id = R.id.txtSessionTime;
      TextView txtSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionTime == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, and the LinearLayout cast is the last step
      // that can fail, with ClassCastException.
      return new View1RowSimpleSessionBinding((LinearLayout) rootView, btnDownloadForm,
          relativeLayoutCheckBottom, txtSessionDate, txtSessionLocation, txtSessionName,
          txtSessionTime);
    }
    // getResourceName turns the int id into its package-qualified name, so the message shows which
    // view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
