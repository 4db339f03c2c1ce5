/*
 * Turns a row layout holding an image and a text input into a binding whose final fields point at
 * those views inside the root LinearLayout. inflate creates the view tree and hands its root to
 * bind. bind resolves each required id and either builds the binding or throws with the resource
 * name of the first id it could not find.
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

public final class View5RowHraV3QuestionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final TextInputEditText txtDropdown;

  private View5RowHraV3QuestionDropdownBinding(@NonNull LinearLayout rootView,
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
  public static View5RowHraV3QuestionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by the branch below, so
    // the returned View is always the inflated root.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgDropDown;
      // findChildViewById searches the root's children, so the root itself carrying this id would
      // not count as a match.
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.txtDropdown;
      TextInputEditText txtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (txtDropdown == null) {
        break missingId;
      }

      return new View5RowHraV3QuestionDropdownBinding((LinearLayout) rootView, imgDropDown,
          txtDropdown);
    }
    // Reached only through a break, with id holding the first lookup that returned null; if only
    // txtDropdown is absent, id is R.id.txtDropdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
