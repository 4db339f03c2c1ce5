/*
 * Binds a question row with a LinearLayout root that holds an editable drop-down field, the
 * question text and a wrong-answer text. Both inflate overloads inflate the drop-down question
 * layout and pass the root to bind. bind looks up the three children in order and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowCourseQuestionDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass. Otherwise
   * the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final EditText txtDropdown;

  @NonNull
  public final TextView txtQuestionText;

  @NonNull
  public final TextView txtWrongAnswer;

  private View1RowCourseQuestionDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull EditText txtDropdown, @NonNull TextView txtQuestionText,
      @NonNull TextView txtWrongAnswer) {
    this.rootView = rootView;
    this.txtDropdown = txtDropdown;
    this.txtQuestionText = txtQuestionText;
    this.txtWrongAnswer = txtWrongAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCourseQuestionDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCourseQuestionDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_course_question_drop_down, parent, false);
    // parent is used directly here and must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCourseQuestionDropDownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtDropdown;
      EditText txtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (txtDropdown == null) {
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

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout therefore surfaces as a ClassCastException at this point.
      return new View1RowCourseQuestionDropDownBinding((LinearLayout) rootView, txtDropdown,
          txtQuestionText, txtWrongAnswer);
    }
    // Reached only via break. For example, id is R.id.txtQuestionText when the edit field was
    // found but the question text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
