/*
 * Binds the check-email registration dialog: a got-it button and two text views under a
 * LinearLayout root. inflate produces the view tree and delegates to bind. bind looks up the three
 * children in order and either returns a holder whose fields are all non-null or throws naming the
 * first absent child.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the registration “check your email” dialog layout. */
public final class View1DialogRegistrationCheckEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; set by an unchecked cast in bind, so the layout root has to be a
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnGotIt;

  @NonNull public final TextView txtAccountCreated;

  @NonNull public final TextView txtVerify;

  /**
   * Private, so a holder exists only after bind has found all three children.
   */
  private View1DialogRegistrationCheckEmailBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnGotIt,
      @NonNull TextView txtAccountCreated,
      @NonNull TextView txtVerify) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.txtAccountCreated = txtAccountCreated;
    this.txtVerify = txtVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogRegistrationCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, giving an unattached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogRegistrationCheckEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; attachToParent true adds the view through addView, which
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.view1_dialog_registration_check_email, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogRegistrationCheckEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after the block can report which
    // lookup failed.
    int id;
    missingId:
    {
      // Order is btnGotIt, txtAccountCreated, txtVerify; if btnGotIt is missing, neither text view
      // is looked up.
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.txtAccountCreated;
      TextView txtAccountCreated = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountCreated == null) {
        break missingId;
      }

      id = R.id.txtVerify;
      TextView txtVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtVerify == null) {
        break missingId;
      }

      return new View1DialogRegistrationCheckEmailBinding((LinearLayout) rootView, btnGotIt,
          txtAccountCreated, txtVerify);
    }
    // Reached only through a break; the failed id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
