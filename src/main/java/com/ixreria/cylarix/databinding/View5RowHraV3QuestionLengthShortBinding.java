/*
 * Binds a row layout containing a text input, its wrapping input layout and two TextViews,
 * resolving each by id under a root LinearLayout. Construction goes through inflate, then bind,
 * then the private constructor. bind stops at the first id it cannot resolve and throws, so a
 * binding exists only with all four fields set.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionLengthShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtAnswer;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtUnits;

  private View5RowHraV3QuestionLengthShortBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText txtAnswer, @NonNull TextInputLayout txtAnswerWrapper,
      @NonNull TextView txtError, @NonNull TextView txtUnits) {
    this.rootView = rootView;
    this.txtAnswer = txtAnswer;
    this.txtAnswerWrapper = txtAnswerWrapper;
    this.txtError = txtError;
    this.txtUnits = txtUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionLengthShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionLengthShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if requested, happens in the next step
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_length_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionLengthShortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Four lookups run in this order, and the first null result breaks out of the block with id
      // still set to that view's id, for example R.id.txtError when the answer field and wrapper
      // are present but the error label is not.
      id = R.id.txtAnswer;
      TextInputEditText txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtAnswerWrapper;
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtUnits;
      TextView txtUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtUnits == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new View5RowHraV3QuestionLengthShortBinding((LinearLayout) rootView, txtAnswer,
          txtAnswerWrapper, txtError, txtUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id the lookups stopped at.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
