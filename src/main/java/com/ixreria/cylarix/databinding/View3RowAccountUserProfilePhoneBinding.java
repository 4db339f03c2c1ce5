/*
 * Connects the views of the view3_row_account_user_profile_phone layout to typed final fields.
 * inflate builds the view tree without attaching it, optionally adds it to the given parent, and
 * passes the root to bind. bind looks up seven child views by ID in a fixed order and stops at the
 * first one it can't find, throwing a NullPointerException that names that resource. The root must
 * be a RelativeLayout, because bind casts it. Once built, the binding keeps only the references
 * and never searches the tree again.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ixreria.cylarix.R;

public final class View3RowAccountUserProfilePhoneBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is how callers get the view to display or
   * attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView imgAccountPhoneVerify;

  @NonNull
  public final RelativeLayout layoutAccountPhoneVerification;

  @NonNull
  public final TextView txtAccountPhoneVerify;

  @NonNull
  public final TextInputEditText txtPhone;

  @NonNull
  public final TextView txtPhoneDisclaimer;

  @NonNull
  public final TextInputLayout txtPhoneWrapper;

  /**
   * Private so that instances come only from bind, which passes a view only after its null check.
   */
  private View3RowAccountUserProfilePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull ImageView imgAccountPhoneVerify,
      @NonNull RelativeLayout layoutAccountPhoneVerification,
      @NonNull TextView txtAccountPhoneVerify, @NonNull TextInputEditText txtPhone,
      @NonNull TextView txtPhoneDisclaimer, @NonNull TextInputLayout txtPhoneWrapper) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.imgAccountPhoneVerify = imgAccountPhoneVerify;
    this.layoutAccountPhoneVerification = layoutAccountPhoneVerification;
    this.txtAccountPhoneVerify = txtAccountPhoneVerify;
    this.txtPhone = txtPhone;
    this.txtPhoneDisclaimer = txtPhoneDisclaimer;
    this.txtPhoneWrapper = txtPhoneWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowAccountUserProfilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowAccountUserProfilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and the view is added below instead. Passing true to inflate
    // would return the parent rather than the layout root, and bind would then cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.view3_row_account_user_profile_phone, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // callers asking for attachment must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowAccountUserProfilePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block while id still holds the
    // ID that was searched. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.imgAccountPhoneVerify;
      ImageView imgAccountPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountPhoneVerify == null) {
        break missingId;
      }

      id = R.id.layoutAccountPhoneVerification;
      RelativeLayout layoutAccountPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountPhoneVerification == null) {
        break missingId;
      }

      id = R.id.txtAccountPhoneVerify;
      TextView txtAccountPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountPhoneVerify == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextInputEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneDisclaimer;
      TextView txtPhoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtPhoneWrapper;
      TextInputLayout txtPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException, and only after every lookup has succeeded.
      return new View3RowAccountUserProfilePhoneBinding((RelativeLayout) rootView, ccp,
          imgAccountPhoneVerify, layoutAccountPhoneVerification, txtAccountPhoneVerify, txtPhone,
          txtPhoneDisclaimer, txtPhoneWrapper);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // txtPhone is reported by its full resource name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
