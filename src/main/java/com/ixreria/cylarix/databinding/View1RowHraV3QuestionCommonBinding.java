/*
 * Binds a question row made of an info image and question text in a LinearLayout root. bind looks
 * up bntInfo, then txtQuestionText, and returns a binding only when both exist. The inflate
 * overloads inflate the layout and call bind, attaching to the parent only when asked.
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

public final class View1RowHraV3QuestionCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so a view of another type under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView bntInfo;

  @NonNull
  public final TextView txtQuestionText;

  private View1RowHraV3QuestionCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bntInfo, @NonNull TextView txtQuestionText) {
    this.rootView = rootView;
    this.bntInfo = bntInfo;
    this.txtQuestionText = txtQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowHraV3QuestionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraV3QuestionCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the row and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.view1_row_hra_v3_question_common, parent, false);
    // A null parent here makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraV3QuestionCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bntInfo;
      // First of the two checks; when both views are missing, the message names bntInfo.
      ImageView bntInfo = ViewBindings.findChildViewById(rootView, id);
      if (bntInfo == null) {
        break missingId;
      }

      id = R.id.txtQuestionText;
      TextView txtQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new View1RowHraV3QuestionCommonBinding((LinearLayout) rootView, bntInfo,
          txtQuestionText);
    }
    // id holds the failed lookup's id, for example txtQuestionText when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
