/*
 * Collects the six children of the view1_row_registration_question_password layout under its
 * LinearLayout root into typed final fields: two ImageViews, a TextInputEditText, a
 * TextInputLayout and two TextViews. inflate creates the row, attaches it when asked, and passes
 * it to bind. bind resolves the children one by one, stops at the first null, and turns that id
 * into the exception message.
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

public final class View1RowRegistrationQuestionPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Shares the ImageView type with imgIcon, so the two can be swapped in code without a compile
   * error; only the id lookup in bind tells them apart.
   */
  @NonNull
  public final ImageView imgVisibility;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextView txtPasswordRequirements;

  @NonNull
  public final TextInputLayout txtPasswordWrapper;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgVisibility,
      @NonNull TextInputEditText txtPassword, @NonNull TextView txtPasswordRequirements,
      @NonNull TextInputLayout txtPasswordWrapper, @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgVisibility = imgVisibility;
    this.txtPassword = txtPassword;
    this.txtPasswordRequirements = txtPasswordRequirements;
    this.txtPasswordWrapper = txtPasswordWrapper;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the row is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row root that bind casts, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view1_row_registration_question_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Six lookups run in field order; the first one to return null decides which id is reported.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgVisibility;
      ImageView imgVisibility = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPasswordRequirements;
      TextView txtPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordRequirements == null) {
        break missingId;
      }

      id = R.id.txtPasswordWrapper;
      TextInputLayout txtPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. imgIcon and imgVisibility share a type, as
      // do txtPasswordRequirements and txtRight, so a swapped pair would still compile; keep both
      // lists in step. The cast throws ClassCastException if the root is not a LinearLayout.
      return new View1RowRegistrationQuestionPasswordBinding((LinearLayout) rootView, imgIcon,
          imgVisibility, txtPassword, txtPasswordRequirements, txtPasswordWrapper, txtRight);
    }
    // getResourceName turns the int id into package:type/entry form for the message, for example
    // "com.ixreria.cylarix:id/imgVisibility".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
