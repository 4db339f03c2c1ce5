/*
 * Binds the account password layout. inflate builds the view tree, optionally attaches it to a
 * parent, and passes the root to bind, which looks up by id the save button, the toolbar host,
 * three visibility icons, three text inputs with their wrapper layouts and a requirements label.
 * Only when all are found does the private constructor store them in final fields, so no field is
 * ever null; the first missing id makes bind throw.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3ActivityAccountPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ComposeView composeAccountPasswordToolbar;

  /**
   * One visibility icon per password field; the binding only holds these references and attaches
   * no toggle behaviour to them.
   */
  @NonNull
  public final ImageView imgNewPassword1Visibility;

  @NonNull
  public final ImageView imgNewPassword2Visibility;

  @NonNull
  public final ImageView imgOldPasswordVisibility;

  /**
   * Each password has both its TextInputEditText and the enclosing TextInputLayout bound, since
   * text lives in the edit field while wrapper features such as errors and hints belong to the
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText txtNewPassword1;

  @NonNull
  public final TextInputLayout txtNewPassword1Wrapper;

  @NonNull
  public final TextInputEditText txtNewPassword2;

  @NonNull
  public final TextInputLayout txtNewPassword2Wrapper;

  @NonNull
  public final TextInputEditText txtOldPassword;

  @NonNull
  public final TextInputLayout txtOldPasswordWrapper;

  @NonNull
  public final TextView txtPasswordRequirements;

  private View3ActivityAccountPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ComposeView composeAccountPasswordToolbar,
      @NonNull ImageView imgNewPassword1Visibility,
      @NonNull ImageView imgNewPassword2Visibility, @NonNull ImageView imgOldPasswordVisibility,
      @NonNull TextInputEditText txtNewPassword1, @NonNull TextInputLayout txtNewPassword1Wrapper,
      @NonNull TextInputEditText txtNewPassword2, @NonNull TextInputLayout txtNewPassword2Wrapper,
      @NonNull TextInputEditText txtOldPassword, @NonNull TextInputLayout txtOldPasswordWrapper,
      @NonNull TextView txtPasswordRequirements) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.composeAccountPasswordToolbar = composeAccountPasswordToolbar;
    this.imgNewPassword1Visibility = imgNewPassword1Visibility;
    this.imgNewPassword2Visibility = imgNewPassword2Visibility;
    this.imgOldPasswordVisibility = imgOldPasswordVisibility;
    this.txtNewPassword1 = txtNewPassword1;
    this.txtNewPassword1Wrapper = txtNewPassword1Wrapper;
    this.txtNewPassword2 = txtNewPassword2;
    this.txtNewPassword2Wrapper = txtNewPassword2Wrapper;
    this.txtOldPassword = txtOldPassword;
    this.txtOldPasswordWrapper = txtOldPasswordWrapper;
    this.txtPasswordRequirements = txtPasswordRequirements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root instead of the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.view3_activity_account_password, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static View3ActivityAccountPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order, starting with btnSave; if several ids are absent, only the
      // first in this order is reported.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.composeAccountPasswordToolbar;
      ComposeView composeAccountPasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeAccountPasswordToolbar == null) {
        break missingId;
      }

      id = R.id.imgNewPassword1Visibility;
      ImageView imgNewPassword1Visibility = ViewBindings.findChildViewById(rootView, id);
      if (imgNewPassword1Visibility == null) {
        break missingId;
      }

      id = R.id.imgNewPassword2Visibility;
      ImageView imgNewPassword2Visibility = ViewBindings.findChildViewById(rootView, id);
      if (imgNewPassword2Visibility == null) {
        break missingId;
      }

      id = R.id.imgOldPasswordVisibility;
      ImageView imgOldPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (imgOldPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.txtNewPassword1;
      // Each typed local is filled by an unchecked generic cast, so a widget of another class
      // under this id throws ClassCastException instead of the missing-id error.
      TextInputEditText txtNewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword1 == null) {
        break missingId;
      }

      id = R.id.txtNewPassword1Wrapper;
      TextInputLayout txtNewPassword1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword1Wrapper == null) {
        break missingId;
      }

      id = R.id.txtNewPassword2;
      TextInputEditText txtNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword2 == null) {
        break missingId;
      }

      id = R.id.txtNewPassword2Wrapper;
      TextInputLayout txtNewPassword2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword2Wrapper == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      TextInputEditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      id = R.id.txtOldPasswordWrapper;
      TextInputLayout txtOldPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.txtPasswordRequirements;
      TextView txtPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordRequirements == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when every child was found.
      return new View3ActivityAccountPasswordBinding((LinearLayout) rootView, btnSave,
          composeAccountPasswordToolbar, imgNewPassword1Visibility, imgNewPassword2Visibility,
          imgOldPasswordVisibility, txtNewPassword1, txtNewPassword1Wrapper, txtNewPassword2,
          txtNewPassword2Wrapper, txtOldPassword, txtOldPasswordWrapper, txtPasswordRequirements);
    }
    // Runs only after a break; getResourceName gives the package:id/name form of the failing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
