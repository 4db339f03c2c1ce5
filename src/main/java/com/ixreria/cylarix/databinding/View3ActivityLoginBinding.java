/*
 * Binds the view3_activity_login layout, which has a LinearLayout root, to 26 typed child view
 * fields. These include buttons, text inputs with their wrappers, a spinner, a Compose host and
 * nested layouts. inflate builds the layout and hands the root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind resolves every id beneath the root one by one
 * and calls the private constructor only after all 26 lookups return non-null. A finished binding
 * therefore never has a missing view, and the first absent id stops the process with an exception
 * naming it. getRoot returns the root the fields were found under, and the final fields keep the
 * same references for the instance's lifetime.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3ActivityLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its declared type must match the LinearLayout cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ComposeView composeForcedUpdateDialog;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgLogoProgressIndicator;

  @NonNull
  public final ImageView imgVisibility;

  @NonNull
  public final LinearLayout layoutVersionInfo;

  @NonNull
  public final LinearLayout linearLayoutEnvironment;

  @NonNull
  public final LinearLayout linearLayoutMaintenanceMessage;

  /**
   * Declared as ConstraintLayout, so the view under this id must be of that class, or bind fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayoutProgressIndicator;

  @NonNull
  public final LinearLayout linearLayoutWebView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final NestedScrollView scrollViewLogin;

  @NonNull
  public final Spinner spinnerEnvironment;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputLayout txtEmailWrapper;

  @NonNull
  public final TextView txtEnvironment;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtMaintenance;

  @NonNull
  public final TextView txtNewUser;

  @NonNull
  public final TextView txtNewUserWeb;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextInputLayout txtPasswordWrapper;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtVersion;

  /**
   * Takes the root plus the 26 views in the same order bind passes them. Many parameters share a
   * type: eight are TextView, six are LinearLayout, and txtEmail and txtPassword are both
   * TextInputEditText. A swapped pair therefore still compiles but ties a field to the wrong view.
   * It is private, so only bind calls it.
   */
  private View3ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull ComposeView composeForcedUpdateDialog,
      @NonNull LinearLayout errorMessageLayout, @NonNull TextView errorMessageText,
      @NonNull ImageView imgLogo, @NonNull ImageView imgLogoProgressIndicator,
      @NonNull ImageView imgVisibility, @NonNull LinearLayout layoutVersionInfo,
      @NonNull LinearLayout linearLayoutEnvironment,
      @NonNull LinearLayout linearLayoutMaintenanceMessage,
      @NonNull ConstraintLayout linearLayoutProgressIndicator,
      @NonNull LinearLayout linearLayoutWebView, @NonNull LinearLayout mainLayout,
      @NonNull NestedScrollView scrollViewLogin, @NonNull Spinner spinnerEnvironment,
      @NonNull TextInputEditText txtEmail, @NonNull TextInputLayout txtEmailWrapper,
      @NonNull TextView txtEnvironment, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtMaintenance, @NonNull TextView txtNewUser,
      @NonNull TextView txtNewUserWeb, @NonNull TextInputEditText txtPassword,
      @NonNull TextInputLayout txtPasswordWrapper, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.composeForcedUpdateDialog = composeForcedUpdateDialog;
    this.errorMessageLayout = errorMessageLayout;
    this.errorMessageText = errorMessageText;
    this.imgLogo = imgLogo;
    this.imgLogoProgressIndicator = imgLogoProgressIndicator;
    this.imgVisibility = imgVisibility;
    this.layoutVersionInfo = layoutVersionInfo;
    this.linearLayoutEnvironment = linearLayoutEnvironment;
    this.linearLayoutMaintenanceMessage = linearLayoutMaintenanceMessage;
    this.linearLayoutProgressIndicator = linearLayoutProgressIndicator;
    this.linearLayoutWebView = linearLayoutWebView;
    this.mainLayout = mainLayout;
    this.scrollViewLogin = scrollViewLogin;
    this.spinnerEnvironment = spinnerEnvironment;
    this.txtEmail = txtEmail;
    this.txtEmailWrapper = txtEmailWrapper;
    this.txtEnvironment = txtEnvironment;
    this.txtForgotPassword = txtForgotPassword;
    this.txtMaintenance = txtMaintenance;
    this.txtNewUser = txtNewUser;
    this.txtNewUserWeb = txtNewUserWeb;
    this.txtPassword = txtPassword;
    this.txtPasswordWrapper = txtPasswordWrapper;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
    // against any container until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflation only borrows the parent's layout parameters.
    // addView then attaches the view, and it throws a NullPointerException when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.view3_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityLoginBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at a break it holds the id that returned null, and the
    // message below can name it.
    int id;
    // Lookups run in alphabetical order of the id names, from btnLogin to txtVersion, and stop at
    // the first null. If both mainLayout and txtVersion were absent, the exception would name
    // mainLayout because it is checked earlier. Views found before the failure are discarded.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches below rootView, and its result is cast to the declared local
      // type, so a view of another class under this id throws ClassCastException rather than
      // breaking out.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.composeForcedUpdateDialog;
      ComposeView composeForcedUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeForcedUpdateDialog == null) {
        break missingId;
      }

      id = R.id.errorMessageLayout;
      LinearLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.errorMessageText;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogoProgressIndicator;
      ImageView imgLogoProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoProgressIndicator == null) {
        break missingId;
      }

      id = R.id.imgVisibility;
      ImageView imgVisibility = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility == null) {
        break missingId;
      }

      id = R.id.layoutVersionInfo;
      LinearLayout layoutVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutEnvironment;
      LinearLayout linearLayoutEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEnvironment == null) {
        break missingId;
      }

      id = R.id.linearLayoutMaintenanceMessage;
      LinearLayout linearLayoutMaintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMaintenanceMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutProgressIndicator;
      // The result is cast to ConstraintLayout here, so a LinearLayout under this id fails even
      // though the field name suggests one.
      ConstraintLayout linearLayoutProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProgressIndicator == null) {
        break missingId;
      }

      id = R.id.linearLayoutWebView;
      LinearLayout linearLayoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWebView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewLogin;
      NestedScrollView scrollViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLogin == null) {
        break missingId;
      }

      id = R.id.spinnerEnvironment;
      Spinner spinnerEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnvironment == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      // The email field and its TextInputLayout wrapper are looked up under separate ids, and both
      // must be present for the binding to succeed; the same holds for the password pair.
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailWrapper;
      TextInputLayout txtEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailWrapper == null) {
        break missingId;
      }

      id = R.id.txtEnvironment;
      TextView txtEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (txtEnvironment == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtMaintenance;
      TextView txtMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (txtMaintenance == null) {
        break missingId;
      }

      id = R.id.txtNewUser;
      TextView txtNewUser = ViewBindings.findChildViewById(rootView, id);
      if (txtNewUser == null) {
        break missingId;
      }

      id = R.id.txtNewUserWeb;
      TextView txtNewUserWeb = ViewBindings.findChildViewById(rootView, id);
      if (txtNewUserWeb == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPasswordWrapper;
      TextInputLayout txtPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 26 lookups succeed, so a root of another
      // class fails here with ClassCastException even when every child exists.
      return new View3ActivityLoginBinding((LinearLayout) rootView, btnLogin,
          composeForcedUpdateDialog, errorMessageLayout, errorMessageText, imgLogo,
          imgLogoProgressIndicator, imgVisibility, layoutVersionInfo, linearLayoutEnvironment,
          linearLayoutMaintenanceMessage, linearLayoutProgressIndicator, linearLayoutWebView,
          mainLayout, scrollViewLogin, spinnerEnvironment, txtEmail, txtEmailWrapper, txtEnvironment,
          txtForgotPassword, txtMaintenance, txtNewUser, txtNewUserWeb, txtPassword,
          txtPasswordWrapper, txtPrivacyPolicy, txtVersion);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message; if the
    // id has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
