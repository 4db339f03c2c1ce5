/*
 * Binds a row layout's text input and its wrapping input layout under a root LinearLayout. Both
 * inflate paths end in bind. bind resolves the two ids in order and either constructs the binding
 * with both views or throws a NullPointerException carrying the resource name of the first id it
 * did not find.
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

public final class View5RowHraV3QuestionNumericalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtAnswer;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  private View5RowHraV3QuestionNumericalBinding(@NonNull LinearLayout rootView,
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
  public static View5RowHraV3QuestionNumericalBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent layout params, detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionNumericalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned View is the layout root that bind
    // expects; when attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_numerical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionNumericalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtAnswer;
      TextInputEditText txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      // Reached only if txtAnswer was found; if this lookup fails, id names the wrapper in the
      // exception.
      id = R.id.txtAnswerWrapper;
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      return new View5RowHraV3QuestionNumericalBinding((LinearLayout) rootView, txtAnswer,
          txtAnswerWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
