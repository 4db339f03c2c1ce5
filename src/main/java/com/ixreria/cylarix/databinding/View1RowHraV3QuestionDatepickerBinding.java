/*
 * Binds a date question row: a TextInputLayout wrapper and a TextInputEditText for the date, both
 * under a LinearLayout root. The inflate overloads produce the view and pass it to bind, which
 * requires both children and throws a NullPointerException naming the first absent one. The
 * binding only holds references and has no behaviour beyond the lookup.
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

public final class View1RowHraV3QuestionDatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  /**
   * Found by id anywhere below the root, so whether it sits inside the wrapper does not affect
   * bind.
   */
  @NonNull
  public final TextInputEditText txtDatePicker;

  private View1RowHraV3QuestionDatepickerBinding(@NonNull LinearLayout rootView,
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
  public static View1RowHraV3QuestionDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowHraV3QuestionDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the row.
    View root = inflater.inflate(R.layout.view1_row_hra_v3_question_datepicker, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowHraV3QuestionDatepickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtAnswerWrapper;
      // Checked before the edit text, so a row missing both reports txtAnswerWrapper.
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      TextInputEditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException after both lookups
      // succeed.
      return new View1RowHraV3QuestionDatepickerBinding((LinearLayout) rootView, txtAnswerWrapper,
          txtDatePicker);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
