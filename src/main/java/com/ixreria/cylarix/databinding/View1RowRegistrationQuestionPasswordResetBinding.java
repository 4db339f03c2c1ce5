/*
 * Binds the view1_row_registration_question_password_reset row, a LinearLayout root with two
 * TextViews, txtChangePassword and txtRight; inflate builds it, and bind resolves both by id or
 * throws naming the first one it cannot find.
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

public final class View1RowRegistrationQuestionPasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtChangePassword;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionPasswordResetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtChangePassword, @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.txtChangePassword = txtChangePassword;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordResetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns the row unattached, as no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordResetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root that bind needs; a true value would
    // return the parent instead.
    View root = inflater.inflate(R.layout.view1_row_registration_question_password_reset, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionPasswordResetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // txtChangePassword is checked before txtRight, so if both are missing the message names
    // txtChangePassword.
    missingId: {
      id = R.id.txtChangePassword;
      TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new View1RowRegistrationQuestionPasswordResetBinding((LinearLayout) rootView,
          txtChangePassword, txtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
