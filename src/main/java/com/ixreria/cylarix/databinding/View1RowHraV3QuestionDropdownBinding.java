/*
 * Binds a dropdown question row: an image and a TextInputEditText inside a LinearLayout root. Both
 * inflate overloads inflate the dropdown layout and call bind. bind checks imgDropDown, then
 * txtDropdown, and only a row with both yields a binding; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixreria.cylarix.R;

public final class View1RowHraV3QuestionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDropDown;

  /**
   * A TextInputEditText, so a plain EditText or other view under this id fails in bind with
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final TextInputEditText txtDropdown;

  private View1RowHraV3QuestionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDropDown, @NonNull TextInputEditText txtDropdown) {
    this.rootView = rootView;
    this.imgDropDown = imgDropDown;
    this.txtDropdown = txtDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowHraV3QuestionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraV3QuestionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the row and lets the parent only supply layout params.
    View root = inflater.inflate(R.layout.view1_row_hra_v3_question_dropdown, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraV3QuestionDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDropDown;
      // A root that is not a ViewGroup has no children to search, so this returns null and the
      // error names imgDropDown.
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.txtDropdown;
      TextInputEditText txtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (txtDropdown == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout; any other root type throws here.
      return new View1RowHraV3QuestionDropdownBinding((LinearLayout) rootView, imgDropDown,
          txtDropdown);
    }
    // For example, with imgDropDown present and txtDropdown absent, id was last set to
    // txtDropdown, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
