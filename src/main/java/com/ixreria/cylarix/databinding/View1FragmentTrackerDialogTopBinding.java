/*
 * Binds the top part of the tracker dialog: a Material TextInputLayout that wraps a
 * TextInputEditText for a date. inflate turns the layout into views and calls bind. bind finds
 * both views by ID, wrapper first and then field, and builds the binding. A missing view ends in a
 * NullPointerException naming its ID, and the fields are final and set once.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1FragmentTrackerDialogTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material wrapper around txtDatePicker; both come from the same lookup pass in bind.
   */
  @NonNull
  public final TextInputLayout txtAnswerWrapperDatePicker;

  @NonNull
  public final TextInputEditText txtDatePicker;

  private View1FragmentTrackerDialogTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout txtAnswerWrapperDatePicker,
      @NonNull TextInputEditText txtDatePicker) {
    this.rootView = rootView;
    this.txtAnswerWrapperDatePicker = txtAnswerWrapperDatePicker;
    this.txtDatePicker = txtDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentTrackerDialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentTrackerDialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; with attachToParent true, addView is called on it,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.view1_fragment_tracker_dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentTrackerDialogTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.txtAnswerWrapperDatePicker;
      TextInputLayout txtAnswerWrapperDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapperDatePicker == null) {
        break missingId;
      }

      // Reached only after the wrapper is found; if the wrapper exists but this field is missing,
      // id now holds R.id.txtDatePicker and that is the name reported.
      id = R.id.txtDatePicker;
      TextInputEditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      return new View1FragmentTrackerDialogTopBinding((LinearLayout) rootView,
          txtAnswerWrapperDatePicker, txtDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
