/*
 * Turns the view3_row_user_profile_text layout into a holder with the answer edit text and its
 * wrapping text-input layout as public fields. Both inflate overloads produce a fresh view tree
 * and pass its root to bind, and bind can also be given an existing tree. It searches only the
 * root's descendants, never the root itself, and throws as soon as one required id is not found.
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

public final class View3RowUserProfileTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtAnswer;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  private View3RowUserProfileTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText txtAnswer, @NonNull TextInputLayout txtAnswerWrapper) {
    this.rootView = rootView;
    this.txtAnswer = txtAnswer;
    this.txtAnswerWrapper = txtAnswerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowUserProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowUserProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view3_row_user_profile_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowUserProfileTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtAnswer;
      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup fails
      // and the error names txtAnswer.
      TextInputEditText txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtAnswerWrapper;
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      return new View3RowUserProfileTextBinding((LinearLayout) rootView, txtAnswer,
          txtAnswerWrapper);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, which is
    // appended to the message; for example, a missing wrapper gives a message ending in
    // id/txtAnswerWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
