/*
 * Wraps the view1_row_registration_question_dropdown row: a LinearLayout root holding an
 * ImageView, a TextInputEditText, a TextInputLayout and a TextView, each exposed as a final public
 * field. inflate builds the tree and delegates to bind. bind resolves the four children by id in
 * field order and constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1RowRegistrationQuestionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextInputEditText txtAnswer;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextInputEditText txtAnswer,
      @NonNull TextInputLayout txtAnswerWrapper, @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtAnswer = txtAnswer;
    this.txtAnswerWrapper = txtAnswerWrapper;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, since inflate with attachToRoot true would return parent,
    // not the row root.
    View root = inflater.inflate(R.layout.view1_row_registration_question_dropdown, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionDropdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The block ends in a return, so the statements after it are reached only through a break, and
    // then id holds the id whose lookup came back null.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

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

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new View1RowRegistrationQuestionDropdownBinding((LinearLayout) rootView, imgIcon,
          txtAnswer, txtAnswerWrapper, txtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
