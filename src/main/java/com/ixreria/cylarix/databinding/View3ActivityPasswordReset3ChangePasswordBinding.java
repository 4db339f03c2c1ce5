/*
 * Binds the password-change layout to eleven typed fields under a LinearLayout root, among them
 * numbered pairs of image, text and input views. Inflation through either inflate method ends in
 * bind, and bind can also take an already inflated root directly. bind resolves the views by id
 * one after another and constructs the object only when none is missing, so every public field is
 * non-null for the life of the instance. The first missing id ends the search with a
 * NullPointerException that names it.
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

public final class View3ActivityPasswordReset3ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgVisibility1;

  @NonNull
  public final ImageView imgVisibility2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtInvalidPassword1;

  @NonNull
  public final TextView txtInvalidPassword2;

  @NonNull
  public final TextInputEditText txtPassword1;

  @NonNull
  public final TextInputEditText txtPassword2;

  @NonNull
  public final TextView txtSupportOptions;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is the only caller and passes the views in the declared field order.
   */
  private View3ActivityPasswordReset3ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imgLogo,
      @NonNull ImageView imgVisibility1, @NonNull ImageView imgVisibility2,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtInvalidPassword1,
      @NonNull TextView txtInvalidPassword2, @NonNull TextInputEditText txtPassword1,
      @NonNull TextInputEditText txtPassword2, @NonNull TextView txtSupportOptions,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgLogo = imgLogo;
    this.imgVisibility1 = imgVisibility1;
    this.imgVisibility2 = imgVisibility2;
    this.scrollView = scrollView;
    this.txtInvalidPassword1 = txtInvalidPassword1;
    this.txtInvalidPassword2 = txtInvalidPassword2;
    this.txtPassword1 = txtPassword1;
    this.txtPassword2 = txtPassword2;
    this.txtSupportOptions = txtSupportOptions;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static View3ActivityPasswordReset3ChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityPasswordReset3ChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because it receives false; parent, if given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.view3_activity_password_reset3_change_password, parent, false);
    // The root is added to the parent before bind, so a binding failure below still leaves the
    // root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityPasswordReset3ChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first null; for example, if imgVisibility2 is
    // missing, id ends as R.id.imgVisibility2 and the seven views after it are never searched.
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

      id = R.id.imgVisibility1;
      ImageView imgVisibility1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility1 == null) {
        break missingId;
      }

      id = R.id.imgVisibility2;
      ImageView imgVisibility2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtInvalidPassword1;
      TextView txtInvalidPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidPassword1 == null) {
        break missingId;
      }

      id = R.id.txtInvalidPassword2;
      TextView txtInvalidPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidPassword2 == null) {
        break missingId;
      }

      id = R.id.txtPassword1;
      TextInputEditText txtPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword1 == null) {
        break missingId;
      }

      id = R.id.txtPassword2;
      TextInputEditText txtPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword2 == null) {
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

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException here even though every child was found.
      return new View3ActivityPasswordReset3ChangePasswordBinding((LinearLayout) rootView, btnContinue,
          imgLogo, imgVisibility1, imgVisibility2, scrollView, txtInvalidPassword1,
          txtInvalidPassword2, txtPassword1, txtPassword2, txtSupportOptions, txtTitle);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
