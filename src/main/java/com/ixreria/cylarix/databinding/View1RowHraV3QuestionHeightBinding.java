/*
 * Binds a height question row with two text entries, a major and a minor value, each followed by a
 * text view to its right, plus an error text and a LinearLayout that contains the minor entry.
 * Both inflate overloads inflate the layout and call bind. bind checks six children in order and
 * builds the binding only when every one is present, otherwise it throws a NullPointerException
 * naming the first absent id. The fields are final and set once, so callers can read them without
 * null checks.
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

public final class View1RowHraV3QuestionHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate handle on the container of the minor entry, distinct from txtMinorAnswer, so the
   * whole group can be addressed as one view.
   */
  @NonNull
  public final LinearLayout linearLayoutMinorAnswer;

  /**
   * A plain TextView, separate from any TextInputLayout error display.
   */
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

  private View1RowHraV3QuestionHeightBinding(@NonNull LinearLayout rootView,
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
  public static View1RowHraV3QuestionHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraV3QuestionHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the row and bind gets the root it
    // expects.
    View root = inflater.inflate(R.layout.view1_row_hra_v3_question_height, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraV3QuestionHeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is checked before its own fields, so a layout missing the whole minor group
      // reports linearLayoutMinorAnswer, not txtMinorAnswer.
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

      // The two TextInputEditText fields fail with ClassCastException rather than the missing-view
      // error if their ids resolve to another view type.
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

      // The cast needs a LinearLayout root; it runs only after all six lookups succeed.
      return new View1RowHraV3QuestionHeightBinding((LinearLayout) rootView,
          linearLayoutMinorAnswer, txtError, txtMajorAnswer, txtMajorAnswerRight, txtMinorAnswer,
          txtMinorAnswerRight);
    }
    // id keeps the value of the lookup that broke the block; for example, a row with every view
    // but txtMinorAnswerRight reports that name, since it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
