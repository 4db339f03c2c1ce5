/*
 * Binds the row layout view1_row_registration_question_undefined, whose only required child is a
 * TextView, to a holder exposing that TextView and the LinearLayout root. inflate builds the tree
 * and passes its root to bind, which fails fast if the child is absent.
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

public final class View1RowRegistrationQuestionUndefinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtQuestionTextLong;

  private View1RowRegistrationQuestionUndefinedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtQuestionTextLong) {
    this.rootView = rootView;
    this.txtQuestionTextLong = txtQuestionTextLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionUndefinedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionUndefinedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the row itself; addView below attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.view1_row_registration_question_undefined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionUndefinedBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed, so the one id is checked and
    // reported directly.
    TextView txtQuestionTextLong = ViewBindings.findChildViewById(rootView, R.id.txtQuestionTextLong);
    if (txtQuestionTextLong == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtQuestionTextLong);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a missing child is reported before a wrong root type.
    return new View1RowRegistrationQuestionUndefinedBinding((LinearLayout) rootView,
        txtQuestionTextLong);
  }
}
