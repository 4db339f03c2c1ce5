/*
 * Binds a multi-select question row: a LinearLayout root holding a checkbox container, the
 * question text and a wrong-answer text. Both inflate overloads inflate the multi-select layout
 * and delegate to bind. bind looks up the container first, then the two texts, and returns the
 * holder only when all three exist. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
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

public final class View1RowCourseQuestionMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id inside the root. It is a separate view from the root, unlike row
   * fields in sibling bindings.
   */
  @NonNull
  public final LinearLayout linearLayoutCheckboxContainer;

  @NonNull
  public final TextView txtQuestionText;

  @NonNull
  public final TextView txtWrongAnswer;

  private View1RowCourseQuestionMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCheckboxContainer, @NonNull TextView txtQuestionText,
      @NonNull TextView txtWrongAnswer) {
    this.rootView = rootView;
    this.linearLayoutCheckboxContainer = linearLayoutCheckboxContainer;
    this.txtQuestionText = txtQuestionText;
    this.txtWrongAnswer = txtWrongAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCourseQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCourseQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent's layout parameters without
    // attaching twice. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view1_row_course_question_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCourseQuestionMultiSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing. With both the container
      // and txtWrongAnswer absent, the message names the container.
      id = R.id.linearLayoutCheckboxContainer;
      LinearLayout linearLayoutCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckboxContainer == null) {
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

      // The root cast happens last, so a wrong root type is reported only after all children were
      // found.
      return new View1RowCourseQuestionMultiSelectBinding((LinearLayout) rootView,
          linearLayoutCheckboxContainer, txtQuestionText, txtWrongAnswer);
    }
    // getResourceName resolves the numeric id through the root's Resources to build the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
