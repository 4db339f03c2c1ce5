/*
 * Gives typed references to the views of the password-check dialog layout, so callers can reach
 * them without repeated lookups. inflate builds the layout and hands its root to bind, and bind is
 * the only caller of the constructor. bind looks up each required child by id and stops at the
 * first one absent, throwing with that id's resource name. Otherwise it builds the object, so
 * every public field is non-null once a binding exists. The object holds only these final
 * references and keeps no other state.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3DialogHraPasswordCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type, which bind
   * obtains by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonHraCancel;

  @NonNull
  public final TextView buttonHraOk;

  @NonNull
  public final ImageView imgVisibility;

  @NonNull
  public final ConstraintLayout layoutHraPassword;

  @NonNull
  public final LinearLayout linearLayoutVisibility;

  @NonNull
  public final TextView txtHraPasswordCheck;

  @NonNull
  public final TextView txtHraTitle;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextInputLayout txtPasswordWrapper;

  /**
   * Private, so an instance can only come from bind after all nine child lookups returned
   * non-null.
   */
  private View3DialogHraPasswordCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonHraCancel, @NonNull TextView buttonHraOk,
      @NonNull ImageView imgVisibility, @NonNull ConstraintLayout layoutHraPassword,
      @NonNull LinearLayout linearLayoutVisibility, @NonNull TextView txtHraPasswordCheck,
      @NonNull TextView txtHraTitle, @NonNull TextInputEditText txtPassword,
      @NonNull TextInputLayout txtPasswordWrapper) {
    this.rootView = rootView;
    this.buttonHraCancel = buttonHraCancel;
    this.buttonHraOk = buttonHraOk;
    this.imgVisibility = imgVisibility;
    this.layoutHraPassword = layoutHraPassword;
    this.linearLayoutVisibility = linearLayoutVisibility;
    this.txtHraPasswordCheck = txtHraPasswordCheck;
    this.txtHraTitle = txtHraTitle;
    this.txtPassword = txtPassword;
    this.txtPasswordWrapper = txtPasswordWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogHraPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogHraPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false makes inflate return the layout's
    // own root rather than the parent, which is what bind needs. Attaching happens on the next
    // step, the only place parent is dereferenced.
    View root = inflater.inflate(R.layout.view3_dialog_hra_password_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogHraPasswordCheckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent only the first in the
      // sequence is named.
      id = R.id.buttonHraCancel;
      TextView buttonHraCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonHraCancel == null) {
        break missingId;
      }

      id = R.id.buttonHraOk;
      TextView buttonHraOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonHraOk == null) {
        break missingId;
      }

      id = R.id.imgVisibility;
      ImageView imgVisibility = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility == null) {
        break missingId;
      }

      id = R.id.layoutHraPassword;
      ConstraintLayout layoutHraPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutHraPassword == null) {
        break missingId;
      }

      id = R.id.linearLayoutVisibility;
      LinearLayout linearLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.txtHraPasswordCheck;
      TextView txtHraPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtHraPasswordCheck == null) {
        break missingId;
      }

      id = R.id.txtHraTitle;
      TextView txtHraTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHraTitle == null) {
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

      // Assumes the layout's root is a RelativeLayout; any other root class raises
      // ClassCastException here, after every child lookup has already succeeded.
      return new View3DialogHraPasswordCheckBinding((RelativeLayout) rootView, buttonHraCancel,
          buttonHraOk, imgVisibility, layoutHraPassword, linearLayoutVisibility,
          txtHraPasswordCheck, txtHraTitle, txtPassword, txtPasswordWrapper);
    }
    // Reached only through a break, with id still holding the missing view. getResourceName turns
    // it into a package:id/entry name, so a layout lacking both buttons reports buttonHraCancel,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
