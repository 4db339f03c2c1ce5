/*
 * Holds typed references for the view3_dialog_forgot_password layout: its root, an email input
 * with its wrapper, and a submit button. inflate creates the tree and passes its root to bind,
 * which looks up the three children by id and throws naming the first one that is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this field always exists and
   * is never looked up.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputLayout txtEmailWrapper;

  private View3DialogForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText txtEmail, @NonNull TextInputLayout txtEmailWrapper) {
    this.rootView = rootView;
    this.background = background;
    this.btnSubmit = btnSubmit;
    this.txtEmail = txtEmail;
    this.txtEmailWrapper = txtEmailWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.view3_dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken before any id is set, so background cannot send control to the error path; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // txtEmailWrapper is checked last, so if both it and txtEmail are absent, only txtEmail is
      // named in the error.
      id = R.id.txtEmailWrapper;
      TextInputLayout txtEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailWrapper == null) {
        break missingId;
      }

      return new View3DialogForgotPasswordBinding((LinearLayout) rootView, background, btnSubmit,
          txtEmail, txtEmailWrapper);
    }
    // Reached only by a break; id then names the failed lookup, for example R.id.btnSubmit when
    // the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
