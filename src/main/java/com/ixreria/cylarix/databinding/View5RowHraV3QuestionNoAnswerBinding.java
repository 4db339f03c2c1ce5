/*
 * Wraps a row layout made of an ImageView and a TextView under a root LinearLayout; no input field
 * is among the bound views. inflate builds the tree and passes its root to bind, which resolves
 * both ids and throws naming the first one absent, so a returned binding never holds a null view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionNoAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMoreInfo;

  @NonNull
  public final TextView txtQuestionText;

  private View5RowHraV3QuestionNoAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMoreInfo, @NonNull TextView txtQuestionText) {
    this.rootView = rootView;
    this.imgMoreInfo = imgMoreInfo;
    this.txtQuestionText = txtQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionNoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, while a parent passed
    // here still shapes its layout params.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_no_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionNoAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before txtQuestionText, so a layout missing both views reports imgMoreInfo.
      id = R.id.imgMoreInfo;
      ImageView imgMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreInfo == null) {
        break missingId;
      }

      id = R.id.txtQuestionText;
      TextView txtQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new View5RowHraV3QuestionNoAnswerBinding((LinearLayout) rootView, imgMoreInfo,
          txtQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a missing view surfaces as a
    // crash that names the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
