/*
 * Binds a single-choice question row: a LinearLayout root holding a LinearLayout for the choices,
 * the question text and a wrong-answer text. Both inflate overloads inflate the radio-button
 * question layout and feed the root to bind. bind resolves the three children in a fixed order and
 * constructs the holder only if none is missing. A missing one produces a NullPointerException
 * carrying its resource name.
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

import com.ixreria.cylarix.R;

public final class View1RowCourseQuestionRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not RadioGroup. Any view found under this id must therefore be a
   * LinearLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayoutRadioGroup;

  @NonNull
  public final TextView txtQuestionText;

  @NonNull
  public final TextView txtWrongAnswer;

  private View1RowCourseQuestionRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutRadioGroup, @NonNull TextView txtQuestionText,
      @NonNull TextView txtWrongAnswer) {
    this.rootView = rootView;
    this.linearLayoutRadioGroup = linearLayoutRadioGroup;
    this.txtQuestionText = txtQuestionText;
    this.txtWrongAnswer = txtWrongAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCourseQuestionRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCourseQuestionRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_course_question_radio_button, parent, false);
    // parent must be non-null here, because addView is called on it only when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCourseQuestionRadioButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are resolved in this order. Each failed lookup breaks out with id left at that
      // child, so later children are not searched.
      id = R.id.linearLayoutRadioGroup;
      LinearLayout linearLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.txtQuestionText;
      TextView txtQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionText == null) {
        break missingId;
      }

      id = R.id.txtWrongAnswer;
      TextView txtWrongAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtWrongAnswer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child checks
      // pass.
      return new View1RowCourseQuestionRadioButtonBinding((LinearLayout) rootView,
          linearLayoutRadioGroup, txtQuestionText, txtWrongAnswer);
    }
    // Reached only when a lookup returned null inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
