/*
 * Binds the password-reset email-selection layout to typed fields, so callers reach its thirteen
 * views without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves every view by id, in field order, before the constructor runs, so an instance
 * exists only once all thirteen views were found. The first absent id aborts with an exception
 * naming it, and getRoot hands back the LinearLayout the whole tree hangs from.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3ActivityPasswordReset1SelectEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout linearLayoutRadioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectEmailBox;

  @NonNull
  public final TextView txtAlreadyHaveCode;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputLayout txtEmailWrapper;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtInvalidEmail;

  @NonNull
  public final TextView txtSelectEmailMessage;

  @NonNull
  public final TextView txtSupportOptions;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private View3ActivityPasswordReset1SelectEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imgLogo,
      @NonNull LinearLayout linearLayoutRadioGroup, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout selectEmailBox, @NonNull TextView txtAlreadyHaveCode,
      @NonNull TextInputEditText txtEmail, @NonNull TextInputLayout txtEmailWrapper,
      @NonNull TextView txtError, @NonNull TextView txtInvalidEmail,
      @NonNull TextView txtSelectEmailMessage, @NonNull TextView txtSupportOptions,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgLogo = imgLogo;
    this.linearLayoutRadioGroup = linearLayoutRadioGroup;
    this.scrollView = scrollView;
    this.selectEmailBox = selectEmailBox;
    this.txtAlreadyHaveCode = txtAlreadyHaveCode;
    this.txtEmail = txtEmail;
    this.txtEmailWrapper = txtEmailWrapper;
    this.txtError = txtError;
    this.txtInvalidEmail = txtInvalidEmail;
    this.txtSelectEmailMessage = txtSelectEmailMessage;
    this.txtSupportOptions = txtSupportOptions;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityPasswordReset1SelectEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityPasswordReset1SelectEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and the attach happens explicitly below; either way the result goes through bind.
    View root = inflater.inflate(R.layout.view3_activity_password_reset1_select_email, parent, false);
    // When true, the root is added as the parent's child before binding, so it is already in the
    // hierarchy when the fields are set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityPasswordReset1SelectEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still holds that view's id; with btnContinue absent, id stays R.id.btnContinue and no later
    // view is looked at.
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

      id = R.id.linearLayoutRadioGroup;
      LinearLayout linearLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectEmailBox;
      LinearLayout selectEmailBox = ViewBindings.findChildViewById(rootView, id);
      if (selectEmailBox == null) {
        break missingId;
      }

      id = R.id.txtAlreadyHaveCode;
      TextView txtAlreadyHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAlreadyHaveCode == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailWrapper;
      TextInputLayout txtEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailWrapper == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtInvalidEmail;
      TextView txtInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidEmail == null) {
        break missingId;
      }

      id = R.id.txtSelectEmailMessage;
      TextView txtSelectEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectEmailMessage == null) {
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

      // Reached only after all thirteen lookups succeeded.
      return new View3ActivityPasswordReset1SelectEmailBinding((LinearLayout) rootView, btnContinue,
          imgLogo, linearLayoutRadioGroup, scrollView, selectEmailBox, txtAlreadyHaveCode, txtEmail,
          txtEmailWrapper, txtError, txtInvalidEmail, txtSelectEmailMessage, txtSupportOptions,
          txtTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
