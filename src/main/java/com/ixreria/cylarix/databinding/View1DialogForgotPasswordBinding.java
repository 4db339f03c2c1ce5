/*
 * Binds the view1_dialog_forgot_password layout: its LinearLayout root, also exposed as
 * background, a submit button, an email TextInputEditText and a TextInputLayout. Both inflate
 * methods pass the inflated root to bind. bind casts the root, then looks up btnSubmit, txtEmail
 * and txtEmailWrapper in that order, and throws with the first ID it cannot find.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view, assigned from the cast in bind rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText txtEmail;

  /**
   * This is looked up separately from txtEmail, so a layout that has only one of the two still
   * fails bind.
   */
  @NonNull
  public final TextInputLayout txtEmailWrapper;

  private View1DialogForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnSubmit,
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
  public static View1DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so bind receives the inflated root. A parent must be given when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view1_dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any view is searched for.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      return new View1DialogForgotPasswordBinding((LinearLayout) rootView, background, btnSubmit,
          txtEmail, txtEmailWrapper);
    }
    // For example, if btnSubmit is found but txtEmail is not, id still holds R.id.txtEmail, and
    // the message names that ID. txtEmailWrapper is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
