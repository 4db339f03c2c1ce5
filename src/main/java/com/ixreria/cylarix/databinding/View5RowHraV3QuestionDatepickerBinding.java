/*
 * Inflates a row layout, or takes one already inflated, and exposes its root LinearLayout plus two
 * required descendant views as final fields. Both inflate overloads end in bind, which looks up
 * each view by id under the root and throws before constructing anything if one is absent, so any
 * returned binding holds non-null views. The constructor is private, so these static factories are
 * the only way to get an instance.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionDatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  @NonNull
  public final TextInputEditText txtDatePicker;

  private View5RowHraV3QuestionDatepickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout txtAnswerWrapper, @NonNull TextInputEditText txtDatePicker) {
    this.rootView = rootView;
    this.txtAnswerWrapper = txtAnswerWrapper;
    this.txtDatePicker = txtDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, so bind always receives the root; the later addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionDatepickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if both views are missing the reported id is
      // txtAnswerWrapper.
      id = R.id.txtAnswerWrapper;
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      TextInputEditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      return new View5RowHraV3QuestionDatepickerBinding((LinearLayout) rootView, txtAnswerWrapper,
          txtDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
