/*
 * Binds a row layout of two TextViews under a root LinearLayout. The static inflate overloads
 * create the view tree and pass it to bind. bind resolves txtAnswerType, then txtQuestionName, and
 * throws on the first one absent, so the private constructor only ever receives non-null views.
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

public final class View5RowHraV3QuestionUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAnswerType;

  @NonNull
  public final TextView txtQuestionName;

  private View5RowHraV3QuestionUnknownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAnswerType, @NonNull TextView txtQuestionName) {
    this.rootView = rootView;
    this.txtAnswerType = txtAnswerType;
    this.txtQuestionName = txtQuestionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionUnknownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtAnswerType;
      TextView txtAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerType == null) {
        break missingId;
      }

      // Looked up only once txtAnswerType has been found; with both views missing, the exception
      // names txtAnswerType.
      id = R.id.txtQuestionName;
      TextView txtQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new View5RowHraV3QuestionUnknownBinding((LinearLayout) rootView, txtAnswerType,
          txtQuestionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package-qualified name of whichever id the chain stopped at.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
