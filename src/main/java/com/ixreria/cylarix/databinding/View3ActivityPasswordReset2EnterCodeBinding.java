/*
 * Binds the password-reset code-entry layout to nine typed view fields rooted at a LinearLayout.
 * Both inflate methods inflate the layout and then call bind, which can also be used on an
 * existing root. bind looks up each view by id in field order and builds the object only after all
 * nine are found. A missing id stops the lookups and throws a NullPointerException carrying that
 * id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixreria.cylarix.R;

public final class View3ActivityPasswordReset2EnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText txtCode;

  @NonNull
  public final TextView txtInvalidCode;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtResendNow;

  @NonNull
  public final TextView txtSupportOptions;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private View3ActivityPasswordReset2EnterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imgLogo,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText txtCode,
      @NonNull TextView txtInvalidCode, @NonNull TextView txtMessage, @NonNull TextView txtResendNow,
      @NonNull TextView txtSupportOptions, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgLogo = imgLogo;
    this.scrollView = scrollView;
    this.txtCode = txtCode;
    this.txtInvalidCode = txtInvalidCode;
    this.txtMessage = txtMessage;
    this.txtResendNow = txtResendNow;
    this.txtSupportOptions = txtSupportOptions;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityPasswordReset2EnterCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityPasswordReset2EnterCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; the parent only supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.view3_activity_password_reset2_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityPasswordReset2EnterCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view; for
    // example, if txtCode is missing, btnContinue, imgLogo and scrollView were found and id is
    // R.id.txtCode.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextInputEditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtInvalidCode;
      TextView txtInvalidCode = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidCode == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtResendNow;
      TextView txtResendNow = ViewBindings.findChildViewById(rootView, id);
      if (txtResendNow == null) {
        break missingId;
      }

      id = R.id.txtSupportOptions;
      TextView txtSupportOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportOptions == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new View3ActivityPasswordReset2EnterCodeBinding((LinearLayout) rootView, btnContinue,
          imgLogo, scrollView, txtCode, txtInvalidCode, txtMessage, txtResendNow, txtSupportOptions,
          txtTitle);
    }
    // Reached only through a break; the message names the missing view by its resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
