/*
 * Binds a row layout holding two text inputs, a label beside each, a second LinearLayout and an
 * error TextView, all looked up under a root LinearLayout. inflate produces the tree and delegates
 * to bind. bind checks six ids in a fixed order and returns a binding only when every one
 * resolves, so the public fields are never null. Any failure becomes a NullPointerException naming
 * the missing id.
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
import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutMinorAnswer;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextInputEditText txtMajorAnswer;

  @NonNull
  public final TextView txtMajorAnswerRight;

  @NonNull
  public final TextInputEditText txtMinorAnswer;

  @NonNull
  public final TextView txtMinorAnswerRight;

  private View5RowHraV3QuestionHeightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutMinorAnswer, @NonNull TextView txtError,
      @NonNull TextInputEditText txtMajorAnswer, @NonNull TextView txtMajorAnswerRight,
      @NonNull TextInputEditText txtMinorAnswer, @NonNull TextView txtMinorAnswerRight) {
    this.rootView = rootView;
    this.linearLayoutMinorAnswer = linearLayoutMinorAnswer;
    this.txtError = txtError;
    this.txtMajorAnswer = txtMajorAnswer;
    this.txtMajorAnswerRight = txtMajorAnswerRight;
    this.txtMinorAnswer = txtMinorAnswer;
    this.txtMinorAnswerRight = txtMinorAnswerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards rather than passed to inflate, because inflate would
    // otherwise return the parent and bind would search for ids under the wrong root.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionHeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks are ordered and only the first missing id is reported: if txtError and
      // txtMinorAnswer are both absent, the chain breaks at txtError and never looks for the rest.
      id = R.id.linearLayoutMinorAnswer;
      LinearLayout linearLayoutMinorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMinorAnswer == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtMajorAnswer;
      TextInputEditText txtMajorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorAnswer == null) {
        break missingId;
      }

      id = R.id.txtMajorAnswerRight;
      TextView txtMajorAnswerRight = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorAnswerRight == null) {
        break missingId;
      }

      id = R.id.txtMinorAnswer;
      TextInputEditText txtMinorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtMinorAnswer == null) {
        break missingId;
      }

      id = R.id.txtMinorAnswerRight;
      TextView txtMinorAnswerRight = ViewBindings.findChildViewById(rootView, id);
      if (txtMinorAnswerRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new View5RowHraV3QuestionHeightBinding((LinearLayout) rootView,
          linearLayoutMinorAnswer, txtError, txtMajorAnswer, txtMajorAnswerRight, txtMinorAnswer,
          txtMinorAnswerRight);
    }
    // getResourceName gives "package:type/entry", e.g. "com.ixreria.cylarix:id/txtError" for a
    // missing error label.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails at bind time, because every public field is assigned
    // only after all six lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
