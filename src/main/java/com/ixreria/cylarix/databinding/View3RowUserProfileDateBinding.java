/*
 * Binds the view3_row_user_profile_date layout, resolving an EditText and a Material
 * TextInputLayout below a LinearLayout root. bind looks up the EditText first, then the
 * TextInputLayout. It throws a NullPointerException with the resource name of the first id it
 * cannot find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3RowUserProfileDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtDatePicker;

  @NonNull
  public final TextInputLayout txtDatePickerWrapper;

  private View3RowUserProfileDateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText txtDatePicker, @NonNull TextInputLayout txtDatePickerWrapper) {
    this.rootView = rootView;
    this.txtDatePicker = txtDatePicker;
    this.txtDatePickerWrapper = txtDatePickerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowUserProfileDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowUserProfileDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The addView below attaches it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view3_row_user_profile_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowUserProfileDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtDatePicker;
      // Each lookup searches the whole subtree under the root, so the EditText is found wherever
      // it sits beneath it.
      EditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      id = R.id.txtDatePickerWrapper;
      TextInputLayout txtDatePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePickerWrapper == null) {
        break missingId;
      }

      return new View3RowUserProfileDateBinding((LinearLayout) rootView, txtDatePicker,
          txtDatePickerWrapper);
    }
    // For example, with txtDatePicker found but txtDatePickerWrapper absent, id was last set to
    // R.id.txtDatePickerWrapper and the message ends in id/txtDatePickerWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
