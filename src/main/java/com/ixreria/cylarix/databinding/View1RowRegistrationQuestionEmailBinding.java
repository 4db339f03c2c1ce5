/*
 * Gives typed access to the five children of the view1_row_registration_question_email layout
 * under its LinearLayout root: an ImageView, a TextInputEditText, a TextView, a TextInputLayout
 * and a second TextView. The inflate overloads create the row, optionally add it to a parent, and
 * then run bind. bind either collects every child or throws for the first one missing. A binding
 * is immutable once bind returns it.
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

public final class View1RowRegistrationQuestionEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextView txtEmailNotice;

  @NonNull
  public final TextInputLayout txtEmailWrapper;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextInputEditText txtEmail,
      @NonNull TextView txtEmailNotice, @NonNull TextInputLayout txtEmailWrapper,
      @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtEmail = txtEmail;
    this.txtEmailNotice = txtEmailNotice;
    this.txtEmailWrapper = txtEmailWrapper;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the return value is the inflated row root, which bind expects, and not
    // the parent.
    View root = inflater.inflate(R.layout.view1_row_registration_question_email, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the message names the
      // earliest of imgIcon, txtEmail, txtEmailNotice, txtEmailWrapper and txtRight.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailNotice;
      TextView txtEmailNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailNotice == null) {
        break missingId;
      }

      id = R.id.txtEmailWrapper;
      TextInputLayout txtEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailWrapper == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, after all five
      // lookups have passed.
      return new View1RowRegistrationQuestionEmailBinding((LinearLayout) rootView, imgIcon,
          txtEmail, txtEmailNotice, txtEmailWrapper, txtRight);
    }
    // Example message: "Missing required view with ID: com.ixreria.cylarix:id/txtEmailNotice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
