/*
 * Holds typed references to the views of the view1_row_registration_question_date layout: its
 * LinearLayout root, an ImageView, an EditText, a TextInputLayout and a TextView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and either
 * returns a binding over all of them or throws naming the first id it could not find. The
 * references are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1RowRegistrationQuestionDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final EditText txtDatePicker;

  @NonNull
  public final TextInputLayout txtDatePickerWrapper;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull EditText txtDatePicker,
      @NonNull TextInputLayout txtDatePickerWrapper, @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtDatePicker = txtDatePicker;
    this.txtDatePickerWrapper = txtDatePickerWrapper;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with true would return the parent
    // rather than the row root that bind needs; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.view1_row_registration_question_date, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionDateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      EditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      id = R.id.txtDatePickerWrapper;
      TextInputLayout txtDatePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePickerWrapper == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after all four children were found.
      return new View1RowRegistrationQuestionDateBinding((LinearLayout) rootView, imgIcon,
          txtDatePicker, txtDatePickerWrapper, txtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
