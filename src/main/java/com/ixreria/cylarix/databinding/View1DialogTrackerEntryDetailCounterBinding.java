/*
 * Binds the counter entry dialog layout: a LinearLayout root holding a nested layoutCount
 * LinearLayout and a count text field with its TextInputLayout wrapper. Views come either from
 * inflate, which delegates to bind, or from bind on an existing view. bind resolves all three
 * children before it builds the binding.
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

public final class View1DialogTrackerEntryDetailCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final TextInputEditText txtCountValue;

  @NonNull
  public final TextInputLayout txtCountValueLayout;

  private View1DialogTrackerEntryDetailCounterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCount, @NonNull TextInputEditText txtCountValue,
      @NonNull TextInputLayout txtCountValueLayout) {
    this.rootView = rootView;
    this.layoutCount = layoutCount;
    this.txtCountValue = txtCountValue;
    this.txtCountValueLayout = txtCountValueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogTrackerEntryDetailCounterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailCounterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root. An attachToParent of
    // true requires a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.view1_dialog_tracker_entry_detail_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. layoutCount is a child, distinct
      // from the root passed to the constructor.
      id = R.id.layoutCount;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.txtCountValue;
      TextInputEditText txtCountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCountValue == null) {
        break missingId;
      }

      id = R.id.txtCountValueLayout;
      TextInputLayout txtCountValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtCountValueLayout == null) {
        break missingId;
      }

      return new View1DialogTrackerEntryDetailCounterBinding((LinearLayout) rootView, layoutCount,
          txtCountValue, txtCountValueLayout);
    }
    // Reached only by break. id names the first missing child, for example txtCountValue when
    // layoutCount was found but the edit text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
