/*
 * Binds the view5_row_hra_v3_question_checkboxes layout, whose root LinearLayout holds a single
 * required LinearLayout container. No checkbox fields exist here, so any views inside the
 * container are reached through linearLayoutCheckboxContainer itself. bind returns the holder when
 * the container exists and otherwise throws with its resource name.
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

import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionCheckboxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCheckboxContainer;

  private View5RowHraV3QuestionCheckboxesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCheckboxContainer) {
    this.rootView = rootView;
    this.linearLayoutCheckboxContainer = linearLayoutCheckboxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_checkboxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionCheckboxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view for the error below.
    int id;
    missingId: {
      // Unlike the other lookups, id is set only in the null branch; Java's definite-assignment
      // rules still accept its use after the block, because the only way to reach that code is the
      // break in this branch.
      LinearLayout linearLayoutCheckboxContainer = ViewBindings.findChildViewById(rootView,
          R.id.linearLayoutCheckboxContainer);
      if (linearLayoutCheckboxContainer == null) {
        id = R.id.linearLayoutCheckboxContainer;
        break missingId;
      }

      // The root cast follows the lookup, so a wrong root type surfaces as ClassCastException only
      // when the container was found.
      return new View5RowHraV3QuestionCheckboxesBinding((LinearLayout) rootView,
          linearLayoutCheckboxContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
