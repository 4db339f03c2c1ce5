/*
 * Binds the measurement entry dialog layout, which holds four numbered text inputs, each a
 * TextInputEditText inside a TextInputLayout. inflate loads the layout detached and passes its
 * root to bind, and bind is also the entry point for a view inflated elsewhere. bind resolves all
 * eight children, throws on the first missing one, and only then casts the root to LinearLayout.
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

public final class View1DialogTrackerEntryDetailMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtMeasurement1;

  @NonNull
  public final TextInputEditText txtMeasurement2;

  @NonNull
  public final TextInputEditText txtMeasurement3;

  @NonNull
  public final TextInputEditText txtMeasurement4;

  @NonNull
  public final TextInputLayout txtMeasurementLayout1;

  @NonNull
  public final TextInputLayout txtMeasurementLayout2;

  @NonNull
  public final TextInputLayout txtMeasurementLayout3;

  @NonNull
  public final TextInputLayout txtMeasurementLayout4;

  /**
   * Edit texts come before layouts in the parameter list. This matches the lookup order in bind
   * rather than pairing each field with its wrapper.
   */
  private View1DialogTrackerEntryDetailMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText txtMeasurement1, @NonNull TextInputEditText txtMeasurement2,
      @NonNull TextInputEditText txtMeasurement3, @NonNull TextInputEditText txtMeasurement4,
      @NonNull TextInputLayout txtMeasurementLayout1,
      @NonNull TextInputLayout txtMeasurementLayout2,
      @NonNull TextInputLayout txtMeasurementLayout3,
      @NonNull TextInputLayout txtMeasurementLayout4) {
    this.rootView = rootView;
    this.txtMeasurement1 = txtMeasurement1;
    this.txtMeasurement2 = txtMeasurement2;
    this.txtMeasurement3 = txtMeasurement3;
    this.txtMeasurement4 = txtMeasurement4;
    this.txtMeasurementLayout1 = txtMeasurementLayout1;
    this.txtMeasurementLayout2 = txtMeasurementLayout2;
    this.txtMeasurementLayout3 = txtMeasurementLayout3;
    this.txtMeasurementLayout4 = txtMeasurementLayout4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static View1DialogTrackerEntryDetailMeasurementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailMeasurementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. With attachToParent true, a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view1_dialog_tracker_entry_detail_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailMeasurementBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it is the id reported in the exception.
    int id;
    missingId: {
      // All four edit texts are checked before any layout. So a layout missing both
      // txtMeasurement4 and txtMeasurementLayout1 reports txtMeasurement4, while one missing only
      // txtMeasurementLayout2 passes five lookups first.
      id = R.id.txtMeasurement1;
      TextInputEditText txtMeasurement1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement1 == null) {
        break missingId;
      }

      id = R.id.txtMeasurement2;
      TextInputEditText txtMeasurement2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement2 == null) {
        break missingId;
      }

      id = R.id.txtMeasurement3;
      TextInputEditText txtMeasurement3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement3 == null) {
        break missingId;
      }

      id = R.id.txtMeasurement4;
      TextInputEditText txtMeasurement4 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement4 == null) {
        break missingId;
      }

      id = R.id.txtMeasurementLayout1;
      TextInputLayout txtMeasurementLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementLayout1 == null) {
        break missingId;
      }

      id = R.id.txtMeasurementLayout2;
      TextInputLayout txtMeasurementLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementLayout2 == null) {
        break missingId;
      }

      id = R.id.txtMeasurementLayout3;
      TextInputLayout txtMeasurementLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementLayout3 == null) {
        break missingId;
      }

      id = R.id.txtMeasurementLayout4;
      TextInputLayout txtMeasurementLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementLayout4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. A root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new View1DialogTrackerEntryDetailMeasurementBinding((LinearLayout) rootView,
          txtMeasurement1, txtMeasurement2, txtMeasurement3, txtMeasurement4,
          txtMeasurementLayout1, txtMeasurementLayout2, txtMeasurementLayout3,
          txtMeasurementLayout4);
    }
    // Converts the failing id to its resource name, for example the txtMeasurementLayout3 entry
    // when that is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
