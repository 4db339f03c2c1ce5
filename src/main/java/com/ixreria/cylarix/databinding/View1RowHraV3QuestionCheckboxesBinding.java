/*
 * Binds a question row whose single required child, linearLayoutCheckboxContainer, is a
 * LinearLayout inside a LinearLayout root. With only one view to check, bind uses a direct null
 * test instead of a labelled block, but it fails the same way, with a NullPointerException naming
 * the missing id. The inflate overloads create the view and always go through bind.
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

public final class View1RowHraV3QuestionCheckboxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCheckboxContainer;

  private View1RowHraV3QuestionCheckboxesBinding(@NonNull LinearLayout rootView,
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
  public static View1RowHraV3QuestionCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraV3QuestionCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the row root; a requested attach needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view1_row_hra_v3_question_checkboxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraV3QuestionCheckboxesBinding bind(@NonNull View rootView) {
    // Only one lookup, so the error can only ever name this id.
    int id = R.id.linearLayoutCheckboxContainer;
    LinearLayout linearLayoutCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
    if (linearLayoutCheckboxContainer == null) {
      // getResourceName turns the numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing container is reported before a wrong root type
    // would be.
    return new View1RowHraV3QuestionCheckboxesBinding((LinearLayout) rootView,
        linearLayoutCheckboxContainer);
  }
}
